/*
 * String constants for five request action names and one parameter key. Each value is its
 * constant's name in lowercase without the ACTION_ or KEY_ prefix; for example,
 * ACTION_GET_CHANNEL_FANCY_TWO holds "get_channel_fancy_two".
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

public class ChannelFineConstant {
    /**
     * get_channel_fancy_two 获取花花趣乐
     * get_channel_newly_three 获取最新更新和新完结
     * get_channel_article_four 获取热载文章和热载文章
     * get_auto_monthly_index 获取更多的月份
     */
    public static final String ACTION_GET_CHANNEL_MONTHLY_ONE = "get_channel_monthly_one";
    public static final String ACTION_GET_CHANNEL_FANCY_TWO = "get_channel_fancy_two";
    public static final String ACTION_GET_CHANNEL_NEWLY_THREE = "get_channel_newly_three";
    public static final String ACTION_GET_CHANNEL_ARTICLE_FOUR = "get_channel_article_four";

    public static final String ACTION_GET_AUTO_MONTHLY_INDEX = "get_auto_monthly_index";

    public static final String KEY_TID = "tid";
}
