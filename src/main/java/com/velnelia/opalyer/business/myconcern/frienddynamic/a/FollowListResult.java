/*
 * Gson target for the groups response, holding the list of FollowUserItem groups.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.a;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowListResult {
    @SerializedName("list")
    public List<FollowUserItem> list;
}
