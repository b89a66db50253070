/*
 * Answers connectivity questions from ConnectivityManager's active network. Every public check
 * goes through isConnected or isWifi, and both return false when there is no manager or no active
 * network. isNetworkAvailable and isNetworkConnected are aliases of isConnected.
 */
package com.velnelia.opalyer.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Missing app helper: connectivity checks.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi only while it is connected; a Wi-Fi network still connecting counts as false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        if (!isConnected(context)) {
            return "none";
        }
        // Any connected network that is not Wi-Fi, for example Ethernet, is reported as "mobile".
        return isWifi(context) ? "wifi" : "mobile";
    }
}
