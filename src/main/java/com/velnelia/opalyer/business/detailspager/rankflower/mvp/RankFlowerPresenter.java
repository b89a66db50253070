/*
 * Builds POST parameters for an action and a game, runs the request on an IO thread and hands the
 * result to a per-request callback on the main thread. That callback turns the result into typed
 * beans and calls the matching view method. The response data is first serialized back to JSON
 * with Gson and then parsed into the target type. Results that arrive after the presenter is
 * destroyed or detached are dropped. The static helpers param, post and visitors work without an
 * instance.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalChild;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalRank;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekChild;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekRank;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.OwnRank;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a game's flower rank (tab 0 all time, 1 this week), the user's own place in it and the
 * game's recent visitors (actions on apiBaseNew, by POST so a new flower shows at once).
 */
public class RankFlowerPresenter extends BasePresenter<RankFlowerView> {
    public static final String ACTION_FLOWER_RANK = "get_game_flower_rank";
    public static final String ACTION_SELF_RANK = "get_game_flower_self_rank";
    public static final String ACTION_VISITORS = "get_game_visitors";

    private final Gson gson = new Gson();

    public void getFlowerRank(int gindex, String keyword, final int tab) {
        HashMap<String, String> param = param(ACTION_FLOWER_RANK, gindex);
        // The tab number doubles as the server's type parameter and also picks which bean shape is
        // parsed below.
        param.put("type", String.valueOf(tab));
        // A null or empty keyword is left out of the request entirely.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        load(param, result -> {
            if (result == null || !result.isSuccess()) {
                // A null result means the request threw, which is reported as a network error
                // (true); a server-side failure reports false.
                getMvpView().showEmptyState(result == null);
                return;
            }
            // The data is re-serialized so Gson can map it onto the typed rank class.
            String json = gson.toJson(result.getData());
            List<FlowerRankBean> list = new ArrayList<>();
            if (tab == 0) {
                FlowerTotalRank rank = gson.fromJson(json, FlowerTotalRank.class);
                // A missing child list counts as empty. The all-time and weekly children name the
                // flower count field differently, which is why there are two loops.
                for (FlowerTotalChild c : rank.totalChildList == null ? new ArrayList<FlowerTotalChild>() : rank.totalChildList) {
                    list.add(new FlowerRankBean(c.uid, c.flowerNum, c.uname, c.sort, c.imgUrl));
                }
            } else {
                FlowerWeekRank rank = gson.fromJson(json, FlowerWeekRank.class);
                for (FlowerWeekChild c : rank.weekChildList == null ? new ArrayList<FlowerWeekChild>() : rank.weekChildList) {
                    list.add(new FlowerRankBean(c.uid, c.flowernum, c.uname, c.sort, c.imgUrl));
                }
            }
            // A successful answer with no rows shows the empty state that is not a network error.
            if (list.isEmpty()) {
                getMvpView().showEmptyState(false);
            } else if (tab == 0) {
                getMvpView().showFlowerRank(list);
            } else {
                getMvpView().showWeekFlowerRank(list);
            }
        });
    }

    /**
     * Failures are silent, and a rank of 0 or below is not passed on, so the view only hears about
     * a real place such as 5.
     */
    public void getSelfRank(int gindex) {
        load(param(ACTION_SELF_RANK, gindex), result -> {
            if (result != null && result.isSuccess()) {
                OwnRank own = gson.fromJson(gson.toJson(result.getData()), OwnRank.class);
                if (own.ownRank > 0) {
                    getMvpView().addSelfFlowerRank(own.ownRank);
                }
            }
        });
    }

    public void getVisitors(int gindex) {
        load(param(ACTION_VISITORS, gindex), result -> {
            // A failed request gives null and shows the network-error state; a successful but
            // empty list shows the plain empty state.
            List<VisitorBean> list = visitors(result);
            if (list == null || list.isEmpty()) {
                getMvpView().showEmptyState(list == null);
            } else {
                getMvpView().showVisitors(list);
            }
        });
    }

    /**
     * The visitors of a visitor answer, or null when the request failed.
     */
    public static List<VisitorBean> visitors(DResult result) {
        if (result == null || !result.isSuccess()) {
            return null;
        }
        List<VisitorBean> list = new ArrayList<>();
        try {
            // If an entry fails to parse, the entries read before it are kept and the rest are
            // dropped, so a partial list can be returned.
            JSONArray array = new JSONArray(new Gson().toJson(result.getData()));
            for (int i = 0; i < array.length(); i++) {
                list.add(new VisitorBean(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static HashMap<String, String> param(String action, int gindex) {
        HashMap<String, String> param = new HashMap<>();
        param.put("action", action);
        param.put("gindex", String.valueOf(gindex));
        // Reads the current login token on each call, so every request carries whichever user is
        // logged in at that moment.
        param.put("token", MyApplication.utilityData.login.token);
        return param;
    }

    public static DResult post(HashMap<String, String> param) {
        try {
            // Blocks until the response arrives, so it has to run off the main thread. Any
            // exception becomes null, which getFlowerRank and getVisitors report as a network
            // error.
            return new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private interface Done {
        void call(DResult result);
    }

    private void load(final HashMap<String, String> param, final Done done) {
        Observable.fromCallable(new Callable<DResult>() {
            @Override
            public DResult call() {
                return post(param);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // Skips the callback once the presenter is destroyed or the view is
                        // detached, so a closed page is never touched.
                        if (!isOnDestroy() && getMvpView() != null) {
                            done.call(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors that reach this handler are only logged, and the view receives no
                        // callback for them.
                        e.printStackTrace();
                    }
                });
    }
}
