package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.List;

/**
 * What VisitorPresenter reports to the recent visitors screen, on the main thread.
 */
public interface VisitorView extends LoadingView {

    void onVisitorsLoaded(List<VisitorBean> data);

    void onLoadFailed(String errorMsg);

    /** 1 once the rows' follow states are filled in, 0 when they could not be read. */
    void onFollowResult(int result);

    /** 11 followed, 22 unfollowed, -999 failed. */
    void onStatusChanged(int data);
}
