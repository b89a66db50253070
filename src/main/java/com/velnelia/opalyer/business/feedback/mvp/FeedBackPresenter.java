/*
 * Builds the suggest request from the typed text inside the work handed to AccountApi.run. The
 * result callback reports to the view: the server's message on success, otherwise an error text
 * from AccountApi.message.
 */
package com.velnelia.opalyer.business.feedback.mvp;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.feedback.data.FeedBackConstant;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * Sends the feedback text (action suggest, signed with the session) off the main thread; the
 * server's message comes back to the view.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void submitFeedBack(final String text) {
        AccountApi.run(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put(FeedBackConstant.KEY_MSG, text);
            return AccountApi.action(FeedBackConstant.ACTION_SUGGEST, params);
        }, new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                // The answer can arrive after the screen is gone, so it is dropped once the
                // presenter is destroyed or its view detached.
                if (isOnDestroy() || getMvpView() == null) {
                    return;
                }
                // result may be null; it then goes to the error branch.
                if (result != null && result.isSuccess()) {
                    getMvpView().onSubmitSuccess(result.getMsg());
                } else {
                    getMvpView().showMsg(AccountApi.message(result));
                }
            }
        });
    }
}
