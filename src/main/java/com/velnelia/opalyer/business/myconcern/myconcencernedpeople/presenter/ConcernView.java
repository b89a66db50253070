/*
 * Callbacks ConcernPresenter uses for the following and followers lists, for follow changes at a
 * row position, and for follow-state checks.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FansPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FocusPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FollowCheckResult;

public interface ConcernView extends LoadingView {

    /**
     * isInit is the flag the caller passed to the load.
     */
    void onFansDataLoaded(FansPeoplePage result, boolean isInit);

    /**
     * Called with false when the following list fails to load.
     */
    void onFansResult(boolean isSuccess);

    void onFocusDataLoaded(FocusPeoplePage result, boolean isInit);

    void onFocusResult(boolean isSuccess);

    /**
     * The user at position was unfollowed.
     */
    void removeItem(int position);

    /**
     * The follower at position was followed back.
     */
    void markUnfollowed(int position);

    void onFollowChecked(FollowCheckResult result, int position);

    /**
     * Called when an unfollow fails.
     */
    void onRequestFailed();

    void onNetError();
}
