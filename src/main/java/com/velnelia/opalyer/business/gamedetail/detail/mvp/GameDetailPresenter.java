/*
 * Fetches each part of the older detail page's synopsis tab with its own request and reports it
 * through GameDetailView callbacks. Every public method hands load a request lambda, built by get,
 * post or action, and a handler that turns the DResult into a bean or a plain value. The handlers
 * accept a null result, which message turns into the network error text. getGameDetail stores the
 * game index, record id and group id. loadDetail, getVoteRule and updateGroup read them back, so
 * getGameDetail has to run first.
 */
package com.velnelia.opalyer.business.gamedetail.detail.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordList;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameRealSizeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.StudioInfo;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordConstant;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedGameBean;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Loads the parts of the older detail page's synopsis tab from the server (webConfig.apiApart +
 * path, actions at apiBaseNew) off the main thread and hands them to the tab on the main thread.
 */
public class GameDetailPresenter extends BasePresenter<GameDetailView> {
    /**
     * Prefix of the game info paths; get and post put it after webConfig.apiApart, so
     * getGameDetail asks for apiApart + "game/v2/gameinfo/game_info".
     */
    private static final String INFO = "game/v2/gameinfo/";

    /**
     * One Gson for all handlers; json and data use it to write the already parsed getData() back
     * to JSON text before reading it as the wanted shape.
     */
    private final Gson gson = new Gson();
    /**
     * Set by getGameDetail and 0 until then, so getVoteRule and updateGroup would ask about game 0
     * if called earlier.
     */
    private int gameIndex;
    private String recordId = "", groupId = "";

