/*
 * Requests the channel summary and parses it as GuideData for the hot-categories screen. It hands
 * the data to showData, or calls showNoWebError on failure and drops the message. Both replies are
 * ignored once isDestroyed is set or no view is returned.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel.presenter;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.homepager.guide.data.HomeGuideConstant;
import com.velnelia.opalyer.homepager.guide.simplechannel.model.GuideData;

import java.util.HashMap;

/**
 * Loads the hot categories (action get_channel_summary).
 */
public class HomeGuidePresenter extends BasePresenter<HomeGuideView> {
    /**
     * Public flag the owner sets; each callback checks it, so setting it before a reply arrives
     * drops that reply.
     */
    public boolean isDestroyed;

    public void requestGuideData() {
        ActionCall.get(HomeGuideConstant.ACTION_GET_CHANNEL_SUMMARY, new HashMap<String, String>(), GuideData.class,
                new ActionCall.Callback<GuideData>() {
                    @Override
                    public void onLoaded(GuideData data) {
                        if (!isDestroyed && getMvpView() != null) {
                            getMvpView().showData(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (!isDestroyed && getMvpView() != null) {
                            getMvpView().showNoWebError();
                        }
                    }
                });
    }
}
