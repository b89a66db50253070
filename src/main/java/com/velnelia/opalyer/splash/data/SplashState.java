package com.velnelia.opalyer.splash.data;

/**
 * Stands in for the missing splash state holder: the state the splash left the app in (0 none),
 * and whether the storage permission was denied for good (then only the app settings can grant it).
 */
public class SplashState {
    public static int state;
    public static boolean storagePermissionDenied;
}
