package com.velnelia.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;

import java.util.List;

/**
 * One of the hall's three dynamic boards (head, center, bottom): a title and one row per game.
 */
public class MasterBoardData extends DataBase {
    @SerializedName("title")
    public String title = "";
    @SerializedName("list")
    private List<GameEntry> list;

    public List<GameEntry> getList() {
        return list;
    }
}
