/*
 * Chooses image-size URL suffixes for the current screen width and stores them in static fields
 * that ImageLoad.getRequestUrl appends to image URLs. getImageSize must run before any load that
 * reads MaxSize, SmallSize or AD_PAD_SIZE, because those fields start out null.
 */
package com.velnelia.opalyer.ResLoad;

import android.content.Context;

import com.velnelia.opalyer.common.utils.ScreenUtil;

/**
 * 根据分辨率调整后缀
 */
public class ImageSize {

    private static String TAG = "ImageSize";
    public static final String s300 = "!n300";
    public static final String S900 = "!n900";
    public static final String S600 = "!n600";
    public static final String USER_BIG_HEAD = "&size=big";

    public static String AD_PAD_SIZE;

    public static final String AD_PAD_LARGE_SIZE = "!1536x2048";
    public static final String AD_PAD_SMALL_SIZE = "!768x1024";
    public static final String AD_PHONE_SIZE = "!1080x1920";

    public static final String GIF_SMALL = "!small";
    public static final String GIF_SUPER_SMALL = "!115x65";


    public static String MaxSize;
    public static String SmallSize;

    /**
     * Example: width 1200 gives "!n900" and "!n300" with the 768x1024 pad size, 800 gives "!n600",
     * and 600 gives "!n300" for both. Only the first branch sets AD_PAD_SIZE.
     */
    public static void getImageSize(Context context) {
        int width = ScreenUtil.getWidth(context);
        if (width >= 1080) {
            MaxSize = S900;
            SmallSize = s300;
            if(width<1536){
                AD_PAD_SIZE = AD_PAD_SMALL_SIZE;
            }else{
                AD_PAD_SIZE = AD_PAD_LARGE_SIZE;
            }
        } else if (width >= 720) {
            MaxSize = S600;
            SmallSize = s300;
        } else {
            MaxSize = s300;
            SmallSize = s300;
        }
    }
}
