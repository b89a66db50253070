package main.opalyer.Root.logs;

import android.util.Log;

import main.opalyer.MyApplication;

/**
 * Both methods print to logcat only when MyApplication.isRelease is false.
 */
public class LogUtil {

    public static void logDebug(String tag, String message) {
        if (!MyApplication.isRelease)
            Log.d(tag, message);
    }

    public static void logError(String tag, String message) {

        if (!MyApplication.isRelease)
            Log.e(tag, message);
    }

}
