/*
 * Screen contract for one classic level's list: a loaded page of games plus loading feedback.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.classicalgame.fragment.data.DClassicalGame;

public interface FragmentView extends LoadingView {

    void onGamesLoaded(DClassicalGame game);
}
