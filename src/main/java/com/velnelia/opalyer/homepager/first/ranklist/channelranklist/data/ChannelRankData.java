package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.bean.RankChannelItem;

import java.util.List;

/**
 * Stands in for the missing data of the channel rank page: the channel summary's lists, the hot
 * channels (left) above and the other channels (right) below.
 */
public class ChannelRankData {
    @SerializedName("left")
    public List<RankChannelItem> topList;
    @SerializedName("right")
    public List<RankChannelItem> bottomList;
}
