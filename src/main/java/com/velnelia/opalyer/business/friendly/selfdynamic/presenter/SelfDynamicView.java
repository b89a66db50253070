/*
 * Receives SelfDynamicPresenter's results: a parsed page of dynamics on success, a message string
 * on failure.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

import java.util.List;

public interface SelfDynamicView extends LoadingView {

    void onDataLoaded(List<SelfDynamicBean> list);

    void onLoadError(String msg);
}
