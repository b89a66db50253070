package com.velnelia.opalyer.business.channeltype;

import com.velnelia.opalyer.homepager.first.hall.data.HeadTitleData;

/**
 * The game-list page's sort tabs: a tab was chosen (group is the rating direction for the rating
 * tab, else 0), or the tab bar was scrolled.
 */
public interface ChannelTypeCallback {

    void onTitleSelected(HeadTitleData headTitle, int group);

    void onTitleScrolled(HeadTitleData headTitle);
}
