package com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * An order the server created (unpaid): its id, name and total price in fen.
 */
public class OrderNumber extends DataBase {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_price")
    public int goodsPrice;
    /** The page that takes the payment, for ways paid in a web page (QQ wallet). */
    @SerializedName("pay_url")
    public String payUrl;
}
