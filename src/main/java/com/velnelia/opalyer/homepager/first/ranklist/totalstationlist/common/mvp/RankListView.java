package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.bean.RankRoleItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameItem;

import java.util.List;

public interface RankListView extends LoadingView {

    /**
     * A page of games or roles (null when the request failed); clear when it replaces the list.
     */
    void onRankListLoaded(List<RankGameItem> datas, List<RankRoleItem> roleItems, boolean isGameRank,
                          boolean clear, boolean hasNoMore);

    /**
     * The time ranges, or null when the request failed.
     */
    void onRankCircleLoaded(DTopRankCircleData roundData);

    /**
     * type is the server's status (1 done); pos the game index.
     */
    void onFavoriteResult(int type, int pos);
}
