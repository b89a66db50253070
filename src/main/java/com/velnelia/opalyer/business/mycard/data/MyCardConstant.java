/*
 * Collects the fixed values for the card screen: the request URL with its action name and
 * parameter keys, item type and list-position codes, and load-state codes with the string
 * resources shown for them.
 */
package com.velnelia.opalyer.business.mycard.data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;

public class MyCardConstant
{
    /**
     * Built once when the class is first loaded, so a later change to apiApart on the web config
     * does not reach this URL.
     */
    public static final String URLBASE=  MyApplication.webConfig.apiApart + "bestman/bestman/v1/role/bestman_my_card";

    public static final String ACTIONMYCARD = "bestman_my_card";

    public static final String KEY_PAGE = "page";
    public static final String KEY_CARD_LEVEL = "card_level";
    public static final int TYPEONE =1;
    public static final int TYPETWO =2;
    public static final int TYPETHREE =3;
    public static final int TYPEFOUR = 4;

    public static final int LAST_ITEM = 1;
    public static final int FIRST_ITEM = 2;
    public static final int NOMARL_ITEM = 0;

    public static final int LOAD_MORE = 0;
    public static final int LOAD_ING = 1;
    public static final int LOAD_BUTTOM = 2;
    public static final int LOAD_ONE_PAGE = 3;
    public static final int LOAD_NET_FAILE = 4;

    public static final int S_LOAD_MORE = R.string.record_detail_load_more;
    public static final int S_LOAD_ING = R.string.loading;
    public static final int S_LOAD_BUTTOM = R.string.no_more_load;
    public static final int S_LOAD_NET_FAILE = R.string.net_not_good;

    public static final int CODE_POP_INTENT = 0x1221;

}
