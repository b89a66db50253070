/*
 * Fetches one page of list type 4 off the main thread and hands the parsed page, or the failure,
 * to the view.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.mvp;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData;

/**
 * Loads the pages of the games the user has looked at (list type 4).
 */
public class BrowseGamePresenter extends MyGamesPresenter<BrowseGameView> {

    /**
     * Each call runs its own request; keeping calls one at a time is the caller's job, which
     * MyBrowseGamePager does with its loading flag.
     */
    public void loadGames(final int page) {
        BackgroundExecutor.getInstance().execute(() -> {
            // Runs on the background executor, so fetch and parse stay off the caller's thread.
            final JsonObject result = fetch(4, page);
            final BrowseGameData data = data(result, BrowseGameData.class);
            post(v -> {
                // A null view ends the callback with nothing shown.
                if (v == null) {
                    return;
                }
                // A null parse counts as failure: the message from the result is shown before
                // onLoadError.
                if (data == null) {
                    v.showMsg(msg(result));
                    v.onLoadError();
                } else {
                    v.onGamesLoaded(data, page);
                }
            });
        });
    }
}
