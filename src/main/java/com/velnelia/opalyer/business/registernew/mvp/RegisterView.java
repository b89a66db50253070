package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * What RegisterPresenter reports to the sign-up screen, on the main thread.
 */
public interface RegisterView extends LoadingView {

    /** The account was made and the session is logged in with it. */
    void onRegisterSuccess();

    /** The code was sent. */
    void onCodeCountdownStart();

    void showCustomDialog(String msg);
}
