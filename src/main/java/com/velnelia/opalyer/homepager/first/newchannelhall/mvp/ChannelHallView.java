/*
 * Callbacks through which ChannelHallPresenter hands each finished request to the channel hall
 * screen. For most rows a call comes only when the answer parsed, so a failed row brings no call
 * at all.
 */
package com.velnelia.opalyer.homepager.first.newchannelhall.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.MasterBoardData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.RankData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.TopicData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.VideoData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecommendData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;

/**
 * What ChannelHallPresenter delivers to the channel hall.
 */
public interface ChannelHallView extends LoadingView {

    /**
     * Receives true when the config was fetched again and carries a non-empty apiApart, false
     * otherwise.
     */
    void onLoadFinished(Boolean empty);

    void onNoticeLoaded(NoticeInfo data);

    void onOrangeConfig(OrangeBean orangeBean);

    void onFloatButtonLoaded(FloatHint hint);

    /**
     * way is the first-screen type that was requested; only type 0 also starts the v3 rows and the
     * floating button.
     */
    void onChannelsLoaded(TypeData data, boolean isPulldown, int way);

    void onChannelsEmpty();

    void onRecommendLoaded(RecommendData data);

    void onEditorChannelLoaded(ChannelLoad load, CustomData customData);

    void onExtraChannelLoaded(MoreData data);

    void onEditorSwitched(ChannelLoad load, int way);

    /**
     * page is null when the request failed; way is the row position passed to loadChannelPage, and
     * who is the list, 1 for all games and 2 for editor picks.
     */
    void onChannelPageLoaded(ChannelPage page, int way, int who);

    void onHeaderInfoLoaded(RecordGameData data);

    void onTopicLoaded(TopicData data);

    void onVideoLoaded(VideoData data);

    void onRankLoaded(RankData data);

    /**
     * key is A for the head board, B for the center board and C for the bottom board.
     */
    void onBoardLoaded(MasterBoardData board, String key);
}
