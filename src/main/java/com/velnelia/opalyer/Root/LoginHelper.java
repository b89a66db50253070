package com.velnelia.opalyer.Root;

import android.content.Intent;

import com.velnelia.opalyer.MyApplication;

/**
 * What follows a log-in app-wide: the pages that show account data (they listen for
 * "com.change.count") are told that the signed-in account changed.
 */
public class LoginHelper {

    public static final String ACTION_ACCOUNT_CHANGED = "com.change.count";

    public static void onUserLogin(String uid) {
        if (MyApplication.appContext != null) {
            MyApplication.appContext.sendBroadcast(new Intent(ACTION_ACCOUNT_CHANGED)
                    .setPackage(MyApplication.appContext.getPackageName()));
        }
    }
}
