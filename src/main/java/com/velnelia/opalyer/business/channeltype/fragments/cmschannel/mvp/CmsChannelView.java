/*
 * What the recommend tab's screen receives: the built rows, or null when the load failed, then the
 * signal that no more rows follow.
 */
package com.velnelia.opalyer.business.channeltype.fragments.cmschannel.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelAdapter;

import java.util.List;

public interface CmsChannelView extends LoadingView {

    void showCmsData(List<CmsChannelAdapter.CmsItemViewHolder> cmsDatas);

    void showLoadedToEnd();
}
