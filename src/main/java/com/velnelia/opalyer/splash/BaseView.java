package com.velnelia.opalyer.splash;

/**
 * What the splash loader asks of its screen while it loads.
 */
public interface BaseView {
    void showLoadingDialog();

    void cancelLoadingDialog();

    void showMsg(String msg);
}
