/*
 * Integer codes one to four that tell apart header, card denomination, amount and footer items.
 */
package com.velnelia.opalyer.homepager.self.gameshop.yibaopay.data;

public class YiBaoConstant {
    /**
     * 头部区域显示
     */
    public static final int FIRST_ITEM=1;
    /**
     * 充值卡面额显示
     */
    public static final int CARD_ITEM=2;
    /**
     * 充值金额
     */
    public static final int PRICE_ITEM=3;
    /**
     * 底部
     */
    public static final int MESSAGE_ITEM=4;
}
