/*
 * Holds one badge as parsed by Gson, with each field filled from the JSON key named in its
 * SerializedName annotation. Keys missing from the JSON leave the int fields at 0 and the String
 * fields null. RankBean holds a list of these for each ranked user.
 */
package com.velnelia.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class BadgeBean extends DataBase {

    /**
     * Read as an int, while id and bid below are Strings, so JSON for these keys must match those
     * types.
     */
    @SerializedName("b_gindex")
    public int bGindex;

    @SerializedName("id")
    public String id;
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("b_type")
    public int bType;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_condition")
    public String bCondition;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("description")
    public String description;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("condition_desc")
    public String conditionDesc;
    @SerializedName("b_exp")
    public String bExp;
    @SerializedName("get_time")
    public String getTime;

    /**
     * An int, unlike most of the other identifiers here, which are Strings.
     */
    @SerializedName("b_author_uid")
    public int bAuthorUid;
}
