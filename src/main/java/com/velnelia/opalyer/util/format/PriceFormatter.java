package com.velnelia.opalyer.util.format;

/**
 * Missing app helper: number and label text.
 */
public class PriceFormatter {

    public static String format(long n) {
        return String.valueOf(n);
    }

    public static String formatCount(long n) {
        return String.valueOf(n);
    }

    /** label followed by value. */
    public static String formatText(String label, Object value) {
        return label + value;
    }

    public static String formatLabel(String label, Object value) {
        return label + value;
    }
}
