/*
 * Fetches the parts of a game's detail page, each with its own request, and passes each answer to
 * the matching DetailsNewView method. Every request goes through load, which pairs a producing
 * step with a step that handles the DResult. Most requests go through get or post, which add
 * gindex and token, and return null when the call throws, so each handler treats null as a network
 * failure. State shared across calls is gameIndex, set by loadGameDetail, and mineRelation, set by
 * the relation loads and read by loadScore. Calls that rely on gameIndex need loadGameDetail
 * first; until then it is 0.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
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
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordList;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordConstant;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Loads each part of a game's detail page from the server (webConfig.apiApart + path) off the
 * main thread and hands it to the page on the main thread. Reads of the game go by GET, reads
 * of the user's own relation to it by POST, so they are never served from the HTTP cache.
 */
public class DetailsNewPresenter extends BasePresenter<DetailsNewView> {
    /**
     * Paths joined onto webConfig.apiApart by get and post.
     */
    public static final String GAME_INFO = "game/v2/gameinfo/game_info";
    public static final String GAME_STUDIO = "game/v2/gameinfo/game_studio";
    public static final String GAME_TAGS = "game/v2/gameinfo/game_tags";
    public static final String EDITOR_RECOMMEND = "game/v2/gameinfo/editor_recommend";
    public static final String MINE_RELATION = "game/v2/gameinfo/mine_relation";
    public static final String GAME_SCORE = "game/v2/gameinfo/game_score";
    public static final String GAME_BADGE = "game/v2/gameinfo/game_badge";
    public static final String RELATE_GAMES = "game/v2/gameinfo/relate_games";
    public static final String USER_ROLE = "game/v2/gameinfo/user_role";
    public static final String UPDATE_INFO = "game/v2/gameinfo/update_info";
    public static final String INSTRUCTION = "game/v2/gameinfo/instruction";
    public static final String ROLE_WORDS = "bestman/bestman/v2/role/bestman_role_words";
    public static final String CARD_RULE = "bestman/bestman/v2/role/bestman_card_rule";
    public static final String GAME_AD = "ad/v2/ad/get_game_detail_ad";

    private final Gson gson = new Gson();
    /**
     * Set by loadGameDetail, then used by refresh, loadRule, loadInstruction and loadModGroup,
     * which take no game index of their own.
     */
    private int gameIndex;
    /**
     * Last relation parsed by loadMineRelation or by loadScore with withRelation; it stays null
     * until one of them succeeds.
     */
    private DetailMineRelation mineRelation;

    /**
     * Records gindex for later calls before sending the request. A detail that parses to null
     * counts as an error, like a failed answer. The error status is -1 when no result came back,
     * and otherwise the server's status.
     */
    public void loadGameDetail(final int gindex, final String modId, final String source) {
        gameIndex = gindex;
        load(() -> get(GAME_INFO, gindex, null), result -> {
            NewGameDetailBean detail = result != null && result.isSuccess() ? data(result, NewGameDetailBean.class) : null;
            if (detail != null) {
                getMvpView().showGameDetail(detail);
            } else {
                getMvpView().showDetailError(message(result), result == null ? -1 : result.getStatus());
            }
        });
    }

    /**
     * Reloads the game's detail and the user's relation for the stored gameIndex, after asking the
     * view to refresh its love-wall state.
     */
    public void refresh() {
        getMvpView().refreshLoveWallState();
        loadGameDetail(gameIndex, "", "");
        loadMineRelation(gameIndex);
    }

