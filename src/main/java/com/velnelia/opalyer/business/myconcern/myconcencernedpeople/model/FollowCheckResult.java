package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model;

import com.google.gson.annotations.SerializedName;

/**
 * The follow state of a user for the logged-in user (the codes of PersonItem; 33 for oneself).
 */
public class FollowCheckResult {
    @SerializedName("status")
    public int status;
}
