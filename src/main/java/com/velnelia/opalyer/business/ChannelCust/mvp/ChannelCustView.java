package com.velnelia.opalyer.business.ChannelCust.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * The channel editor as ChannelCustPresenter sees it: initToolbar closes it after a save,
 * hideLoading ends a failed one.
 */
public interface ChannelCustView extends LoadingView {

    void initToolbar();

    void hideLoading();
}
