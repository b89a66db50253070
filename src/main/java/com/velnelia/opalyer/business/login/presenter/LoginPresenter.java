/*
 * Each request goes through AccountApi.run with a work lambda and a result lambda, and every
 * result lambda checks viewGone before touching the view. Password and third-party log-ins report
 * success as onLoginSuccess(0). On failure they leave the details in the passed DResult for
 * handleLoginResult, while a failed bind goes to onNetworkError. The picture-code steps come in
 * order: getSid yields a ticket, and getCode is then called with that ticket to fetch the image.
 */
package com.velnelia.opalyer.business.login.presenter;

import android.graphics.Bitmap;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

/**
 * The older login screen's requests: account + password log-in (with a picture code when the
 * server asks), third-party log-in and bind, and the forgot-password page. Requests run off the
 * main thread; answers reach the view on it.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * True once the presenter is destroyed or the view is detached.
     */
    private boolean viewGone() {
        return isOnDestroy() || getMvpView() == null;
    }

    /** result gets the answer's status and message, which handleLoginResult reads. */
    public void login(final String username, final String password, final DResult<Object> result,
                      final String code, String sid) {
        // A null ok counts as failure and goes to handleLoginResult.
        AccountApi.run(() -> AccountApi.loginByPassword(username, password, result, code), (Boolean ok) -> {
            if (!viewGone()) {
                if (ok != null && ok) {
                    getMvpView().onLoginSuccess(0);
                } else {
                    getMvpView().handleLoginResult();
                }
            }
        });
    }

    /** Asks for a picture code; its ticket goes to onCaptchaEntered. */
    public void getSid(final String username) {
        AccountApi.run(() -> AccountApi.captchaTicket(username), (String sid) -> {
            // A null ticket is dropped without telling the view.
            if (sid != null && !viewGone()) {
                getMvpView().onCaptchaEntered(sid);
            }
        });
    }

    public void getCode(final String username, final String sid) {
        AccountApi.run(() -> AccountApi.captchaImage(username, sid), (Bitmap bitmap) -> {
            if (bitmap != null && !viewGone()) {
                getMvpView().showIdCodeImage(bitmap);
            }
        });
    }

    public void getFindPasswordUrl() {
        AccountApi.run(AccountApi::forgotUrlAnswer, (String response) -> {
            if (response != null && !viewGone()) {
                getMvpView().handleForgotUrlResponse(response);
            }
        });
    }

    public void thirdLogin(final DThirdUserInfo info, final DResult<Object> result) {
        AccountApi.run(() -> AccountApi.loginThird(info, result), (Integer status) -> {
            if (!viewGone()) {
                // Only DResult.SUCCESS counts; a null status or any other code falls through to
                // handleLoginResult, which reads the passed result.
                if (status != null && status == DResult.SUCCESS) {
                    getMvpView().onLoginSuccess(0);
                } else {
                    getMvpView().handleLoginResult();
                }
            }
        });
    }

    public void bindAccount(final String username, final String password, final DThirdUserInfo info, final int type) {
        AccountApi.run(() -> AccountApi.bindThird(username, password, info, type), (DResult result) -> {
            if (!viewGone()) {
                // Any answer that is missing or not successful ends in onNetworkError, including a
                // rejected password.
                if (result != null && result.isSuccess()) {
                    getMvpView().onLoginSuccess(0);
                } else {
                    getMvpView().onNetworkError();
                }
            }
        });
    }
}
