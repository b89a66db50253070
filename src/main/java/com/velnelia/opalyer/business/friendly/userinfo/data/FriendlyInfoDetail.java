/*
 * Integer constants for a user-info detail screen: four ID levels numbered 0 to 3 and ten item
 * type codes numbered 0 to 9.
 */
package com.velnelia.opalyer.business.friendly.userinfo.data;

public class FriendlyInfoDetail {
    /**
     * Matches the count of the ten *_TYPE codes below, which run 0 through 9 with no gaps.
     */
    public static final int ITEM_COUNT = 10;

    public static final int ID_LEVEL_0 = 0;
    public static final int ID_LEVEL_1 = 1;
    public static final int ID_LEVEL_2 = 2;
    public static final int ID_LEVEL_3 = 3;

    public static final int HEAD_TYPE = 0;
    public static final int SEX_TYPE = 1;
    public static final int AGE_TYPE = 2;
    public static final int PLACE_TYPE = 3;
    public static final int WEIBO_TYPE = 4;
    public static final int QQ_TYPE = 5;
    public static final int QQ_GROUP_TYPE = 6;
    public static final int PHONE_TYPE = 7;
    public static final int WEICHAT_TYPE = 8;
    public static final int TIEBA_TYPE = 9;
}
