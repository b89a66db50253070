/*
 * Reports whether the shared external storage is mounted; isExternalStorageAvailable asks the same
 * question.
 */
package com.velnelia.opalyer.util.tools;

import android.os.Environment;

/**
 * Missing app helper: is external storage mounted.
 */
public class StorageUtil {

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return hasSdCard();
    }
}
