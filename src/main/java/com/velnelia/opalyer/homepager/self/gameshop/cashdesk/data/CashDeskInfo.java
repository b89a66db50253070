package com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The flower coupons the user can use at the cash desk (the coupon list's answer).
 */
public class CashDeskInfo extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("coupon_num")
    private int couponCount;
    @SerializedName("coupons")
    private List<Voucher> vouchers;

    public int getStatus() {
        return status;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    /**
     * type: the bonus flowers a coupon gives; count: how many coupons.
     */
    public static class Voucher extends DataBase {
        @SerializedName("money")
        private int type;
        @SerializedName("count")
        private int count;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }
    }
}
