/*
 * Sends a login or a paid order as an AnalyticsUtil event through AppBarHelper.EventTracker, with
 * the application context.
 */
package com.velnelia.opalyer.Root;

import com.velnelia.opalyer.MyApplication;

import java.util.HashMap;

/**
 * Reports a paid order, or the user who logged in, to the statistics service.
 */
public class OrderReporter {

    public static void report(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Event "login", whose label and "uid" parameter are both the user id.
        AppBarHelper.EventTracker.onEvent(MyApplication.appContext, "login", uid, params);
    }

    public static void reportOrder(String uid, String orderId, int amount, String goodsName, String goodsId, int goodsNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("order_id", orderId);
        // The numbers are sent as strings, since the map holds only String values. For example, an
        // amount of 600 becomes "600".
        params.put("amount", String.valueOf(amount));
        params.put("goods_name", goodsName);
        params.put("goods_id", goodsId);
        params.put("goods_num", String.valueOf(goodsNum));
        AppBarHelper.EventTracker.onEvent(MyApplication.appContext, "pay_success", orderId, params);
    }
}
