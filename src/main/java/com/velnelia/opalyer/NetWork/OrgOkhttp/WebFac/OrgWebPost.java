/*
 * Sends a form-encoded POST for the stored url and parameter map in five terminal forms. Blocking
 * calls return the body string, a parsed DResult or the raw Response; enqueued calls report a
 * DResult or the raw string to a listener. Each first derives the client through setTimeout and
 * asks readUrlCache for a copy stored under the url plus encoded parameters. Only when that is
 * empty does it build the request with getCacheControl and setHttpHeaders. Network bodies go to
 * CommentUserOfflineHelper, and successful ones are saved with writeCache, except in
 * getOkHttpResponse, which does neither.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import com.google.gson.Gson;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrgWebPost extends  OrgWebBase{
  /**
   * These overrides only delegate to OrgWebBase.
   */
  @Override
  public ImpOrgWebBase url(String url) {
    return super.url(url);
  }

  @Override
  public ImpOrgWebBase setParam(HashMap<String, String> hashMap) {
    return super.setParam(hashMap);
  }

  @Override
  public ImpOrgWebBase setTimeout(int timeout) {
    return super.setTimeout(timeout);
  }

  @Override
  public ImpOrgWebBase setExpress(String express) {
    return super.setExpress(express);
  }


  @Override
  public String getResultSynBeString() throws Exception {
    String result=null;
    // With a null url or parameter map nothing is sent and null is returned.
    if (this.url != null && this.hashMap != null) {
      super.setTimeout();
      // The cache key always uses encoded parameters, whatever isUrlEncode says for the body.
      String params = OrgWeb.hashMap2UrlPs(this.hashMap, true);
      String urlAll = String.format("%s?%s", this.url, params);
      result=readUrlCache(urlAll) ;

      if (CountFormatter.isEmpty(result)) {
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode));
        Request.Builder veBuilder = (new Request.Builder()).cacheControl(super.getCacheControl()).url(this.url).post(body);
        setHttpHeaders(veBuilder,"");
        Request request = veBuilder.build();
        // Blocking execute, so this must not run on Android's main thread. body().string() reads
        // the whole body and closes it, so it can be called only once.
        Response response = super.client.newCall(request).execute();
        if ( response.isSuccessful()) {
          result= response.body().string();
          CommentUserOfflineHelper.getInstance().handleResponse(result);
          writeCache(urlAll,result);
        } else {
          // A non-2xx reply gives null and its response is closed; IOExceptions from the call
          // propagate to the caller.
          result=null;
          response.close();
        }
      }
    }
    return  result;
  }

  @Override
  public String getResultSynBeString(boolean isUrlEncode) throws Exception
  {
    return getResultSynBeString();
  }

  @Override
  public DResult getResultSyn() throws Exception {
    DResult ret = null;
    if (this.url != null && this.hashMap != null) {
      super.setTimeout();
      String params = OrgWeb.hashMap2UrlPs(this.hashMap, true);
      String urlAll = String.format("%s?%s", this.url, params);
      String rejson=readUrlCache(urlAll) ;

      // A cached copy is parsed without any network call; check runs only on a non-null result.
      if ( ! CountFormatter.isEmpty(rejson)) {
        ret = (new Gson()).fromJson(rejson, DResult.class);
        if (ret  != null) {
          ret.check();
        }
      }
      else {
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode));
        Request.Builder veBuilder = (new Request.Builder()).url(this.url).cacheControl(super.getCacheControl()).post(body);
        setHttpHeaders(veBuilder,"");
        Request request = veBuilder.build();
        Response response = super.client.newCall(request).execute();
        if ( response.isSuccessful()) {
          String retJson= response.body().string();
          ret = (new Gson()).fromJson(retJson, DResult.class);
          if (ret  != null) {
            ret.check();
          }
          CommentUserOfflineHelper.getInstance().handleResponse(retJson);
          writeCache(urlAll,retJson);
        } else {
          // A failed status leaves ret null.
          response.close();
        }
      }
    }
    return ret;
  }

  @Override
  public void execute(final OrgWebOnListener<DResult> listener) {
    try {
      // If url or the parameter map is null, or building the request throws, the listener gets no
      // callback and exceptions are only printed.
      if (this.url != null && this.hashMap != null) {
        super.setTimeout();
        String params = OrgWeb.hashMap2UrlPs(this.hashMap, true);
        final String urlAll = String.format("%s?%s", this.url, params);
        String rejson=readUrlCache(urlAll) ;
        // On a cache hit the listener is called synchronously on the calling thread, while network
        // replies arrive later on an OkHttp thread, so listeners must handle both.
        if ( ! CountFormatter.isEmpty(rejson)) {
          DResult ret = (new Gson()).fromJson(rejson, DResult.class);
          if (ret != null) {
            ret.check();
          }
          listener.onSuccess(ret);
        }else {
          RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode));
          Request.Builder veBuilder = (new Request.Builder()).cacheControl( super.getCacheControl()).url(this.url).post(body);
          setHttpHeaders(veBuilder,"");
          Request request = veBuilder.build();
          // The surrounding try covers only work done before enqueue; code in these callbacks runs
          // later, outside it.
          super.client.newCall(request).enqueue(new Callback() {
            public void onFailure(okhttp3.Call call, IOException e) {
              // Network failures report null rather than the exception.
              listener.onFailed(null);
            }

            // Runs on an OkHttp worker thread, not the UI thread. Unlike the sync paths, every
            // reply is parsed whatever its status; only successful ones are cached.
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
              Gson gson = new Gson();
              String retJson= response.body().string();
              DResult rest = gson.fromJson(retJson, DResult.class);
              if (rest != null) {
                rest.check();
              }
              CommentUserOfflineHelper.getInstance().handleResponse(retJson);
              if (response.isSuccessful()) {
                writeCache(urlAll,retJson);
              }
              listener.onSuccess(rest);
            }
          });
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

  }
  @Override
  public    void    executeGetS(final OrgWebOnListener<String> listener)
  {
    try {
      if (this.url != null && this.hashMap != null) {
        super.setTimeout();
        String params = OrgWeb.hashMap2UrlPs(this.hashMap, true);
        final String urlAll = String.format("%s?%s", this.url, params);
        String rejson= readUrlCache(urlAll) ;
        // A cached string is delivered directly on the calling thread.
        if ( ! CountFormatter.isEmpty(rejson)) {
          listener.onSuccess(rejson);
        }else {
          RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode));
          Request.Builder veBuilder = (new Request.Builder()).cacheControl( super.getCacheControl()).url(this.url).post(body);
          setHttpHeaders(veBuilder,"");
          Request request = veBuilder.build();
          super.client.newCall(request).enqueue(new Callback() {
            public void onFailure(okhttp3.Call call, IOException e) {
              listener.onFailed(null);
            }
            // Non-2xx bodies also reach onSuccess as text; only 2xx ones are cached.
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
              String retJson= response.body().string();
              CommentUserOfflineHelper.getInstance().handleResponse(retJson);
              if (response.isSuccessful()) {
                writeCache(urlAll,retJson);
              }
              listener.onSuccess(retJson);
            }
          });
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  @Override
  public  Response  getOkHttpResponse()throws  Exception
  {
    // Returns null on a cache hit or with a null url or parameter map. Otherwise the network
    // Response is returned whatever its status and left open, so the caller must close it.
    Response response=null;
    if (this.url != null && this.hashMap != null) {
      super.setTimeout();
      String params = OrgWeb.hashMap2UrlPs(this.hashMap, true);
      String  urlAll=String.format("%s?%s", this.url, params);
      String rejson= super.readUrlCache(urlAll) ;
      if (CountFormatter.isEmpty(rejson)) {
        RequestBody body = RequestBody.create(OrgWebUtility.MEDIA_TYPE_JSON, OrgWeb.hashMap2UrlPs(this.hashMap, this.isUrlEncode));
        Request.Builder veBuilder = (new Request.Builder()).cacheControl( super.getCacheControl()).url(this.url).post(body);
        setHttpHeaders(veBuilder,"");
        Request request = veBuilder.build();
        response = super.client.newCall(request).execute();
      }
    }
    return  response;
  }
}
