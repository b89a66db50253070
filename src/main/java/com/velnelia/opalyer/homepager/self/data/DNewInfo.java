package com.velnelia.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The user's unread messages: comments that mention them, notices, and the level of the most
 * important unread one (which marker the messages row shows).
 */
public class DNewInfo extends DataBase {
    @SerializedName("comment_count")
    private int atCount;
    @SerializedName("message_count")
    private int noticeCount;
    @SerializedName("max_level")
    private int maxLevel;

    public int getAtCount() {
        return atCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
