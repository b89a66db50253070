/*
 * Asks SocialApi for one page of the user's joined works and gives the view the parsed
 * JoinWorkBean. A failure shows FriendlyPresenter.error's text, so an empty server message becomes
 * the generic network error.
 */
package com.velnelia.opalyer.business.friendly.joinwork.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;

/**
 * Loads a page of the works a user took part in, hottest first.
 */
public class JoinWorkPresenter extends BasePresenter<JoinWorkView> {

    public void loadJoinWorks(String uid, int page) {
        // Uses the same path and uid/page parameters as FriendlyPresenter.getJoinWork, so both
        // screens get the same data.
        SocialApi.path(this, URLBusinessParam.USER_JOIN_WORK, FriendlyPresenter.params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onGamesLoaded(SocialApi.<JoinWorkBean>parse(data, JoinWorkBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showMsg(FriendlyPresenter.error(msg));
            }
        });
    }
}
