/*
 * Gson model for a channel's rank list answer, where the lists sit under data.right. getData and
 * getRight return null when the answer lacks that key.
 */
package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The rank lists a channel offers ("data.right").
 */
public class ChannelRankTag extends DataBase {
    @SerializedName("data")
    private RankData data;

    public RankData getData() {
        return data;
    }

    public static class RankData extends DataBase {
        @SerializedName("right")
        private List<TagBean> right;

        public List<TagBean> getRight() {
            return right;
        }
    }
}
