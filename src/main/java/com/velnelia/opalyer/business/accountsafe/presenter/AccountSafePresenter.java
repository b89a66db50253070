/*
 * Each request goes through AccountApi.run. Its first lambda builds the action call with an empty
 * parameter map, and its second receives the DResult. Every callback checks isOnDestroy before it
 * touches the view, because getMvpView is null once the view is detached. The bind-status and
 * security-info requests report failures through showMsg, while the verify check drops them.
 */
package com.velnelia.opalyer.business.accountsafe.presenter;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.accountsafe.data.AccountSafeConstant;
import com.velnelia.opalyer.business.accountsafe.data.DBindStatus;
import com.velnelia.opalyer.business.accountsafe.data.DUserSecurityInfo;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

import java.util.HashMap;

/**
 * The account-security screen's requests: whether a change needs the identity verified, the
 * server's binding status codes and the user's bound phone, e-mail and question.
 */
public class AccountSafePresenter extends BasePresenter<AccountSafeView> {

    /**
     * Serialises the untyped getData value to JSON and parses it back as type, so fields are
     * filled by matching JSON names.
     */
    private static <T> T dataAs(DResult result, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(result.getData()), type);
    }

    public void checkAccountSafeState() {
        AccountApi.run(() -> AccountApi.action(AccountSafeConstant.ACTION_CHECK_ACCOUNT_SAFE_STATE,
                new HashMap<String, String>()), (DResult result) -> {
            if (!isOnDestroy() && result != null && result.isSuccess()) {
                // Boolean.parseBoolean gives true only for "true" in any letter case. A null or a
                // "1" gives false, so no verification is asked for.
                getMvpView().onNeedVerify(Boolean.parseBoolean(AccountApi.dataString(result, "need_verify")));
            }
        });
    }

    public void getBindStatus() {
        AccountApi.run(() -> AccountApi.action(AccountSafeConstant.ACTION_GET_BIND_STATUS,
                new HashMap<String, String>()), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onBindStatus(dataAs(result, DBindStatus.class));
            } else {
                // result may be null here, and it is passed to AccountApi.message as is.
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }

    public void getUserSecurityInfo() {
        AccountApi.run(() -> AccountApi.action(AccountSafeConstant.ACTION_GET_USER_SECURITY_INFO,
                new HashMap<String, String>()), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onSecurityInfo(dataAs(result, DUserSecurityInfo.class));
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }
}
