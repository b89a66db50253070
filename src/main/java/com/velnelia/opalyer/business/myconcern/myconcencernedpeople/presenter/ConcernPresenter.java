/*
 * Runs the requests behind the following and followers lists and the follow buttons on them,
 * reporting each outcome to ConcernView. List loads go through load, which pages the request and
 * optionally shows the loading dialog. Follow changes go through changeFollow, which always shows
 * the dialog and sends a type of 1 or 0. Each public method captures the list position or the
 * isInit flag in its callback, so the view can match the answer to the row or to the first load.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.presenter;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FansPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FocusPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FollowCheckResult;

import java.util.HashMap;

/**
 * The logged-in user's following list (loadFansList: the people of FansPeoplePage are the ones
 * followed) and followers list (loadFocusList), follow, unfollow and a follow-state check.
 */
public class ConcernPresenter extends BasePresenter<ConcernView> {
    /**
     * FOLLOWING feeds loadFansList and FansPeoplePage; FOLLOWERS feeds loadFocusList and
     * FocusPeoplePage.
     */
    public static final String FOLLOWING = "friend/v1/friend/get_follow_users";
    public static final String FOLLOWERS = "friend/v1/friend/get_fans_users";

    public void loadFansList(int page, final boolean isInit, boolean showDialog) {
        load(FOLLOWING, page, showDialog, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // isInit is passed through to the view unchanged; this presenter does not use it
                // itself.
                getMvpView().onFansDataLoaded(SocialApi.<FansPeoplePage>parse(data, FansPeoplePage.class), isInit);
            }

            @Override
            public void onFail(int status, String msg) {
                // A failure reports only onFansResult(false); no page object reaches the view.
                getMvpView().onFansResult(false);
            }
        });
    }

    public void loadFocusList(int page, final boolean isInit, boolean showDialog) {
        load(FOLLOWERS, page, showDialog, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onFocusDataLoaded(SocialApi.<FocusPeoplePage>parse(data, FocusPeoplePage.class), isInit);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onFocusResult(false);
            }
        });
    }

    /**
     * Sends type 0; on success the row at position is removed, and on failure onRequestFailed is
     * called.
     */
    public void cancelFollow(final int position, String uid) {
        changeFollow(uid, 0, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().removeItem(position);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onRequestFailed();
            }
        });
    }

    /**
     * Sends type 1; on success the view's markUnfollowed gets the position, and on failure
     * onNetError is called.
     */
    public void follow(final int position, String uid) {
        changeFollow(uid, 1, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().markUnfollowed(position);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onNetError();
            }
        });
    }

    /**
     * Asks for the follow state of uid and returns the parsed status with the row position;
     * FollowStateChecker counts statuses 1 and 4 as followed.
     */
    public void checkFollowState(String uid, final int position) {
        SocialApi.action(this, FriendlyPresenter.ACTION_FOLLOW_STATE, FriendlyPresenter.params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onFollowChecked(SocialApi.<FollowCheckResult>parse(data, FollowCheckResult.class), position);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onNetError();
            }
        });
    }

    private void load(String path, int page, boolean showDialog, SocialApi.Callback callback) {
        // Only the caller's flag decides whether the dialog shows here, unlike changeFollow.
        if (showDialog) {
            getMvpView().showLoadingDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // Only the page goes into the parameters; the path alone picks following or followers.
        params.put("page", String.valueOf(page));
        SocialApi.path(this, path, params, callback);
    }

    private void changeFollow(String uid, int type, SocialApi.Callback callback) {
        getMvpView().showLoadingDialog();
        // FriendlyPresenter builds the uid parameters, and type is added on top: 1 to follow and 0
        // to unfollow.
        HashMap<String, String> params = FriendlyPresenter.params(uid, 1);
        params.put("type", String.valueOf(type));
        SocialApi.action(this, FriendlyPresenter.ACTION_FOLLOW, params, callback);
    }
}
