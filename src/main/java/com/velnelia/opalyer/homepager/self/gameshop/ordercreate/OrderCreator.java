/*
 * Packs every order field into string parameters on the calling thread, then sends them as a
 * signed POST from a new thread. The whole answer, not only its data, is read as a CgOrderNumber,
 * and a main-thread Handler posts the outcome back. Status 1 with an order number goes to
 * onGetOrderNumber. Anything else, including an exception or no answer, goes to
 * onGetOrderNumberFail. createOrder returns before the answer arrives.
 */
package com.velnelia.opalyer.homepager.self.gameshop.ordercreate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.CgOrderNumber;

import java.util.HashMap;

/**
 * Creates a buy order on the server (create_buy_orderv2). The order starts unpaid; the payment
 * way named by payChannel pays it. The answer goes to the callback on the main thread.
 */
public class OrderCreator {
    private final Context context;
    /**
     * Read on the main thread when the answer arrives, not when createOrder runs. A callback set
     * by chaining after createOrder on the main thread is therefore still the one called.
     */
    private OrderCallback callback;

    public OrderCreator(Context context) {
        this.context = context;
    }

    public OrderCreator setOrderCallback(OrderCallback callback) {
        this.callback = callback;
        return this;
    }

    public OrderCreator createOrder(String payeeUid, String goodsId, String goodsNum, int coinType, String payChannel,
                                    int voucherType, int voucherCount, int actionNum, int actionType, int rebate,
                                    int userAccount, int shopAccount, int voucherAttr, String extend) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("payee_uid", payeeUid);
        params.put("goods_id", goodsId);
        params.put("goods_num", goodsNum);
        params.put("coin_type", String.valueOf(coinType));
        params.put("pay_type", payChannel);
        params.put("voucher_type", String.valueOf(voucherType));
        params.put("voucher_count", String.valueOf(voucherCount));
        params.put("action_num", String.valueOf(actionNum));
        params.put("action_type", String.valueOf(actionType));
        params.put("rebate", String.valueOf(rebate));
        params.put("user_account", String.valueOf(userAccount));
        params.put("shop_account", String.valueOf(shopAccount));
        params.put("voucher_attr", String.valueOf(voucherAttr));
        params.put("extend", extend == null ? "" : extend);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CgOrderNumber order = null;
                try {
                    String url = MyApplication.webConfig.urlCreateOrder;
                    // The action signed with the POST is the URL's last path segment, so a URL
                    // ending in /create_buy_orderv2 signs "create_buy_orderv2".
                    DResult result = GameShopUtil.post(url, url.substring(url.lastIndexOf('/') + 1), params);
                    if (result != null) {
                        Gson gson = new Gson();
                        // Serializes the whole DResult and reads it back as CgOrderNumber, so its
                        // fields are matched against the answer as a whole rather than against its
                        // data part.
                        order = gson.fromJson(gson.toJson(result), CgOrderNumber.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // order is assigned more than once, so the posted Runnable needs this final copy.
                final CgOrderNumber answer = order;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (answer != null && answer.status == 1 && answer.orderNumber != null) {
                            callback.onGetOrderNumber(answer.orderNumber);
                        } else {
                            // Without an answer, the status is 0 and the message is the generic
                            // creation error. With an answer, the server's status and msg are
                            // used, falling back to that error when msg is null.
                            callback.onGetOrderNumberFail(answer == null ? 0 : answer.status, answer == null || answer.msg == null
                                    ? ResourceUtil.getString(context, R.string.pay_fail_by_created_error) : answer.msg);
                        }
                    }
                });
            }
        }).start();
        return this;
    }
}
