/*
 * Each public method starts one account request through AccountApi.run, which takes the work and a
 * callback for its answer, and routes that answer to a LoginView method. Every callback first
 * checks viewGone, so an answer that arrives after the screen is destroyed or detached is dropped.
 * A successful SMS-code log-in is stored through AccountApi.logIn inside the request, before the
 * view hears of it. Password and third-party outcomes come back as a boolean or a status, while
 * their detail goes into the DResult the caller passes.
 */
package com.velnelia.opalyer.business.loginnew.mvp;

import android.graphics.Bitmap;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.Data.Login.data.LoginPaUtils;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.business.register.data.RegisterConstant;

/**
 * The login screen's requests: SMS-code, password and third-party log-in, the codes they need
 * and the forgot-password page. Requests run off the main thread; answers reach the view on it.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * True once the presenter is destroyed or has no view; callbacks must not touch getMvpView
     * then.
     */
    private boolean viewGone() {
        return isOnDestroy() || getMvpView() == null;
    }

    public void requestInitData() {
        // Only a non-null answer is passed on; a failed request leaves the view untouched.
        AccountApi.run(AccountApi::forgotUrlAnswer, (String content) -> {
            if (content != null && !viewGone()) {
                getMvpView().onForgotUrlLoaded(content);
            }
        });
    }

    /** Asks the server to send a log-in code to phone by model ("mobile"). */
    public void sendVerifyCode(final String phone, final String model) {
        AccountApi.run(() -> AccountApi.action(LoginConstant.ACTION_USER_GET_CODE,
                AccountApi.auth(LoginConstant.KEY_PHONE, phone, RegisterConstant.KEY_MODEL, model)), (DResult result) -> {
            if (viewGone()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().showSendCodeTip();
            } else {
                getMvpView().showCustomDialog(AccountApi.message(result));
            }
            // onSendCodeDone follows either branch, so the screen can end its sending state
            // whether or not the code went out.
            getMvpView().onSendCodeDone();
        });
    }

    public void loginByCode(final String phone, final String code) {
        AccountApi.run(() -> {
            DResult result = AccountApi.path(LoginConstant.KEY_QUICK_LOGIN, AccountApi.auth(LoginConstant.KEY_PHONE,
                    phone, LoginConstant.KEY_CODE, code, LoginPaUtils.DEVIEC_KEY, "android"));
            // The session is stored here, off the main thread, and only on success, so
            // onLoginSuccess is never reached without it.
            if (result != null && result.isSuccess()) {
                AccountApi.logIn(result, phone);
            }
            return result;
        }, (DResult result) -> {
            if (viewGone()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onLoginSuccess(0);
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }

    /** result gets the answer's status and message, which onLoginError reads. */
    public void loginByPassword(final String account, final String password, final DResult<Object> result,
                                final String code, String ticket) {
        // AccountApi.loginByPassword fills result; a null or false answer means failure, and the
        // view reads result in onLoginError.
        AccountApi.run(() -> AccountApi.loginByPassword(account, password, result, code), (Boolean ok) -> {
            if (viewGone()) {
                return;
            }
            if (ok != null && ok) {
                getMvpView().onLoginSuccess(0);
            } else {
                getMvpView().onLoginError();
            }
        });
    }

    public void requestCaptcha(final String account) {
        // A null ticket is ignored, so the view hears nothing.
        AccountApi.run(() -> AccountApi.captchaTicket(account), (String ticket) -> {
            if (ticket != null && !viewGone()) {
                getMvpView().onCaptchaTicket(ticket);
            }
        });
    }

    public void loadCaptchaImage(final String account, final String ticket) {
        // The ticket from requestCaptcha is passed along to fetch its image; a null bitmap is
        // dropped.
        AccountApi.run(() -> AccountApi.captchaImage(account, ticket), (Bitmap bitmap) -> {
            if (bitmap != null && !viewGone()) {
                getMvpView().showCaptchaImage(bitmap);
            }
        });
    }

    public void loginByThirdParty(final DThirdUserInfo info, final DResult<Object> result) {
        // Only a status equal to DResult.SUCCESS counts; a null status, for example from a failed
        // request, goes to onLoginError.
        AccountApi.run(() -> AccountApi.loginThird(info, result), (Integer status) -> {
            if (viewGone()) {
                return;
            }
            if (status != null && status == DResult.SUCCESS) {
                getMvpView().onThirdLoginResult(0, false);
            } else {
                getMvpView().onLoginError();
            }
        });
    }

    public void bindThirdAccount(final String username, final String password, final DThirdUserInfo info, final int type) {
        // A successful bind reports onThirdLoginResult with bindFlag true, unlike
        // loginByThirdParty; a failure shows the answer's message.
        AccountApi.run(() -> AccountApi.bindThird(username, password, info, type), (DResult result) -> {
            if (viewGone()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onThirdLoginResult(0, true);
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }
}
