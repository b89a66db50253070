package com.velnelia.opalyer.homepager.first.nicechioce.data;

/**
 * Query keys a web page's URL carries to ask BaseWebActivity for a full-screen or a transparent
 * window.
 */
public class ChoiceKeys {

    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String VALUE_FULL_SCREEN = "1";
    public static final String KEY_TRANSPARENT = "transparent";
    public static final String VALUE_TRANSPARENT = "1";
}
