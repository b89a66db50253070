/*
 * Sends the same password as both the password and the repeat field to the set-password path, so
 * the two always agree. The view hears of success through onSetPasswordSuccess, or gets the
 * AccountApi message otherwise.
 */
package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.register.data.RegisterConstant;

/**
 * Sign-up step 2: the password of the account the session is logged in with.
 */
public class RegisterSetPresenter extends BasePresenter<RegisterSetView> {

    public void setPassword(final String password) {
        AccountApi.run(() -> AccountApi.path(RegisterConstant.REGISTER_SET_PASSWORD, AccountApi.auth(
                RegisterConstant.KEY_PASSWORD, password, RegisterConstant.KEY_RE_PASSWORD, password)), (DResult result) -> {
            // A result after destruction is ignored.
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onSetPasswordSuccess();
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }
}
