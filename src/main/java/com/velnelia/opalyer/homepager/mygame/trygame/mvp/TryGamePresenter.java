/*
 * Fetches the first page of list type 3 off the main thread, and turns a time span into text such
 * as "just now" or a count of minutes, hours or days ago.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.mvp;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;

/**
 * Loads the games the user has played online (list type 3, its first page).
 */
public class TryGamePresenter extends MyGamesPresenter<TryGameView> {

    /**
     * Only page 1 is ever fetched; this list is not paged.
     */
    public void loadTryGames() {
        BackgroundExecutor.getInstance().execute(() -> {
            final JsonObject result = fetch(3, 1);
            final TryGameList data = data(result, TryGameList.class);
            post(v -> {
                if (v == null) {
                    return;
                }
                // On failure the message is shown and the view clears its games instead of keeping
                // the old ones.
                if (data == null) {
                    v.showMsg(msg(result));
                    v.clearGames();
                } else {
                    v.onGamesLoaded(data);
                }
            });
        });
    }

    /** A time span in ms as text: just now, then minutes, hours, days ago (units truncate). */
    public String formatTime(long millis) {
        // Whole minutes, truncated. Under 60,000 ms, or a negative span, gives 0 minutes, which
        // shows just_amoment. 7,200,000 ms is 120 minutes, which shows 2 plus hour_ago. 90,000,000
        // ms is 1500 minutes, which shows 1 plus day_ago.
        long minutes = millis / 60000;
        if (minutes < 1) {
            return ResourceUtil.getString(R.string.just_amoment);
        } else if (minutes < 60) {
            return minutes + ResourceUtil.getString(R.string.min_ago);
        } else if (minutes < 60 * 24) {
            return minutes / 60 + ResourceUtil.getString(R.string.hour_ago);
        }
        return minutes / (60 * 24) + ResourceUtil.getString(R.string.day_ago);
    }
}
