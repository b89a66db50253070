package com.velnelia.opalyer.business.myconcern.frienddynamic.a;

import com.google.gson.annotations.SerializedName;

/**
 * A user suggested to follow; followStatus is 1 once followed, else 0.
 */
public class FollowStatusItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("follow_status")
    public int followStatus;
}
