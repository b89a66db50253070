/*
 * Callbacks MyBadgePresenter makes to the badge page: the two lists, a failure loading them, and
 * the outcomes of receiving and wearing a badge.
 */
package com.velnelia.opalyer.business.mybadge.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;
import com.velnelia.opalyer.business.mybadge.data.DMyBadge;
import com.velnelia.opalyer.business.mybadge.data.DNotReceiveBadge;

public interface MyBadgeView extends LoadingView {

    void showNotReceiveBadges(DNotReceiveBadge notReceiveBadge);

    void showMyBadges(DMyBadge badge);

    /**
     * Called when either list fails to load.
     */
    void showNoWebView();

    void onReceiveSuccess(DBadgeInfo badge);

    void onReceiveFail();

    void onAdornSuccess();

    void onAdornFail();

    void onTakeOffSuccess();

    void onTakeOffFail();
}
