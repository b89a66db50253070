/*
 * Callbacks from ChannelAllPresenter: the ids come first, then one page of games per request;
 * onLoadFailed marks a failed or empty id lookup, and showMsg marks a failed page.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall.mvp;

import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGamesInfo;

import java.util.List;

public interface ChannelAllView {

    void onGameIdsLoaded(List<String> ids);

    void onGamesLoaded(List<DGamesInfo.GamesBean> gamesInfo);

    void onLoadFailed(String msg);

    void cancelLoadingDialog();

    void showMsg(String msg);
}
