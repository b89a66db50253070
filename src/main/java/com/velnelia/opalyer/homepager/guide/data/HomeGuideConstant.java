/*
 * Holds one shared string constant naming the channel summary action.
 */
package com.velnelia.opalyer.homepager.guide.data;

public class HomeGuideConstant {


    /**
     * @desc 获取频道摘要
     */
    public static final String ACTION_GET_CHANNEL_SUMMARY = "get_channel_summary";
}
