/*
 * Requests the channel summary through ActionCall and parses the answer's "list" member into a
 * ChannelRankData with Gson, then passes it to the attached view. On failure the message is shown
 * first and null is passed, so each request ends in exactly one showRankData call when a view is
 * attached.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.data.ChannelRankData;
import com.velnelia.opalyer.homepager.guide.data.HomeGuideConstant;

import java.util.HashMap;

/**
 * Stands in for the missing presenter of the channel rank page: loads the channel summary
 * (action get_channel_summary) off the main thread and hands its lists to the view.
 */
public class ChannelRankPresenter extends BasePresenter<ChannelRankView> {

    public void loadRankData() {
        ActionCall.get(HomeGuideConstant.ACTION_GET_CHANNEL_SUMMARY, new HashMap<String, String>(), JsonObject.class,
                new ActionCall.Callback<JsonObject>() {
                    @Override
                    public void onLoaded(JsonObject data) {
                        // An answer without a "list" member passes null like a failure, but no
                        // message is shown for it.
                        show(data.has("list") ? new Gson().fromJson(data.get("list"), ChannelRankData.class) : null);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showMsg(msg);
                        }
                        show(null);
                    }
                });
    }

    private void show(ChannelRankData data) {
        // The view may have detached before the answer arrives; the result is then dropped.
        if (getMvpView() != null) {
            getMvpView().showRankData(data);
        }
    }
}
