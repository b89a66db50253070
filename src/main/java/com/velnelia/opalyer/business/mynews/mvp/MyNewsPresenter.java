/*
 * Sends one mark-read request with no ids to cover all messages, and tells the view whether it
 * worked.
 */
package com.velnelia.opalyer.business.mynews.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;

import java.util.HashMap;

/**
 * Marks all of the logged-in user's messages read (set_at_read without ids).
 */
public class MyNewsPresenter extends BasePresenter<MyNewsView> {

    public void markAllRead() {
        // An empty parameter map, unlike GetCommentPresenter's list of ids, asks to mark
        // everything read.
        SocialApi.path(this, URLBusinessParam.SET_AT_COMMENT_READ, new HashMap<String, String>(), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The loading dialog is closed here, before the success message.
                getMvpView().cancelLoadingDialog();
                getMvpView().showReadAllSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showMsg(FriendlyPresenter.error(msg));
            }
        });
    }
}
