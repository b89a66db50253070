package com.velnelia.opalyer.business.login.presenter;

import android.graphics.Bitmap;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * What LoginPresenter reports to the older login screen, always on the main thread.
 */
public interface LoginView extends LoadingView {

    void onLoginSuccess(int type);

    /** A log-in failed; the screen reads its result object. */
    void handleLoginResult();

    /** A picture-code ticket arrived. */
    void onCaptchaEntered(String captchaCode);

    void showIdCodeImage(Bitmap bitmap);

    /** The raw answer of the forgot-password page request. */
    void handleForgotUrlResponse(String response);

    void onNetworkError();
}
