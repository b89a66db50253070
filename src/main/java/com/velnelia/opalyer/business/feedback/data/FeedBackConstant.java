/*
 * Shared string constants for feedback handling: an action name and a message key.
 */
package com.velnelia.opalyer.business.feedback.data;

/**
 * 反馈处理信息的常量
 */

public class FeedBackConstant {

    public static final String ACTION_SUGGEST = "suggest";

    public static final String KEY_MSG = "msg";
}
