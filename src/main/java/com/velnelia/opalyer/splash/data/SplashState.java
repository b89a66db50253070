package com.velnelia.opalyer.splash.data;

/**
 * Stands in for the missing splash state holder: the state the splash left the app in (0 none).
 */
public class SplashState {
    public static int state;
}
