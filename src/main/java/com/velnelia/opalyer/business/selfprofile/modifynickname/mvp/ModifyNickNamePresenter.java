package com.velnelia.opalyer.business.selfprofile.modifynickname.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

/**
 * Changes the signed-in user's nickname; a refusal shows the server's message.
 */
public class ModifyNickNamePresenter extends BasePresenter<ModifyNickNameView> {

    /** newName and confirmName are equal: the screen checks that before asking. */
    public void modifyNickName(final String newName, String confirmName) {
        AccountApi.run(() -> AccountApi.setNickName(newName), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            boolean ok = result != null && result.isSuccess();
            if (!ok) {
                getMvpView().cancelLoadingDialog();
                getMvpView().showMsg(AccountApi.message(result));
            }
            getMvpView().onModifyResult(ok);
        });
    }
}
