/*
 * Collects constants shared by the welfare screens: three request action paths, one notify action
 * name, three extra keys and two notify type codes.
 */
package com.velnelia.opalyer.homepager.first.welfare.data;

public class WelfareContant {

    public static final String ACTION_GET_WELFARE_ZONE_TAG="tag/v2/tag/get_welfare_zone_tag";
    public static final String ACTION_FREE_TAG="free/v1/free/get_free_link";
    public static final String ACTION_GET_SERVER_TIME="get_server_time";

    public static final String NotifyTitleAction="changeTitle";
    public static final String Notify_ISNEED_KEY="isneednotify";
    public static final String Notify_Type_key="type_welfare";
    public static final String Notify_URL_key="url";

    /**
     * Type codes meant to go with Notify_Type_key; 1 and 2 must stay distinct.
     */
    public static final int Notify_Title=1;//通知修改标题
    public static final int Notify_To_ReceiveWelfare=2;//跳转到领取福利
}
