package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

/**
 * One way to pay: 1 Alipay, 2 WeChat, 3 YiBao card, 4 rainbow coins, 10 QQ wallet.
 */
public class ChargeOption {
    public int payType;
    public int iconRes;
    public String name;

    public ChargeOption(int payType, int iconRes, String name) {
        this.payType = payType;
        this.iconRes = iconRes;
        this.name = name;
    }
}
