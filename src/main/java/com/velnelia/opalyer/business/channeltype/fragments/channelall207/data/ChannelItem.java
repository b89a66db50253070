package com.velnelia.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.annotations.SerializedName;

/**
 * A game of the all-games tab; its tag type is 0 none, 1 new, 2 classic, 3 recommended,
 * 4 finished.
 */
public class ChannelItem {
    @SerializedName("gindex")
    public int gameId;
    @SerializedName("gname")
    public String gameName;
    @SerializedName("author_uname")
    public String authorName;
    @SerializedName("real_thumb")
    public String imageUrl;
    @SerializedName("word_num")
    public long wordNum;
    @SerializedName("tag_type")
    private int tagType;

    public int getTagType() {
        return tagType;
    }
}
