/*
 * Recent-games screen: showData gets the parsed answer, showToast the error text when the request
 * fails.
 */
package com.velnelia.opalyer.business.friendly.recentgame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.recentgame.data.RecentGameBean;

public interface RecentGameView extends LoadingView {

    void showData(RecentGameBean recentGameBean);

    void showToast(String error);
}
