/*
 * The callbacks TryGamePresenter makes on the online-played screen, one for a loaded list and one
 * that clears the list after a failure.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;

public interface TryGameView extends LoadingView {

    void onGamesLoaded(TryGameList tryGameList);

    /**
     * Called when loading fails, so the rows from an earlier load do not stay on screen.
     */
    void clearGames();
}
