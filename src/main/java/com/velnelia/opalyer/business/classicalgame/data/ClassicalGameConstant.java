/*
 * Holds the request parameter keys (page number, level id) and the two action names: the level
 * list and the games of one level.
 */
package com.velnelia.opalyer.business.classicalgame.data;

public class ClassicalGameConstant {
    public static final String KEY_PAGE = "page";
    public static final String KEY_LEVEL_ID = "level_id";
    public static final String ACTION_GET_CLASSIC_LEVEL_LIST = "get_classic_level_list";
    public static final String ACTION_GET_CLASSIC_GAMELIST_BYLEVEL = "get_classic_gamelist_bylevel";
}
