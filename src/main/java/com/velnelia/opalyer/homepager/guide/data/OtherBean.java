/*
 * Gson-mapped model with four of LeftBean's keys, androidHotNew, tid, tname and gameCheckCount,
 * each bound by @SerializedName; its accessors are plain field reads and writes.
 */
package com.velnelia.opalyer.homepager.guide.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class OtherBean extends DataBase{

    /**
     * A key absent from the JSON leaves androidHotNew at 0 and the String fields at null.
     */
    @SerializedName("android_hot_new")
    private int androidHotNew;
    @SerializedName("tid")
    private String tid;
    @SerializedName("tname")
    private String tname;
    @SerializedName("game_check_count")
    private String gameCheckCount;

    public int getAndroidHotNew() {
        return androidHotNew;
    }

    public void setAndroidHotNew(int androidHotNew) {
        this.androidHotNew = androidHotNew;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getGameCheckCount() {
        return gameCheckCount;
    }

    public void setGameCheckCount(String gameCheckCount) {
        this.gameCheckCount = gameCheckCount;
    }
    /**
     * check and displayAll add nothing beyond the DataBase behavior.
     */
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
