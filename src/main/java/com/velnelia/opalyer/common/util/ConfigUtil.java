package com.velnelia.opalyer.common.util;

/**
 * Missing app helper: the most games a channel's "all" list loads before it counts as ended.
 */
public class ConfigUtil {

    private static final int MAX_ALL_COUNT = 200;

    public static int getMaxAllCount() {
        return MAX_ALL_COUNT;
    }
}
