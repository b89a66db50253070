/*
 * Gson model of one coupon-list answer: list maps the JSON list array, and each entry maps name,
 * voucher_count and end_date to getters.
 */
package com.velnelia.opalyer.business.giftcoupons.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of the user's gift coupons in one state (unused, used or expired).
 */
public class DGiftCoupons extends DataBase {
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Null when the answer has no list key, since Gson leaves a missing field unset.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends DataBase {
        @SerializedName("name")
        private String name;
        @SerializedName("voucher_count")
        private int voucherCount;
        @SerializedName("end_date")
        private String endDate;

        public String getName() {
            return name;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
