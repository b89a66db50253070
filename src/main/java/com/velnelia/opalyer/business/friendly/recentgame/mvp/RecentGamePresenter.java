/*
 * Requests a user's recent games at page 1 and passes the parsed RecentGameBean to the view. A
 * failure becomes toast text via FriendlyPresenter.error, which puts the network-error string in
 * place of an empty message.
 */
package com.velnelia.opalyer.business.friendly.recentgame.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.recentgame.data.RecentGameBean;

/**
 * Loads the games a user played lately, latest first.
 */
public class RecentGamePresenter extends BasePresenter<RecentGameView> {
    public static final String RECENT_GAMES = "friend/v1/friend/get_user_recent_games";

    public void loadRecentGames(String uid) {
        // The page is fixed at 1, so the caller cannot ask for another page.
        SocialApi.path(this, RECENT_GAMES, FriendlyPresenter.params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().showData(SocialApi.<RecentGameBean>parse(data, RecentGameBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showToast(FriendlyPresenter.error(msg));
            }
        });
    }
}
