package com.velnelia.opalyer.business.friendly;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The social screens' requests (user home, follows, messages, badges, cards): a GET with the
 * session token, run off the main thread; the answer's "data" reaches the presenter on the main
 * thread while its view is attached.
 */
public final class SocialApi {
    public static final Gson GSON = new Gson();

    public interface Callback {
        void onSuccess(JsonElement data);

        /**
         * status and msg are the server's, or 0 and "" when the request itself failed.
         */
        void onFail(int status, String msg);
    }

    private SocialApi() {
    }

    /**
     * path is a path of webConfig.apiApart.
     */
    public static void path(BasePresenter<?> presenter, String path, HashMap<String, String> params, Callback callback) {
        get(presenter, MyApplication.webConfig.apiApart + path, params, callback);
    }

    /**
     * action is sent to webConfig.apiBaseNew.
     */
    public static void action(BasePresenter<?> presenter, String action, HashMap<String, String> params, Callback callback) {
        params.put("action", action);
        get(presenter, MyApplication.webConfig.apiBaseNew, params, callback);
    }

    public static <T> T parse(JsonElement data, Type type) {
        return GSON.fromJson(data, type);
    }

    /**
     * A null presenter always hears the answer.
     */
    public static void get(final BasePresenter<?> presenter, final String url, HashMap<String, String> params,
                           final Callback callback) {
        params.put("token", MyApplication.utilityData.login.token);
        Observable.just(params).map(new Func1<HashMap<String, String>, JsonObject>() {
            @Override
            public JsonObject call(HashMap<String, String> p) {
                try {
                    return new JsonParser().parse(new DefaultHttp().createGet().url(url).setParam(p)
                            .getResultSynBeString()).getAsJsonObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new JsonObject();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject result) {
                if (presenter != null && (presenter.isOnDestroy() || presenter.getMvpView() == null)) {
                    return;
                }
                if (result.has("status") && result.get("status").getAsInt() == 1) {
                    callback.onSuccess(result.get("data"));
                } else {
                    callback.onFail(result.has("status") ? result.get("status").getAsInt() : 0,
                            result.has("msg") ? result.get("msg").getAsString() : "");
                }
            }
        });
    }
}
