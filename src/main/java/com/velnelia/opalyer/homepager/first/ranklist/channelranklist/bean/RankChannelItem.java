package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Stands in for the missing channel entry of the channel rank page: one channel of the channel summary.
 */
public class RankChannelItem {
    @SerializedName("tid")
    public String channelId;
    @SerializedName("tname")
    public String channelName;
    @SerializedName("icon_url")
    public String iconUrl;
}
