package com.velnelia.opalyer.business.config;

/**
 * App-wide switches of the running app.
 */
public class AppFlags {
    /** The dubbing notice was acknowledged. */
    public static boolean dubPopShown;
    /** The text of the dubbing notice. */
    public static String dubPopContent = "";
}
