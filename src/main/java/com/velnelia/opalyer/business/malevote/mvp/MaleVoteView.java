package com.velnelia.opalyer.business.malevote.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.gamedetail.detail.data.GiftConfig;
import com.velnelia.opalyer.business.malevote.data.DScoreCountDown;
import com.velnelia.opalyer.business.malevote.data.RankListData;

/**
 * What MaleVotePresenter reports to the best-role page, on the main thread.
 */
public interface MaleVoteView extends LoadingView {

    void onRolesLoaded(int page, BastManList roles, GiftConfig giftConfig, DScoreCountDown countDown);

    void onRankLoaded(int type, String roleId, RankListData rank);

    /** score is what the gift added to the role's votes. */
    void onVoteDone(String currency, int price, String roleId, int score);
}
