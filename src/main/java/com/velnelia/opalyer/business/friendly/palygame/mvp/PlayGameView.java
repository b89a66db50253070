package com.velnelia.opalyer.business.friendly.palygame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBean;
import com.velnelia.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

import java.util.List;

/**
 * A page of played games arrives bare (onPageLoaded), then with the user's play time, flowers and
 * badges (reportGames), then with the shares, comments and favourite (updateList).
 */
public interface PlayGameView extends LoadingView {

    void onPageLoaded(List<PlayGameBean> playGameList);

    void reportGames(List<PlayGameBean> playGames);

    void updateList(List<PlayGameBean> playGames);

    void showRunTime(TotalRunTimeBean runTimeBean);

    void showErrorToast(String msg);

    void onLoadFailed(String msg);
}
