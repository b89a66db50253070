/*
 * Gson model for one dynamic on the dynamics page, carrying the actor, the action and its text
 * pieces, the target game and the time.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One dynamic of a followed user: who did what (actionType 1-17 picks the icon and the sentence
 * form) to which game (targetId, targetName), when.
 */
public class DynamicItem extends DataBase {
    /**
     * Numeric here, while the other user models in this code keep uid as a String.
     */
    @SerializedName("uid")
    public long uid;
    @SerializedName("uname")
    public String userName = "";
    @SerializedName("face_url")
    public String faceUrl;
    @SerializedName("cover_url")
    public String coverUrl;
    /**
     * Fields with initial values, such as actionType 1 and the empty texts, keep them when the
     * response omits their key.
     */
    @SerializedName("action_type")
    public int actionType = 1;
    @SerializedName("action_text")
    public String actionText = "";
    @SerializedName("link_text")
    public String linkText = "";
    @SerializedName("middle_text")
    public String middleText = "";
    @SerializedName("tail_text")
    public String tailText = "";
    @SerializedName("count")
    public int count;
    @SerializedName("content")
    public String content = "";
    @SerializedName("quote_title")
    public String quoteTitle = "";
    @SerializedName("quote_content")
    public String quoteContent = "";
    @SerializedName("target_id")
    public String targetId;
    @SerializedName("target_name")
    public String targetName = "";
    @SerializedName("time")
    public String time;
}
