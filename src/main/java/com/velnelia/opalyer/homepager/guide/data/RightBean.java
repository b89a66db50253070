/*
 * Gson-mapped model with the same seven JSON keys as LeftBean that can also be built by hand
 * through a constructor setting every field at once. Getters and setters access the fields
 * directly, and check and displayAll only defer to DataBase.
 */
package com.velnelia.opalyer.homepager.guide.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class RightBean extends DataBase{

    @SerializedName("org_encode_sub_array_key")
    private String orgEncodeSubArrayKey;
    @SerializedName("tname")
    private String tname;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("game_check_count")
    private String gameCheckCount;
    @SerializedName("ten_abstract")
    private String tenAbstract;
    @SerializedName("tid")
    private String tid;
    /**
     * A missing key leaves this at 0; it is the only field that is not a String.
     */
    @SerializedName("android_hot_new")
    private int androidHotNew;

    public int getAndroidHotNew() {
        return androidHotNew;
    }

    public void setAndroidHotNew(int androidHotNew) {
        this.androidHotNew = androidHotNew;
    }

    /**
     * With no no-argument constructor declared, Gson creates instances without running this one
     * and fills fields straight from JSON. The argument order differs from the field order used
     * elsewhere: orgEncodeSubArrayKey first, tid sixth, androidHotNew last. Because the first six
     * parameters are all Strings, swapped arguments still compile, so a call such as new
     * RightBean(key, name, url, count, text, tid, 1) must keep exactly this order.
     */
    public RightBean(String orgEncodeSubArrayKey, String tname, String iconUrl,
                     String gameCheckCount, String tenAbstract, String tid,int androidHotNew) {
        this.orgEncodeSubArrayKey = orgEncodeSubArrayKey;
        this.tname = tname;
        this.iconUrl = iconUrl;
        this.gameCheckCount = gameCheckCount;
        this.tenAbstract = tenAbstract;
        this.tid = tid;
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
