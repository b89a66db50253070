/*
 * Thin logcat wrappers for the debug, error and info levels. The aliases debug, error and log
 * forward to logDebug, logError and i, so every path checks the same release flag.
 */
package com.velnelia.opalyer.Root.log;

import android.util.Log;

import com.velnelia.opalyer.MyApplication;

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

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void error(String tag, String message) {
        logError(tag, message);
    }

    public static void i(String tag, String message) {
        if (!MyApplication.isRelease)
            Log.i(tag, message);
    }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String tag, String message) {
        i(tag, message);
    }

}
