package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's Qzone platform class (MobTech, not served): its name for
 * ShareSDK.getPlatform.
 */
public class QZone {

    public static final String NAME = "QZone";
}
