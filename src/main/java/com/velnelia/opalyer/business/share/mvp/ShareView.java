/*
 * Callbacks SharePresenter drives: the game's share state, the award tiers, and the award that a
 * reported share earned.
 */
package com.velnelia.opalyer.business.share.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.share.data.ShareInfo;
import com.velnelia.opalyer.business.share.orgmenushare.data.DGameShare;

/**
 * The share dialog as SharePresenter sees it.
 */
public interface ShareView extends LoadingView {

    /**
     * Receives an empty DGameShare, never null, when the data cannot be read.
     */
    void onRewardLoaded(DGameShare rewardState);

    void onShareInfoLoaded(ShareInfo shareInfo);

    void onRewardGranted(DGameShare reward);
}
