package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

/**
 * What ReportCommentPresenter reports to the comment report page, on the main thread.
 */
public interface ReportCommentView extends LoadingView {
    void showReportList(GameReportListData gameReportListData);

    /**
     * The reasons could not be loaded.
     */
    void initToolbar();

    /**
     * The report was taken: the page closes after the message.
     */
    void showErrorDialog(String s);

    /**
     * The report was refused: the page stays.
     */
    void showTipDialog(String s);
}
