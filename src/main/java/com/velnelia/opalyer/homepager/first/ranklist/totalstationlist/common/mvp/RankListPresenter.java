/*
 * Builds request parameters from the filter values, sends them through the shared request helper
 * on a new thread, and parses the answer's data. The parsing uses a Gson that maps snake_case keys
 * onto camelCase fields. requestCount and isLoading are shared state for list loads: each load
 * takes a new number, and only the answer carrying the newest number reaches the view and clears
 * isLoading. Time-range and favourite calls keep no such state, so their answers reach any
 * attached view.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.bean.RankRoleItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.HashMap;
import java.util.List;

/**
 * Loads rank pages from game/v2/rank/get_all_rank_info (type 10 lists roles, the others games),
 * the peak rank's time ranges, and toggles a favourite (action fav_game). Requests run on a
 * background thread; results reach the view on the main thread. A page request made while one
 * is loading is dropped; a reload replaces any request still loading.
 */
public class RankListPresenter extends BasePresenter<RankListView> {
    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a field such as gameId to the key game_id. This applies to
     * RankGameItem, RankRoleItem and TimeSelectorItem parsing.
     */
    public static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Set when a list load starts and cleared only in the main-thread callback of the newest load.
     * Being public, it can also be read or written from outside.
     */
    public boolean isLoading;
    private String keyword;
    /**
     * Numbers each list load so that stale answers can be told apart. Example: load 1 (page 2) is
     * still running when a clear load 2 starts. When load 1 answers, 1 != 2, so its answer is
     * dropped and isLoading stays true until load 2 answers.
     */
    private int requestCount;

    public RankListPresenter(String keyword) {
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadRankList(final int type, String filter, String rankType, int page, String period,
                             final boolean clear, boolean showDialog) {
        // Without clear, a call made while loading is ignored entirely, with no dialog and no
        // request. A clear call always goes ahead and supersedes the pending one.
        if (isLoading && !clear) {
            return;
        }
        isLoading = true;
        // Captured as a final so the main-thread callback can compare it with the latest count.
        final int request = ++requestCount;
        if (showDialog && getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("rank_type", rankType);
        params.put("filter", filter);
        params.put("period", period);
        params.put("page", String.valueOf(page));
        // A null keyword is sent as an empty tid.
        params.put("tid", keyword == null ? "" : keyword);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject data = request(params);
                List<RankGameItem> games = null;
                List<RankRoleItem> roles = null;
                boolean lastPage = false;
                if (data != null) {
                    // A missing is_last_page counts as more pages to come.
                    lastPage = data.has("is_last_page") && data.get("is_last_page").getAsBoolean();
                    // Type 10 parses roles and all other types parse games, so at most one of the
                    // two lists is non-null. Both stay null when the request failed or "list" is
                    // absent.
                    if (type == 10) {
                        roles = GSON.fromJson(data.get("list"), new TypeToken<List<RankRoleItem>>() {}.getType());
                    } else {
                        games = GSON.fromJson(data.get("list"), new TypeToken<List<RankGameItem>>() {}.getType());
                    }
                }
                final List<RankGameItem> gameItems = games;
                final List<RankRoleItem> roleItems = roles;
                final boolean hasNoMore = lastPage;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale answer leaves the dialog and isLoading untouched, because the
                        // newer load owns them.
                        if (request != requestCount) {
                            return;
                        }
                        isLoading = false;
                        RankListView view = getMvpView();
                        if (view != null) {
                            view.cancelLoadingDialog();
                            // type != 10 tells the view which of the two lists to read.
                            view.onRankListLoaded(gameItems, roleItems, type != 10, clear, hasNoMore);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The time ranges of the peak rank (type 5), sent with its first page.
     */
    public void loadRankCircle() {
        final HashMap<String, String> params = new HashMap<>();
        // Asks for page 1 of type 5 and keeps only the "periods" member of the answer; its rank
        // list is ignored.
        params.put("type", "5");
        params.put("page", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject data = request(params);
                // circle is null when the request failed or the answer has no "periods", and the
                // view receives that null.
                final DTopRankCircleData circle = data == null || !data.has("periods") ? null
                        : new DTopRankCircleData(1, GSON.<List<TimeSelectorItem>>fromJson(data.get("periods"),
                        new TypeToken<List<TimeSelectorItem>>() {}.getType()));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getMvpView() != null) {
                            getMvpView().onRankCircleLoaded(circle);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * favType "1" adds the game to the user's favourites, "0" removes it.
     */
    public void changeFavorite(final String favType, final String gameId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Status stays 0 when the request or the parse throws, so the view sees 0 for any
                // failure.
                int status = 0;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "fav_game");
                    params.put("fav_type", favType);
                    params.put("gindex", gameId);
                    params.put("platform", "2");
                    params.put("token", MyApplication.utilityData.login.token);
                    String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                            .setParam(params).getResultSynBeString();
                    status = new JsonParser().parse(json).getAsJsonObject().get("status").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int result = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getMvpView() != null) {
                            getMvpView().cancelLoadingDialog();
                            // The game id string is turned into an int for the view.
                            getMvpView().onFavoriteResult(result, Integer.parseInt(gameId));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The data of a successful get_all_rank_info answer, else null.
     */
    public static JsonObject request(HashMap<String, String> params) {
        try {
            // The token is written into the caller's map, so the map passed in is changed.
            params.put("token", MyApplication.utilityData.login.token);
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + URLBusinessParam.ACTION_GET_RANK_LIST)
                    .setParam(params).getResultSynBeString();
            JsonObject result = new JsonParser().parse(json).getAsJsonObject();
            // Any status other than 1, a data member that is not an object, a missing field or an
            // unparsable body ends in null. Exceptions, including those from missing fields, are
            // caught and printed here.
            if (result.get("status").getAsInt() == 1 && result.get("data").isJsonObject()) {
                return result.getAsJsonObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
