package com.velnelia.opalyer.Root;

import com.velnelia.opalyer.MyApplication;

import java.io.File;

/**
 * Missing app helper: the app's cache folder (external cache if present), ending in "/".
 */
public class FilePaths {

    public static final String cachePath = cacheDir();

    private static String cacheDir() {
        File dir = MyApplication.appContext.getExternalCacheDir();
        if (dir == null) {
            dir = MyApplication.appContext.getCacheDir();
        }
        return dir.getAbsolutePath() + "/";
    }
}
