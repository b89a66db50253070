package com.velnelia.opalyer.business.gamedetail.report.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

/**
 * What ReportPresenter reports to the game report page, on the main thread.
 */
public interface ReportView extends LoadingView {
    void onDubGroupLoaded(DubUserGroupData dubUserGroupData);

    /**
     * The user's dubbing groups could not be loaded.
     */
    void initToolbar();

    void setReportList(GameReportListData list);

    void showEmptyState();

    void onBadgeLoaded(GameSynopsisBadge dataBadge);

    void onBadgeError(String msg);
}
