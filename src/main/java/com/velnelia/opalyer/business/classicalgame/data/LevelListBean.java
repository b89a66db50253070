/*
 * A level record filled by Gson, holding the level's numeric id and its name, which the level
 * pager shows as the tab title.
 */
package com.velnelia.opalyer.business.classicalgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One level of the classic-games zone.
 */
public class LevelListBean extends DataBase {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
