/*
 * Joined-works list screen; onGamesLoaded receives each successfully loaded page parsed by
 * JoinWorkPresenter.
 */
package com.velnelia.opalyer.business.friendly.joinwork.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;

public interface JoinWorkView extends LoadingView {

    void onGamesLoaded(JoinWorkBean joinWorkBean);
}
