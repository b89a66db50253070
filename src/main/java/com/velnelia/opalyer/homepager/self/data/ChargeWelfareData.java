package com.velnelia.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One recharge bonus offer ("pay and get more"): price in fen, the flowers given on top, and
 * buyStatus 1 once the user has used it.
 */
public class ChargeWelfareData extends DataBase {
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public int price;
    @SerializedName("desc")
    public String desc;
    @SerializedName("short_desc")
    public String shortDesc;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("give_num")
    public int giveNum;
    @SerializedName("buy_status")
    public int buyStatus;

    public int getPrice() {
        return price;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getShortDesc() {
        return shortDesc;
    }
}
