/*
 * Gson model for one comment that mentions the logged-in user, read through getters;
 * GetCommentPresenter uses id and status to mark unread ones read.
 */
package com.velnelia.opalyer.business.mynews.getcomments.data;

import com.google.gson.annotations.SerializedName;

/**
 * A comment that mentions the logged-in user: who wrote it (uid, uname, avatar), on which game,
 * when (seconds); status 1 while unread.
 */
public class AtsBean {
    /**
     * This id, not cid, is joined into the mark-read request.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("cid")
    private String cid;
    @SerializedName("uid")
    private String uid;
    /**
     * uname and gname default to empty strings when the response omits them; the other strings
     * stay null.
     */
    @SerializedName("uname")
    private String uname = "";
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("gname")
    private String gname = "";
    @SerializedName("content")
    private String content;
    @SerializedName("timeline")
    private long timeline;
    /**
     * GetCommentPresenter sends this entry's id for marking read whenever status is not 0.
     */
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGindex() {
        return gindex;
    }

    public String getGname() {
        return gname;
    }

    public String getContent() {
        return content;
    }

    public long getTimeline() {
        return timeline;
    }

    public int getStatus() {
        return status;
    }
}
