/*
 * Fetches a channel's recommend content once, turns it into ready-made rows with CmsControl, and
 * hands them to the view followed by the end-of-list signal. Two flags gate loadData: a request in
 * flight or a finished load makes further calls return at once, and reset clears only the finished
 * flag.
 */
package com.velnelia.opalyer.business.channeltype.fragments.cmschannel.mvp;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.cmscontrol.CmsControl;
import com.velnelia.opalyer.cmscontrol.CmsData;

import java.util.HashMap;

/**
 * Loads a channel's recommend page (action get_channel_cms) and hands it over as built rows, then
 * the end row; one load at a time.
 */
public class CmsChannelPresenter extends BasePresenter<CmsChannelView> {
    public static final String ACTION_GET_CHANNEL_CMS = "get_channel_cms";
    public boolean isLoading;
    private boolean loadedToEnd;

    public void loadData(String channelId, String channelName, String param) {
        // A finished load stays finished until reset, so repeat calls do not fetch again.
        if (isLoading || loadedToEnd) {
            return;
        }
        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", channelId);
        params.put("param", param);
        ActionCall.get(ACTION_GET_CHANNEL_CMS, params, CmsData.class, new ActionCall.Callback<CmsData>() {
            @Override
            public void onLoaded(CmsData data) {
                isLoading = false;
                if (getMvpView() != null) {
                    getMvpView().showCmsData(CmsControl.build(MyApplication.appContext, data));
                    // Set only when a view received the rows, so a load that finished with no view
                    // attached can run again.
                    loadedToEnd = true;
                    getMvpView().showLoadedToEnd();
                }
            }

            @Override
            public void onFailed(String msg) {
                isLoading = false;
                if (getMvpView() != null) {
                    getMvpView().showCmsData(null);
                    getMvpView().showMsg(msg);
                }
            }
        });
    }

    public void reset() {
        loadedToEnd = false;
    }
}
