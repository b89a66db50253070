/*
 * Runs the identity checks that a bind change needs, each as one AccountApi request whose answer
 * is handled on the presenter's view. verifyPassword and verifyCode each build their own
 * parameters and hand the request to verify. verify drops the answer once the view is destroyed,
 * closes the loading dialog, then either sends the user on or shows the server's message. sendCode
 * reacts only to a failed send, by resetting the code button and showing the message.
 */
package com.velnelia.opalyer.business.bindsecurity.fragments.identity.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.bindsecurity.data.BindSecurityConstant;

import java.util.concurrent.Callable;

/**
 * Verifies the signed-in user before a binding changes: by password, or by a code sent to the
 * phone or e-mail already bound.
 */
public class IdentityVerifyPresenter extends BasePresenter<IdentityVerifyView> {

    public void verifyPassword(final String password, final String account) {
        verify(() -> AccountApi.action(BindSecurityConstant.ACTION_VERITY_PASSWORED, AccountApi.auth(
                BindSecurityConstant.KEY_USERNAME, account, BindSecurityConstant.KEY_PASSWORD, password)));
    }

    public void verifyCode(final String model, final String addr, final String code, final String uid,
                           String verStr, String verUid, final String used) {
        verify(() -> AccountApi.action(BindSecurityConstant.ACTION_CONFRIM_INDENTITY, AccountApi.auth(
                BindSecurityConstant.KEY_MODEL, model, BindSecurityConstant.KEY_SEND_ADDR, addr,
                BindSecurityConstant.KEY_CODE, code, "uid", uid, BindSecurityConstant.KEY_USED, used)));
    }

    /**
     * Both checks go through here, so a pass and a failure are handled the same way for either
     * kind. The loading dialog is closed before either branch, so it never stays up after an
     * answer arrives.
     */
    private void verify(Callable<DResult> request) {
        AccountApi.run(request, (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            getMvpView().cancelLoadingDialog();
            if (result != null && result.isSuccess()) {
                getMvpView().returnToSettings();
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }

    public void sendCode(final String addr, final String model, final String used) {
        AccountApi.run(() -> AccountApi.action(BindSecurityConstant.ACTION_GET_IDENTITY, AccountApi.auth(
                BindSecurityConstant.KEY_SEND_ADDR, addr, BindSecurityConstant.KEY_MODEL, model,
                BindSecurityConstant.KEY_USED, used)), (DResult result) -> {
            // A successful send shows nothing here. On a null or failed result the button is reset
            // so the user can ask for a code again.
            if (!isOnDestroy() && (result == null || !result.isSuccess())) {
                getMvpView().resetGetCodeButton();
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }
}
