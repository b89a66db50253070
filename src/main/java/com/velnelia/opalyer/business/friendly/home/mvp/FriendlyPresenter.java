/*
 * Each load sends a request through SocialApi with uid and page parameters. It hands the parsed
 * answer to one FriendlyView method, or an error text to the matching error method. SocialApi
 * drops answers once this presenter is destroyed or its view detached, so the callbacks call
 * getMvpView() without a null check. The count requests read only the count field, and the follow
 * requests turn their outcomes into the numeric codes the view reads. The methods share no state
 * and can be called in any order.
 */
package com.velnelia.opalyer.business.friendly.home.mvp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads a user's home page (info, worn badges, joined works, published and played counts, the
 * follow state) and follows or unfollows the user (action follow_user).
 */
public class FriendlyPresenter extends BasePresenter<FriendlyView> {
    public static final String USER_INFO = "friend/v1/friend/get_user_info";
    public static final String PUSH_GAMES = "friend/v1/friend/get_user_publish_games";
    public static final String PLAY_GAMES = "friend/v1/friend/get_user_play_games";
    public static final String ACTION_FOLLOW = "follow_user";
    public static final String ACTION_FOLLOW_STATE = "get_follow_state";

    /**
     * Shared by the other social presenters. SocialApi puts the token, and for actions the action
     * name, into this same map, so each call needs a fresh map.
     */
    public static HashMap<String, String> params(String uid, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * Turns the server's message into display text. A null or empty msg, as when the request
     * itself failed, becomes the net_error string; any other text is shown as sent.
     */
    public static String error(String msg) {
        return msg == null || msg.isEmpty() ? ResourceUtil.getString(R.string.net_error) : msg;
    }

    public void getJoinWork(String uid, int page) {
        // Same request as JoinWorkPresenter.loadJoinWorks, but a failure is reported as a null
        // bean instead of a message.
        SocialApi.path(this, URLBusinessParam.USER_JOIN_WORK, params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().onJoinWorkLoaded(SocialApi.<JoinWorkBean>parse(data, JoinWorkBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onJoinWorkLoaded(null);
            }
        });
    }

    public void getUserInfo(String uid) {
        SocialApi.path(this, USER_INFO, params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                getMvpView().showUserInfo(SocialApi.<UserInfoBean>parse(data, UserInfoBean.class));
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showError(error(msg));
            }
        });
    }

    public void getBadges(String uid) {
        SocialApi.path(this, URLBusinessParam.ADORN_BADGE_URL, params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                List<AdornBadgeEntrty> list = new ArrayList<>();
                // Each entry is converted into an org.json object for AdornBadgeEntrty. A parse
                // failure stops the loop but keeps the badges read so far, and the list, even when
                // empty, is still shown.
                try {
                    JsonArray array = data.getAsJsonObject().getAsJsonArray("adorn_list");
                    for (JsonElement e : array) {
                        list.add(new AdornBadgeEntrty(new JSONObject(e.toString())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getMvpView().showBadges(list);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showBadgesError(error(msg));
            }
        });
    }

    public void getFollowStatus(String uid) {
        HashMap<String, String> params = params(uid, 1);
        SocialApi.action(this, ACTION_FOLLOW_STATE, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The follow state is the status inside data, separate from the top-level status
                // that SocialApi already checked for 1.
                getMvpView().onFollowChanged(data.getAsJsonObject().get("status").getAsInt());
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onFollowChangedError(error(msg));
            }
        });
    }

    public void getPushCount(int page, String uid) {
        SocialApi.path(this, PUSH_GAMES, params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Only the count field of the answer is used; any games in it are ignored.
                getMvpView().showPushCount(data.getAsJsonObject().get("count").getAsInt());
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showPushCountError(error(msg));
            }
        });
    }

    public void getPlayCount(int page, String uid) {
        SocialApi.path(this, PLAY_GAMES, params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // As with the published count, only count is read.
                getMvpView().showPlayCount(data.getAsJsonObject().get("count").getAsInt());
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showPlayCountError(error(msg));
            }
        });
    }

    /**
     * type 1 follows the user, 0 unfollows; the view hears 11 or 22.
     */
    public void changeFollow(String uid, final int type) {
        HashMap<String, String> params = params(uid, 1);
        params.put("type", String.valueOf(type));
        SocialApi.action(this, ACTION_FOLLOW, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Any type other than 1 takes the unfollow branch, so the view hears 22 and the
                // unfollow error method.
                if (type == 1) {
                    getMvpView().onFollowChanged(11);
                } else {
                    getMvpView().onUnfollowChanged(22);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Errors go to the method matching the requested direction, so a failed follow
                // never reaches the unfollow error handler.
                if (type == 1) {
                    getMvpView().onFollowChangedError(error(msg));
                } else {
                    getMvpView().onUnfollowChangedError(error(msg));
                }
            }
        });
    }
}
