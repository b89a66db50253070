package com.velnelia.opalyer.business.friendly.home.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;

import java.util.List;

/**
 * The user home page: the user's info, worn badges, counts and the follow state (FriendlyActivity
 * reads the codes 11 followed, 22 unfollowed, 33 own page, 101 not followed, others followed).
 */
public interface FriendlyView extends LoadingView {

    void showUserInfo(UserInfoBean resp);

    void showError(String err);

    void showBadges(List<AdornBadgeEntrty> list);

    void showBadgesError(String err);

    void showPushCount(int res);

    void showPushCountError(String err);

    void showPlayCount(int res);

    void showPlayCountError(String err);

    void onFollowChanged(int status);

    void onFollowChangedError(String err);

    void onUnfollowChanged(int status);

    void onUnfollowChangedError(String err);

    /**
     * bean is null when the joined works could not be loaded.
     */
    void onJoinWorkLoaded(JoinWorkBean bean);
}
