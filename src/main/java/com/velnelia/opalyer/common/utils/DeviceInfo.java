package com.velnelia.opalyer.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.velnelia.opalyer.MyApplication;

/**
 * Missing app helper: device id and the app's memory budget.
 */
public class DeviceInfo {

    /** ANDROID_ID, or "" if unknown. */
    public static String getDeviceCode() {
        String id = Settings.Secure.getString(MyApplication.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The per-app heap limit in bytes. */
    public static long getMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass() * 1024L * 1024L;
    }
}