    /**
     * Reads the data back as a JSONArray and builds one DetailsNewStudioInfo per element. A failed
     * or null result still shows an empty list.
     */
    public void loadStudioInfo(final int gindex) {
        load(() -> get(GAME_STUDIO, gindex, null), result -> {
            List<DetailsNewStudioInfo> list = new ArrayList<>();
            if (result != null && result.isSuccess()) {
                JSONArray array = new JSONArray(gson.toJson(result.getData()));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new DetailsNewStudioInfo(array.optJSONObject(i)));
                }
            }
            getMvpView().showStudioInfo(list);
        });
    }

    public void loadGameLabels(final int gindex) {
        load(() -> get(GAME_TAGS, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                // The TypeToken keeps the element type so Gson builds GameLabelBean items. A null
                // parse becomes an empty list.
                List<GameLabelBean> labels = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<GameLabelBean>>() {
                }.getType());
                getMvpView().showGameLabels(labels == null ? new ArrayList<GameLabelBean>() : labels);
            } else {
                getMvpView().showLabelsError(message(result));
            }
        });
    }

    /**
     * A failed or null result leaves the view untouched, with no error shown.
     */
    public void loadEditRecommend(final int gindex) {
        load(() -> get(EDITOR_RECOMMEND, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showEditRecommend(data(result, DetailEditRecomment.class));
            }
        });
    }

    /**
     * Uses post and stores the parsed relation in mineRelation, so a later loadScore can show it.
     */
    public void loadMineRelation(final int gindex) {
        load(() -> post(MINE_RELATION, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                mineRelation = data(result, DetailMineRelation.class);
                getMvpView().showMineRelation(mineRelation, true);
            } else {
                getMvpView().onRelationError(message(result));
            }
        });
    }

    /**
     * Keeps the flowers the server counts for this user in the game's local record, which the
     * page updates when flowers are sent or shared, then shows the relation.
     */
    public void syncMineRelation(final int gindex, final DetailMineRelation relation) {
        // Writes the relation's flower totals into the game's local SendFlowerByMeBean record,
        // then passes the same relation on to the view. It passes false where loadMineRelation
        // passes true.
        load(() -> {
            SendFlowerByMeBean bean = new SendFlowerByMeBean();
            bean.gindex = gindex;
            bean.sum = String.valueOf(relation.getTotalFlower());
            bean.wildFlowerNum = relation.getWildFlower();
            bean.freshFlowerNum = relation.getUserConsume();
            bean.WriteCache();
            return relation;
        }, r -> getMvpView().showMineRelation(r, false));
    }

    /**
     * withRelation reloads the user's relation to the game too; otherwise the last one is shown
     * with the score.
     */
    public void loadScore(final int gindex, final boolean withRelation) {
        // Both requests run one after the other in the same producing step, and only the score
        // result reaches the handler. A failed relation request leaves mineRelation as it was,
        // possibly null. Either way the current mineRelation goes to the view, both on success and
        // on failure.
        load(() -> {
            DResult score = post(GAME_SCORE, gindex, null);
            if (withRelation) {
                DResult relation = post(MINE_RELATION, gindex, null);
                if (relation != null && relation.isSuccess()) {
                    mineRelation = data(relation, DetailMineRelation.class);
                }
            }
            return score;
        }, result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showScore(data(result, GameScoreBean.class), mineRelation);
            } else {
                getMvpView().showRelationFailure(message(result), mineRelation);
            }
        });
    }

    /**
     * Uses post; on success the parsed GameSynopsisBadge goes to the view whole.
     */
    public void loadSynopsisBadge(final int gindex) {
        load(() -> post(GAME_BADGE, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showSynopsisBadge(data(result, GameSynopsisBadge.class));
            } else {
                getMvpView().onSynopsisError(message(result));
            }
        });
    }

    /**
     * The page number is added to the parameters next to gindex and token. A failure resets the
     * view's loading flag before the message, so it can load again.
     */
    public void loadRoleList(final int gindex, final int page) {
        HashMap<String, String> param = new HashMap<>();
        param.put(MaleVoteConstant.KEY_PAGE, String.valueOf(page));
        load(() -> get(MaleVoteConstant.ACTION_BESTMAN__V2_ROLE_LIST, gindex, param), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showRoleList(data(result, BastManList.class));
            } else {
                getMvpView().resetLoadingFlag();
                getMvpView().showEmptyMessage(message(result));
            }
        });
    }

    /**
     * When the request fails or words is null, the view refreshes its roles instead of showing
     * words.
     */
    public void loadRoleWords(final int gindex) {
        load(() -> get(ROLE_WORDS, gindex, null), result -> {
            WordList words = result != null && result.isSuccess() ? data(result, WordList.class) : null;
            if (words != null && words.words != null) {
                getMvpView().showWords(words.words);
            } else {
                getMvpView().refreshRoles();
            }
        });
    }

    /**
     * Uses the stored gameIndex, so a game must have been loaded first.
     */
    public void loadRule() {
        load(() -> get(CARD_RULE, gameIndex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showRuleDialog(data(result, RuleBean.class));
            } else {
                getMvpView().showMsg(message(result));
            }
        });
    }

    /**
     * The view gets null when the request fails or returns nothing.
     */
    public void loadCommunication(final int gindex) {
        load(() -> get(URLBusinessParam.GET_GAME_COMMENT_COUNT, gindex, null), result -> getMvpView().showCommunication(
                result != null && result.isSuccess() ? data(result, CommentCommunicationData.class) : null));
    }

    /**
     * Shows the data only when at least one of the two lists is non-empty. Otherwise, including on
     * failure, the view is told the section is empty.
     */
    public void loadRelatedGames(final int gindex) {
        load(() -> get(RELATE_GAMES, gindex, null), result -> {
            DetailRelateData relate = result != null && result.isSuccess() ? data(result, DetailRelateData.class) : null;
            if (relate != null && ((relate.getRelateGames() != null && !relate.getRelateGames().isEmpty())
                    || (relate.getOtherGameList() != null && !relate.getOtherGameList().isEmpty()))) {
                getMvpView().showRelatedGames(relate);
            } else {
                getMvpView().onRelatedGamesEmpty();
            }
        });
    }

    public void loadAdver(final int gindex) {
        load(() -> get(GAME_AD, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                // Builds the result by hand: status and msg are copied from the response, and data
                // is parsed as a list of AdverBean. A failure shows nothing.
                DetailAdverBean adver = new DetailAdverBean();
                adver.status = result.getStatus();
                adver.msg = result.getMsg();
                adver.data = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<DetailAdverBean.AdverBean>>() {
                }.getType());
                getMvpView().showAdver(adver);
            }
        });
    }

    /**
     * The user's part in the game's making: 1 author, 3 assistant, 0 none.
     */
    public void loadUserRole(final int gindex, final int authorUid) {
        // author_uid joins gindex and token in the POST. optInt gives 0 when the role key is
        // missing.
        HashMap<String, String> param = new HashMap<>();
        param.put("author_uid", String.valueOf(authorUid));
        load(() -> post(USER_ROLE, gindex, param), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().setAssistantRole(new JSONObject(gson.toJson(result.getData())).optInt("role"));
            }
        });
    }

    /**
     * The note of the game's latest update, if it has one.
     */
    public void loadRevisionInfo(final int gindex) {
        load(() -> get(UPDATE_INFO, gindex, null), result -> {
            // A failed request and a missing note both give an empty string, since optString
            // defaults to "". Either way the view is told there is no revision.
            String note = result != null && result.isSuccess() ? new JSONObject(gson.toJson(result.getData())).optString("note") : "";
            if (note.isEmpty()) {
                getMvpView().notifyRevisionEmpty();
            } else {
                getMvpView().onRevisionMessage(note);
            }
        });
    }

    public void loadInstruction(final int lastId) {
        // last_id is sent with the stored gameIndex. A failure clears the view's instruction flag.
        HashMap<String, String> param = new HashMap<>();
        param.put("last_id", String.valueOf(lastId));
        load(() -> get(INSTRUCTION, gameIndex, param), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showInstruction(data(result, MineInstruction.class));
            } else {
                getMvpView().clearInstructionFlag();
            }
        });
    }

    /**
     * Makes the chosen dubbing group the one the user plays this game with.
     */
    public void loadModGroup(GroupData data, int type, String schoolId) {
        // Unlike get and post, this request goes to webConfig.apiBaseNew with an explicit action
        // and the stored gameIndex. The loading dialog is shown before the request and closed in
        // the handler. The message shown is the server's on any answer, or network_abnormal when
        // there is no result.
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", RecordConstant.ACTION_SET_USER_PLAY_GROUP);
        param.put("gindex", String.valueOf(gameIndex));
        param.put("group_id", data.groupId);
        param.put("type", String.valueOf(type));
        param.put("school_id", schoolId);
        param.put("token", MyApplication.utilityData.login.token);
        getMvpView().showLoadingDialog();
        load(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn(), result -> {
            getMvpView().cancelLoadingDialog();
            getMvpView().showMsg(message(result));
        });
    }

    /**
     * Puts gindex and token into the caller's map when one is given, so that map is changed, not
     * copied.
     */
    private HashMap<String, String> params(int gindex, HashMap<String, String> extra) {
        HashMap<String, String> param = extra == null ? new HashMap<String, String>() : extra;
        param.put("gindex", String.valueOf(gindex));
        param.put("token", MyApplication.utilityData.login.token);
        return param;
    }

    /**
     * Any exception from the call is printed and turned into null, which every handler reads as a
     * network failure.
     */
    private DResult get(String path, int gindex, HashMap<String, String> extra) {
        try {
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path).setParam(params(gindex, extra)).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private DResult post(String path, int gindex, HashMap<String, String> extra) {
        try {
            return new DefaultHttp().createPost().url(MyApplication.webConfig.apiApart + path).setParam(params(gindex, extra)).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns the response data back into JSON text and parses it as the given type. Callers reach
     * it after checking isSuccess, except in syncMineRelation, which does not use it.
     */
    private <T> T data(DResult result, Class<T> type) {
        return gson.fromJson(gson.toJson(result.getData()), type);
    }

    /**
     * Gives the network_abnormal text for a null result, otherwise the server's own message.
     */
    private static String message(DResult result) {
        return result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg();
    }
}
