package com.velnelia.opalyer.noticetips;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's unread @me comments and system messages.
 */
public class NoticeTips {
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("message_count")
    private int messageCount;

    public int getCommentCount() {
        return commentCount;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
