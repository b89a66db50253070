/*
 * Gson target for a page of mentions; its list is null when the response has no ats key.
 */
package com.velnelia.opalyer.business.mynews.getcomments.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAtData {
    @SerializedName("ats")
    private List<AtsBean> ats;

    public List<AtsBean> getAts() {
        return ats;
    }
}
