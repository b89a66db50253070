/*
 * Callbacks the channel page's presenter drives, one per request: the template, a page of games,
 * the diligent updates (or reloadNewLayout when they fail), and the rank and recommend tab tags,
 * plus the loading and message feedback it extends.
 */
package com.velnelia.opalyer.business.channeltype.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.channeltype.data.ChannelRankTag;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas;
import com.velnelia.opalyer.business.channeltype.data.DSecondTplTagGame;
import com.velnelia.opalyer.business.channeltype.data.DTagTplType;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.model.CmsChannelTag;

public interface ChannelTypeView extends LoadingView {

    void onTplTypeLoaded(DTagTplType type);

    void onGamesLoaded(DSecondTplTagGame result);

    void onDiligentUpdatas(DDiligentUpdatas updatas);

    /**
     * The diligent updates could not be loaded: the game-list page shows without them.
     */
    void reloadNewLayout();

    void onRankTagLoaded(ChannelRankTag tag);

    void onCmsTagLoaded(CmsChannelTag tag);
}
