/*
 * One badge entry, built by hand from an org.json object through the constructor, or mapped by
 * Gson through the SerializedName keys, which match the keys the constructor reads.
 */
package com.velnelia.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class AdornBadgeEntrty extends DataBase{
    @SerializedName("b_gindex")
    public int    gindex  = 0;
    @SerializedName("gname")
    public String gName   = "";
    @SerializedName("description")
    public String description;
    @SerializedName("get_time")
    public String getTime;
    @SerializedName("b_type")
    public int    bType;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("id")
    public String id;
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic  = "";
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("condition_desc")
    public String conditionDesc;

    /**
     * optInt gives 0 and optString gives an empty string for a missing key, so every field ends
     * non-null when the entry is built this way. With default Gson settings the class has no
     * no-argument constructor, so Gson creates it without running field initializers. On that path
     * the gindex, gName and bigPic defaults do not apply, and missing keys stay null or 0.
     */
    public AdornBadgeEntrty(JSONObject dataJson){
        gindex = dataJson.optInt("b_gindex");
        gName = dataJson.optString("gname");
        description = dataJson.optString("description");
        getTime = dataJson.optString("get_time");
        bType = dataJson.optInt("b_type");
        hrefUrl = dataJson.optString("href_url");
        id = dataJson.optString("id");
        bid = dataJson.optString("bid");
        bLevel = dataJson.optString("b_level");
        bName = dataJson.optString("b_name");
        smallPic = dataJson.optString("small_pic");
        bigPic = dataJson.optString("big_pic");
        bCondition = dataJson.optString("b_condition");
        conditionDesc = dataJson.optString("condition_desc");
    }

    @Override
    public void check() {
        super.check();
    }
}
