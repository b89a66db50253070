package com.velnelia.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One badge: its id, name, level, pictures and kind (official badges can be worn in the system
 * slot, game badges in the game slot; bType 1 official, 2 game), what it says and how it is got
 * (for a badge not yet received).
 */
public class DBadgeInfo extends DataBase {
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_type")
    public int bType;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("is_official")
    public boolean isOfficel;
    @SerializedName("description")
    public String description;
    @SerializedName("condition_desc")
    public String conditionDesc;
}
