package com.velnelia.opalyer.business.myconcern.frienddynamic.a;

import com.google.gson.annotations.SerializedName;

/**
 * A group of the dynamics page: "all" followed users, or one followed user (groupId is the uid).
 */
public class FollowUserItem {
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("name")
    public String name;
}
