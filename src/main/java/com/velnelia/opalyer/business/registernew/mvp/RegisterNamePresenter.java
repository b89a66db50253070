/*
 * Sends the chosen nickname through AccountApi and, when the result comes back while the screen is
 * alive, either closes the page or shows the server's message and nickname suggestions.
 */
package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

/**
 * Sign-up step 3: the nickname of the new account.
 */
public class RegisterNamePresenter extends BasePresenter<RegisterNameView> {

    public void setNickName(final String nickName) {
        AccountApi.run(() -> AccountApi.setNickName(nickName), (DResult result) -> {
            // A result arriving after destruction is dropped, so the view is not touched.
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().cancelLoadingDialog();
                getMvpView().finishPage();
            } else {
                getMvpView().showMsg(AccountApi.message(result));
                getMvpView().showNickNameHint();
            }
        });
    }
}
