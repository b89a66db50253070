/*
 * Collects shared constants for the record feature. They cover adapter view types, load-state
 * codes with their string resource ids, request action names and parameter keys.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.velnelia.opalyer.R;

public  class RecordConstant {

    public static final int NOMARL_ITEM = 0;
    /**
     * FIRST_ITEM is -1 and LAST_ITEM is 1, so the three view types are distinct.
     * DubbingChooseGroupAdapter returns FIRST_ITEM for its two header rows and NOMARL_ITEM for all
     * others.
     */
    public static final int FIRST_ITEM = NOMARL_ITEM-1;
    public static final int LAST_ITEM = NOMARL_ITEM+1;

    /**
     * These five load states are distinct ints from 0 to 4.
     */
    public static final int LOAD_MORE = 0;
    public static final int LOAD_ING = 1;
    public static final int LOAD_BUTTOM = 2;
    public static final int LOAD_ONE_PAGE = 3;
    public static final int LOAD_NET_FAILE = 4;


    /**
     * Each S_ constant holds a string resource id for the state of the same name. LOAD_ONE_PAGE
     * has no matching text.
     */
    public static final int S_LOAD_MORE = R.string.record_detail_load_more;
    public static final int S_LOAD_ING = R.string.loading_text;
    public static final int S_LOAD_BUTTOM = R.string.no_more_load;
    public static final int S_LOAD_NET_FAILE = R.string.network_abnormal;

    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String GINDEXVER = "gindex_ver";

    public static final String ACTION_GET_WMOD_ROLE_RAND_AUDIO = "get_wmod_role_rand_audio";
    public static final String ACTION_CREAT_GROUP_CONFIG = "create_group_config";
    public static final String ACTION_CREAT_GROUP = "create_group";


    public static final String ACTION_GET_MOD_ROLE_LIST = "get_mod_role_list";

    public static final String ACTION_GET_USER_GROUP_LIST = "get_user_group_list";

    public static final String ACTION_SET_USER_PLAY_GROUP = "set_user_play_group";

    public static final String ACTION_GET_GAME_ROLE_LIST = "get_game_role_list";

    public static final String KEY_DATA = "data";
    public static final String KEY_GAME_VER = "game_ver";
    public static final String KEY_GUID = "guid";
    /**
     * KEY_GROUPID and KEY_GROUP_ID hold the same key, "group_id", so either name builds the same
     * parameter.
     */
    public static final String KEY_GROUPID = "group_id";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_GROUPNAME = "group_name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_WID = "wid";
    public static final String KEY_ROLEID = "roleid";

    public static final int RecordChoose_CODE = 51;
    public static  final String ACTION_GET_RECORD_GROUP_ACTION= "get_game_group_list";
}
