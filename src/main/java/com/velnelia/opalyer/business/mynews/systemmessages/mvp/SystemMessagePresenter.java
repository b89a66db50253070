/*
 * Sends the page number to the notice-list path through SocialApi and hands the parsed DNotice to
 * the view on success.
 */
package com.velnelia.opalyer.business.mynews.systemmessages.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.mynews.systemmessages.data.DNotice;

import java.util.HashMap;

/**
 * Loads a page of the logged-in user's system messages, newest first.
 */
public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {
    /**
     * Relative API path given to SocialApi.path.
     */
    public static final String NOTICES = "notice/v1/notice/get_notice_list";

    public void loadNotices(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        SocialApi.path(this, NOTICES, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onNoticesLoaded(SocialApi.<DNotice>parse(data, DNotice.class));
            }

            @Override
            public void onFail(int status, String msg) {
                // Status and message are dropped, and the view shows a generic network error for
                // any failure.
                getMvpView().showNetError();
            }
        });
    }
}
