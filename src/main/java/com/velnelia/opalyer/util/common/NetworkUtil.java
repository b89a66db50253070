package com.velnelia.opalyer.util.common;

import android.content.Context;

/**
 * Missing app helper: connectivity checks with the network type as a number (0 none, 1 Wi-Fi,
 * 2 mobile). Kept apart from common.utils.NetworkUtil, whose getNetworkType gives text.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        return com.velnelia.opalyer.common.utils.NetworkUtil.isConnected(context);
    }

    public static boolean isWifi(Context context) {
        return com.velnelia.opalyer.common.utils.NetworkUtil.isWifi(context);
    }

    public static int getNetworkType(Context context) {
        if (!isConnected(context)) {
            return 0;
        }
        return isWifi(context) ? 1 : 2;
    }
}
