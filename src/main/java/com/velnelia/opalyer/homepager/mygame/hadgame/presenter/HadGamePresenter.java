/*
 * Fetches one page of list type 1 off the main thread and hands the parsed page, or the failure,
 * to the view.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.presenter;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;

/**
 * Loads the pages of the games the user has played or bought (list type 1).
 */
public class HadGamePresenter extends MyGamesPresenter<HadGameView> {

    /**
     * The page number is not passed back to the view, so the caller must keep track of which page
     * it asked for.
     */
    public void loadGames(final int page) {
        BackgroundExecutor.getInstance().execute(() -> {
            final JsonObject result = fetch(1, page);
            final HadGameListResult data = data(result, HadGameListResult.class);
            post(v -> {
                if (v == null) {
                    return;
                }
                // A null parse counts as failure: the message from the result is shown before
                // onLoadError.
                if (data == null) {
                    v.showMsg(msg(result));
                    v.onLoadError();
                } else {
                    v.onGameListLoaded(data);
                }
            });
        });
    }
}
