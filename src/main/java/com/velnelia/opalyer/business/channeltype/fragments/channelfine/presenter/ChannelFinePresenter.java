/*
 * Loads the featured tab one request per section, each sending only the channel id under KEY_TID,
 * and also joins or renews the channel membership. Most loads share the Reply base, so they differ
 * only in their action and in which view callback receives the data. A failure shows the server
 * message, except for the channel description, which has its own error callback. updateMember
 * stores the returned member end time and days on the session's login data before it reports
 * success.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.presenter;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.channeltype.data.ChannelDescInfo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.ChannelFineConstant;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;

import java.util.HashMap;

/**
 * The featured tab's sections, one request each (the channel's recommendations, its monthly
 * lists, the second to fourth sections, the member panel), and joining or renewing the channel
 * membership.
 */
public class ChannelFinePresenter extends BasePresenter<ChannelFineDataView> {
    public static final String ACTION_GET_CHANNEL_DESC = "get_channel_desc";
    public static final String ACTION_UPDATE_CHANNEL_MEMBER = "update_channel_member";

    /**
     * An inner class rather than a static one, so it can reach getMvpView(). Subclasses implement
     * only onLoaded.
     */
    private abstract class Reply<T> implements ActionCall.Callback<T> {
        @Override
        public void onFailed(String msg) {
            if (getMvpView() != null) {
                getMvpView().showMsg(msg);
            }
        }
    }

    /**
     * A new map on each call; the only parameter sent is the channel id.
     */
    private static HashMap<String, String> channel(String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ChannelFineConstant.KEY_TID, channelId);
        return params;
    }

    public void getFineData(String channelId) {
        // The monthly-one action; its data goes to onMonthlyOneLoaded.
        ActionCall.get(ChannelFineConstant.ACTION_GET_CHANNEL_MONTHLY_ONE, channel(channelId), DChannelMonthlyOne.class, new Reply<DChannelMonthlyOne>() {
            @Override
            public void onLoaded(DChannelMonthlyOne data) {
                if (getMvpView() != null) {
                    getMvpView().onMonthlyOneLoaded(data);
                }
            }
        });
    }

    public void getMonthlyIndex(String channelId) {
        // The auto-monthly-index action; its data goes to onMonthlyIndexLoaded.
        ActionCall.get(ChannelFineConstant.ACTION_GET_AUTO_MONTHLY_INDEX, channel(channelId), DAutoMonthlyIndex.class, new Reply<DAutoMonthlyIndex>() {
            @Override
            public void onLoaded(DAutoMonthlyIndex data) {
                if (getMvpView() != null) {
                    getMvpView().onMonthlyIndexLoaded(data);
                }
            }
        });
    }

    public void getInfoPage(String channelId) {
        // The fancy-two action; its data goes to onFancyTwoLoaded.
        ActionCall.get(ChannelFineConstant.ACTION_GET_CHANNEL_FANCY_TWO, channel(channelId), DChannelFancyTwo.class, new Reply<DChannelFancyTwo>() {
            @Override
            public void onLoaded(DChannelFancyTwo data) {
                if (getMvpView() != null) {
                    getMvpView().onFancyTwoLoaded(data);
                }
            }
        });
    }

    public void getTwoData(String channelId) {
        // This method requests the newly-three action and reports to onNewlyThreeLoaded.
        ActionCall.get(ChannelFineConstant.ACTION_GET_CHANNEL_NEWLY_THREE, channel(channelId), DChannelNewlyThree.class, new Reply<DChannelNewlyThree>() {
            @Override
            public void onLoaded(DChannelNewlyThree data) {
                if (getMvpView() != null) {
                    getMvpView().onNewlyThreeLoaded(data);
                }
            }
        });
    }

    public void getThreeData(String channelId) {
        // This method requests the article-four action and reports to onArticleFourLoaded.
        ActionCall.get(ChannelFineConstant.ACTION_GET_CHANNEL_ARTICLE_FOUR, channel(channelId), DChannelArticleFour.class, new Reply<DChannelArticleFour>() {
            @Override
            public void onLoaded(DChannelArticleFour data) {
                if (getMvpView() != null) {
                    getMvpView().onArticleFourLoaded(data);
                }
            }
        });
    }

    public void getFourData(String channelId) {
        // Does not use Reply: a failure here calls onChannelDescError instead of showing the
        // message.
        ActionCall.get(ACTION_GET_CHANNEL_DESC, channel(channelId), ChannelDescInfo.class, new ActionCall.Callback<ChannelDescInfo>() {
            @Override
            public void onLoaded(ChannelDescInfo data) {
                if (getMvpView() != null) {
                    getMvpView().onChannelDescLoaded(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    getMvpView().onChannelDescError();
                }
            }
        });
    }

    /**
     * Joins (or, for a member, renews) the channel membership; on success the session's member
     * end time and days left are those the server answers.
     */
    public void updateMember(String memberInfo, int payType, int months) {
        // Decided before the request and captured as final, so the callbacks report on the kind of
        // request that was sent. For example, with a timeline of 0 this is a join. A success then
        // stores the server's nonzero timeline, so the next call counts as a renewal.
        final boolean renew = MyApplication.utilityData.login.qinVipTimeline != 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_info", memberInfo);
        params.put("pay_type", String.valueOf(payType));
        params.put("months", String.valueOf(months));
        // The channel id is not sent here, only the member info, pay type and months.
        ActionCall.get(ACTION_UPDATE_CHANNEL_MEMBER, params, MemberTime.class, new ActionCall.Callback<MemberTime>() {
            @Override
            public void onLoaded(MemberTime data) {
                // The session values are written before the view check, so they update even when
                // no view is attached.
                MyApplication.utilityData.login.qinVipTimeline = data.timeline;
                MyApplication.utilityData.login.qinVipDay = data.days;
                if (getMvpView() != null) {
                    if (renew) {
                        getMvpView().onMemberRenewed();
                    } else {
                        getMvpView().onMemberOpened();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    // A failed renewal reports no message, while a failed join passes the server's
                    // message on.
                    if (renew) {
                        getMvpView().onMemberRenewFailed();
                    } else {
                        getMvpView().onMemberOpenFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * The reply to the member update: the new member end time and the days left, both read as
     * ints.
     */
    static class MemberTime {
        @SerializedName("qin_vip_timeline")
        int timeline;
        @SerializedName("qin_vip_day")
        int days;
    }
}
