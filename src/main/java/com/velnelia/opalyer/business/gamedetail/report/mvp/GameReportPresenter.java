/*
 * Both methods go through CommentApi, passing an action name, a result callback and the request
 * parameters as alternating key and value arguments. loadDubRoleList asks for one page of a
 * dubbing group's roles. sendReport posts a report with the reason ids, a free comment and the ids
 * that the report type uses.
 */
package com.velnelia.opalyer.business.gamedetail.report.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordConstant;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportConstant;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

/**
 * Loads the dubbed roles of a group and sends a report on a game (type 1), a badge (2) or a
 * dubbing (3).
 */
public class GameReportPresenter extends BasePresenter<GameReportView> {

    public void loadDubRoleList(String gindex, int page, String groupId) {
        CommentApi.action(this, RecordConstant.ACTION_GET_MOD_ROLE_LIST, result -> {
            // A failure calls initJoinPoints first, so the tab stops loading, then shows the
            // server's message.
            if (CommentApi.ok(result)) {
                getMvpView().showDubRoles(CommentApi.data(result, GameReportDubRoleList.class));
            } else {
                getMvpView().initJoinPoints();
                getMvpView().showMsg(CommentApi.message(result));
            }
        }, "gindex", gindex, RecordConstant.PAGE, page, RecordConstant.KEY_GROUP_ID, groupId);
    }

    /**
     * reason holds the chosen reason ids joined by commas.
     */
    public void sendReport(String gindex, String reason, String comment, String bid, String wid, String roleId, String type) {
        CommentApi.post(this, GameReportConstant.ACTION_GAME_REPORT_SUBMIT_POST, result -> {
            // A taken report sends the server's message to showErrorDialog, which GameReportView
            // defines as the close-after-message case. A refusal goes to showResultDialog, which
            // keeps the page.
            if (CommentApi.ok(result)) {
                getMvpView().showErrorDialog(CommentApi.message(result));
            } else {
                getMvpView().showResultDialog(CommentApi.message(result));
            }
        }, "gindex", gindex, GameReportConstant.KEY_REPORT_REASON, reason, GameReportConstant.KEY_REPORT_COMMENT, comment,
                GameReportConstant.KEY_BID, bid, GameReportConstant.KEY_WID, wid, GameReportConstant.KEY_ROLEID, roleId,
                GameReportConstant.KEY_TYPE, type);
    }
}
