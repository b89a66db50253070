/*
 * Issues the dynamics page's requests through SocialApi and reports each parsed result to
 * FollowView. Group lists, suggested users and follow changes share the Handler callback, which
 * turns a failure into a message. Dynamics loads use their own callback, which still calls
 * onDynamicListLoaded on failure, passing an empty result. Both dynamics entry points build their
 * parameters and funnel into loadDynamics.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.b;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.DynamicListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FootListResult;

import java.util.HashMap;

/**
 * The dynamics page: the logged-in user's groups (all followed users, then each), the dynamics
 * of a group, everyone's dynamics for a guest, users suggested to follow, follow and unfollow.
 */
public class FollowPresenter extends BasePresenter<FollowView> {
    /**
     * These are the request paths passed to SocialApi.path: the groups, a group's dynamics, and
     * the users suggested to follow.
     */
    public static final String GROUPS = "friend/v1/friend/get_follow_groups";
    public static final String DYNAMICS = "friend/v1/friend/get_follow_dynamic";
    public static final String SUGGESTED = "friend/v1/friend/get_recommend_users";

    /**
     * With no group the groups load (onFollowListLoaded), else that group's dynamics.
     */
    public void loadFollowList(String group, String pageNo) {
        // An empty string counts the same as null, so either one loads the groups list.
        if (group == null || group.isEmpty()) {
            SocialApi.path(this, GROUPS, new HashMap<String, String>(), new Handler() {
                @Override
                public void onSuccess(JsonElement data) {
                    getMvpView().onFollowListLoaded(SocialApi.<FollowListResult>parse(data, FollowListResult.class));
                }
            });
        } else {
            // Here pageNo goes through as given, unlike the guest path, which sends a key instead
            // of a page.
            HashMap<String, String> params = new HashMap<>();
            params.put("group", group);
            params.put("page", pageNo);
            loadDynamics(params);
        }
    }

    /**
     * A guest's dynamics: of followUid when given, else of everyone.
     */
    public void loadDynamicList(String followUid, String followKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group", followUid);
        params.put("key", followKey);
        loadDynamics(params);
    }

    /**
     * Requests the suggested users and reports them through onFootListLoaded.
     */
    public void loadMoreDynamic() {
        SocialApi.path(this, SUGGESTED, new HashMap<String, String>(), new Handler() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onFootListLoaded(SocialApi.<FootListResult>parse(data, FootListResult.class));
            }
        });
    }

    public void follow(String uid) {
        changeFollow(uid, 1);
    }

    public void unfollow(String uid) {
        changeFollow(uid, 0);
    }

    /**
     * type 1 follows and 0 unfollows; it is final so the success callback can pick which view
     * method to call.
     */
    private void changeFollow(String uid, final int type) {
        HashMap<String, String> params = FriendlyPresenter.params(uid, 1);
        params.put("type", String.valueOf(type));
        SocialApi.action(this, FriendlyPresenter.ACTION_FOLLOW, params, new Handler() {
            @Override
            public void onSuccess(JsonElement data) {
                if (type == 1) {
                    getMvpView().onFollowSuccess();
                } else {
                    getMvpView().onUnfollowSuccess();
                }
            }
        });
    }

    private void loadDynamics(HashMap<String, String> params) {
        SocialApi.path(this, DYNAMICS, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onDynamicListLoaded(SocialApi.<DynamicListResult>parse(data, DynamicListResult.class));
            }

            @Override
            public void onFail(int status, String msg) {
                // A fresh DynamicListResult has a null list, so the view receives the failure
                // through the same method as a success.
                getMvpView().onDynamicListLoaded(new DynamicListResult());
            }
        });
    }

    /**
     * The class is inner, not static, so onFail can reach getMvpView; subclasses only supply
     * onSuccess.
     */
    private abstract class Handler implements SocialApi.Callback {
        @Override
        public void onFail(int status, String msg) {
            getMvpView().showMsg(FriendlyPresenter.error(msg));
        }
    }
}
