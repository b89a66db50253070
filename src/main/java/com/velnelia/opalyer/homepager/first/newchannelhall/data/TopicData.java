package com.velnelia.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The hall's important-update row: its title and the games recently updated; status is 1 once
 * the row holds an answer.
 */
public class TopicData extends DataBase {
    @SerializedName("title")
    public String title = "";
    @SerializedName("list")
    public List<GameEntry> games = new ArrayList<>();
    public transient int status;
}
