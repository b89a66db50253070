package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

/**
 * One amount of the shop's count grid. type 1 is a fixed amount, type 2 the custom amount the
 * user types in (0 until entered); count is both the number bought and its price in yuan.
 */
public class ChargeAmount {
    public int type;
    public int count;
    public String title;

    public ChargeAmount(int type, int count, String title) {
        this.type = type;
        this.count = count;
        this.title = title;
    }
}
