/*
 * Gson target for the suggested-users response, holding the FollowStatusItem list.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.a;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootListResult {
    @SerializedName("list")
    public List<FollowStatusItem> list;
}
