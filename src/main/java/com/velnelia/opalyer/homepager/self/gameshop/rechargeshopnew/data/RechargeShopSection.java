/*
 * Gson model of the usable-coupon response. RechargePresenter.requestCouponInfo passes it to the
 * view and builds an empty one when the response cannot be mapped; its coupon list is what
 * SecuritiesKindsAdapter shows.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The flower coupons the user can use now. A coupon adds money bonus flowers for each flower
 * bought, for up to count flowers.
 */
public class RechargeShopSection extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("coupon_num")
    private int couponNum;
    /**
     * Starts as an empty list, so a section built with new, as after a failed request, has no
     * coupons instead of a null list.
     */
    @SerializedName("coupons")
    private List<Coupon> coupons = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Returns the same list object as getCoupons, so a change made through one shows through the
     * other.
     */
    public List<Coupon> getQuanList() {
        return coupons;
    }

    public static class Coupon extends DataBase {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("count")
        private int count;
        @SerializedName("money")
        private int money;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getMoney() {
            return money;
        }
    }
}
