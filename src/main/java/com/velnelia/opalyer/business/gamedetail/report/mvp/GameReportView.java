package com.velnelia.opalyer.business.gamedetail.report.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

/**
 * What GameReportPresenter reports to a tab of the game report page, on the main thread.
 */
public interface GameReportView extends LoadingView {
    void showDubRoles(GameReportDubRoleList reportDubRoleList);

    /**
     * The dubbed roles could not be loaded: the tab stops loading.
     */
    void initJoinPoints();

    /**
     * The report was taken: the page closes after the message.
     */
    void showErrorDialog(String msg);

    /**
     * The report was refused: the page stays.
     */
    void showResultDialog(String msg);
}
