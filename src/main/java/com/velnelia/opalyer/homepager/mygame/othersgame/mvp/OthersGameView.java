package com.velnelia.opalyer.homepager.mygame.othersgame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface OthersGameView extends LoadingView {

    /** The presenter's game list has changed. */
    void updateEmptyView();
}
