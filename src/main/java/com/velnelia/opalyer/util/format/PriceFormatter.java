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

    /** The label's %s filled with the value. */
    public static String formatText(String label, Object value) {
        return String.format(label, value);
    }

    public static String formatLabel(String label, Object value) {
        return formatText(label, value);
    }
}
