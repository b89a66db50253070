/*
 * load starts a thread that sends the server-time action and the login token to apiBaseNew, then
 * parses the reply. Only a status of 1 leads to data being parsed and posted to the main thread.
 * Any other status, a missing member or a network error ends on the worker thread without a
 * callback, so the caller cannot tell a failure from a slow reply.
 */
package com.velnelia.opalyer.homepager.first.welfare;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.homepager.first.welfare.data.ServerTimeData;
import com.velnelia.opalyer.homepager.first.welfare.data.WelfareContant;

import java.util.HashMap;

/**
 * Asks the server for its time (action get_server_time) off the main thread; the listener hears
 * the answer on the main thread, and nothing when the request fails.
 */
public class ServerTimeRequest {
    /**
     * Read on the main thread when the result arrives, so a listener set or cleared after load
     * still takes effect. When it is null, the result is dropped.
     */
    private ServerTimeListener listener;

    public interface ServerTimeListener {
        void onGetServerTimeSuccess(ServerTimeData data);
    }

    public void setListener(ServerTimeListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", WelfareContant.ACTION_GET_SERVER_TIME);
                    params.put("token", MyApplication.utilityData.login.token);
                    String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew)
                            .setParam(params).getResultSynBeString();
                    JsonObject result = new JsonParser().parse(json).getAsJsonObject();
                    // A status other than 1 ends silently. A missing "status" member throws and is
                    // caught below.
                    if (result.get("status").getAsInt() == 1) {
                        final ServerTimeData data = new Gson().fromJson(result.get("data"), ServerTimeData.class);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetServerTimeSuccess(data);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and the listener is not called.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
