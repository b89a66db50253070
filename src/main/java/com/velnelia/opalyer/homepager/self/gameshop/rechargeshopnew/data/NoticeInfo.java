/*
 * Gson model of the notice object inside the shop-info response, handed to the view by
 * RechargePresenter.requestNotice when present.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The shop's notice line and the page it opens.
 */
public class NoticeInfo extends DataBase {
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
