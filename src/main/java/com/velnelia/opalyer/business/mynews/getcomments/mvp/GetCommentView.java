/*
 * Callbacks GetCommentPresenter uses to deliver a page of mentions or to report that loading
 * failed.
 */
package com.velnelia.opalyer.business.mynews.getcomments.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.mynews.getcomments.data.DAtData;

public interface GetCommentView extends LoadingView {

    void onAtDataLoaded(DAtData DAtData);

    void onLoadError();
}
