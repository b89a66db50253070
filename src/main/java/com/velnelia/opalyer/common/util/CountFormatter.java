package com.velnelia.opalyer.common.util;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * Missing app helper: number and label text.
 */
public class CountFormatter {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String format(long n) {
        return String.valueOf(n);
    }

    public static String valueOf(long n) {
        return String.valueOf(n);
    }

    public static String formatCount(long n) {
        return String.valueOf(n);
    }

    /** label followed by value; the bare label when value is empty. */
    public static String format(String label, String value) {
        return isEmpty(value) ? label : label + value;
    }

    public static String formatText(String label, Object value) {
        return label + value;
    }

    /** UTF-8 URL encoding; the text unchanged if it cannot be encoded. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String removeMatches(String text, String regex) {
        return text.replaceAll(regex, "");
    }
}
