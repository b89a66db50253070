package com.velnelia.opalyer.business.channeltype.fragments.channelrank.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

/**
 * The channel rank tab's presenter; each rank list page loads its own data.
 */
public class ChannelRankPresenter extends BasePresenter<ChannelRankView> {
}
