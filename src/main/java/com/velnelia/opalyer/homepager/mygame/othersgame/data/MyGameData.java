/*
 * Gson-mapped record for one game entry: each public field takes the JSON key named in its
 * SerializedName annotation. TempData and TempDataPaid carry lists of it, and it keeps DataBase's
 * check and display hooks unchanged.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class MyGameData extends DataBase{

    @SerializedName("gindex")
    public int gindex;
    /**
     * 游戏id
     */
    @SerializedName("guid")
    public String guid;
    /**
     * 游戏名称
     */
    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    /**
     * 游戏作者
     */
    @SerializedName("author_name")
    public String authorName ;

    /**
     *游戏安装大小
     */
    @SerializedName("size")
    public long size;

    /**
     * Price, like the flower and word counts, is an int, so Gson fails to parse a fractional JSON
     * value here.
     */
    @SerializedName("price")
    public int price;

    /**
     * 游戏最新版本
     */
    @SerializedName("version")
    public int version;

    // Below -1 the game may not be opened.
    @SerializedName("check_level")
    public int checkLevel;

    /**
     * 游戏鲜花数
     */
    @SerializedName("flower")
    public int flower;

    /**
     * 游戏字数
     */
    @SerializedName("word_num")
    public int wordNum;

    /**
     * 游戏最后更新时间
     */
    @SerializedName("update_time")
    public int updateTime;

    @SerializedName("description")
    public String description;

    /**
     * 游戏完结状态
     */
    @SerializedName("complete_flag")
    public int completeFlag;

    @SerializedName("flower_unlock")
    public int flowerUnlock;

    @SerializedName("flower_unlock_num")
    public int flowerUnlockNum;

    @SerializedName("entergame")
    public int enterGame;


    /**
     * Runs DataBase's check unchanged; none of the fields declared here is validated in this
     * class.
     */
    @Override
    public void check() {
        super.check();
    }

    /**
     * Only delegates to DataBase, so output covers whatever the base class prints.
     */
    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
