package com.velnelia.opalyer.common.util;

import android.app.ActivityManager;
import android.content.Context;

import com.velnelia.opalyer.MyApplication;

import java.util.List;

/**
 * Missing app helper: is an app process running or in the foreground; getInstance gives the
 * app's Settings.
 */
public class AccountManager {

    public static MyApplication.Settings getInstance(Context context) {
        if (MyApplication.settings == null) {
            MyApplication.settings = new MyApplication.Settings(context.getApplicationContext());
        }
        return MyApplication.settings;
    }

    /** True when a process of the package runs (any importance). */
    public static boolean isAppRunning(Context context, String packageName) {
        return findProcess(context, packageName) != null;
    }

    /** True when a process of the package runs in the foreground. */
    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager.RunningAppProcessInfo info = findProcess(context, packageName);
        return info != null
                && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo findProcess(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (packageName.equals(info.processName)) {
                    return info;
                }
            }
        }
        return null;
    }
}
