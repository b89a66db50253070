package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat platform class (MobTech, not served): its name for
 * ShareSDK.getPlatform.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
