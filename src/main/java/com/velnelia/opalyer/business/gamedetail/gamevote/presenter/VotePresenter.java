/*
 * Builds a get_vote_info request for a game, runs it on RxJava's io scheduler and delivers the
 * parsed vote on the main thread. load turns every failure into null: a null result, an
 * unsuccessful status or a parse error. The view therefore gets onVoteLoaded(null) and no separate
 * error callback. Delivery is skipped once the presenter is destroyed or its view is detached.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.presenter;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

import org.json.JSONObject;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a game's role vote with each role's counts (action get_vote_info, by POST so a vote
 * shows at once).
 */
public class VotePresenter extends BasePresenter<VoteView> {

    public void getVoteData(int gindex) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "get_vote_info");
        param.put("gindex", String.valueOf(gindex));
        // The token is read when the request is built, so a guest's current token goes out as it
        // stands.
        param.put("token", MyApplication.utilityData.login.token);
        Observable.fromCallable(() -> load(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!isOnDestroy() && getMvpView() != null) {
                        getMvpView().onVoteLoaded(result);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The vote, or null when it could not be read.
     */
    private static RoleVoteBean load(HashMap<String, String> param) {
        try {
            DResult result = new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            if (result != null && result.isSuccess()) {
                // The data is re-serialized to JSON text so that RoleVoteBean can read it as a
                // JSONObject; a parse exception is caught below and yields null.
                return new RoleVoteBean(new JSONObject(new Gson().toJson(result.getData())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
