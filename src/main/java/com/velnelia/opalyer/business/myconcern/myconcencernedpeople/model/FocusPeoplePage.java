package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the logged-in user's followers (MyConcernActivyty's page 2). total counts them all.
 */
public class FocusPeoplePage {
    @SerializedName("list")
    private List<FocusPersonItem> list;
    @SerializedName("total")
    private int total;

    public List<FocusPersonItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class FocusPersonItem extends PersonItem {
    }
}
