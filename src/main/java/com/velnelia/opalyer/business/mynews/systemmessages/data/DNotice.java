/*
 * Gson holder for one page of system messages; notices stays null when the response lacks that
 * key.
 */
package com.velnelia.opalyer.business.mynews.systemmessages.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DNotice {
    @SerializedName("notices")
    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }
}
