package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One GET of an action on webConfig.apiBaseNew with the user's token, sent off the main thread;
 * the answer's data, read into the given class, comes back on the main thread.
 */
public class ActionCall {

    public interface Callback<T> {
        void onLoaded(T data);

        void onFailed(String msg);
    }

    public static <T> void get(final String action, final HashMap<String, String> params, final Class<T> type,
                               final Callback<T> callback) {
        params.put("action", action);
        params.put("token", MyApplication.utilityData.login.token);
        Observable.fromCallable(() -> {
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSyn();
            if (result == null) {
                return null;
            }
            if (!result.isSuccess()) {
                return result.getMsg();
            }
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(result.getData()), type);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (type.isInstance(data)) {
                callback.onLoaded(type.cast(data));
            } else {
                callback.onFailed(data instanceof String ? (String) data : ResourceUtil.getString(R.string.net_error));
            }
        }, error -> callback.onFailed(ResourceUtil.getString(R.string.net_error)));
    }
}
