/*
 * Callbacks through which the presenter fills the synopsis tab: for each part a setter for its
 * data and, for some parts, an error method carrying the text to show.
 */
package com.velnelia.opalyer.business.gamedetail.detail.mvp;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameRealSizeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.StudioInfo;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedGameBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The synopsis tab of the older detail page, as its presenter fills it.
 */
public interface GameDetailView {
    void loadDetail();

    void cancelLoadingDialog();

    void showMsg(String msg);

    void setGameDetail(GameDetailBean item);

    void onDetailError(String msg);

    void setRealSize(GameRealSizeBean bean);

    void onRealSizeError(String msg);

    void setClassifies(List<GameLabelBean> item);

    void setSendFlower(SendFlowerByMeBean bean);

    void setFlower(GameFlowerBean flower);

    void setScore(GameScoreBean score);

    void setBadge(GameSynopsisBadge badge);

    void onBadgeError(String msg);

    /**
     * 1 when the 5-point praise score was accepted, 0 otherwise.
     */
    void onPraiseResult(int result);

    /**
     * The raw status of fav_game, passed even for an unsuccessful answer.
     */
    void onFavoriteResult(int result);

    void onFavoriteError(String msg);

    void setPlayTime(SelfPlayTime bean);

    /**
     * Called after every studio request, with an empty list when it failed.
     */
    void setStudioList(List<StudioInfo> list);

    void setRelatedGame(RelatedGameBean item);

    void addRecordItem();

    void onRecordError();

    /**
     * A signal only, sent when the game's role list is not empty.
     */
    void requestBastMen();

    /**
     * Never null; an empty list means a readable answer with no roles.
     */
    void onBastManLoaded(ArrayList<BastManInfo> result);

    void onBastManError();

    void setWords(ArrayList<WordsBean> result);

    void showRule(RuleBean item);

    /**
     * The int "role" from user_role.
     */
    void setAssistant(int option);

    /**
     * Empty when the pack was not found or the request failed; at most one entry per key.
     */
    void onUpdateCheck(HashMap<Integer, JSONObject> map);
}
