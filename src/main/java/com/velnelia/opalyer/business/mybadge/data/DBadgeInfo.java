package com.velnelia.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One badge: its id, name, level, pictures and kind (official badges can be worn in the system
 * slot, game badges in the game slot).
 */
public class DBadgeInfo extends DataBase {
    @SerializedName("bid")
    public String bid;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("b_type")
    public String bType;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("is_official")
    public boolean isOfficel;
}
