/*
 * Gson-mapped gift-pack offer holding a countdown, discount, prices, a description, goods and pack
 * ids, a flower bonus and the included games as GameBean2 entries. Nothing in the class assigns
 * its fields, so they hold whatever deserialization wrote, or 0 and null by default. equals,
 * hashCode and toString each cover all ten fields. Two beans are therefore equal only when every
 * field matches, including the game lists entry by entry.
 */
package main.opalyer.business.aigift.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AiGiftBean implements Serializable {
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("discount")
    private String discount;
    @SerializedName("discounted_price")
    private int discountedPrice;
    @SerializedName("game_list")
    private List<GameBean2> gameList;
    @SerializedName("pack_des")
    private String packDes;
    @SerializedName("price")
    private int price;
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("pack_id")
    private String packId;
    @SerializedName("give_flower")
    private int giveFlower;

    public final int getCountdown() {
        return this.countdown;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final int getDiscountedPrice() {
        return this.discountedPrice;
    }

    public final List<GameBean2> getGameList() {
        return this.gameList;
    }

    public final String getPackDes() {
        return this.packDes;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getTotalPrice() {
        return this.totalPrice;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getPackId() {
        return this.packId;
    }

    public final int getGiveFlower() {
        return this.giveFlower;
    }

    @Override
    public String toString() {
        return "AiGiftBean(countdown=" + this.countdown + ", discount=" + this.discount + ", discountedPrice=" + this.discountedPrice + ", gameList=" + this.gameList + ", packDes=" + this.packDes + ", price=" + this.price + ", totalPrice=" + this.totalPrice + ", goodsId=" + this.goodsId + ", packId=" + this.packId + ", giveFlower=" + this.giveFlower + ")";
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null reference adds 0,
        // so a bean with all fields absent or zero hashes to 0.
        int result = this.countdown;
        result = result * 31 + (this.discount != null ? this.discount.hashCode() : 0);
        result = result * 31 + this.discountedPrice;
        // Two fields are combined on this line, but the order still follows the declarations, and
        // that order decides the resulting value.
        result = (result * 31 + (this.gameList != null ? this.gameList.hashCode() : 0)) * 31 + (this.packDes != null ? this.packDes.hashCode() : 0);
        result = result * 31 + this.price;
        result = result * 31 + this.totalPrice;
        result = (result * 31 + (this.goodsId != null ? this.goodsId.hashCode() : 0)) * 31 + (this.packId != null ? this.packId.hashCode() : 0);
        return result * 31 + this.giveFlower;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // The same reference skips all field checks and returns true; any object that is not an
        // AiGiftBean, including null, returns false.
        if(this != other) {
            if(other instanceof AiGiftBean) {
                AiGiftBean bean = (AiGiftBean)other;
                // Intrinsics.areEqual is Kotlin's null-safe equality, so two null fields count as
                // equal; the gameList check goes through List.equals and so through
                // GameBean2.equals for each element.
                if(this.countdown != bean.countdown || !Intrinsics.areEqual(this.discount, bean.discount) || this.discountedPrice != bean.discountedPrice || !Intrinsics.areEqual(this.gameList, bean.gameList) || !Intrinsics.areEqual(this.packDes, bean.packDes) || this.price != bean.price || this.totalPrice != bean.totalPrice || !Intrinsics.areEqual(this.goodsId, bean.goodsId) || !Intrinsics.areEqual(this.packId, bean.packId) || this.giveFlower != bean.giveFlower) {
                    return false;
                }
            } else {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
