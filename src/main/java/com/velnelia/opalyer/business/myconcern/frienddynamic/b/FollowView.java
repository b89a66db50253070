/*
 * Callbacks FollowPresenter uses to deliver the dynamics page's results: groups, dynamics,
 * suggested users, and the outcome of a follow or unfollow.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.b;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.DynamicListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FootListResult;

public interface FollowView extends LoadingView {

    void onFollowListLoaded(FollowListResult followListResult);

    /**
     * Also called on failure, with a null list.
     */
    void onDynamicListLoaded(DynamicListResult dynamicListResult);

    void onFootListLoaded(FootListResult footListResult);

    void onFollowSuccess();

    void onUnfollowSuccess();
}
