package com.velnelia.opalyer.util;

/**
 * Missing app helper: readable sizes.
 */
public class ToolsUtil {

    public static String formatSize(long bytes) {
        return FileUtil.formatSize(bytes);
    }
}
