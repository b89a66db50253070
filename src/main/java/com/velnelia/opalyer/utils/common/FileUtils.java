package com.velnelia.opalyer.utils.common;

import java.io.File;

/**
 * Missing app helper: file checks and deletion.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
