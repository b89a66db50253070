/*
 * Three independent loads each feed one part of the page, all through CommentApi with gindex as
 * the only parameter. The group list uses CommentApi.action; the reasons and badges use
 * CommentApi.post. Each has a success callback and a fallback. The reason and badge loads treat a
 * successful reply without content as a failure, but the group load passes whatever data it gets.
 */
package com.velnelia.opalyer.business.gamedetail.report.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp.DetailsNewPresenter;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportConstant;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

/**
 * Loads what the game report page offers: the user's dubbing groups, the report reasons and the
 * game's badges.
 */
public class ReportPresenter extends BasePresenter<ReportView> {

    public void loadGroupRoleList(String gindex) {
        CommentApi.action(this, GameReportConstant.ACTION_GET_GROUP_ROLE_LIST, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onDubGroupLoaded(CommentApi.data(result, DubUserGroupData.class));
            } else {
                // A failed group load only calls initToolbar; no message reaches the user.
                getMvpView().initToolbar();
            }
        }, "gindex", gindex);
    }

    public void loadReportList(String gindex) {
        CommentApi.post(this, GameReportConstant.ACTION_GET_GAME_REPORT_SEASON, result -> {
            // A failed reply, or a successful one whose list is missing, goes to showEmptyState.
            GameReportListData data = CommentApi.ok(result) ? CommentApi.data(result, GameReportListData.class) : null;
            if (data != null && data.getList() != null) {
                getMvpView().setReportList(data);
            } else {
                getMvpView().showEmptyState();
            }
        }, "gindex", gindex);
    }

    /**
     * A game without badges answers onBadgeError, so its badge tab stays off.
     */
    public void loadBadge(String gindex) {
        CommentApi.post(this, DetailsNewPresenter.GAME_BADGE, result -> {
            GameSynopsisBadge badge = CommentApi.ok(result) ? CommentApi.data(result, GameSynopsisBadge.class) : null;
            // The badge tab needs at least one badge. An empty or missing badgeList is handled
            // like a failure, with the reply's own message, even when the reply succeeded.
            if (badge != null && badge.badgeList != null && !badge.badgeList.isEmpty()) {
                getMvpView().onBadgeLoaded(badge);
            } else {
                getMvpView().onBadgeError(CommentApi.message(result));
            }
        }, "gindex", gindex);
    }
}
