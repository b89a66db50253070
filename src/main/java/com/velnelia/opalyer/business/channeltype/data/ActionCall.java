/*
 * Runs one GET request on a shared cached thread pool and delivers its parsed data on the main
 * thread. get adds the action name and the login token to the caller's map, then reads the DResult
 * synchronously on a worker. It converts the data to the given type by writing it back to JSON and
 * reading it with Gson, then posts either onLoaded or onFailed to the main looper.
 */
package com.velnelia.opalyer.business.channeltype.data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One GET of an action on webConfig.apiBaseNew with the user's token, sent off the main thread;
 * the answer's data, read into the given class, comes back on the main thread.
 */
public class ActionCall {
    private static final ExecutorService requests = Executors.newCachedThreadPool();

    public interface Callback<T> {
        void onLoaded(T data);

        void onFailed(String msg);
    }

    public static <T> void get(final String action, final HashMap<String, String> params, final Class<T> type,
                               final Callback<T> callback) {
        // The caller's map is changed in place: these two keys overwrite any "action" or "token"
        // it already had, and they stay in the map afterwards.
        params.put("action", action);
        params.put("token", MyApplication.utilityData.login.token);
        requests.execute(() -> {
            T data = null;
            // The network-error text is the failure message unless the server answers with its
            // own. A thrown exception keeps this text.
            String msg = ResourceUtil.getString(R.string.net_error);
            try {
                DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSyn();
                if (result != null && result.isSuccess()) {
                    Gson gson = new Gson();
                    // The round trip through JSON turns the data, whatever object form it has,
                    // into an instance of the given class.
                    data = gson.fromJson(gson.toJson(result.getData()), type);
                } else if (result != null) {
                    msg = result.getMsg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final T loaded = data;
            final String failure = msg;
            new Handler(Looper.getMainLooper()).post(() -> {
                // A null parse result counts as a failure. So a success whose data is null reaches
                // onFailed with the network-error text.
                if (loaded != null) {
                    callback.onLoaded(loaded);
                } else {
                    callback.onFailed(failure);
                }
            });
        });
    }
}
