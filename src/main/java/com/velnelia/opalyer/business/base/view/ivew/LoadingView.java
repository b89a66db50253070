package com.velnelia.opalyer.business.base.view.ivew;

/**
 * Stands in for the app's missing base MVP view: the loading dialog and short messages.
 */
public interface LoadingView {

    void showLoadingDialog();

    void cancelLoadingDialog();

    void showMsg(String msg);
}
