/*
 * Declares the callbacks through which the game detail page receives each piece of loaded data,
 * from the game itself to its studio, labels, score, roles, related games and adverts. Several
 * data callbacks have a matching error or empty callback. Loading is shown and hidden by a
 * separate pair. Some methods pass no data and only ask the page to refresh a section or reset a
 * flag.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What DetailsNewPresenter reports to the detail page, always on the main thread.
 */
public interface DetailsNewView {
    void showLoadingDialog();

    void cancelLoadingDialog();

    void showMsg(String msg);

    void showGameDetail(NewGameDetailBean gameDetail);

    /**
     * Carries a numeric code alongside the message, so the page can tell kinds of failure apart
     * without parsing text.
     */
    void showDetailError(String msg, int code);

    void showStudioInfo(List<DetailsNewStudioInfo> data);

    void showGameLabels(List<GameLabelBean> data);

    void showLabelsError(String msg);

    void showEditRecommend(DetailEditRecomment recommend);

    void showEmptyMessage(String msg);

    void showMineRelation(DetailMineRelation relation, boolean syn);

    void onRelationError(String msg);

    /**
     * Receives the user's relation together with the score, so the score area can be drawn in one
     * call without relying on an earlier showMineRelation.
     */
    void showScore(GameScoreBean scoreBean, DetailMineRelation detailMineRelation);

    /**
     * Unlike onRelationError, this failure still hands over a relation object alongside the
     * message.
     */
    void showRelationFailure(String msg, DetailMineRelation relation);

    void showSynopsisBadge(GameSynopsisBadge synopsisBadge);

    void onSynopsisError(String msg);

    void showRoleList(BastManList bastManList);

    void resetLoadingFlag();

    void showWords(ArrayList<WordsBean> data);

    void refreshRoles();

    void showRuleDialog(RuleBean rule);

    void refreshLoveWallState();

    void showCommunication(CommentCommunicationData communicationData);

    void showRelatedGames(DetailRelateData data);

    void onRelatedGamesEmpty();

    void onRevisionMessage(String msg);

    void notifyRevisionEmpty();

    void showAdver(DetailAdverBean adverData);

    void setAssistantRole(int role);

    void showInstruction(MineInstruction instruction);

    void clearInstructionFlag();
}
