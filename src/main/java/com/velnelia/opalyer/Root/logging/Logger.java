/*
 * Static wrappers over android.util.Log: d and debug write at debug level, info and log write at
 * info level, and warn writes a warning.
 */
package com.velnelia.opalyer.Root.logging;

import android.util.Log;

/**
 * Missing app helper: logging through android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
