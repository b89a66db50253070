/*
 * Callbacks a flower rank screen implements to receive the all-time or weekly rank rows, the
 * visitors, the user's own rank and the empty state.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.List;

/**
 * What RankFlowerPresenter reports to a flower rank page, on the main thread.
 */
public interface RankFlowerView extends LoadingView {

    void showFlowerRank(List<FlowerRankBean> rankList);

    void showWeekFlowerRank(List<FlowerRankBean> rankList);

    void showVisitors(List<VisitorBean> visitorList);

    void addSelfFlowerRank(int selfRank);

    /**
     * True when no response arrived at all; false when the server reported failure or sent nothing
     * to show.
     */
    void showEmptyState(boolean isNetError);
}
