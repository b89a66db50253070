/*
 * Runs each investor-rank request on a new thread and delivers the result to the attached
 * InvestorView through post. The rank page, months and intro all go through
 * RankListPresenter.request built by rankParams; months and intro then read only their own member
 * of the reply. Game pages go through requestGames with gameParams, which adds the login token.
 * loadInvestorList records its period in timeKey and loadFlowerCounts reads it, so the flower
 * counts follow the period of the last list load.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.RankListPresenter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.GameListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorIntroResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.PeakResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The investor rank: its months, intro and pages come from game/v2/rank/get_all_rank_info
 * (type 4), each investor's games from game/v2/rank/get_user_invest_game_list, follows go to
 * action follow_user. Requests run on background threads; results reach the view on the main
 * thread. A games request for an investor whose games are loading is dropped.
 */
public class InvestorPresenter extends BasePresenter<InvestorView> {
    /**
     * Uids whose games request is in flight. The set is synchronized because add runs on the
     * caller's thread and remove runs on a worker thread.
     */
    private final Set<Integer> loadingGames = Collections.synchronizedSet(new HashSet<Integer>());
    /**
     * Period of the last loadInvestorList call. It is empty until the first call.
     */
    private String timeKey = "";

    public void setView(InvestorView view) {
        attachView(view);
    }

    public void loadInvestorList(String type, String timeKey, int page, final boolean delayRefresh, final boolean clearData) {
        this.timeKey = timeKey;
        // The dialog is shown only for delayRefresh, but the callback below cancels it in every
        // case.
        if (delayRefresh && getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        final HashMap<String, String> params = rankParams(type, timeKey, page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject data = RankListPresenter.request(params);
                InvestorListResponse response = null;
                // A null reply means the request failed, and the view then gets a null response.
                // Otherwise the whole reply is parsed as Data.
                if (data != null) {
                    response = new InvestorListResponse();
                    response.data = RankListPresenter.GSON.fromJson(data, InvestorListResponse.Data.class);
                }
                final InvestorListResponse result = response;
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().cancelLoadingDialog();
                        getMvpView().onInvestorListLoaded(result, clearData);
                    }
                });
            }
        }).start();
    }

    public void loadPeakInfo() {
        final HashMap<String, String> params = rankParams("4", "", 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject data = RankListPresenter.request(params);
                // The result is null when there is no reply or the reply has no "periods" member.
                // On success the status is fixed at 1.
                final PeakResponse response = data == null || !data.has("periods") ? null
                        : new PeakResponse(1, RankListPresenter.GSON.<List<TimeSelectorItem>>fromJson(data.get("periods"),
                        new TypeToken<List<TimeSelectorItem>>() {}.getType()));
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().onPeakInfoLoaded(response);
                    }
                });
            }
        }).start();
    }

    public void loadIntro() {
        final HashMap<String, String> params = rankParams("4", "", 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject data = RankListPresenter.request(params);
                final InvestorIntroResponse response = data == null || !data.has("intro") ? null
                        : new InvestorIntroResponse(1, RankListPresenter.GSON.fromJson(data.get("intro"), InvestorIntroResponse.Intro.class));
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().onIntroLoaded(response);
                    }
                });
            }
        }).start();
    }

    /**
     * One page of the investor's games of the month; position is the investor's row.
     */
    public void loadGameList(final int uid, String timeKey, int page, final int position) {
        // Set.add returns false when the uid is already present, so a second call for the same
        // investor during a running request returns at once. For example, two quick taps for uid
        // 42 send one request.
        if (!loadingGames.add(uid)) {
            return;
        }
        final HashMap<String, String> params = gameParams(uid, timeKey, page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GameListResponse response = requestGames(params);
                // The uid is freed before the result is posted, and also on failure, because
                // requestGames returns null instead of throwing. A retry for that investor can
                // therefore start right away.
                loadingGames.remove(uid);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page is dropped, and the view is not told about it.
                        if (response != null) {
                            getMvpView().onGameListLoaded(response, position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The first page of games of each new row, which gets them before the view shows the rows
     * again.
     */
    public void loadFlowerCounts(final List<InvestorItem> items) {
        // The period is copied here, so a loadInvestorList that runs during the requests does not
        // change the period these rows use.
        final String month = timeKey;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows are fetched one after another, each for page 1. pages[i] matches items[i],
                // and a failed row leaves null.
                final GameListResponse[] pages = new GameListResponse[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    pages[i] = requestGames(gameParams(items.get(i).investor.uid, month, 1));
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        int filled = 0;
                        for (int i = 0; i < pages.length; i++) {
                            // Only rows with a non-empty page are updated and counted. For
                            // example, 10 rows where 7 return games report setFlowerCount(7, 10).
                            // Games are appended before setTotalCount, so allGamesLoaded compares
                            // the total with the new size.
                            if (pages[i] != null && pages[i].gameList != null && !pages[i].gameList.isEmpty()) {
                                items.get(i).investor.getGames().addAll(pages[i].gameList);
                                items.get(i).setTotalCount(pages[i].totalCount);
                                filled++;
                            }
                        }
                        getMvpView().setFlowerCount(filled, items.size());
                    }
                });
            }
        }).start();
    }

    /**
     * followType 1 follows the user, 0 unfollows.
     */
    public void changeAttention(final int uid, final int position, final int followType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Status stays 0 if the request or parsing throws, which maps to -1 below.
                int status = 0;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "follow_user");
                    params.put("uid", String.valueOf(uid));
                    params.put("type", String.valueOf(followType));
                    params.put("token", MyApplication.utilityData.login.token);
                    String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                            .setParam(params).getResultSynBeString();
                    status = new JsonParser().parse(json).getAsJsonObject().get("status").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 1 with followType 1 gives 11; status 1 with any other followType gives
                // 22; any other status gives -1. For example, a successful unfollow (0) gives 22.
                final int clickState = status != 1 ? -1 : followType == 1 ? 11 : 22;
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().onAttentionChanged(clickState, position, followType);
                    }
                });
            }
        }).start();
    }

    private static HashMap<String, String> rankParams(String type, String timeKey, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("period", timeKey);
        params.put("page", String.valueOf(page));
        return params;
    }

    private static HashMap<String, String> gameParams(int uid, String timeKey, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("period", timeKey);
        params.put("page", String.valueOf(page));
        params.put("token", MyApplication.utilityData.login.token);
        return params;
    }

    /**
     * Returns the parsed data only when the reply's status is 1. Any other status, or any
     * exception (which is printed), gives null.
     */
    private static GameListResponse requestGames(HashMap<String, String> params) {
        try {
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + URLBusinessParam.ACTION_GET_RANK_INVEST_GAME)
                    .setParam(params).getResultSynBeString();
            JsonObject result = new JsonParser().parse(json).getAsJsonObject();
            if (result.get("status").getAsInt() == 1) {
                return RankListPresenter.GSON.fromJson(result.get("data"), GameListResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs r on the main thread while a view is attached.
     */
    private void post(final Runnable r) {
        // The view is checked when the runnable runs, not when it is posted, so a view detached in
        // between receives nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getMvpView() != null) {
                    r.run();
                }
            }
        });
    }
}
