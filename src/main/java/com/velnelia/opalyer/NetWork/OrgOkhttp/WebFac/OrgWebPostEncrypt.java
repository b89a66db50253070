/*
 * Sends signed POST requests over the shared OkHttp client, either blocking or enqueued. Every
 * request method runs the same steps. It appends the app's current version to the express query
 * string, sorts its parameters through UrlParam, and joins their values with the Android salt. It
 * hex-digests that string into a sign parameter, attaches express to url, posts hashMap as the
 * body and adds headers keyed by the digest. Each request appends to the express and url fields,
 * so an instance's state is changed by every call. Each path that reads a body hands the string to
 * CommentUserOfflineHelper before returning it.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DParamValue;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import com.velnelia.opalyer.utils.common.HexDigest;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The four builder overrides only delegate to OrgWebBase; the request methods below read the url,
 * hashMap and express fields they set.
 */
public class OrgWebPostEncrypt extends OrgWebBase {

    @Override
    public ImpOrgWebBase url(String url) {
        return super.url(url);
    }

    @Override
    public ImpOrgWebBase setParam(HashMap<String, String> hashMap) {
        return super.setParam(hashMap);
    }

    @Override
    public ImpOrgWebBase setExpress(String express) {
        return super.setExpress(express);
    }

    @Override
    public ImpOrgWebBase setTimeout(int timeout) {
        return super.setTimeout(timeout);
    }

    @Override
    public String getResultSynBeString() throws Exception {//同步的string返回
        String result = null;
        if (!CountFormatter.isEmpty((CharSequence) express) && url != null && hashMap != null) {
            setTimeout();
            // The version is appended before signing so the digest covers it, e.g. express
            // "b=2&a=1" becomes "b=2&a=1&android_cur_ver=<version>" before being parsed into the
            // list.
            express = express + "&android_cur_ver=" + MyApplication.settings.getCurrentVersion();//请求签名
            List<DParamValue> list = UrlParam.ValuseToHash(express);
            UrlParam.sorthash(list);
            // Only the express parameters feed the digest; the hashMap body is not part of the
            // signature.
            String values = UrlParam.getHashValues(list); //rawCode
            values += UrlParam.getAndroidSalt();
            // getBytes() uses the platform default charset, and the lower-cased digest is reused
            // both in the query and in setHttpHeaders below.
            String hexDigest = HexDigest.digest(values.getBytes()).toLowerCase();
            express = express + "&sign=" + hexDigest;
            // url becomes "<url>?<express>" with sign as the last query parameter.
            url = url + "?" + express;
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(hashMap, isUrlEncode));
            Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(url).post(body);
            builder = setHttpHeaders(builder, hexDigest);
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so only the unsuccessful branch
                // needs an explicit close.
                result = response.body().string();
                CommentUserOfflineHelper.getInstance().handleResponse(result);
            } else {
                // Closing releases the connection; the method then returns null.
                response.close();
            }
        }
        return result;
    }

    @Override
    public String getResultSynBeString(boolean isJsonRight) throws Exception {
        // isJsonRight is ignored; this is the same call as the no-argument version.
        return getResultSynBeString();
    }

    @Override
    public DResult getResultSyn() throws Exception {
        DResult result = null;
        if (!CountFormatter.isEmpty((CharSequence) express) && url!=null &&   hashMap != null) {
            setTimeout();
            express = express + "&android_cur_ver=" + MyApplication.settings.getCurrentVersion();//请求签名
            List<DParamValue> list = UrlParam.ValuseToHash(express);
            UrlParam.sorthash(list);
            String values = UrlParam.getHashValues(list); //rawCode
            values += UrlParam.getAndroidSalt();
            String hexDigest = HexDigest.digest(values.getBytes()).toLowerCase();
            express = express + "&sign=" + hexDigest;
            url = url + "?" + express;
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(hashMap, isUrlEncode));
            Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(url).post(body);
            builder = setHttpHeaders(builder, hexDigest);
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                // Gson yields null for an empty body, so check() only runs on a parsed result.
                result = new Gson().fromJson(responseString, DResult.class);
                if (result != null) {
                    result.check();
                }
                // The raw string is handed over even when parsing gave null.
                CommentUserOfflineHelper.getInstance().handleResponse(responseString);

            } else {
                response.close();
            }
        }
        return result;
    }

    @Override
    public void execute(final OrgWebOnListener<DResult> listener) {//执行
        try {
            if (url != null) {
                if (hashMap != null) {
                    setTimeout();
                    express = express + "&android_cur_ver=" + MyApplication.settings.getCurrentVersion();//请求签名
                    List<DParamValue> list = UrlParam.ValuseToHash(express);
                    UrlParam.sorthash(list);
                    String values = UrlParam.getHashValues(list); //rawCode
                    values += UrlParam.getAndroidSalt();
                    String hexDigest = HexDigest.digest(values.getBytes()).toLowerCase();
                    express = express + "&sign=" + hexDigest;
                    url = url + "?" + express;
                    RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(hashMap, isUrlEncode));
                    Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(url).post(body);
                    builder = setHttpHeaders(builder, hexDigest);
                    Request request = builder.build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Runs on OkHttp's callback thread; the listener receives null rather
                            // than the exception.
                            listener.onFailed(null);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The status code is not checked, so an error body is also parsed and
                            // delivered through onSuccess, off the main thread.
                            String responseString = response.body().string();
                            DResult result = new Gson().fromJson(responseString, DResult.class);
                            if (result != null) {
                                result.check();
                            }
                            CommentUserOfflineHelper.getInstance().handleResponse(responseString);
                            listener.onSuccess(result);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building the request are only printed, and the listener is
            // not called.
            e.printStackTrace();
        }
    }

    @Override
    public void executeGetS(final OrgWebOnListener<String> listener) {
        try {
            if (url != null) {
                if (hashMap != null) {
                    setTimeout();
                    express = express + "&android_cur_ver=" + MyApplication.settings.getCurrentVersion();//请求签名
                    List<DParamValue> list = UrlParam.ValuseToHash(express);
                    UrlParam.sorthash(list);
                    String values = UrlParam.getHashValues(list); //rawCode
                    values += UrlParam.getAndroidSalt();
                    String hexDigest = HexDigest.digest(values.getBytes()).toLowerCase();
                    express = express + "&sign=" + hexDigest;
                    url = url + "?" + express;
                    RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(hashMap, isUrlEncode));
                    Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(url).post(body);
                    builder = setHttpHeaders(builder, hexDigest);
                    Request request = builder.build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            listener.onFailed(null);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String responseString = response.body().string();
                            CommentUserOfflineHelper.getInstance().handleResponse(responseString);
                            listener.onSuccess(responseString);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response getOkHttpResponse() throws Exception {
        Response response = null;
        if (!CountFormatter.isEmpty((CharSequence) express) && url!=null &&   hashMap != null) {
            setTimeout();
            express = express + "&android_cur_ver=" + MyApplication.settings.getCurrentVersion();//请求签名
            List<DParamValue> list = UrlParam.ValuseToHash(express);
            UrlParam.sorthash(list);
            String values = UrlParam.getHashValues(list); //rawCode
            values += UrlParam.getAndroidSalt();
            String hexDigest = HexDigest.digest(values.getBytes()).toLowerCase();
            express = express + "&sign=" + hexDigest;
            url = url + "?" + express;
            RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(hashMap, isUrlEncode));
            Request.Builder builder = new Request.Builder().cacheControl(getCacheControl()).url(url).post(body);
            builder = setHttpHeaders(builder, hexDigest);
            Request request = builder.build();
            response = client.newCall(request).execute();
        }
        return response;
    }
}
