package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The text of a member channel's member panel.
 */
public class ChannelDescInfo extends DataBase {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
