package com.velnelia.opalyer.homepager.mygame.config;

/**
 * Where My games keeps the tab last shown: the tab index as text under KEY_CURRENT_TAB.
 */
public class MyGameConstants {
    public static final String PREFS_FILE = "my_game";
    public static final String KEY_CURRENT_TAB = "current_tab";
    public static final String TAB_INDEX_1 = "1";
    public static final String TAB_INDEX_2 = "2";
    public static final String TAB_INDEX_3 = "3";
    public static final String TAB_INDEX_4 = "4";
    public static final String TAB_INDEX_5 = "5";
}
