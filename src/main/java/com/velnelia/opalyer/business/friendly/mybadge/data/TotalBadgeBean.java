/*
 * Describes one badge with its game, owner and author fields, and can be filled in two ways: by
 * Gson through the SerializedName keys, or by the JSONObject constructor, which reads the same
 * keys by hand. The two paths differ on absent keys. Gson leaves the string fields null, while
 * optString gives an empty string. This matters for code that compares bType with "".
 */
package com.velnelia.opalyer.business.friendly.mybadge.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class TotalBadgeBean extends DataBase {
    @SerializedName("bid")
    public String bid;//徽章ID
    @SerializedName("b_level")
    public String bLevel;//徽章等级
    @SerializedName("gindex")
    public int gindex;//游戏编号
    @SerializedName("id")
    public String id;
    @SerializedName("b_name")
    public String bName;//徽章名称
    @SerializedName("small_pic")
    public String smallPic;//小图标
    @SerializedName("big_pic")
    public String bigPic;//大图标
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("condition_desc")
    public String conditionDesc;
    @SerializedName("description")
    public String description;//勋章描述
    @SerializedName("b_type")
    public String bType;
    @SerializedName("href_url")
    public String hrefUrl;//勋章链接
    @SerializedName("gname")
    public String gname;//游戏名称
    @SerializedName("b_gindex")
    public int bGindex;//游戏编号
    @SerializedName("get_time")
    public String getTime;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("uid")
    public String uid;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("b_author_uid")
    public String bAuthorUid;

    /**
     * Used by CommonData for placeholder rows and by Gson; every field starts as null or 0.
     */
    public TotalBadgeBean() {
        super();
    }
    /**
     * optString and optInt never throw: a missing string key becomes "", and a missing or
     * non-numeric int key becomes 0, so gindex and bGindex are 0 when absent.
     */
    public TotalBadgeBean(JSONObject json) {
        bid = json.optString("bid");
        bLevel = json.optString("b_level");
        gindex = json.optInt("gindex");
        id = json.optString("id");
        bName = json.optString("b_name");
        smallPic = json.optString("small_pic");
        bigPic = json.optString("big_pic");
        bCondition = json.optString("b_condition");
        conditionDesc = json.optString("condition_desc");
        description = json.optString("description");
        bType = json.optString("b_type");
        hrefUrl = json.optString("href_url");
        gname = json.optString("gname");
        bGindex = json.optInt("b_gindex");
        getTime = json.optString("get_time");
        authorUid = json.optString("author_uid");
        uid = json.optString("uid");
        authorName = json.optString("author_name");
        bAuthorUid = json.optString("b_author_uid");
    }

    /**
     * check only delegates to DataBase.
     */
    @Override
    public void check() {
        super.check();
    }
}
