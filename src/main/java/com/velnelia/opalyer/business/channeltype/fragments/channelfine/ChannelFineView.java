package com.velnelia.opalyer.business.channeltype.fragments.channelfine;

/**
 * The taps on the featured tab's sections: the second section's three lists (two of them
 * reloaded from the server), the third section's two lists and its refresh, and the fourth
 * section's "more new works".
 */
public interface ChannelFineView {

    void onRefreshFlowerExpress();

    void onRefreshChannelNews();

    void onShowWeeklyHot();

    void onShowUpdated();

    void onShowFinished();

    void onRefreshUpdates();

    void onShowMoreNewWorks();
}
