/*
 * Each notch check asks a vendor-specific system class or feature flag. callStatic loads that
 * class by name and calls a public static method on it, and on devices without the class it gets
 * null, which gives false. getLocalDeviceId makes a random UUID on first use and keeps it in the
 * "device" preferences, so later calls return the same text.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnelia.opalyer.MyApplication;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Missing app helper: vendor notch checks (each vendor's documented query; false elsewhere) and
 * an id of this install made once and kept.
 */
public class DeviceUtil {

    public static boolean isHuaweiNotch(Context context) {
        Object r = callStatic(context, "com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        return Boolean.TRUE.equals(r);
    }

    public static boolean isXiaomiNotch(Context context) {
        // Calls SystemProperties.getInt with a default of 0, so the check is true only when the
        // property reads exactly 1.
        Object r = callStatic(context, "android.os.SystemProperties", "getInt", "ro.miui.notch", 0);
        return Integer.valueOf(1).equals(r);
    }

    public static boolean isOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isVivoNotch(Context context) {
        // The int argument is boxed to an Integer for reflection; the check is true only on a
        // Boolean TRUE result.
        Object r = callStatic(context, "android.util.FtFeature", "isFeatureSupport", 0x20);
        return Boolean.TRUE.equals(r);
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getLocalDeviceId() {
        SharedPreferences sp = MyApplication.appContext.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("local_device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("local_device_id", id).apply();
        }
        return id;
    }

    /**
     * Takes the first public method whose name and argument count match, then calls it with a null
     * receiver, so it must be static. Any Throwable, such as a missing class or a failed call,
     * gives null.
     */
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
