package com.velnelia.opalyer.business.loginnew.mvp;

import android.graphics.Bitmap;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * What LoginPresenter reports to the login screen, always on the main thread.
 */
public interface LoginView extends LoadingView {

    void onLoginSuccess(int resultCode);

    /** A password or third-party log-in failed; the screen reads its result object. */
    void onLoginError();

    void onCaptchaTicket(String ticket);

    void showCaptchaImage(Bitmap bitmap);

    /** The raw answer of the forgot-password page request. */
    void onForgotUrlLoaded(String content);

    void onSendCodeDone();

    /** The code was sent: the send-code countdown starts. */
    void showSendCodeTip();

    void showCustomDialog(String content);

    /** A third-party log-in (bindFlag false) or bind (true) succeeded. */
    void onThirdLoginResult(int resultCode, boolean bindFlag);
}
