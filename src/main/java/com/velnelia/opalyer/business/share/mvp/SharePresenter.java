/*
 * Three requests share one path. params builds the action, the token and an optional gindex;
 * request runs a GET against apiBaseNew on the io scheduler and hands the DResult to its callback
 * on the main thread, but only while the presenter is alive and has a view. loadRewardState and
 * reportShare read the data into DGameShare through gameShare, and loadShareInfo reads it into
 * ShareInfo. Only reportShare reports a failure; the two loads stay silent.
 */
package com.velnelia.opalyer.business.share.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.share.data.ShareInfo;
import com.velnelia.opalyer.business.share.orgmenushare.data.DGameShare;
import com.velnelia.opalyer.business.share.orgmenushare.data.OrgMenuShareConstant;

import org.json.JSONObject;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the server for a game's share state and the award tiers, and reports a share (apiBaseNew
 * actions); the answers reach the dialog on the main thread.
 */
public class SharePresenter extends BasePresenter<ShareView> {

    /**
     * One Gson instance serves every callback and gameShare.
     */
    private final Gson gson = new Gson();

    public void loadRewardState(String gindex) {
        HashMap<String, String> params = params(OrgMenuShareConstant.ACTION_SHARE_AWARD_CONF, gindex);
        request(params, new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                // A failed or null result gets no view callback at all.
                if (result != null && result.isSuccess()) {
                    getMvpView().onRewardLoaded(gameShare(result));
                }
            }
        });
    }

    public void loadShareInfo() {
        request(params(OrgMenuShareConstant.ACTION_ALL_SHARE_AWARD_CONF, null), new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                if (result != null && result.isSuccess()) {
                    getMvpView().onShareInfoLoaded(gson.fromJson(gson.toJson(result.getData()), ShareInfo.class));
                }
            }
        });
    }

    public void reportShare(String gindex, String shareChannel, String shareMsgId) {
        HashMap<String, String> params = params(OrgMenuShareConstant.ACTION_SHARE_GAME, gindex);
        params.put("share_channel", shareChannel);
        params.put("share_msg_id", shareMsgId);
        request(params, new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                if (result != null && result.isSuccess()) {
                    getMvpView().onRewardGranted(gameShare(result));
                } else {
                    // A null result or an empty server message falls back to share_fail; otherwise
                    // the server's own text is shown.
                    getMvpView().showMsg(result == null || result.getMsg().isEmpty()
                            ? ResourceUtil.getString(R.string.share_fail) : result.getMsg());
                }
            }
        });
    }

    private HashMap<String, String> params(String action, String gindex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        // The token is read when the map is built, so each request uses the login current at that
        // moment.
        params.put("token", MyApplication.utilityData.login.token);
        // A null gindex leaves the key out, which is how loadShareInfo calls it.
        if (gindex != null) {
            params.put(OrgMenuShareConstant.KEY_GINDEX, gindex);
        }
        return params;
    }

    private DGameShare gameShare(DResult result) {
        try {
            // The data goes to JSON text and is read as a JSONObject; if that throws, for example
            // when data is null (text "null") or a JSON array, an empty DGameShare is used, so the
            // view never gets null.
            return new DGameShare(new JSONObject(gson.toJson(result.getData())));
        } catch (Exception e) {
            return new DGameShare(new JSONObject());
        }
    }

    private void request(HashMap<String, String> params, final Action1<DResult> onResult) {
        Observable.just(params).map(new Func1<HashMap<String, String>, DResult>() {
            @Override
            public DResult call(HashMap<String, String> p) {
                try {
                    // Any exception becomes a null DResult, which every callback treats as
                    // failure, so the subscriber needs no error handler.
                    return new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(p).getResultSyn();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult result) {
                // The check runs on the main thread after the answer arrives, so a screen closed
                // during the request gets no callback.
                if (!isOnDestroy() && getMvpView() != null) {
                    onResult.call(result);
                }
            }
        });
    }
}
