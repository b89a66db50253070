/*
 * Requests the channel summary with no parameters and parses it as AllChannelResponse. The result
 * goes to the view's onChannelsLoaded; on failure the view is asked to show the no-network state,
 * and the failure message is dropped.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse;
import com.velnelia.opalyer.homepager.guide.data.HomeGuideConstant;

import java.util.HashMap;

/**
 * Loads all categories (the "groups" of get_channel_summary).
 */
public class AllChannelPresenter extends BasePresenter<AllChannelView> {

    public void loadChannels() {
        ActionCall.get(HomeGuideConstant.ACTION_GET_CHANNEL_SUMMARY, new HashMap<String, String>(), AllChannelResponse.class,
                new ActionCall.Callback<AllChannelResponse>() {
                    @Override
                    public void onLoaded(AllChannelResponse data) {
                        // Each callback touches the view only when getMvpView returns one, so a
                        // reply that comes while no view is attached is dropped.
                        if (getMvpView() != null) {
                            getMvpView().onChannelsLoaded(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showNoNetwork();
                        }
                    }
                });
    }
}
