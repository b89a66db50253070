/*
 * Loads the older all-games tab in two steps. requestGameIds sends the pack, sort and query and
 * gets back the ordered ids of every matching game. requestGamesInfo then sends one page of those
 * ids as a comma-joined list and gets the games for them. Every callback first checks getMvpView()
 * for null, so a reply that arrives after the view has gone is dropped.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall.mvp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGamesInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The older all-games tab: first the ids of all matching games in order, then the games of one
 * page of ids at a time.
 */
public class ChannelAllPresenter extends BasePresenter<ChannelAllView> {
    public static final String ACTION_GET_CHANNEL_GAME_IDS = "get_channel_game_ids";
    public static final String ACTION_GET_GAMES_INFO = "get_games_info";

    static class GameIds {
        @SerializedName("ids")
        List<String> ids;
    }

    public void requestGameIds(String pack, String sortType, String queryTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pack", pack);
        params.put("sort", sortType);
        params.put("query", queryTag);
        ActionCall.get(ACTION_GET_CHANNEL_GAME_IDS, params, GameIds.class, new ActionCall.Callback<GameIds>() {
            @Override
            public void onLoaded(GameIds data) {
                if (getMvpView() != null) {
                    // A null list and an empty list both count as a failure, and the message is
                    // empty, so the view gets the same call for "no games" as for a failed lookup.
                    if (data.ids == null || data.ids.isEmpty()) {
                        getMvpView().onLoadFailed("");
                    } else {
                        getMvpView().onGameIdsLoaded(data.ids);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onLoadFailed(msg);
                }
            }
        });
    }

    public void requestGamesInfo(List<String> ids) {
        HashMap<String, String> params = new HashMap<>();
        // The ids are joined in their given order, for example ["12", "34", "56"] becomes
        // "12,34,56".
        params.put("gindexs", TextUtils.join(",", ids));
        ActionCall.get(ACTION_GET_GAMES_INFO, params, DGamesInfo.class, new ActionCall.Callback<DGamesInfo>() {
            @Override
            public void onLoaded(DGamesInfo data) {
                if (getMvpView() != null) {
                    // data.games goes to the view unchanged, even when it is null.
                    getMvpView().onGamesLoaded(data.games);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    // A failed page only shows the message; it does not call onLoadFailed, which
                    // is kept for the id lookup.
                    getMvpView().showMsg(msg);
                }
            }
        });
    }
}
