/*
 * Screen contract for the channel rank tab: loading feedback plus a reload of the list shown.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelrank.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface ChannelRankView extends LoadingView {

    /**
     * Reloads the rank list shown.
     */
    void refreshCurrentPage();
}
