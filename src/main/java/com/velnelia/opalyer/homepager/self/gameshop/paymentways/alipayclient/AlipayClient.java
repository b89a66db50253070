/*
 * Runs one Alipay app payment. alipayCientPay first builds a JSON goods description from the
 * logged-in user and the purchase, then asks OrderCreator for a server order. From the returned
 * order it builds and RSA-signs an Alipay order string, and calls PayTask.pay on a new thread. The
 * SDK result is posted back to PayResHandler on the thread that started the payment. Status 9000
 * or 8000 triggers a server order query, and a confirmed order leads to paySucess, which reports
 * the order, refreshes user info through YibaoPayManager and only then calls OnFinish.isOnFinish;
 * other statuses call isOnFail, and destroy stops late results.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.OrderReporter;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCallback;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCreator;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderPresenter;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.YibaoPayManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayClient {
    private Context mContext;
    private OnFinish mOnFinish;
    private String goodsName;
    private String goodsDesc;
    private String price;
    private String goodsId;
    private String payee_uid;
    private int coinType, unitPrice, goodsNum;
    private int voucherType, voucherCount;
    /**
     * Filled from the server's order once it is created, then used by the order query and the
     * order report.
     */
    private String orderId = "";
    private String extend;
    /**
     * Set by destroy and read by the pay thread just before it opens the Alipay payment screen.
     */
    private boolean isFinish = false;
    private PayResHandler mHandler;

    public AlipayClient(Context context, int coinType, String goodsName, String goodsDesc, int unitPrice, String goodsId,
                        int goodsNum, String payee_uid, int voucherType, int voucherCount, int actionNum, int actionType,
                        int rebate, int userAccount, int shopAccount, int voucherAttr, String extend) {
        this.unitPrice = 0;
        mContext = context;
        this.coinType = coinType;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.unitPrice = unitPrice;
        // unitPrice is in hundredths, so 1250 gives price "12.5"; price is used only in tracking
        // maps.
        price = String.valueOf((float) unitPrice / 100f);
        this.goodsId = goodsId;
        this.goodsNum = goodsNum;
        this.payee_uid = payee_uid;
        this.voucherType = voucherType;
        this.voucherCount = voucherCount;
        this.actionNum = actionNum;
        this.actionType = actionType;
        this.rebate = rebate;
        this.userAccount = userAccount;
        this.shopAccount = shopAccount;
        this.voucherAttr = voucherAttr;
        // A null extend becomes an empty string before it is passed to createOrder.
        this.extend = extend == null ? "" : extend;
    }

    /**
     * These six values are passed unchanged to OrderCreator.createOrder; paySucess also reads
     * actionType to decide on the success toast.
     */
    public int actionNum;
    public int actionType;
    public int rebate;
    public int userAccount;
    public int shopAccount;
    public int voucherAttr;

    public void setOnFinish(OnFinish onFinish) {
        mOnFinish = onFinish;
    }

    public void alipayCientPay() {
        // Handler has no looper argument, so the calling thread must have a Looper, and pay
        // results are delivered back on that thread.
        mHandler = new PayResHandler(this);
        final String goodsInformation = getGoodInfo();
        // An empty result means the login uid or nickname or the goods id was empty, or JSON
        // building failed.
        if (goodsInformation.equals("")) {
            ToastUtil.showToast(mContext, ResourceUtil.getString(mContext, R.string.user_info_check_error));
        } else if (goodsInformation.length() >= AlipayConfig.AIIPAY_BODY_MAX_LENGTH) {
            ToastUtil.showToast(mContext, ResourceUtil.getString(mContext, R.string.check_pay_no_normal));
        } else {
            OrderCreator orderCreator = new OrderCreator(mContext);
            // goodsNum is sent as a string and the coin type is resolved by GameShopUtil from the
            // goods id and coinType.
            orderCreator.createOrder(payee_uid, goodsId, goodsNum + "", GameShopUtil.getCoinType(goodsId, coinType), "6", voucherType, voucherCount, actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend).setOrderCallback(new OrderCallback() {
                @Override
                public void onGetOrderNumber(OrderNumber orderNumber) {
                    orderId = orderNumber.orderId;
                    // The Alipay amount comes from the server order, not from the local unitPrice:
                    // goodsPrice 990 becomes "9.9".
                    float dPrice = (float) orderNumber.goodsPrice / 100f;
                    final String orderInfo = getOrderInfo(orderNumber.goodsName, goodsInformation, String.valueOf(dPrice), orderNumber.orderId);
                    // 对订单做RSA 签名
                    String sign = sign(orderInfo);

                    try {
                        // 仅需对sign 做URL编码
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 完整的符合支付宝参数规范的订单信息
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // isFinish is checked once at the start, so a destroy after this check
                            // does not stop a payment already opened.
                            if (!isFinish) {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask((Activity) mContext);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);

                                Message msg = new Message();
                                msg.what = AlipayConfig.SDK_PAY_FLAG;
                                msg.obj = result;
                                // pay blocks this thread until Alipay returns, so the result is
                                // handed to the handler's thread for toasts and dialogs.
                                mHandler.sendMessage(msg);
                            }
                        }
                    };
                    // 异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onGetOrderNumberFail(int failStatus, String msgg) {
                    if (mOnFinish != null) {
                        // Order-creation failures reach the caller with the server status as a
                        // string, and no payment is attempted.
                        mOnFinish.isOnFail(String.valueOf(failStatus), msgg);
                    }
                }
            });

        }
    }


    /**
     * Unpacks SDK results posted by the pay thread; the weak reference lets it drop messages when
     * the client is no longer reachable.
     */
    private class PayResHandler extends Handler {
        WeakReference<AlipayClient> alipayReference;

        PayResHandler(AlipayClient alipayClient) {
            this.alipayReference = new WeakReference<AlipayClient>(alipayClient);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlipayClient alipayClient = alipayReference.get();
            if (alipayClient != null) {
                switch (msg.what) {
                    case AlipayConfig.SDK_PAY_FLAG:
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {

                            final QueryOrderPresenter queryOrderPresenter = new QueryOrderPresenter(mContext);
                            queryOrderPresenter.showLoadingDialog();
                            queryOrderPresenter.queryOrder(orderId);
                            queryOrderPresenter.setQueryOrderCallback(new QueryOrderPresenter.QueryOrderCallback() {
                                @Override
                                public void OnFinishEvent(QueryOrderBean queryOrderBean) {
                                    // Only a query status of 1 leads to paySucess; other statuses
                                    // and onGetPayFail do nothing, so OnFinish is not called in
                                    // those cases.
                                    if (queryOrderBean.getStatus() == 1) {
                                        paySucess(queryOrderBean);
                                    }
                                }

                                @Override
                                public void onGetPayFail() {

                                }
                            });


                            // Tracking errors are caught so they cannot interrupt the result
                            // handling.
                            try {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("", goodsName);
                                map.put("", goodsId);
                                map.put("", "" + price);
                                map.put("", "" + goodsNum);
                                EventTracker.trackEvent(mContext, "", "", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            if (resultStatus.equals("6001")) {
                                ToastUtil.showToast(alipayClient.mContext, ResourceUtil.getStringRes(R.string.pay_cancel));
                            } else if (!goodsId.equals("13004") &&
                                    !goodsId.equals("13005")) {
                                ToastUtil.showToast(alipayClient.mContext, ResourceUtil.getString(alipayClient.mContext, R.string.pay_fail));
                            }

                            if (mOnFinish != null) {
                                mOnFinish.isOnFail(resultStatus, ResourceUtil.getString(alipayClient.mContext, R.string.pay_fail));
                            }


                            try {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("", alipayClient.goodsName);
                                map.put("", alipayClient.goodsId);
                                map.put("", "" + alipayClient.price);
                                map.put("", "" + alipayClient.goodsNum);
                                EventTracker.trackEvent(alipayClient.mContext, "", "", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    // Shows the looked-up result text with whatever object the message carries.
                    case AlipayConfig.SDK_CHECK_FLAG:
                        ToastUtil.showToast(alipayClient.mContext, ResourceUtil.getString(alipayClient.mContext, R.string.look_up_result) + msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void paySucess(QueryOrderBean queryOrderBean) {
        // The success toast is skipped for goods 13004 and 13005 and whenever actionType is above
        // zero.
        if (!goodsId.equals("13004") &&
                !goodsId.equals("13005") &&
                actionType <= 0) {
            ToastUtil.showToast(mContext, ResourceUtil.getString(mContext, R.string.pay_success));
        }

        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("", goodsName);
            map.put("", goodsId);
            map.put("", "" + price);
            map.put("", "" + goodsNum);
            EventTracker.trackEvent(mContext, "", "", map);
            // The reported amount uses the local price in hundredths: unitPrice 1250 times
            // goodsNum 2 gives 2500.
            int amount = unitPrice * goodsNum;
            OrderReporter.reportOrder(MyApplication.utilityData.login.uid, orderId, amount,
                    goodsName + "", goodsId, goodsNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog stays up until user info has been refreshed, and only then is the caller told
        // the order finished.
        final LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(mContext, R.string.get_info_message));
        loadingDialog.showDialog();
        // Created on the current thread, so the listener callback, whichever thread calls it,
        // dismisses the dialog and notifies the caller on this thread.
        final Handler reInitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loadingDialog.dismissDialog();
                if (mOnFinish != null) {
                    mOnFinish.isOnFinish(queryOrderBean);
                }
            }
        };
        // The listener is set before refreshUserInfo is called so the completion callback has
        // somewhere to go.
        YibaoPayManager.setUserInfoListener(new YibaoPayManager.UserInfoListener() {
            @Override
            public void userInfoOver() {
                reInitHandler.sendMessage(reInitHandler.obtainMessage());
            }
        });

        YibaoPayManager.refreshUserInfo();
    }


    /**
     * isOnFail receives either the server's order-creation status or Alipay's resultStatus;
     * isOnFinish receives the server-confirmed order.
     */
    public interface OnFinish {
        void isOnFail(String failStatus, String msg);

        void isOnFinish(QueryOrderBean queryOrderBean);
    }


    /**
     * Returns the JSON text used as the Alipay body, or an empty string when the uid, nickname or
     * goods id is empty or a JSON put fails.
     */
    private String getGoodInfo() {
        JSONObject json = new JSONObject();
        try {
            if (MyApplication.utilityData.login.uid.equals("") ||
                    MyApplication.utilityData.login.nickName.equals("") ||
                    goodsId.equals("")) {
                return "";
            }

            String deviceId = MyApplication.utilityData.login.device;
            json.put("good_id", goodsId);
            json.put("uid", MyApplication.utilityData.login.uid);
            json.put("username", MyApplication.utilityData.login.nickName);
            json.put("device_id", deviceId);
            json.put("partner", "partner");
            json.put("extra", "extra");
            json.put("good_id_ex", "good_id_ex");
            json.put("email", "email");
            json.put("phone", "andorid");
            json.put("good_num", goodsNum + "");
            json.put("coin_type", GameShopUtil.getCoinType(goodsId, coinType));
            // domain is 1 for a valid channel and 3 for a mirror or backup channel, and is left
            // out when none of these checks holds.
            if (MyApplication.dataLoader.isChannelValid()) {
                json.put("domain", 1);
            } else if (MyApplication.dataLoader.isMirrorChannel()) {
                json.put("domain", 3);
            } else if (MyApplication.dataLoader.isBackupChannel()) {
                json.put("domain", 3);
            }
            json.put("payee_uid", payee_uid);
            json.put("channel", MyApplication.settings.getChannelId(MyApplication.appContext));
            json.put("android_cur_ver", MyApplication.settings.checkDebugVersion());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }


        return json.toString();
    }


    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price, String orderID) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"YOUR_ALIPAY_PARTNER_ID\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"YOUR_ALIPAY_PARTNER_ID\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderID + "\"";


        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + MyApplication.webConfig.androidAlipayClientNotify + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=" + "\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=" + "\"utf-8\"";
        // 未付款交易的超时时间
        orderInfo += "&it_b_pay=" + "\"120m\"";

        // Every value is wrapped in double quotes and pairs are joined with "&"; the caller
        // appends the signature pair after this last one.
        orderInfo += "&return_url=\"m.alipay.com\"";


        return orderInfo;
    }


    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with the private key from AlipayConfig; AlipaySignUtils returns null if decoding
        // or signing throws.
        return AlipaySignUtils.sign(content, AlipayConfig.RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Only after alipayCientPay has created the handler does this clear queued results and set
     * isFinish, so results arriving later are not handled.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            isFinish = true;
        }
    }

}
