package com.velnelia.opalyer.business.channeltype.fragments.channelfine.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.channeltype.data.ChannelDescInfo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;

/**
 * Screen for ChannelFinePresenter. Each load method reports to its own callback: getFineData,
 * getMonthlyIndex, getInfoPage, getTwoData and getThreeData report to the monthly-one,
 * monthly-index, fancy-two, newly-three and article-four callbacks. getFourData reports to
 * onChannelDescLoaded or onChannelDescError. updateMember reports opened, renewed or their
 * failures. Other failures go to showMsg.
 */
public interface ChannelFineDataView extends LoadingView {

    void onMonthlyOneLoaded(DChannelMonthlyOne data);

    void onMonthlyIndexLoaded(DAutoMonthlyIndex data);

    void onFancyTwoLoaded(DChannelFancyTwo data);

    void onNewlyThreeLoaded(DChannelNewlyThree data);

    void onArticleFourLoaded(DChannelArticleFour data);

    void onChannelDescLoaded(ChannelDescInfo info);

    void onChannelDescError();

    void onMemberOpened();

    void onMemberOpenFailed(String msg);

    void onMemberRenewed();

    void onMemberRenewFailed();
}
