// Stands in for the Alipay SDK's PayTask. Nothing here can reach Alipay, so every payment
// answers "4000" (failed, unpaid); only a test may set the status of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "4000";
    /** Status of the next payment only; it falls back to unpaid after use. */
    public static String nextStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = nextStatus;
        nextStatus = UNPAID;
        return "resultStatus={" + status + "};result={};memo={}";
    }
}
