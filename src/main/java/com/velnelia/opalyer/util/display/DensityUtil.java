package com.velnelia.opalyer.util.display;

import android.content.Context;

import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.util.common.SizeUnit;

import java.util.Locale;

/**
 * Missing app helper: dp to pixels, and a byte count in a given unit.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** bytes in unit with two decimals, e.g. "256.00MB". */
    public static String formatSize(long bytes, SizeUnit.Unit unit) {
        return String.format(Locale.US, "%.2f%s", bytes / (double) unit.bytes, unit.name());
    }
}
