/*
 * Two one-shot requests of the older detail page's frame: loadDetail fetches the comment counts,
 * and requestDownload checks the game's download info before a download restarts. Each runs get on
 * an io thread through RxJava and handles the answer on the Android main thread. The handler first
 * checks that the presenter is not destroyed and still has a view.
 */
package com.velnelia.opalyer.business.gamedetail.detail.ui.presenter;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.detail.data.CommentCount;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the older detail page's comment counts and, before a download, for the
 * game's download files; off the main thread, answering on it.
 */
public class GameDetailPresenter extends BasePresenter<GameDetailView> {

    public void loadDetail(final int gindex) {
        // Only a successful answer updates the counts; failures are silent and errors only print
        // their stack trace.
        Observable.fromCallable(() -> get(URLBusinessParam.GET_GAME_COMMENT_COUNT, gindex))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (!isOnDestroy() && getMvpView() != null && result != null && result.isSuccess()) {
                            Gson gson = new Gson();
                            // The data goes to JSON text and back so Gson can map it onto
                            // CommentCount.
                            getMvpView().updateCommentCount(gson.fromJson(gson.toJson(result.getData()), CommentCount.class));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    public void requestDownload(final int gindex) {
        Observable.fromCallable(() -> get("game/v2/gameinfo/game_down_info", gindex))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        // The answer may arrive after the page has gone, and then nothing is
                        // touched.
                        if (isOnDestroy() || getMvpView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            // Only success matters; the download info itself is not read here.
                            getMvpView().restartDownload();
                        } else {
                            // A null result shows an empty message.
                            getMvpView().showMsg(result == null ? "" : result.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (!isOnDestroy() && getMvpView() != null) {
                        // An exception also ends in an empty message while the view is alive.
                        getMvpView().showMsg("");
                    }
                });
    }

    /**
     * Runs on the io thread, so the token is read at the moment the request is made.
     */
    private DResult get(String path, int gindex) throws Exception {
        HashMap<String, String> param = new HashMap<>();
        param.put("gindex", String.valueOf(gindex));
        param.put("token", MyApplication.utilityData.login.token);
        return new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path).setParam(param).getResultSyn();
    }
}
