/*
 * Gson-mapped page of games: count and count_all counters, a list of MyGameData entries and an
 * image path, each under its JSON key.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public  class TempData extends DataBase{

    @SerializedName("count")
    public int count;

    @SerializedName("count_all")
    public int countAll;

    @SerializedName("games")
    public List<MyGameData> games;

    @SerializedName("img_back_path")
    public String imgBackPath;
}
