package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the users the logged-in user follows (MyConcernActivyty's page 1). total counts them all.
 */
public class FansPeoplePage {
    @SerializedName("list")
    private List<FansPersonItem> list;
    @SerializedName("total")
    private int total;

    public List<FansPersonItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class FansPersonItem extends PersonItem {
    }
}
