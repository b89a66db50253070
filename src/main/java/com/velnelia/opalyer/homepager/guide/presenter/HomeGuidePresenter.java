/*
 * Requests the channel summary and parses it as DChannelSummary, then passes it to the view's
 * showChannels. On failure the view first shows the message and then the no-network page. Both
 * callbacks stay silent once destroyed is true or no view is returned, so the owner should set
 * destroyed when it goes away.
 */
package com.velnelia.opalyer.homepager.guide.presenter;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.homepager.guide.data.DChannelSummary;
import com.velnelia.opalyer.homepager.guide.data.HomeGuideConstant;

import java.util.HashMap;

/**
 * Loads the channel summary of the grid guide (action get_channel_summary): hot categories on
 * the left, the others on the right.
 */
public class HomeGuidePresenter extends BasePresenter<HomeGuideView> {
    /**
     * Public flag written by the owner; once it is true, replies to any earlier request are
     * dropped.
     */
    public boolean destroyed;

    public void loadChannels() {
        ActionCall.get(HomeGuideConstant.ACTION_GET_CHANNEL_SUMMARY, new HashMap<String, String>(), DChannelSummary.class,
                new ActionCall.Callback<DChannelSummary>() {
                    @Override
                    public void onLoaded(DChannelSummary data) {
                        if (!destroyed && getMvpView() != null) {
                            getMvpView().showChannels(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (!destroyed && getMvpView() != null) {
                            // The message is shown before the no-network page, in that order.
                            getMvpView().showMsg(msg);
                            getMvpView().showNoWebView();
                        }
                    }
                });
    }
}
