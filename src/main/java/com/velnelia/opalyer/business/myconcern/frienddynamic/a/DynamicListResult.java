package com.velnelia.opalyer.business.myconcern.frienddynamic.a;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.business.myconcern.frienddynamic.model.DynamicItem;

import java.util.List;

/**
 * list is null when the dynamics could not be loaded.
 */
public class DynamicListResult {
    @SerializedName("list")
    public List<DynamicItem> list;
}
