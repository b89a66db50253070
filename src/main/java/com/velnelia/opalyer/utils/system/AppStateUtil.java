package com.velnelia.opalyer.utils.system;

import android.content.Context;

import com.velnelia.opalyer.common.util.AccountManager;

/**
 * Missing app helper: is the app running, is it in the background.
 */
public class AppStateUtil {

    public static boolean isAppRunning(Context context, String packageName) {
        return AccountManager.isAppRunning(context, packageName);
    }

    public static boolean isBackground(Context context) {
        return !AccountManager.isAppForeground(context, context.getPackageName());
    }
}
