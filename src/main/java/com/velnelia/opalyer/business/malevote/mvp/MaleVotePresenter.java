/*
 * Posts the best-role page's requests and hands their parsed results to MaleVoteView. Each public
 * call starts from param (game index plus login token), adds its own keys and passes a path and a
 * success step to load. load posts on an IO thread, returns to the main thread, drops results for
 * a destroyed page, and sends a success to the step and a failure to showMsg. The callbacks echo
 * page, type, roleId, currency and price so the view can tell which request answered.
 */
package com.velnelia.opalyer.business.malevote.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.gamedetail.detail.data.GiftConfig;
import com.velnelia.opalyer.business.malevote.data.DScoreCountDown;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;
import com.velnelia.opalyer.business.malevote.data.RankListData;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The best-role page's calls (webConfig.apiApart + the bestman paths, by POST): a page of the
 * game's roles with the gift settings, a role's vote rank (week or all time) and a gift vote.
 */
public class MaleVotePresenter extends BasePresenter<MaleVoteView> {
    /**
     * One Gson shared by every call to turn the untyped result data into the page's data classes.
     */
    private final Gson gson = new Gson();

    public void loadRoles(String gindex, final int page) {
        HashMap<String, String> param = param(gindex);
        param.put(MaleVoteConstant.KEY_PAGE, String.valueOf(page));
        load(MaleVoteConstant.ACTION_BESTMAN_ROLE_LIST, param, result -> {
            // The data becomes one JsonObject read three ways: whole as the role list, its
            // gift_config member as the gift settings, and whole again as the countdown, so all
            // three take fields from the same response.
            JsonObject data = gson.toJsonTree(result.getData()).getAsJsonObject();
            getMvpView().onRolesLoaded(page, gson.fromJson(data, BastManList.class),
                    gson.fromJson(data.get("gift_config"), GiftConfig.class), gson.fromJson(data, DScoreCountDown.class));
        });
    }

    /** type MaleVoteConstant.RANK_DATA_TYPE_WEEK or RANK_DATA_TYPE_TOTLA. */
    public void loadRank(String gindex, final String roleId, final int type) {
        HashMap<String, String> param = param(gindex);
        param.put(MaleVoteConstant.KEY_ROLE_ID, roleId);
        // Any type other than RANK_DATA_TYPE_WEEK asks for the all-time rank; the data round-trips
        // through a JSON string to become a RankListData.
        load(type == MaleVoteConstant.RANK_DATA_TYPE_WEEK ? MaleVoteConstant.ACTION_BESTMAN_VOTE_RANK_WEEK
                : MaleVoteConstant.ACTION_BESTMAN_VOTE_RANK_TOTAL, param, result ->
                getMvpView().onRankLoaded(type, roleId, gson.fromJson(gson.toJson(result.getData()), RankListData.class)));
    }

    /** currency MaleVoteConstant.FLOWER or POINT; price is what the gift costs in it. */
    public void startVote(String gindex, final String roleId, final String currency, final int price, String words) {
        HashMap<String, String> param = param(gindex);
        param.put(MaleVoteConstant.KEY_ROLE_ID, roleId);
        // Any currency other than FLOWER is sent as a point vote.
        param.put(MaleVoteConstant.KEY_VOTE_TYPE, String.valueOf(MaleVoteConstant.FLOWER.equals(currency)
                ? MaleVoteConstant.VOTE_TYPE_FLOWER : MaleVoteConstant.VOTE_TYPE_POINT));
        param.put(MaleVoteConstant.KEY_COIN_NUM, String.valueOf(price));
        param.put(MaleVoteConstant.KEY_ROLE_WORDS, words == null ? "" : words);
        // The view gets the response's score member as an int, with the currency, price and role
        // the call was made with.
        load(MaleVoteConstant.ACTION_BESTMAN_START_VOTE, param, result -> getMvpView().onVoteDone(currency, price, roleId,
                gson.toJsonTree(result.getData()).getAsJsonObject().get("score").getAsInt()));
    }

    private static HashMap<String, String> param(String gindex) {
        HashMap<String, String> param = new HashMap<>();
        param.put(MaleVoteConstant.KEY_GINDEX, gindex);
        // Reads the token from the current login, so login must be set before any of these calls.
        param.put("token", MyApplication.utilityData.login.token);
        return param;
    }

    private interface Done {
        void call(DResult result);
    }

    /**
     * Posts path off the main thread; a success goes to done, anything else to showMsg.
     */
    private void load(final String path, final HashMap<String, String> param, final Done done) {
        // getResultSyn blocks, so it runs on the IO scheduler while the subscriber runs on the
        // main thread where the view may be touched. Errors thrown by the request only reach
        // printStackTrace; the view hears nothing of them.
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiApart + path).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // A response arriving after the page is gone is dropped, so a destroyed
                        // view is never called.
                        if (isOnDestroy() || getMvpView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            done.call(result);
                        } else {
                            // A null result means no response and shows the network-abnormal text;
                            // otherwise the server's own message is shown.
                            getMvpView().showMsg(result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
                        }
                    }
                }, Throwable::printStackTrace);
    }
}
