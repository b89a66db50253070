/*
 * Calls the badge endpoints through SocialApi.path and turns their JSON into data for MyBadgeView.
 * Both list fetches send no parameters and share the Lists callback, so a failure on either shows
 * the no-network view. Receiving, by bid alone or by bid and level, and wearing each report
 * success or failure to the view.
 */
package com.velnelia.opalyer.business.mybadge.mvp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;
import com.velnelia.opalyer.business.mybadge.data.DMyBadge;
import com.velnelia.opalyer.business.mybadge.data.DNotReceiveBadge;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * The logged-in user's badges: those still to receive, those owned (by level, then official),
 * receiving one (free, or exchanged for its flowers) and wearing one.
 */
public class MyBadgePresenter extends BasePresenter<MyBadgeView> {
    public static final String NOT_RECEIVED = "badge/v1/badge/get_not_receive_list";
    public static final String MINE = "badge/v1/badge/get_my_badge_list";
    public static final String RECEIVE = "badge/v1/badge/receive_badge";
    public static final String ADORN = "badge/v1/badge/adorn_badge";
    /**
     * Member names of the owned-badge response, in the order of DMyBadge.myBadgeLists: index 0
     * gold through 3 official.
     */
    private static final String[] LISTS = {"gold", "silver", "copper", "official"};

    public void fetchNotReceiveBadges() {
        SocialApi.path(this, NOT_RECEIVED, new HashMap<String, String>(), new Lists() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().showNotReceiveBadges(SocialApi.<DNotReceiveBadge>parse(data, DNotReceiveBadge.class));
            }
        });
    }

    public void fetchMyBadges() {
        SocialApi.path(this, MINE, new HashMap<String, String>(), new Lists() {
            @Override
            public void onSuccess(JsonElement data) {
                JsonObject o = data.getAsJsonObject();
                // The type token is needed because a List<DBadgeInfo> can't be named with a plain
                // class.
                Type type = new TypeToken<List<DBadgeInfo>>() {
                }.getType();
                DMyBadge badge = new DMyBadge();
                // count and user_exp are read as ints, so the response must hold both.
                badge.count = o.get("count").getAsInt();
                badge.userExp = o.get("user_exp").getAsInt();
                for (int i = 0; i < LISTS.length; i++) {
                    // Each parsed list replaces the empty list DMyBadge starts with.
                    badge.myBadgeLists[i] = SocialApi.parse(o.get(LISTS[i]), type);
                }
                getMvpView().showMyBadges(badge);
            }
        });
    }

    /**
     * Sends both bid and b_level, where receive(String) sends only bid; both then go through the
     * private receive.
     */
    public void exchange(String id, String level) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", id);
        params.put("b_level", level);
        receive(params);
    }

    public void receive(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", id);
        receive(params);
    }

    /**
     * type 1 wears an official badge, 2 a game badge.
     */
    public void wear(String id, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", id);
        params.put("b_type", type);
        SocialApi.path(this, ADORN, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onAdornSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onAdornFail();
            }
        });
    }

    private void receive(HashMap<String, String> params) {
        SocialApi.path(this, RECEIVE, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The response data itself is parsed as the received badge.
                getMvpView().onReceiveSuccess(SocialApi.<DBadgeInfo>parse(data, DBadgeInfo.class));
            }

            @Override
            public void onFail(int status, String msg) {
                // The server's message goes through FriendlyPresenter.error before it is shown,
                // then the view is told receiving failed.
                getMvpView().showMsg(FriendlyPresenter.error(msg));
                getMvpView().onReceiveFail();
            }
        });
    }

    private abstract class Lists implements SocialApi.Callback {
        @Override
        public void onFail(int status, String msg) {
            getMvpView().showNoWebView();
        }
    }
}
