/*
 * The callbacks BrowseGamePresenter makes on the browse-history screen, one for a loaded page and
 * one for a failure.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData;

public interface BrowseGameView extends LoadingView {

    /**
     * Called with the page number that was asked for, so the view can tell a first page from a
     * later one.
     */
    void onGamesLoaded(BrowseGameData data, int page);

    void onLoadError();
}
