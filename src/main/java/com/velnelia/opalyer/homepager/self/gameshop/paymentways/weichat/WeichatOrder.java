/*
 * Builds the order parameters, posts them signed from a new thread to the WeChat order endpoint,
 * and reads the answer's data as a WeichatPrepay. Back on the main thread, a missing prepay ends
 * with a toast. Otherwise the payment's details are stored in WeichatConfig.SUCESSPAY and the
 * prepay fields are sent to WeChat as a PayReq. SUCESSPAY is set before the request and cleared
 * again if WeChat refuses it, so it holds a payment only while one has been handed to WeChat.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;

import java.util.HashMap;

/**
 * Pays with WeChat: the server creates the order (unpaid) and its WeChat prepay data
 * (android_weixin_generate), then the WeChat app is asked to pay it. WeChat answers through
 * WXPayEntryActivity.
 */
public class WeichatOrder {
    private final Context context;

    public WeichatOrder(Context context) {
        this.context = context;
    }

    public void createOrder(final String goodsId, final String goodsName, String goodsDesc, final int unitPrice, final int goodsNum,
                            final int coinType, String payeeUid, int voucherType, int voucherCount, int actionNum, int actionType,
                            int rebate, int userAccount, int shopAccount, int voucherAttr, String extend) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("goods_num", String.valueOf(goodsNum));
        // Mapped as in OrderCreator's orders: the caller's coin type only for TYPE_COUNT goods,
        // else 2. SUCESSPAY below keeps the unmapped value.
        params.put("coin_type", String.valueOf(GameShopUtil.getCoinType(goodsId, coinType)));
        params.put("payee_uid", payeeUid);
        params.put("voucher_type", String.valueOf(voucherType));
        params.put("voucher_count", String.valueOf(voucherCount));
        params.put("action_num", String.valueOf(actionNum));
        params.put("action_type", String.valueOf(actionType));
        params.put("rebate", String.valueOf(rebate));
        params.put("user_account", String.valueOf(userAccount));
        params.put("shop_account", String.valueOf(shopAccount));
        params.put("voucher_attr", String.valueOf(voucherAttr));
        // Unlike OrderCreator, no pay_type entry is sent; this request goes to its own endpoint.
        params.put("extend", extend == null ? "" : extend);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DResult result = null;
                try {
                    String url = MyApplication.webConfig.androidWeixinGenerate;
                    // The signed action is the URL's last path segment, as in OrderCreator.
                    result = GameShopUtil.post(url, url.substring(url.lastIndexOf('/') + 1), params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null when the request threw, failed or had no data; otherwise the answer's data
                // as a WeichatPrepay.
                final WeichatPrepay answer = GameShopUtil.dataAs(result, WeichatPrepay.class);
                // Worked out off the main thread while the answer is at hand: the server's msg
                // when there is one, else the generic creation error.
                final String failMsg = result == null || TextUtils.isEmpty(result.getMsg())
                        ? ResourceUtil.getString(context, R.string.pay_fail_by_created_error) : result.getMsg();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            ToastUtil.show(context, failMsg);
                            return;
                        }
                        HashMap<String, String> pay = new HashMap<>();
                        pay.put("orderId", answer.orderId);
                        pay.put("goodId", goodsId);
                        pay.put("goodNum", String.valueOf(goodsNum));
                        pay.put("coinType", String.valueOf(coinType));
                        pay.put("unitPrice", String.valueOf(unitPrice));
                        pay.put("goodName", goodsName);
                        // Stored before the request, so it is already in place when WeChat's
                        // answer reaches WXPayEntryActivity.
                        WeichatConfig.SUCESSPAY = pay;
                        if (!sendPayRequest(answer)) {
                            // A refused request leaves no payment under way, so the stored details
                            // are dropped.
                            WeichatConfig.SUCESSPAY = null;
                            ToastUtil.show(context, ResourceUtil.getString(context, R.string.pay_fail));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * False when WeChat cannot take the request (e.g. it is not installed).
     */
    private boolean sendPayRequest(WeichatPrepay prepay) {
        // The API object is made for the server's appId and registered with it before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, prepay.appId);
        api.registerApp(prepay.appId);
        PayReq req = new PayReq();
        req.appId = prepay.appId;
        req.partnerId = prepay.partnerId;
        req.prepayId = prepay.prepayId;
        req.packageValue = prepay.packageValue;
        req.nonceStr = prepay.nonceStr;
        req.timeStamp = prepay.timeStamp;
        req.sign = prepay.sign;
        // Each PayReq field is copied unchanged from the prepay. A true result only means WeChat
        // took the request, not that the payment succeeded.
        return api.sendReq(req);
    }

    /**
     * Field names follow the server's keys; for example, "package" goes into packageValue because
     * package is a Java keyword.
     */
    static class WeichatPrepay {
        @SerializedName("order_id")
        String orderId;
        @SerializedName("appid")
        String appId;
        @SerializedName("partnerid")
        String partnerId;
        @SerializedName("prepayid")
        String prepayId;
        @SerializedName("package")
        String packageValue;
        @SerializedName("noncestr")
        String nonceStr;
        @SerializedName("timestamp")
        String timeStamp;
        @SerializedName("sign")
        String sign;
    }
}
