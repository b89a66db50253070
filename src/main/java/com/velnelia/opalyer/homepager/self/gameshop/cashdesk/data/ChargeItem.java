package com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data;

/**
 * A pay way of the cash desk: 1 Alipay, 2 WeChat, 3 card, 4 rainbow coins, 5 its hint row.
 */
public class ChargeItem {
    public int type;
    public int iconRes;
    public String text;

    public ChargeItem(int type, int iconRes, String text) {
        this.type = type;
        this.iconRes = iconRes;
        this.text = text;
    }
}
