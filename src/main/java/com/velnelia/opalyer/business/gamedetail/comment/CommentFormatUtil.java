package com.velnelia.opalyer.business.gamedetail.comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the numbers and times of a comment row.
 */
public class CommentFormatUtil {

    /**
     * A flower count with at most one decimal: 2.5 gives "2.5", 3.0 gives "3".
     */
    public static String formatFlowerCount(float count) {
        float rounded = Math.round(count * 10) / 10f;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    /**
     * A time in seconds since 1970, as "yyyy-MM-dd HH:mm"; text that is no number is kept.
     */
    public static String formatTime(String seconds) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        } catch (Exception e) {
            return seconds;
        }
    }
}
