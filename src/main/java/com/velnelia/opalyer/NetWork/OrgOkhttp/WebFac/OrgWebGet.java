/*
 * Builds and runs HTTP GET calls whose params go into the query string. fullUrl joins the base url
 * and the params, and buildRequest adds the cache policy and headers from OrgWebBase. The
 * synchronous and asynchronous paths each try readUrlCache on the full url first, and go to the
 * network only on a miss. A successful network body is passed to CommentUserOfflineHelper, then
 * written to the cache under the same full url, and only then returned. parse turns the text into
 * a DResult.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import com.google.gson.Gson;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;
import com.velnelia.opalyer.common.util.CountFormatter;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET builder: the params go into the query string. Like OrgWebPost, nothing happens unless url
 * is set; a cached answer (offline, or timeout 0) skips the network.
 */
public class OrgWebGet extends OrgWebBase {

    private String fullUrl() {
        String params = OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode);
        if (CountFormatter.isEmpty(params)) {
            return this.url;
        }
        return this.url + (this.url.contains("?") ? "&" : "?") + params;
    }

    private Request buildRequest(String urlAll) {
        Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(urlAll).get();
        setHttpHeaders(builder, "");
        return builder.build();
    }

    /**
     * Gson returns null for empty JSON text. check() runs only on a parsed object, so a caller can
     * get null back.
     */
    private static DResult parse(String json) {
        DResult ret = new Gson().fromJson(json, DResult.class);
        if (ret != null) {
            ret.check();
        }
        return ret;
    }

    @Override
    public Response getOkHttpResponse() throws Exception {
        // Reads no cache and writes none. The caller gets the raw Response and must close it.
        if (this.url == null) {
            return null;
        }
        setTimeout();
        return client.newCall(buildRequest(fullUrl())).execute();
    }

    @Override
    public String getResultSynBeString() throws Exception {
        if (this.url == null) {
            return null;
        }
        setTimeout();
        String urlAll = fullUrl();
        // The cache is keyed by the full url, params included, so the same path with different
        // params is cached separately.
        String result = readUrlCache(urlAll);
        if (CountFormatter.isEmpty(result)) {
            Response response = client.newCall(buildRequest(urlAll)).execute();
            // A non-2xx reply is closed and gives null, and nothing is cached for it.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            // The body can be read only once, so the same string is used both for the offline
            // check and for the cache.
            result = response.body().string();
            CommentUserOfflineHelper.getInstance().handleResponse(result);
            writeCache(urlAll, result);
        }
        return result;
    }

    @Override
    public String getResultSynBeString(boolean isUrlEncode) throws Exception {
        // The flag stays set on this builder, so later calls encode the same way.
        this.isUrlEncode = isUrlEncode;
        return getResultSynBeString();
    }

    @Override
    public DResult getResultSyn() throws Exception {
        String json = getResultSynBeString();
        // An empty or null string gives null without reaching Gson.
        return CountFormatter.isEmpty(json) ? null : parse(json);
    }

    @Override
    public void execute(final OrgWebOnListener<DResult> listener) {
        executeGetS(new OrgWebOnListener<String>() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(parse(data));
            }

            @Override
            public void onFailed(String data) {
                // Failures carry no detail; the listener only gets null.
                listener.onFailed(null);
            }
        });
    }

    @Override
    public void executeGetS(final OrgWebOnListener<String> listener) {
        try {
            if (this.url == null) {
                return;
            }
            setTimeout();
            final String urlAll = fullUrl();
            String cached = readUrlCache(urlAll);
            // On a cache hit the listener runs at once on the calling thread. On a network reply
            // it runs on the HTTP client's callback thread instead.
            if (!CountFormatter.isEmpty(cached)) {
                listener.onSuccess(cached);
                return;
            }
            client.newCall(buildRequest(urlAll)).enqueue(new Callback() {
                public void onFailure(okhttp3.Call call, IOException e) {
                    listener.onFailed(null);
                }

                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onFailed(null);
                        return;
                    }
                    String json = response.body().string();
                    CommentUserOfflineHelper.getInstance().handleResponse(json);
                    writeCache(urlAll, json);
                    listener.onSuccess(json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
