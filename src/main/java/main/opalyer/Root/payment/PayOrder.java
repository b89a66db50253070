/*
 * A read-only model of a payment order. Gson fills the private fields through reflection from
 * snake_case JSON keys given by @SerializedName. There are no setters, so an instance keeps what
 * the parsed JSON held; a key missing from the JSON leaves its field null for strings and 0 for
 * ints.
 */
package main.opalyer.Root.payment;

import com.google.gson.annotations.SerializedName;

import com.velnelia.opalyer.Data.DataBase;

/**
 * Des: 支付订单
 */


public class PayOrder extends DataBase {

    @SerializedName("payee_id")
    private String payeeId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_desc")
    private String goodsDesc;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_num")
    private int goodsNum;
    @SerializedName("coin_type")
    private int coinType;
    @SerializedName("price")
    private int price;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("extra")
    private String extra;
    @SerializedName("voucher_type")
    private int voucherType;
    @SerializedName("voucher_count")
    private int voucherCount;
    @SerializedName("action_num")
    private int actionNum;
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("rebate")
    private int rebate;
    @SerializedName("shop_account")
    private int shopAccount;
    @SerializedName("user_account")
    private int userAccount;
    /**
     * Read from the "gindex" key, the same key PayJsonBuilder writes the game index under.
     */
    @SerializedName("gindex")
    private String gameIndex;

    public String getPayeeId() {
        return payeeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getCoinType() {
        return coinType;
    }

    public int getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }

    public String getExtra() {
        return extra;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public int getActionNum() {
        return actionNum;
    }

    public int getActionType() {
        return actionType;
    }

    public String getGameIndex() {
        return gameIndex;
    }

    public int getRebate() {
        return rebate;
    }

    public int getShopAccount() {
        return shopAccount;
    }

    public int getUserAccount() {
        return userAccount;
    }


}
