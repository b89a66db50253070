/*
 * Each request method builds a string map, sends it through SocialApi with this presenter, parses
 * the JSON with RankListPresenter.GSON or SocialApi.parse into the rank data classes, and calls
 * one RankView method. Rank list, peak date and game tags fail through the inner Callback, which
 * shows a message. The weeks, play-finish, play-stats and favourite requests override onFail
 * themselves. The methods share no state, so they may be called in any order.
 */
package com.velnelia.opalyer.homepager.first.rank.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp.DetailsNewPresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.palygame.mvp.PlayGamePresenter;
import com.velnelia.opalyer.homepager.first.rank.data.DFirstRankData;
import com.velnelia.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import com.velnelia.opalyer.homepager.first.rank.data.DRankingPeakDate;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankTagDatailData;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.RankListPresenter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The older hot rank: pages and the peak rank's weeks from game/v2/rank/get_all_rank_info, a
 * game's tags from game/v2/gameinfo/game_tags, which games of a page the user has played from
 * friend/v1/friend/get_user_play_stats, favourites by action fav_game; the saved filter and the
 * days of a week from the rank paths below. Requests run off the main thread (SocialApi);
 * results reach the view on the main thread.
 */
public class RankPresenter extends BasePresenter<RankView> {
    public static final String PLAY_FINISH_STATUS = "game/v2/rank/get_play_finish_status";
    public static final String PEAK_DATE = "game/v2/rank/get_peak_date";

    /**
     * filter: 1 not played, 2 finished, 3 both; period: a peak week's key ("2024-11").
     */
    public void requestRankList(int pageSize, int rankType, int page, int subType, String period, int filter) {
        HashMap<String, String> params = new HashMap<>();
        // type takes the list type, such as the 1, 2, 3 or 5 RankFilterPopup sends; rank_type
        // takes the sort, where RankFilterPopup passes 0.
        params.put("type", String.valueOf(rankType));
        params.put("rank_type", String.valueOf(subType));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("period", period);
        // Filter bits become flags: bit 1 gives "no_player" and bit 2 gives "finished", so 3 gives
        // "no_player,finished" and 0 an empty string.
        String flags = (filter & 1) != 0 ? "no_player" : "";
        if ((filter & 2) != 0) {
            flags += flags.isEmpty() ? "finished" : ",finished";
        }
        params.put("filter", flags);
        params.put("tid", "");
        SocialApi.path(this, URLBusinessParam.ACTION_GET_RANK_LIST, params, new Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Games come from the reply's "list" field; a missing or empty list calls
                // onRankDataEmpty instead of delivering an empty page.
                List<DFirstRankData.GamesBean> games = RankListPresenter.GSON.fromJson(data.getAsJsonObject().get("list"),
                        new TypeToken<List<DFirstRankData.GamesBean>>() {}.getType());
                if (games == null || games.isEmpty()) {
                    getMvpView().onRankDataEmpty();
                } else {
                    getMvpView().onRankData(new DFirstRankData(games));
                }
            }
        });
    }

    /**
     * The weeks by year; a failure stays silent, the next page request asks again.
     */
    public void requestTopRankCircle() {
        HashMap<String, String> params = new HashMap<>();
        // Type 5, page 1 on the rank list action; only the reply's "periods" field is read.
        params.put("type", "5");
        params.put("page", "1");
        SocialApi.path(this, URLBusinessParam.ACTION_GET_RANK_LIST, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Each element parses as a year holding its weeks.
                List<TimeSelectorItem> years = RankListPresenter.GSON.fromJson(data.getAsJsonObject().get("periods"),
                        new TypeToken<List<TimeSelectorItem>>() {}.getType());
                // A missing or empty periods list leaves the view uncalled; the status handed on
                // is fixed at 1, the success value.
                if (years != null && !years.isEmpty()) {
                    getMvpView().onTopRankCircle(new DTopRankCircleData(1, years));
                }
            }

            @Override
            public void onFail(int status, String msg) {
            }
        });
    }

    public void requestPeakDate(String year, String week) {
        HashMap<String, String> params = new HashMap<>();
        // Rejoins the parts the picker split: "2024" and "11" give "2024-11".
        params.put("period", year + "-" + week);
        SocialApi.path(this, PEAK_DATE, params, new Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The whole reply is parsed; without a date block the view is not called and no
                // message shows.
                DRankingPeakDate date = RankListPresenter.GSON.fromJson(data, DRankingPeakDate.class);
                if (date != null && date.getDate() != null) {
                    getMvpView().onPeakDate(date);
                }
            }
        });
    }

    public void requestPlayFinishStatus() {
        SocialApi.path(this, PLAY_FINISH_STATUS, new HashMap<String, String>(), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                DPlayFinishStatus status = RankListPresenter.GSON.fromJson(data, DPlayFinishStatus.class);
                // A reply without a senior block, or a failed request, goes to onPlayFinishNone,
                // with the parsed object or null.
                if (status != null && status.getSenior() != null) {
                    getMvpView().onPlayFinishStatus(status);
                } else {
                    getMvpView().onPlayFinishNone(status);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onPlayFinishNone(null);
            }
        });
    }

    /**
     * The view hears the games of gIndexList the user has played, in list order; none when the
     * request fails.
     */
    public void requestGameStatus(final List<String> gIndexList) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", MyApplication.utilityData.login.uid);
        // Ids are joined with commas: ["a", "b"] gives "a,b", and an empty list gives an empty
        // string.
        params.put("gindexs", TextUtils.join(",", gIndexList));
        SocialApi.path(this, PlayGamePresenter.PLAY_STATS, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                List<String> played = new ArrayList<>();
                // A reply that is not an object counts as an empty one, so the view gets an empty
                // list.
                JsonObject stats = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
                // Loops over the requested ids, not the reply's keys, so extra keys are ignored
                // and order follows the request.
                for (String gindex : gIndexList) {
                    // A game counts as played when its id is a key of the reply; the value is not
                    // read.
                    if (stats.has(gindex)) {
                        played.add(gindex);
                    }
                }
                getMvpView().onGindexList(played);
            }

            @Override
            public void onFail(int status, String msg) {
                // Failure reports an empty list, so the view is called either way.
                getMvpView().onGindexList(new ArrayList<String>());
            }
        });
    }

    public void requestGameTags(String gindex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gindex", gindex);
        SocialApi.path(this, DetailsNewPresenter.GAME_TAGS, params, new Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // A null parse becomes an empty list, so the view is never handed null tags.
                List<GameLabelBean> tags = SocialApi.parse(data, new TypeToken<List<GameLabelBean>>() {}.getType());
                getMvpView().onTagData(new DTopRankTagDatailData(tags == null ? new ArrayList<GameLabelBean>() : tags));
            }
        });
    }

    /**
     * favType "1" adds the game to the user's favourites, "0" removes it; the view hears the
     * server's status.
     */
    public void collectGame(String favType, String gindex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fav_type", favType);
        params.put("gindex", gindex);
        params.put("platform", "2");
        SocialApi.action(this, "fav_game", params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Success reports 1 without reading the reply; failure passes the server's status
                // on.
                getMvpView().onFavResult(1);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onFavResult(status);
            }
        });
    }

    /**
     * A failed request shows the server's message, or the network error.
     */
    private abstract class Callback implements SocialApi.Callback {
        @Override
        public void onFail(int status, String msg) {
            // A null or empty message falls back to the network_abnormal string.
            getMvpView().showMsg(TextUtils.isEmpty(msg) ? ResourceUtil.getString(R.string.network_abnormal) : msg);
        }
    }
}
