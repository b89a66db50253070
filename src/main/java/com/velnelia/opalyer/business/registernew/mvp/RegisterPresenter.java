/*
 * Both requests go through AccountApi.run, which takes a work lambda and a result callback. Each
 * callback returns early once the presenter is destroyed, and otherwise reports success or the
 * text from AccountApi.message. register sends the phone, the code and "android" as the device
 * value.
 */
package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.Data.Login.data.LoginPaUtils;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.register.data.RegisterConstant;

/**
 * Sign-up step 1: the SMS code for a phone, and the account made from phone + code (the session
 * is then logged in with it).
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void getVerifyCode(final String phone, final String model) {
        AccountApi.run(() -> AccountApi.action(LoginConstant.ACTION_USER_GET_CODE,
                AccountApi.auth(RegisterConstant.KEY_USERNAME, phone, RegisterConstant.KEY_MODEL, model)), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onCodeCountdownStart();
            } else {
                // Code failures open a custom dialog, whereas register failures use the plain
                // showMsg.
                getMvpView().showCustomDialog(AccountApi.message(result));
            }
        });
    }

    public void register(final String phone, final String code) {
        AccountApi.run(() -> {
            DResult result = AccountApi.path(RegisterConstant.REGISTER_NEW_INIT, AccountApi.auth(RegisterConstant.KEY_USERNAME,
                    phone, RegisterConstant.KEY_VERIFY, code, LoginPaUtils.DEVIEC_KEY, "android"));
            if (result != null && result.isSuccess()) {
                // Login happens inside the work lambda, before the result is returned, so the
                // callback sees onRegisterSuccess only after the session holds the new account.
                AccountApi.logIn(result, phone);
            }
            return result;
        }, (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onRegisterSuccess();
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }
}
