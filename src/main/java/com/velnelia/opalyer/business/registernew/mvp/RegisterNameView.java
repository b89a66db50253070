package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface RegisterNameView extends LoadingView {

    void finishPage();

    /** The nickname was refused: the screen suggests others. */
    void showNickNameHint();
}
