/*
 * The callbacks HadGamePresenter makes on the played-or-bought screen, one for a loaded page and
 * one for a failure.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;

public interface HadGameView extends LoadingView {

    /**
     * Receives the whole page, including its total count and share link.
     */
    void onGameListLoaded(HadGameListResult result);

    void onLoadError();
}
