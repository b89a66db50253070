package com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data;

import com.velnelia.opalyer.R;

/**
 * What the cash desk sells: goods bought by count ("13000", flowers for type 0, rainbow coins for
 * type 1) may be bought in any amount and for a friend; other goods one at a time for the user.
 */
public class GoodsOrderInfo {
    public String name;
    public String goodsId;
    public int type;
    public int price;
    public boolean countSelectable;
    public boolean friendChargeable;
    public int logoResId;

    public GoodsOrderInfo(String name, String goodsId, int type, int price) {
        this.name = name;
        this.goodsId = goodsId;
        this.type = type;
        this.price = price;
        countSelectable = "13000".equals(goodsId);
        friendChargeable = countSelectable;
        logoResId = !countSelectable ? R.mipmap.shop_small_icon : type == 1 ? R.mipmap.rain_shop : R.mipmap.flower_shop;
    }
}
