package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.GameListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorIntroResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.PeakResponse;

public interface InvestorView extends LoadingView {

    /**
     * A page of investors, or null when the request failed.
     */
    void onInvestorListLoaded(InvestorListResponse response, boolean clearData);

    /**
     * The months, or null when the request failed.
     */
    void onPeakInfoLoaded(PeakResponse peakResponse);

    void onGameListLoaded(GameListResponse gameListResponse, int position);

    /**
     * endCount rows among the last position rows got their games.
     */
    void setFlowerCount(int endCount, int position);

    /**
     * clickState 11 followed, 22 unfollowed, -1 failed.
     */
    void onAttentionChanged(int clickState, int position, int clickStatus);

    void onIntroLoaded(InvestorIntroResponse response);
}
