/*
 * Base for fluent HTTP request builders. Setters store the url, parameter map, timeout, cache time
 * and express value and return the builder. A subclass's terminal method then calls setTimeout to
 * derive a per-request client, asks readUrlCache for a stored copy, and builds the request with
 * getCacheControl and setHttpHeaders. Every builder starts from the one OkHttpClient held by
 * OKHttpGet.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgCacheControlInterceptor;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;
import com.velnelia.opalyer.utils.common.HexDigest;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.utils.common.PhoneUtil;
import com.velnelia.opalyer.common.util.CountFormatter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OrgWebBase implements ImpOrgWebBase {

  /**
   * Starts as the shared OKHttpGet client; setTimeout replaces it with a derived copy held by this
   * builder only.
   */
  protected OkHttpClient client;
  protected String url;
  protected boolean needSetTimeOut = true;
  protected HashMap<String, String> hashMap;
  public String express;
  protected int timeout = OrgWebUtility.maxTimeOut;
  protected int cacheTime = 15 * 24 * 60  * 60 * 1000; // 15 days
  private   String TAG = "OrgWebBase";
  /**
   * Affects only the POST body encoding; OrgWebPost always encodes the url it uses as a cache key.
   */
  protected boolean isUrlEncode=true;
  public OrgWebBase() {
    this.client = (OKHttpGet.getInstance()).getOkHttpClient();
  }

  public ImpOrgWebBase url(String url) {
    this.url = url;
    return this;
  }
  public ImpOrgWebBase      setNeedSetTimeOut( boolean isset) {
    needSetTimeOut=isset;
    return  this;
  }
  public ImpOrgWebBase setParam(HashMap<String, String> hashMap) {
    this.hashMap = hashMap;
    UrlParam.getBaseUrlInfo("", hashMap);
    return this;
  }
  public ImpOrgWebBase setParam(HashMap<String, String> hashMap, boolean isUrlEncode) {
    this.hashMap = hashMap;
    this.isUrlEncode=isUrlEncode;
    UrlParam.getBaseUrlInfo("",hashMap);
    return this;
  }

  public ImpOrgWebBase setExpress(String express)
  {
    // Only an OrgWebPostEncrypt keeps the value; any other builder silently ignores it.
    if (this instanceof  OrgWebPostEncrypt) {
      this.express=express;
    }
    return this;
  }

  public ImpOrgWebBase setTimeout(int timeout) {
    this.timeout = timeout;
    return this;
  }

  public ImpOrgWebBase setCache(int cacheTime) {
    this.cacheTime = cacheTime;
    return this;
  }

  /**
   * Must run before the request is built so the call uses the derived client. With needSetTimeOut
   * false the shared client is used as is, with no disk cache or interceptor. Connect timeout
   * takes the timeout field in milliseconds (10000 by default), and OkHttp treats 0 as no timeout.
   * The disk cache is capped at 10485760 bytes (10 MiB).
   */
  protected void setTimeout() {
    if (needSetTimeOut && this.client != null) {
      Cache cache = new Cache(new File(OrgConfigPath.PathBase,"httpcache"), 10485760);
      this.client = this.client
          .newBuilder()
          .connectTimeout(this.timeout, TimeUnit.MILLISECONDS)
          .readTimeout(60, TimeUnit.SECONDS) // cur 60s
          .writeTimeout(60, TimeUnit.SECONDS)
          .cache(cache)
          .addInterceptor(new OrgCacheControlInterceptor())
          .build();
    }
  }

  /**
   * The default cacheTime of 1,296,000,000 ms becomes a max-age of 1,296,000 seconds, or 15 days.
   * For other builders noStore asks OkHttp's cache not to keep the reply, so their stored copies
   * come from writeCache.
   */
  protected CacheControl getCacheControl() {
    // GET builders pass cacheTime in milliseconds. Every other builder passes 0 plus two further
    // settings.
    return this instanceof OrgWebGet ? (new CacheControl.Builder()).maxAge(this.cacheTime, TimeUnit.MILLISECONDS).build() : (new CacheControl.Builder()).maxAge(0, TimeUnit.MILLISECONDS).noCache().noStore().build();
  }
  // Cache keys leave out the nt, skey and ts parameters
  protected  void  writeCache(String key,String content)
  {
    // For nt=5&uid=7&ts=1700 the pattern matches nt=5 and ts=1700 but leaves the & separators, so
    // URLs differing only in those values share one entry.
    OkHttpCache.setCache(CountFormatter.removeMatches(key,"(nt=|skey=|ts=)+(\\w|\\s|)+"),content);
  }
  /**
   * Must strip the same pattern as writeCache, or no entry written there is ever found.
   */
  private String readCache(String key){
   return OkHttpCache.getCache(CountFormatter.removeMatches(key,"(nt=|skey=|ts=)+(\\w|\\s|)+"));
  }
  // Offline, or with a timeout of 0, the answer comes from the local cache
  protected String readUrlCache(String key) {
    boolean isHaveNet=NetworkUtil.isNetworkAvailable(MyApplication.appContext);

    // Online with any nonzero timeout it returns "", so callers go to the network instead.
    if (isHaveNet ) {
     if (timeout==0) {
       return readCache(key);
      }
    }
    else {
      return readCache(key);
    }
    return "";
  }
  protected String readUrlOnlyCache(String key)
  {
    return readCache(key);
  }

  /**
   * header replaces the User-Agent but addHeader appends, so a second call on one builder repeats
   * the x- headers. x-ts is Unix time in seconds.
   */
  protected Request.Builder setHttpHeaders(Request.Builder builder, String sign) {
    builder.header("User-Agent", this.getUserAgent());
    builder.addHeader("x-env", MyApplication.dataLoader.env);
    builder.addHeader("x-ts", String.valueOf( System.currentTimeMillis() / 1000));
    builder.addHeader("x-sign",sign);
    builder.addHeader("x-skey", getSKey());




    return builder;
  }

  /**
   * Returns "" when utilityData, its login or the skey is missing or empty, and also if reading
   * them throws.
   */
  private  String   getSKey()
  {
     String skeystr="";
    try {
      if (MyApplication.utilityData != null && MyApplication.utilityData.login != null && ! TextUtils.isEmpty(MyApplication.utilityData.login.skey)) {
         skeystr =MyApplication.utilityData.login.skey;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return skeystr;
  }
  protected Request.Builder setHttpHeaders(Request.Builder builder) {
    builder.header("User-Agent", this.getUserAgent());
    builder.addHeader("x-env", "android");
    builder.addHeader("x-ts", String.valueOf( System.currentTimeMillis() / 1000));
    return builder;
  }

  /**
   * sorthash is applied to the list from ValuseToHash before getHashValues joins it. The
   * getAndroidSalt value is then appended, the bytes are digested with HexDigest.digestBytes, and
   * the result is lowercased.
   */
  protected String getSign(String nthea)
  {
    List hashheader4= UrlParam.ValuseToHash(nthea);
    UrlParam.sorthash(hashheader4);
    String headerConxt=UrlParam.getHashValues(hashheader4);
    headerConxt=headerConxt+UrlParam.getAndroidSalt();
    String mdHeade4sign= HexDigest.digestBytes(headerConxt.getBytes());
    return mdHeade4sign.toLowerCase();

  }

  /**
   * WebSettings.getDefaultUserAgent needs API 17; below that, or if it throws, the http.agent
   * property is used. Any other exception falls back to appName-versionCode.
   */
  protected String getUserAgent() {
    String ress="";
    try {
      String userAgent = "";
      if (Build.VERSION.SDK_INT >= 17) {
        try {
          userAgent = WebSettings.getDefaultUserAgent(MyApplication.appContext);
        } catch (Exception e) {
          userAgent = System.getProperty("http.agent");
        }
      } else {
        userAgent = System.getProperty("http.agent");
      }

      if (PhoneUtil.hasSpecialChars(userAgent)) {
        userAgent = CountFormatter.encode(userAgent);
      }

      // Characters outside printable ASCII are written as \\uXXXX
      StringBuffer sb = new StringBuffer();
      for (int i = 0, length = userAgent.length(); i < length; i++) {
        char c = userAgent.charAt(i);
        if (c <= '\u001f' || c >= '\u007f') {
          sb.append(String.format("\\u%04x", (int) c));
        } else {
          sb.append(c);
        }
      }
      ress= sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      ress = MyApplication.settings.getAppName() + "-" + MyApplication.settings.getVersionCode();
    }

    return ress;
  }

  public abstract  void     execute(final OrgWebOnListener<DResult> listener);
  public abstract    void    executeGetS(final OrgWebOnListener<String> listener);
  public abstract  Response  getOkHttpResponse()throws Exception;
  public abstract   DResult getResultSyn()throws Exception;
  public abstract String getResultSynBeString()throws Exception;
}
