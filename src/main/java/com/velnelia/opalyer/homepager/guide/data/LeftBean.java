/*
 * Gson-mapped model holding androidHotNew, tid, tname, an icon URL, gameCheckCount, tenAbstract
 * and orgEncodeSubArrayKey, each read from the snake_case JSON key in its @SerializedName. Until
 * Gson or a setter fills them, androidHotNew is 0 and every String field is null. Accessors read
 * and write the fields directly with no checks.
 */
package com.velnelia.opalyer.homepager.guide.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * @desc 左边界面
 */
public class LeftBean extends DataBase {

    /**
     * The only numeric field here: a missing key leaves it at 0, while a JSON value that is not an
     * integer makes Gson parsing fail.
     */
    @SerializedName("android_hot_new")
    private int androidHotNew;
    @SerializedName("tid")
    private String tid;
    @SerializedName("tname")
    private String tname;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * Kept as raw String text, so no numeric check happens on parse and callers must convert it
     * themselves before any arithmetic.
     */
    @SerializedName("game_check_count")
    private String gameCheckCount;
    @SerializedName("ten_abstract")
    private String tenAbstract;
    @SerializedName("org_encode_sub_array_key")
    private String orgEncodeSubArrayKey;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGameCheckCount() {
        return gameCheckCount;
    }

    public void setGameCheckCount(String gameCheckCount) {
        this.gameCheckCount = gameCheckCount;
    }

    public String getTenAbstract() {
        return tenAbstract;
    }

    public void setTenAbstract(String tenAbstract) {
        this.tenAbstract = tenAbstract;
    }

    public String getOrgEncodeSubArrayKey() {
        return orgEncodeSubArrayKey;
    }

    public void setOrgEncodeSubArrayKey(String orgEncodeSubArrayKey) {
        this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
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
