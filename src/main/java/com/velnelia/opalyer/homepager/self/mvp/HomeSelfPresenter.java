package com.velnelia.opalyer.homepager.self.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;
import com.velnelia.opalyer.business.settings.data.DUnnamedInfo;
import com.velnelia.opalyer.homepager.self.data.DMyBadgeList;
import com.velnelia.opalyer.homepager.self.data.DNewInfo;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The me page's server calls. Each runs on an io thread (GET with the session token) and answers
 * the view on the main thread; a failed call answers nothing. The user's own data is asked for
 * only while logged in.
 */
public class HomeSelfPresenter extends BasePresenter<HomeSelfView> {
    private static final String MY_BADGES = "badge/v1/badge/get_my_badge_list";
    private static final String UNREAD = "notice/v1/notice/get_unread_count";
    private static final String UNNAMED_INFO = "user/v2/user/get_unnamed_info";
    private static final String REAL_NAME_INFO = "user/v2/user/get_real_name_info";
    private final Gson gson = new Gson();

    private static DLogin login() {
        return MyApplication.utilityData.login;
    }

    private <T> void load(Func1<String, T> query, final Action1<T> accept) {
        Observable.just("").map(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (t != null && !isOnDestroy() && getMvpView() != null) {
                            accept.call(t);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /** The answer's data as type, or null. */
    private <T> T getData(String url, HashMap<String, String> params, Type type) {
        try {
            params.put(UrlParam.TOKEN_KEY, login().token);
            DResult result = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess() && result.getData() != null) {
                return gson.fromJson(gson.toJson(result.getData()), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private <T> T getApart(String path, Type type) {
        return getData(MyApplication.webConfig.apiApart + path, new HashMap<String, String>(), type);
    }

    /** The badges the user wears (official and game), as the badge and card screens leave them. */
    public void loadMainData() {
        if (!login().isLogin) {
            return;
        }
        load(s -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", login().uid);
            Map<String, List<DBadgeInfo>> data = getData(MyApplication.webConfig.apiApart + URLBusinessParam.ADORN_BADGE_URL,
                    params, new TypeToken<Map<String, List<DBadgeInfo>>>() { }.getType());
            if (data == null || data.get("adorn_list") == null) {
                return null;
            }
            DAdornBadge adorn = new DAdornBadge();
            for (DBadgeInfo badge : data.get("adorn_list")) {
                if (badge.isOfficel) {
                    adorn.system = badge;
                } else {
                    adorn.game = badge;
                }
            }
            return adorn;
        }, adorn -> getMvpView().onGetAdornBadge(adorn));
    }

    /** How many badges the user has, and the unread messages. */
    public void loadCoreData() {
        if (!login().isLogin) {
            return;
        }
        load(s -> this.<DMyBadgeList>getApart(MY_BADGES, DMyBadgeList.class), list -> getMvpView().onGetBadgeList(list));
        load(s -> this.<DNewInfo>getApart(UNREAD, DNewInfo.class), info -> getMvpView().onGetNewInfo(info));
    }

    /** The account's state: whether it has a login name of its own, and is real-name verified. */
    public void loadSecondaryData() {
        if (!login().isLogin) {
            return;
        }
        load(s -> this.<DUnnamedInfo>getApart(UNNAMED_INFO, DUnnamedInfo.class), info -> getMvpView().onGetUnnamedInfo(info));
        load(s -> {
            JsonObject info = getApart(REAL_NAME_INFO, JsonObject.class);
            return info == null || !info.has("status") ? null : info.get("status").getAsInt();
        }, status -> getMvpView().onGetRealNameStatus(status));
    }

    /**
     * The user's profile (user_info: nickname, avatar, flowers, rainbow coins), then the stamina
     * (HP) and its maximum, into the session.
     */
    public void requestUserInfo() {
        if (!login().isLogin) {
            return;
        }
        load(s -> {
            if (!login().getUserInfo()) {
                return null;
            }
            JsonObject hp = getData(MyApplication.webConfig.urlGetUserHP, new HashMap<String, String>(), JsonObject.class);
            if (hp != null && hp.has("user_hp") && hp.has("user_max_hp")) {
                login().userHp = hp.get("user_hp").getAsInt();
                login().userMaxHp = hp.get("user_max_hp").getAsInt();
            }
            return Boolean.TRUE;
        }, ok -> getMvpView().onUserInfoChanged());
    }

    /** The recharge bonus offers (action get_paysend_good_list). */
    public void requestActivityInfo() {
        load(s -> {
            HashMap<String, String> params = new HashMap<>();
            params.put(UrlParam.ACTION_KEY, UrlParam.GET_PAYSEND_GOOD_LIST);
            return this.<FirstChargeData>getData(MyApplication.webConfig.apiBaseNew, params, FirstChargeData.class);
        }, data -> getMvpView().onGetFirstChargeData(data));
    }

    /** Today's liveness tasks; a guest has none. */
    public void requestLivenessInfo() {
        if (!login().isLogin) {
            getMvpView().onGetLivenessTasks(new ArrayList<LivenessTaskBean>());
            return;
        }
        load(s -> this.<List<LivenessTaskBean>>getData(MyApplication.webConfig.activeTaskList, new HashMap<String, String>(),
                new TypeToken<List<LivenessTaskBean>>() { }.getType()), tasks -> getMvpView().onGetLivenessTasks(tasks));
    }

    /** The flower basket, which gives flowers day by day (get_basket_flower), into the session. */
    public void requestDailyData() {
        if (!login().isLogin) {
            return;
        }
        load(s -> login().getBuybasket() ? Boolean.TRUE : null, ok -> getMvpView().onUserInfoChanged());
    }

    /** The user's info with the games bought (app_get_user_info), e.g. after a charge. */
    public void refreshData() {
        if (!login().isLogin) {
            return;
        }
        load(s -> login().getAppUserInfo() ? Boolean.TRUE : null, ok -> getMvpView().onUserInfoChanged());
    }
}
