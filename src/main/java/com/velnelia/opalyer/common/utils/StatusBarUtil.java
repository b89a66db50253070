/*
 * Gives the status bar height from the application context and sets the status bar colour. The
 * colour is set only on API 21 and up. The icon shade is set only on API 23 and up; below 23 the
 * darkIcons flag is ignored.
 */
package com.velnelia.opalyer.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.velnelia.opalyer.MyApplication;

/**
 * Missing app helper: status bar height and colour.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight() {
        return ScreenUtil.getStatusBarHeight(MyApplication.appContext);
    }

    /** Colours the status bar (API 21+); darkIcons asks for dark icons (API 23+). */
    public static void setColor(Activity activity, int color, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // The window must draw the system bar backgrounds itself, or setStatusBarColor has no
        // visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other flags are kept. For a white bar, pass
            // darkIcons true so the icons stay visible.
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
