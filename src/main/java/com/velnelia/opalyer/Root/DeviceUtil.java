package com.velnelia.opalyer.Root;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Missing app helper: vendor notch checks (each vendor's documented query; false elsewhere).
 */
public class DeviceUtil {

    public static boolean isHuaweiNotch(Context context) {
        Object r = callStatic(context, "com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        return Boolean.TRUE.equals(r);
    }

    public static boolean isXiaomiNotch(Context context) {
        Object r = callStatic(context, "android.os.SystemProperties", "getInt", "ro.miui.notch", 0);
        return Integer.valueOf(1).equals(r);
    }

    public static boolean isOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isVivoNotch(Context context) {
        Object r = callStatic(context, "android.util.FtFeature", "isFeatureSupport", 0x20);
        return Boolean.TRUE.equals(r);
    }

    private static Object callStatic(Context context, String className, String method, Object... args) {
        try {
            Class<?> c = context.getClassLoader().loadClass(className);
            for (Method m : c.getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    return m.invoke(null, args);
                }
            }
        } catch (Throwable e) {
            // Not this vendor's system.
        }
        return null;
    }
}
