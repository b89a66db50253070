/*
 * Gson wrapper for the adorn_list array. The list starts empty, so a response without that key
 * yields an empty list rather than null.
 */
package com.velnelia.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

public class AdornBadge extends DataBase{
    @SerializedName("adorn_list")
    public List<AdornBadgeEntrty> mAdornBadgeBeanList = new ArrayList<AdornBadgeEntrty>();

    @Override
    public void check() {
        super.check();
    }
}
