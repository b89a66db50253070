/*
 * Sends a GET with the game, the type and the login token to the relate-studio path on an IO
 * thread, and handles the answer on the main thread. A successful answer is parsed into a list of
 * maker groups for showStudios. Otherwise showMsg receives the server's message or a network error
 * text.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a game's related games (type 1) or its makers' other games (type 2), grouped by maker.
 */
public class RelatedGamePresenter extends BasePresenter<RelatedGameView> {
    public static final String RELATE_STUDIO_GAMES = "game/v2/gameinfo/relate_studio_games";

    public void loadRelatedGames(String gindex, int type) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("gindex", gindex);
        param.put("type", String.valueOf(type));
        param.put("token", MyApplication.utilityData.login.token);
        // Exceptions thrown by the request are only printed, and the view gets no message for
        // them.
        Observable.fromCallable(() -> new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + RELATE_STUDIO_GAMES)
                .setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, Throwable::printStackTrace);
    }

    private void onResult(DResult result) {
        // Drops the answer once the page is destroyed or detached.
        if (isOnDestroy() || getMvpView() == null) {
            return;
        }
        if (result != null && result.isSuccess()) {
            Gson gson = new Gson();
            // Parsing through a TypeToken keeps the element type, so each entry becomes a
            // RelatedStudioList rather than a map.
            List<RelatedStudioList> studios = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<RelatedStudioList>>() {
            }.getType());
            getMvpView().showStudios(studios);
        } else {
            getMvpView().showMsg(result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
        }
    }
}
