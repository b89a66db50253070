package com.velnelia.opalyer.business.giftcoupons.data;

public class GiftCouponsConstant {

    public static final String ACTION_VOUCHER_LIST_GET = "paySend/v1/paySend/voucher_list_get";//GET 获取 礼券列表

    public static final String ACTION_USER_CAN_USE_VOUCHER_LIST_GET = "paySend/v1/paySend/user_can_use_voucher_list_get";
    //GET 获取用户可以使用 礼券列表

    public static final String KEY_TYPE = "type";//礼券状态列表 0未使用 1使用 2过期

    //礼券状态
    public static final int UNUSED = 0;
    /**
     * These match the 0, 1 and 2 states sent under KEY_TYPE. The coupon adapter draws anything
     * besides UNUSED and USED as OVERDUE.
     */
    public static final int USED = 1;
    public static final int OVERDUE = 2;
}
