/*
 * Formats epoch milliseconds with a SimpleDateFormat that the caller supplies, so the pattern and
 * the time zone come from that object.
 */
package com.velnelia.opalyer.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Missing app helper: dates as text.
 */
public class DateUtils {

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String format(long millis, SimpleDateFormat format) {
        return formatDate(millis, format);
    }

    public static String formatCurrentDate(SimpleDateFormat format) {
        return formatDate(getCurrentTime(), format);
    }

    /**
     * Wall-clock milliseconds since the epoch; formatCurrentDate formats this value.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
