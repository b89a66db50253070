/*
 * Reacts to connectivity broadcasts by restoring a logged-in session once a mobile or wifi network
 * comes back. On connect, the user must be logged in with no skey while the app is not using
 * cached data. Then a background thread reloads the web configuration, re-initializes the login
 * token, fetches user info and favorites, and writes the login cache. Only after that does it post
 * refreshUserFragments to the main thread. getConfigFromNet replaces MyApplication.webConfig with
 * the fetched or a default configuration, then lets getTestCDN override the resource base.
 * Disconnects are only logged.
 */
package com.velnelia.opalyer.NetWork.OrgWebStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.NetworkUpdateListener;

import java.util.HashMap;

public class ONetWorkStatusReceiver extends BroadcastReceiver {


    private final String TAG = "ONetWorkStatusReceiver";
    /**
     * Optional UI callback set through setUpdateUIListener; it is null-checked on the main thread
     * before each refresh.
     */
    NetworkUpdateListener updateUIListener;
    private boolean isFirst = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null for a network type the device lacks, hence the null checks
        // below.
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // If the system reports neither a mobile nor a wifi network, the broadcast is ignored
        // entirely.
        if (gprs != null || wifi != null) {
            // Counted as disconnected only when neither network reports connected.
            if (!((wifi != null && wifi.isConnected()) || (gprs != null && gprs.isConnected()))) {
                Logger.log(TAG, "network disconnect");
            } else {
                Logger.log(TAG, "network connect");
                // A new thread is used because onReceive runs on the main thread and
                // getConfigFromNet makes a blocking request.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // All four must hold: login data exists, isLogin is true, skey is
                            // empty and isUsedCache is false. A session that already has an skey
                            // is not reloaded.
                            if (MyApplication.utilityData != null && MyApplication.utilityData.login != null &&
                                    MyApplication.utilityData.login.isLogin && TextUtils.isEmpty(MyApplication.utilityData.login.skey)
                                    && !MyApplication.utilityData.isUsedCache) {
                                // Its boolean result is ignored, so the login steps still run when
                                // the config fetch failed.
                                getConfigFromNet();
                                MyApplication.utilityData.login.tokeninit();
                                MyApplication.utilityData.login.getUserInfo();
                                MyApplication.utilityData.login.getFavGameGindexs();
                                MyApplication.utilityData.login.writeCache();

                                // refreshUserFragments is posted to the main looper because the listener
                                // touches UI.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (updateUIListener != null) {
                                            updateUIListener.refreshUserFragments();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception stops the remaining steps and skips the UI refresh.
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();

            }
        }
    }

    /**
     * Returns true once webConfig has been assigned, false if any earlier step threw.
     */
    public boolean getConfigFromNet() {//重新获取baseJson
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("device", "android");
            map.put("andriod_ver", "7");
            DefaultHttp http = new DefaultHttp();
            String baseurl = OrgConfigPath.orgBaseUrl;
            // The query part of orgBaseUrl is cut off, e.g. "base?x=1" becomes "base". Without a
            // "?" indexOf returns -1, substring throws and the method returns false. The timeout
            // passed is 15 * 1000 = 15000.
            String resultString = http.createGet().
                    url(baseurl.substring(0, baseurl.indexOf("?"))).
                    setTimeout(15 * 1000).
                    setParam(map).
                    getResultSynBeString();
            Gson gson = new Gson();
            DWebConfig config = gson.fromJson(resultString, DWebConfig.class);
            // Only a parsed config is cached under "baseu". A null parse falls back to an uncached
            // default DWebConfig, which still replaces webConfig.
            if (config != null) {
                config.check();
                OkHttpCache.setCache("baseu", resultString);
            } else {
                config = new DWebConfig();
                config.check();
            }
            MyApplication.webConfig = config;
            // Runs after the assignment because it overwrites urlBaseres on the new webConfig
            // object.
            getTestCDN();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 测试机使用测试CDN地址
     */
    private void getTestCDN() {
        try {
            if (MyApplication.dataLoader.hasTestInfo()) {
                // When test info exists, only testStatus decides and isTestDevice is not
                // consulted. A null testStatus throws and is caught below.
                if (MyApplication.dataLoader.testStatus.equals("0")) {
                    MyApplication.webConfig.urlBaseres = "http://testcdn.example";
                }
            } else if (MyApplication.dataLoader.isTestDevice()) {
                MyApplication.webConfig.urlBaseres = "http://testcdn.example";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null disables the refresh.
     */
    public void setUpdateUIListener(NetworkUpdateListener _updateUIListener) {
        updateUIListener = _updateUIListener;
    }
}
