package com.velnelia.opalyer.business.bindsecurity.fragments.bind.contract;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.bindsecurity.data.BindSecurityConstant;

import java.util.HashMap;
import java.util.List;

/**
 * Binds a phone, an e-mail (each with a code sent to it) or a security question to the
 * signed-in account.
 */
public class BindPresenter extends BasePresenter<BindView2> {

    /** Sends a code to account by model (mobile or email) for the given use. */
    public void getVerifyCode(final String account, final String model, final String used) {
        AccountApi.run(() -> AccountApi.action(BindSecurityConstant.ACTION_GET_IDENTITY, AccountApi.auth(
                BindSecurityConstant.KEY_SEND_ADDR, account, BindSecurityConstant.KEY_MODEL, model,
                BindSecurityConstant.KEY_USED, used)), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                getMvpView().onGetCodeSuccess();
            } else {
                getMvpView().onGetCodeFailed();
            }
        });
    }

    /**
     * Binds account (for model custom: the question number) with code (the answer); handlerType
     * is the binding status code (first bind or re-bind).
     */
    public void bind(final String account, final String code, final String model, int handlerType,
                     String verifyCodeId, boolean isCodeSent) {
        boolean question = BindSecurityConstant.MODEL_CUSTOM.equals(model);
        final HashMap<String, String> params = AccountApi.auth(BindSecurityConstant.KEY_MODEL, model,
                question ? BindSecurityConstant.KEY_ISSUE : BindSecurityConstant.KEY_SEND_ADDR, account,
                question ? BindSecurityConstant.KEY_ANSWER : BindSecurityConstant.KEY_CODE, code,
                BindSecurityConstant.KEY_HANDLER_TYPE, String.valueOf(handlerType));
        AccountApi.run(() -> AccountApi.action(BindSecurityConstant.ACTION_BIND_ACCOUNT_SECURITY, params), (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            if (result == null) {
                getMvpView().onBindFailed();
            } else if (result.isSuccess()) {
                getMvpView().onBindSuccess();
            } else {
                getMvpView().cancelLoadingDialog();
                getMvpView().showErrorDialog(result, handlerType);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getQuestions() {
        AccountApi.run(() -> AccountApi.action(BindSecurityConstant.ACTION_ACCOUNT_SECURITY_QUESTION,
                new HashMap<String, String>()), (DResult result) -> {
            if (!isOnDestroy() && result != null && result.isSuccess() && result.getData() instanceof List) {
                getMvpView().onGetQuestions((List<String>) result.getData());
            }
        });
    }
}
