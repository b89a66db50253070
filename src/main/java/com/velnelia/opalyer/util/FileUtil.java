package com.velnelia.opalyer.util;

import java.io.File;
import java.util.Locale;

/**
 * Missing app helper: file checks and readable sizes.
 */
public class FileUtil {

    public static boolean existsDir(String path) {
        return new File(path).isDirectory();
    }

    /** Bytes as text with one decimal: "512B", "1.5KB", "12.3MB", "1.1GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
