package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The user's orange coupons (the whole answer: status, msg, data) and the orange shop's page.
 */
public class OrangeBean extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends DataBase {
        @SerializedName("orange_coin")
        public String orangeCoin;
        @SerializedName("url")
        public String mUrl;
    }
}
