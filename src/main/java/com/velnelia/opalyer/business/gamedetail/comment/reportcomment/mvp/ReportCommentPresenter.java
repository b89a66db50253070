/*
 * Both calls go through CommentApi.post, which adds the token and drops the answer once the page
 * is destroyed. getReportList sends nothing else and hands the parsed reasons to the view.
 * sendReport sends the report fields under GameReportConstant's keys and routes the server's
 * message to one of two dialogs by outcome.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportConstant;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

/**
 * Loads the report reasons and sends a report on a comment.
 */
public class ReportCommentPresenter extends BasePresenter<ReportCommentView> {

    public void getReportList() {
        CommentApi.post(this, GameReportConstant.ACTION_GET_GAME_REPORT_SEASON, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().showReportList(CommentApi.data(result, GameReportListData.class));
            } else {
                // On failure no reasons are shown, and initToolbar is the view's only signal of
                // that.
                getMvpView().initToolbar();
            }
        });
    }

    /**
     * reason holds the chosen reason ids joined by commas; type 4 is a comment report.
     */
    public void sendReport(String gindex, String reason, String comment, String bid, String wid, String roleId, String type, String cid) {
        CommentApi.post(this, GameReportConstant.ACTION_GAME_REPORT_SUBMIT_POST, result -> {
            if (CommentApi.ok(result)) {
                // Success goes to showErrorDialog and refusal to showTipDialog, both with the
                // server's message, or the network text when no answer came.
                getMvpView().showErrorDialog(CommentApi.message(result));
            } else {
                getMvpView().showTipDialog(CommentApi.message(result));
            }
        }, "gindex", gindex, GameReportConstant.KEY_REPORT_REASON, reason, GameReportConstant.KEY_REPORT_COMMENT, comment,
                GameReportConstant.KEY_BID, bid, GameReportConstant.KEY_WID, wid, GameReportConstant.KEY_ROLEID, roleId,
                GameReportConstant.KEY_TYPE, type, GameReportConstant.KEY_CID, cid);
    }
}