    public void getGameDetail(final int gindex, String recordId, final String groupId) {
        // Kept so loadDetail can repeat this exact request, and so later calls that take no gindex
        // argument know the game.
        this.gameIndex = gindex;
        this.recordId = recordId;
        this.groupId = groupId;
        load(() -> get(INFO + "game_info", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                // groupId goes into the bean along with the whole data object; a failed or null
                // answer goes to onDetailError instead.
                getMvpView().setGameDetail(new GameDetailBean(json(result), groupId));
            } else {
                getMvpView().onDetailError(message(result));
            }
        });
    }

    /**
     * Replays getGameDetail with the stored values; before any call that means game 0 with empty
     * ids.
     */
    public void loadDetail() {
        getGameDetail(gameIndex, recordId, groupId);
    }

    public void refreshGameInfo(final int gindex) {
        // Posts to user_role; the view gets the int "role", 0 when the key is missing, and hears
        // nothing on failure.
        load(() -> post(INFO + "user_role", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().setAssistant(json(result).optInt("role"));
            }
        });
    }

    public void getRealSize(final int gindex, int version) {
        load(() -> get(INFO + "game_down_info", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                JSONObject o = json(result);
                GameRealSizeBean bean = new GameRealSizeBean();
                // The quality markers fall back to "0" and the sizes to 0 when the answer lacks
                // them.
                bean.qualityOph = o.optString("quality_oph", "0");
                bean.qualityOpl = o.optString("quality_opl", "0");
                bean.highSize = o.optLong("high_size");
                bean.lowSize = o.optLong("low_size");
                getMvpView().setRealSize(bean);
            } else {
                getMvpView().onRealSizeError(message(result));
            }
        });
    }

    public void getGroupSize(int gindex, String groupId) {
        // Answers through getRealSize, so the view hears back via setRealSize or onRealSizeError.
        getRealSize(gindex, 0);
    }

    public void getLabels(final int gindex) {
        load(() -> get(INFO + "game_tags", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                List<GameLabelBean> labels = new ArrayList<>();
                // getData() is written back to JSON text and read as an array, then each element
                // is mapped to GameLabelBean; nothing reaches the view on failure.
                JSONArray array = new JSONArray(gson.toJson(result.getData()));
                for (int i = 0; i < array.length(); i++) {
                    labels.add(gson.fromJson(array.optJSONObject(i).toString(), GameLabelBean.class));
                }
                getMvpView().setClassifies(labels);
            }
        });
    }

    public void getFlower(final int gindex) {
        // Same game_info request as getGameDetail, but only the int "flower" is kept, as text: 37
        // becomes "37" and a missing key "0".
        load(() -> get(INFO + "game_info", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                GameFlowerBean flower = new GameFlowerBean();
                flower.flower = String.valueOf(json(result).optInt("flower"));
                getMvpView().setFlower(flower);
            }
        });
    }

    public void getScore(final int gindex) {
        load(() -> post(INFO + "game_score", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().setScore(data(result, GameScoreBean.class));
            }
        });
    }

    public void getPlayTime(final int gindex) {
        // Same mine_relation answer that getSendFlower reads; only run_time is taken, as a string,
        // "" when absent.
        load(() -> post(INFO + "mine_relation", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                SelfPlayTime time = new SelfPlayTime();
                time.runTime = json(result).optString("run_time");
                getMvpView().setPlayTime(time);
            }
        });
    }

    public void getSendFlower(final int gindex) {
        load(() -> post(INFO + "mine_relation", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                JSONObject o = json(result);
                SendFlowerByMeBean bean = new SendFlowerByMeBean();
                bean.gindex = gindex;
                // total_flower may come as a decimal: 12.50 gives "12.5", 100.0 gives "100"
                // (toPlainString avoids "1E+2"), and a missing key gives "0".
                bean.sum = BigDecimal.valueOf(o.optDouble("total_flower", 0)).stripTrailingZeros().toPlainString();
                bean.wildFlowerNum = o.optInt("wild_flower");
                // The fresh flower count is taken from user_consume, not from a key of the same
                // name.
                bean.freshFlowerNum = o.optInt("user_consume");
                getMvpView().setSendFlower(bean);
            }
        });
    }

    public void getStudioList(final int gindex) {
        load(() -> get(INFO + "game_studio", gindex, null), result -> {
            // Built before the check so setStudioList is called in every case, with an empty list
            // after a failure, letting the view clear the part.
            List<StudioInfo> list = new ArrayList<>();
            if (result != null && result.isSuccess()) {
                JSONArray array = new JSONArray(gson.toJson(result.getData()));
                for (int i = 0; i < array.length(); i++) {
                    list.add(gson.fromJson(array.optJSONObject(i).toString(), StudioInfo.class));
                }
            }
            getMvpView().setStudioList(list);
        });
    }

    public void getRelatedGame(final int gindex) {
        load(() -> get(INFO + "relate_games", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                // The whole data object is mapped onto RelatedGameBean; a failure is silent.
                getMvpView().setRelatedGame(data(result, RelatedGameBean.class));
            }
        });
    }

    public void getBadge(final int gindex) {
        load(() -> post(INFO + "game_badge", gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().setBadge(data(result, GameSynopsisBadge.class));
            } else {
                getMvpView().onBadgeError(message(result));
            }
        });
    }

    /**
     * The user's voice packs of this game; the record item shows when the list can be read.
     */
    public void getRecord(final int gindex, int page) {
        // Only whether the list request succeeded matters; its contents are not read here.
        load(() -> action(RecordConstant.ACTION_GET_USER_GROUP_LIST, gindex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().addRecordItem();
            } else {
                getMvpView().onRecordError();
            }
        });
    }

    /**
     * The role vote part shows when the game has roles to vote for.
     */
    public void getVoteSection(final int gindex) {
        load(() -> get(MaleVoteConstant.ACTION_BESTMAN__V2_ROLE_LIST, gindex, null), result -> {
            // Null when the request failed, so a failed request and an empty role list both leave
            // the vote part unannounced.
            BastManList list = result != null && result.isSuccess() ? data(result, BastManList.class) : null;
            if (list != null && list.role != null && !list.role.isEmpty()) {
                getMvpView().requestBastMen();
            }
        });
    }

    public void getBastMen(final String gindex, int page) {
        final HashMap<String, String> param = new HashMap<>();
        param.put(MaleVoteConstant.KEY_PAGE, String.valueOf(page));
        // The page travels in the extra map; gindex arrives as text and is parsed inside the
        // request lambda.
        load(() -> get(MaleVoteConstant.ACTION_BESTMAN__V2_ROLE_LIST, Integer.parseInt(gindex), param), result -> {
            BastManList list = result != null && result.isSuccess() ? data(result, BastManList.class) : null;
            // A readable answer always reaches onBastManLoaded, with an empty list when role is
            // null, so the view can tell an empty page from onBastManError.
            if (list != null) {
                getMvpView().onBastManLoaded(list.role == null ? new ArrayList<>() : list.role);
            } else {
                getMvpView().onBastManError();
            }
        });
    }

    public void getWords(final String gindex) {
        load(() -> get("bestman/bestman/v2/role/bestman_role_words", Integer.parseInt(gindex), null), result -> {
            WordList words = result != null && result.isSuccess() ? data(result, WordList.class) : null;
            // setWords is called only with a non-empty list; otherwise nothing is reported.
            if (words != null && words.words != null && !words.words.isEmpty()) {
                getMvpView().setWords(words.words);
            }
        });
    }

    public void getVoteRule() {
        // Uses the stored gameIndex rather than an argument, so it needs getGameDetail first; a
        // failure shows the server message or the network error text.
        load(() -> get("bestman/bestman/v2/role/bestman_card_rule", gameIndex, null), result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().showRule(data(result, RuleBean.class));
            } else {
                getMvpView().showMsg(message(result));
            }
        });
    }

    /**
     * Praising counts as a 5-point score from the user; 1 when the server took it, else 0.
     */
    public void praiseGame(final int gindex) {
        final HashMap<String, String> param = new HashMap<>();
        // Posted to the same game_score path getScore uses, here carrying the score.
        param.put("score", "5");
        load(() -> post(INFO + "game_score", gindex, param), result -> getMvpView().onPraiseResult(result != null && result.isSuccess() ? 1 : 0));
    }

    /**
     * The status of action fav_game: 1 done, 6 already a favourite, -2 refused.
     */
    public void favoriteGame(final boolean add, final int gindex) {
        final HashMap<String, String> param = new HashMap<>();
        // fav_type 1 adds the favourite, 0 removes it.
        param.put("fav_type", add ? "1" : "0");
        param.put("platform", "2");
        load(() -> action("fav_game", gindex, param), result -> {
            // Any answer, successful or not, goes to onFavoriteResult with its raw status, because
            // the refusal and already-favourite cases are statuses; only a null answer counts as
            // an error.
            if (result != null) {
                getMvpView().onFavoriteResult(result.getStatus());
            } else {
                getMvpView().onFavoriteError(message(null));
            }
        });
    }

    /**
     * Compares the chosen voice pack with the server's: key 0 holds the server's pack when its
     * version differs from lastSize, the version kept on the device (an update to offer), key 1
     * when it is up to date.
     */
    public void updateGroup(final GroupData group, final int lastSize, final String groupId) {
        // Reads the same user group list as getRecord, for the stored gameIndex.
        load(() -> action(RecordConstant.ACTION_GET_USER_GROUP_LIST, gameIndex, null), result -> {
            HashMap<Integer, JSONObject> map = new HashMap<>();
            if (result != null && result.isSuccess()) {
                JSONArray list = json(result).optJSONArray("list");
                // The null check inside the loop condition turns a missing list into zero passes.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    if (groupId.equals(o.optString("group_id"))) {
                        // Example: lastSize 3 with group_ver 4 files the entry under 0, with
                        // group_ver 3 under 1; a missing group_ver reads as 0. A later match with
                        // the same key replaces the earlier one. groupId must not be null.
                        map.put(o.optInt("group_ver") != lastSize ? 0 : 1, o);
                    }
                }
            }
            // Called in every case, so the view always gets an answer, empty when nothing matched
            // or the request failed.
            getMvpView().onUpdateCheck(map);
        });
    }

    /**
     * Puts gindex and token into extra itself, not a copy, overwriting keys of the same name;
     * callers pass a fresh map or null. The token is read when the request lambda runs.
     */
    private HashMap<String, String> params(int gindex, HashMap<String, String> extra) {
        HashMap<String, String> param = extra == null ? new HashMap<String, String>() : extra;
        param.put("gindex", String.valueOf(gindex));
        param.put("token", MyApplication.utilityData.login.token);
        return param;
    }

    private DResult get(String path, int gindex, HashMap<String, String> extra) throws Exception {
        return new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path).setParam(params(gindex, extra)).getResultSyn();
    }

    private DResult post(String path, int gindex, HashMap<String, String> extra) throws Exception {
        return new DefaultHttp().createPost().url(MyApplication.webConfig.apiApart + path).setParam(params(gindex, extra)).getResultSyn();
    }

    /**
     * Same common parameters as get and post plus "action", posted to apiBaseNew with no path.
     */
    private DResult action(String action, int gindex, HashMap<String, String> extra) throws Exception {
        HashMap<String, String> param = params(gindex, extra);
        param.put("action", action);
        return new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
    }

    /**
     * Throws when the data is not a JSON object; used where fields are read one by one.
     */
    private JSONObject json(DResult result) throws Exception {
        return new JSONObject(gson.toJson(result.getData()));
    }

    private <T> T data(DResult result, Class<T> type) {
        // Maps the whole data object onto type through a JSON text round trip.
        return gson.fromJson(gson.toJson(result.getData()), type);
    }

    private static String message(DResult result) {
        // A null result means the request gave no answer and shows the network error string;
        // otherwise the server's own message is used.
        return result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg();
    }
}
