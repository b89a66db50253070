package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.data.ChannelRankData;

/**
 * Stands in for the missing view of the channel rank page.
 */
public interface ChannelRankView extends LoadingView {

    /**
     * The channels, or null when the request failed.
     */
    void showRankData(ChannelRankData channelRankData);
}
