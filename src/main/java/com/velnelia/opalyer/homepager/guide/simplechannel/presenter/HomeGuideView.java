/*
 * Callbacks the hot-categories screen implements beyond LoadingView: the parsed guide data, or a
 * no-network error state.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.guide.simplechannel.model.GuideData;

public interface HomeGuideView extends LoadingView {

    void showData(GuideData model);

    void showNoWebError();
}
