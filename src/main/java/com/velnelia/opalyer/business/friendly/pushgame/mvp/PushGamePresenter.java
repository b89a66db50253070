/*
 * Loads one page of a user's published games into a PushGameBean and sends fav_game requests for
 * the viewer. Unlike FavoriteManager, it does not touch the session's favourite list or any game
 * count; the view only receives the status code.
 */
package com.velnelia.opalyer.business.friendly.pushgame.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.pushgame.data.PushGameBean;

import java.util.HashMap;

/**
 * Loads the games a user published, and adds a game to the viewer's favourites or takes it out
 * (action fav_game).
 */
public class PushGamePresenter extends BasePresenter<PushGameView> {

    public void loadPushGames(int page, String uid) {
        SocialApi.path(this, FriendlyPresenter.PUSH_GAMES, FriendlyPresenter.params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().showGames(SocialApi.<PushGameBean>parse(data, PushGameBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                // A failed load passes FriendlyPresenter.error's text, which is the generic
                // network error when msg is empty.
                getMvpView().resetLoading(FriendlyPresenter.error(msg));
            }
        });
    }

    public void favGame(boolean isFav, String gindex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fav_type", isFav ? "1" : "0");
        params.put("gindex", gindex);
        params.put("platform", "2");
        SocialApi.action(this, "fav_game", params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onFavoriteResult(1);
            }

            @Override
            public void onFail(int status, String msg) {
                // Status 0 means the request itself failed or the answer had no status, so a
                // message is shown; any server status goes to onFavoriteResult for the view to
                // interpret.
                if (status == 0) {
                    getMvpView().showError(FriendlyPresenter.error(msg));
                } else {
                    getMvpView().onFavoriteResult(status);
                }
            }
        });
    }
}
