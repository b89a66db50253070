/*
 * Holds only public static string constants, one a relative API path and two of them request field
 * names, so other code shares one spelling of each.
 */
package com.velnelia.opalyer.homepager.advertising.data;

public class AdvConstant {

    public static  final String ADVCACHEKEY = "_start.adv";

    public static  final String ADVINFOCACHEKEY = "_startadinfo";

    /**
     * 获取广告汇总api
     */
    public static final String ACTION_GET_ADV_SUMMARY = "ad/v2/ad/get_box_ad_info";

    public static final String KEY_PLATFORM = "platform";

    public static final String KEY_TYPE = "type";
}
