/*
 * Fetches a sorted page of played games, then fills in the same PlayGameBean objects in two passes
 * through one shared stats request, each pass ending in a different view callback. The stats
 * passes change the games in place, so the list the view received earlier changes with them. The
 * user's total play time is fetched by a separate request. A failed stats request still hands the
 * unchanged list to updateList.
 */
package com.velnelia.opalyer.business.friendly.palygame.mvp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBean;
import com.velnelia.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the games a user played (sorted by "runtime" or "flower"), then the user's figures for
 * each game of a page, and the user's total play time.
 */
public class PlayGamePresenter extends BasePresenter<PlayGameView> {
    public static final String PLAY_STATS = "friend/v1/friend/get_user_play_stats";

    public void loadPlayGames(int page, String uid, String sort) {
        HashMap<String, String> params = FriendlyPresenter.params(uid, page);
        params.put("sort", sort);
        SocialApi.path(this, FriendlyPresenter.PLAY_GAMES, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Games parsed before a malformed entry are kept, and the page, possibly empty, is
                // passed to onPageLoaded.
                List<PlayGameBean> list = new ArrayList<>();
                try {
                    for (JsonElement e : data.getAsJsonObject().getAsJsonArray("games")) {
                        list.add(new PlayGameBean(new JSONObject(e.toString())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getMvpView().onPageLoaded(list);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showErrorToast(FriendlyPresenter.error(msg));
            }
        });
    }

    public void requestTotalRunTime(String uid) {
        // Uses the played-games path at page 1 and reads the whole answer as a TotalRunTimeBean,
        // not the games list.
        SocialApi.path(this, FriendlyPresenter.PLAY_GAMES, FriendlyPresenter.params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().showRunTime(SocialApi.<TotalRunTimeBean>parse(data, TotalRunTimeBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onLoadFailed(FriendlyPresenter.error(msg));
            }
        });
    }

    /**
     * Fills each game's play time, flowers and badges, then passes the page on (reportGames).
     */
    public void loadGameStats(String uid, String gindexs, final List<PlayGameBean> games) {
        loadStats(uid, gindexs, games, true);
    }

    /**
     * Fills each game's shares, comments and favourite mark, then shows the page (updateList).
     */
    public void loadGameDetails(String uid, String gindexs, final List<PlayGameBean> games) {
        loadStats(uid, gindexs, games, false);
    }

    /**
     * first selects which fields are read from each game's entry and which view method receives
     * the list.
     */
    private void loadStats(String uid, String gindexs, final List<PlayGameBean> games, final boolean first) {
        HashMap<String, String> params = FriendlyPresenter.params(uid, 1);
        // gindexs is sent as given; the answer is an object keyed by each gindex as a string, so
        // game 1024 is read from key "1024".
        params.put("gindexs", gindexs);
        SocialApi.path(this, PLAY_STATS, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                JsonObject stats = data.getAsJsonObject();
                for (PlayGameBean game : games) {
                    JsonObject s = stats.getAsJsonObject(String.valueOf(game.gindex));
                    // A game missing from the answer is skipped and keeps the values it already
                    // had.
                    if (s == null) {
                        continue;
                    }
                    if (first) {
                        game.runtime = s.get("runtime").getAsString();
                        game.flower = s.get("flower").getAsString();
                        // Cleared first so a repeated call replaces the badges instead of
                        // appending duplicates; if parsing stops midway, only the badges read so
                        // far remain.
                        game.badges.clear();
                        try {
                            for (JsonElement b : s.getAsJsonArray("badges")) {
                                game.badges.add(new PlayGameBadge(new JSONObject(b.toString())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        game.shareTime = s.get("share_time").getAsString();
                        game.commentCount = s.get("comment_count").getAsString();
                        game.isFav = s.get("is_fav").getAsString();
                    }
                }
                // first picks the callback too, so the view can tell the stats pass from the
                // details pass.
                if (first) {
                    getMvpView().reportGames(games);
                } else {
                    getMvpView().updateList(games);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // On failure both passes end in updateList with the games as they were, so the
                // page still shows even if reportGames never ran.
                getMvpView().onLoadFailed(FriendlyPresenter.error(msg));
                getMvpView().updateList(games);
            }
        });
    }
}
