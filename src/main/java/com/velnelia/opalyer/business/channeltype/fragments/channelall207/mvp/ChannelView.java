package com.velnelia.opalyer.business.channeltype.fragments.channelall207.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.ChannelPage;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.SortData;

/**
 * Screen that ChannelPresenter reports to: the sort and filter choices, then each page of games,
 * with null for a page that failed to load.
 */
public interface ChannelView extends LoadingView {

    void showSortData(SortData data);

    void showChannelPage(ChannelPage page);
}
