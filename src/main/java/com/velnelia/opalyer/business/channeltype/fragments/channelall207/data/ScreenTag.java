package com.velnelia.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.annotations.SerializedName;

/**
 * A sort or filter choice of the all-games tab: its name and the request parameter it sets.
 */
public class ScreenTag {
    @SerializedName("name")
    public String name;
    @SerializedName("param_key")
    public String paramKey;
    @SerializedName("param_value")
    public String paramValue;
}
