package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one channel's games: the editor picks and all games; a done flag of 1 means that
 * list has no more pages.
 */
public class ChannelPage extends DataBase {
    @SerializedName("editor_list")
    public List<GameEntry> editorGames = new ArrayList<>();
    @SerializedName("editor_end")
    public int editorDone;
    @SerializedName("all_list")
    public List<GameEntry> allGames = new ArrayList<>();
    @SerializedName("all_end")
    public int allDone;
}
