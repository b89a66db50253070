/*
 * Screen contract for the classic-games zone: it receives the loaded levels and shows loading
 * feedback.
 */
package com.velnelia.opalyer.business.classicalgame.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.classicalgame.data.ClassicalGameTag;

public interface ClassicalGameView extends LoadingView {

    void onTagLoaded(ClassicalGameTag tag);
}
