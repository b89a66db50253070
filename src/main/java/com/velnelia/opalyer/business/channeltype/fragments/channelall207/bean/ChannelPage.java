package com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ChannelItem;

import java.util.List;

/**
 * One page of the all-games tab and how many games match in all.
 */
public class ChannelPage {
    @SerializedName("games")
    public List<ChannelItem> games;
    @SerializedName("total_count")
    public int totalCount;
}
