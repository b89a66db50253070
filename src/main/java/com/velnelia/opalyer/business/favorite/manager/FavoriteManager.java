/*
 * Sends a fav_game request that adds a game to the session user's favourites (fav_type 1) or
 * removes it (0). On success it updates the session's FavGame list and the game's fvTimes, so the
 * screen matches the server without a reload. The answer arrives later, so a listener set right
 * after changeFavorite still hears it. The single shared instance holds one listener, and the last
 * one set hears each result.
 */
package com.velnelia.opalyer.business.favorite.manager;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkList;

import java.util.HashMap;

/**
 * Adds a game to the user's favourites or takes it out (action fav_game) and keeps the session's
 * favourite list in step; the listener set after the call hears the result.
 */
public class FavoriteManager {
    private static final FavoriteManager INSTANCE = new FavoriteManager();
    /**
     * One listener for the whole app; setting it replaces whatever a previous screen set.
     */
    private OnFavoriteListener listener;

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    public FavoriteManager changeFavorite(final boolean isFav, final JoinWorkList game) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fav_type", isFav ? "1" : "0");
        params.put("gindex", String.valueOf(game.gindex));
        params.put("platform", "2");
        SocialApi.action(null, "fav_game", params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                if (isFav) {
                    MyApplication.utilityData.login.FavGame.add(game.gindex);
                    game.fvTimes++;
                } else {
                    // Integer.valueOf makes a list remove the matching gindex value rather than
                    // the element at that position.
                    MyApplication.utilityData.login.FavGame.remove(Integer.valueOf(game.gindex));
                    game.fvTimes--;
                }
                deliver(1, isFav);
            }

            @Override
            public void onFail(int status, String msg) {
                deliver(status, isFav);
            }
        });
        return this;
    }

    public void setOnFavoriteListener(OnFavoriteListener listener) {
        this.listener = listener;
    }

    private void deliver(int code, boolean isFav) {
        if (listener != null) {
            listener.onResult(code, isFav);
        }
    }
}
