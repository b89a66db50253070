package com.velnelia.opalyer.Root;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;

/**
 * What follows a log-in app-wide: the pages that show account data (they listen for
 * "com.change.count") are told that the signed-in account changed, and, as the developer log-in
 * screen does, the welfare pages ("changeTitle") and the favourite games (refreshAction) reload.
 */
public class LoginHelper {

    public static final String ACTION_ACCOUNT_CHANGED = "com.change.count";

    public static void onUserLogin(String uid) {
        if (MyApplication.appContext != null) {
            MyApplication.appContext.sendBroadcast(new Intent(ACTION_ACCOUNT_CHANGED)
                    .setPackage(MyApplication.appContext.getPackageName()));
            LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(new Intent("changeTitle").putExtra("type_welfare", 1)
                    .putExtra("isneednotify", true));
            MyApplication.appContext.sendBroadcast(new Intent(MyGamesOthersPager.refreshAction));
        }
    }
}
