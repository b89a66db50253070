/*
 * Declares the callbacks through which home feed results reach a screen: type data, header, more
 * data, channels and their pages, editor batches, notices, float hints, record game data, network
 * changes and an empty state. Because it extends LoadingView, an implementer must also supply the
 * loading callbacks declared there. Nothing here fixes an order of calls.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorBatch;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.HeaderData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;

/**
 * What NiceChoicePresenter delivers to the home feed.
 */
public interface NiceChoiceView extends LoadingView {

    void onDataLoaded(TypeData typeData, boolean load, int type);

    void onTypeChanged(TypeData typeData);

    void onHeaderLoaded(HeaderData headerData);

    void onMoreLoaded(MoreData moreData);

    void onChannelLoaded(ChannelLoad channelLoad, CustomData viewModel);

    /**
     * Unlike onChannelLoaded it carries no CustomData, only an int view position, so the
     * implementer must find the item to change by that position.
     */
    void updateChannel(ChannelLoad channelLoad, int viewPosition);

    void onChannelPageLoaded(ChannelPage pageData, int viewPosition, int catchType);

    void applyEditorReplace(int type, EditorBatch viewModel, int choose, int position);

    void applyEditorAppend(int type, EditorBatch viewModel, int choose, int position);

    void onNoticeLoaded(NoticeInfo info);

    void showFloatHint(FloatHint floatHint);

    void onRecordGameUpdate(RecordGameData gameData);

    void onNetworkChanged(Boolean connected);

    void showEmptyView();
}
