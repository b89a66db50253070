package com.velnelia.opalyer.Root.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

/**
 * Missing app helper: a short toast shown only in a debuggable build.
 */
public class DebugToast {

    public static void show(Context context, String text) {
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
