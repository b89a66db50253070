/*
 * Maps one game entry from a search response onto public fields. Gson SerializedName keys turn
 * snake_case JSON names such as update_time, word_num and flower_unlock_num into camelCase fields.
 * check and displayAll only call the DataBase versions.
 */
package com.velnelia.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class GamesData extends DataBase {
    @SerializedName("entergame")
    public int entergame;

    @SerializedName("gindex")
    public int gindex;

    @SerializedName("update_time")
    public int updateTime;

    @SerializedName("word_num")
    public int wordNum;

    @SerializedName("description")
    public String description;

    @SerializedName("price")
    public int price;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("guid")
    public String guid;

    @SerializedName("flower_unlock")
    public int flowerUnlock;

    @SerializedName("flower_unlock_num")
    public int flowerUnlockNum;

    @SerializedName("name")
    public String name;

    @SerializedName("flower")
    public int flower;

    @SerializedName("version")
    public int version;

    /**
     * Read as a long rather than an int, so a size above 2147483647 still fits.
     */
    @SerializedName("size")
    public long size;

    @SerializedName("title")
    public String title;

    @Override

    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }

}
