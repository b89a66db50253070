/*
 * Holds shared HTTP constants and a response interceptor. REWRITE_CACHE_CONTROL_INTERCEPTOR stays
 * null until init has been called, so init must run before anything uses it.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp;

import com.velnelia.opalyer.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

public class OrgWebUtility {

  public static final int OK_HTTP_CACHE_MAX_SIZE = 10 * 1024 * 1024;
  public static final String USER_AGENT = "User-Agent";
  /**
   * Default connect timeout in milliseconds (10 s), the starting timeout of every OrgWebBase
   * builder.
   */
  public static final int maxTimeOut = 10000;
  public static Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR;
  /**
   * Parses a form-urlencoded UTF-8 type, which OrgWebPost uses for its hashMap2UrlPs request
   * bodies.
   */
  public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

  public static void  init() {

    // Rewrites the cache and version headers of every response; yields null if anything fails
    REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        Response originalResponse = null;
        try {
          originalResponse = chain.proceed(chain.request());
          // These headers go on the response, not the request; header replaces existing values
          // while addHeader appends, so an existing ver-name is kept beside this one.
          return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", String.format("max-age=%d", 60))
              .header(USER_AGENT, "opalyer " + MyApplication.settings.getVersionCode()).addHeader("ver-name", MyApplication
                  .settings.getVersionName()).build();
        } catch (Throwable e) {
          e.printStackTrace();
          originalResponse = null;
        }
        return originalResponse;
      }
    };
  }
}
