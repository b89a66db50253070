package com.velnelia.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The badges the user can still receive.
 */
public class DNotReceiveBadge {
    @SerializedName("list")
    public List<DBadgeInfo> data;
}
