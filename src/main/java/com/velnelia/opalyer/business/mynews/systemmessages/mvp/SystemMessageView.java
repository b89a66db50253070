/*
 * Callbacks from SystemMessagePresenter: a parsed notice page on success, showNetError on any
 * failed request.
 */
package com.velnelia.opalyer.business.mynews.systemmessages.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.mynews.systemmessages.data.DNotice;

public interface SystemMessageView extends LoadingView {

    void onNoticesLoaded(DNotice data);

    void showNetError();
}
