/*
 * Gson target for the order-query response, filled by QueryOrderPresenter through a JSON round
 * trip and read only through its getters.
 */
package com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The server's answer to an order query: status 1 once the order is paid (and credited).
 */
public class QueryOrderBean extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The nested data object, holding the queried order's id and the success text that
     * RechargePresenter.queryOrder shows after a payment and treats as empty when absent.
     */
    public static class DataBean extends DataBase {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("success_info")
        private String successInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getSuccessInfo() {
            return successInfo;
        }
    }
}
