package com.velnelia.opalyer.homepager.first.rank.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.rank.data.DFirstRankData;
import com.velnelia.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import com.velnelia.opalyer.homepager.first.rank.data.DRankingPeakDate;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankTagDatailData;

import java.util.List;

public interface RankView extends LoadingView {

    void onRankData(DFirstRankData data);

    void onRankDataEmpty();

    void onTopRankCircle(DTopRankCircleData data);

    void onPeakDate(DRankingPeakDate date);

    /**
     * result is the server's status (1 done).
     */
    void onFavResult(int result);

    /**
     * The games of the page the user has played.
     */
    void onGindexList(List<String> gIndexList);

    void onTagData(DTopRankTagDatailData data);

    void onPlayFinishStatus(DPlayFinishStatus data);

    /**
     * No saved filter; data is null when the request failed.
     */
    void onPlayFinishNone(DPlayFinishStatus data);
}
