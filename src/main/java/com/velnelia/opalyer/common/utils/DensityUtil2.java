package com.velnelia.opalyer.common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Missing app helper: dp and sp to pixels, and one URL query value.
 */
public class DensityUtil2 {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** sp to pixels. */
    public static float scaleTextSize(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The value of key in url's query, "" when it has none (BaseWebActivity compares it). */
    public static String getQueryParam(String url, String key) {
        try {
            String value = Uri.parse(url).getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
