/*
 * Callbacks the grid guide screen implements: closing the loading dialog, a message, the channel
 * summary, and a no-network page.
 */
package com.velnelia.opalyer.homepager.guide.presenter;

import com.velnelia.opalyer.homepager.guide.data.DChannelSummary;

public interface HomeGuideView {

    void cancelLoadingDialog();

    void showMsg(String msg);

    void showChannels(DChannelSummary summary);

    void showNoWebView();
}
