/*
 * Off the main thread, registers super properties (channel, app version, login state) with
 * SensorsDataAPI, then logs the user in by uid if they are already logged in.
 */
package com.velnelia.opalyer.Root.tracking;

import android.os.AsyncTask;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.velnelia.opalyer.MyApplication;

import org.json.JSONObject;

/**
 * Run once at start: the channel, version and user every later analytics event carries.
 */
public class StatsTask extends AsyncTask<Integer, Void, Void> {

    @Override
    protected Void doInBackground(Integer... params) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("utm_name", MyApplication.settings.getChannel(MyApplication.appContext));
            properties.put("app_version", MyApplication.settings.getVersionName());
            // is_login holds the login state at the moment the task runs; this code does not
            // refresh it later.
            properties.put("is_login", MyApplication.utilityData.login.isLogin);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            if (MyApplication.utilityData.login.isLogin) {
                SensorsDataAPI.sharedInstance().login(MyApplication.utilityData.login.uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
