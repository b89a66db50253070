/*
 * Process-wide holder of one OkHttpClient, created lazily with double-checked locking on a
 * volatile field. Builders take this client and derive per-request copies with newBuilder, which
 * share its connection pool and dispatcher.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import com.velnelia.opalyer.Root.logging.Logger;

import okhttp3.OkHttpClient;

public class OKHttpGet {

  private String TAG = "OKHttpGet";

  private static volatile OKHttpGet instance;
  private OkHttpClient okHttpClient;

  private OKHttpGet() {
    Logger.log(TAG, "OKHttpGet new ");
    this.okHttpClient = new OkHttpClient();
  }
  public synchronized OkHttpClient getOkHttpClient() {
    if (okHttpClient == null) {
      okHttpClient = new OkHttpClient();
    }
    return okHttpClient;
  }


  public static OKHttpGet getInstance() {
    if (instance == null) {
      synchronized (OKHttpGet.class) {
        if (instance == null) {
          instance = new OKHttpGet();
        }
      }
    }
    return instance;
  }
}
