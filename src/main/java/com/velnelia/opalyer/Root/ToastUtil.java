/*
 * Shows a short toast, and does nothing when the context is null.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;
import android.widget.Toast;

/**
 * Missing app helper: short toasts.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Another name for showToast.
     */
    public static void show(Context context, String msg) {
        showToast(context, msg);
    }
}
