package com.velnelia.opalyer.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.DeviceUtil;

/**
 * Missing app helper: screen shape checks for layout offsets.
 */
public class DeviceStateUtils {

    /** Long side at least twice the short side (an 18:9 or taller screen). */
    public static boolean isFullScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) MyApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        return small > 0 && Math.max(dm.widthPixels, dm.heightPixels) >= 2 * small;
    }

    public static boolean isFullScreenDevice() {
        return isFullScreen();
    }

    public static boolean isNotchScreen() {
        Context c = MyApplication.appContext;
        return DeviceUtil.isHuaweiNotch(c) || DeviceUtil.isXiaomiNotch(c) || DeviceUtil.isOppoNotch(c)
                || DeviceUtil.isVivoNotch(c);
    }

    /** Below API 19 the status bar cannot be translucent, so the top bar never moves. */
    public static boolean isTopBarFixed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /** The system reports no status bar height. */
    public static boolean isStatusBarHidden() {
        return ScreenUtil.getStatusBarHeight(MyApplication.appContext) == 0;
    }
}
