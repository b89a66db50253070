package com.velnelia.opalyer.business.mycard.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.mycard.data.MyCardData;

public interface MyCardView extends LoadingView {

    void onCardsLoaded(MyCardData mCardData);

    /**
     * The user has no card of this level.
     */
    void onCardsEmpty();

    void onLoadFailed();

    /**
     * A role's voice stopped playing (it failed, or its menu was left).
     */
    void resetPlayback();
}
