package com.velnelia.opalyer.Root;

/**
 * Missing app helper: app string resources.
 */
public class ResUtil {

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }
}
