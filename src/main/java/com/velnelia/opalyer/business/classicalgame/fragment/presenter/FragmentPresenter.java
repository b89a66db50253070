/*
 * Requests one page of a classic level's games through ActionCall and passes the reply to the
 * attached view, or the failure's text to showMsg. Nothing is kept between calls, so the page
 * number is tracked by the caller.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.presenter;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.classicalgame.data.ClassicalGameConstant;
import com.velnelia.opalyer.business.classicalgame.fragment.data.DClassicalGame;

import java.util.HashMap;

/**
 * Loads one page of a classic level's games.
 */
public class FragmentPresenter extends BasePresenter<FragmentView> {

    public void loadGames(int page, int levelId) {
        HashMap<String, String> params = new HashMap<>();
        // The page and the level id are sent as text, under the keys that ClassicalGameConstant
        // defines.
        params.put(ClassicalGameConstant.KEY_PAGE, String.valueOf(page));
        params.put(ClassicalGameConstant.KEY_LEVEL_ID, String.valueOf(levelId));
        ActionCall.get(ClassicalGameConstant.ACTION_GET_CLASSIC_GAMELIST_BYLEVEL, params, DClassicalGame.class,
                new ActionCall.Callback<DClassicalGame>() {
                    @Override
                    public void onLoaded(DClassicalGame data) {
                        // A reply that arrives after the view has detached is dropped instead of
                        // delivered.
                        if (getMvpView() != null) {
                            getMvpView().onGamesLoaded(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showMsg(msg);
                        }
                    }
                });
    }
}
