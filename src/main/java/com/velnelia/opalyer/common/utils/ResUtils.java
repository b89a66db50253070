/*
 * Gives the Android release string and the screen density from the application context. It also
 * gives the cap on a channel's "all" list, taken from ConfigUtil (200).
 */
package com.velnelia.opalyer.common.utils;

import android.os.Build;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.common.util.ConfigUtil;

/**
 * Missing app helper: system facts and the channel list cap.
 */
public class ResUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static float getDensity() {
        // A density of 2.0 means 1 dp is 2 pixels.
        return MyApplication.appContext.getResources().getDisplayMetrics().density;
    }

    public static int getChannelMaxSize() {
        return ConfigUtil.getMaxAllCount();
    }
}
