/*
 * Shows a quick-purchase dialog for a recharge welfare offer and starts payment for it. The
 * constructor inflates the layout, binds views, fills them through refreshViews and shows the
 * dialog straight away. refreshViews lists three pay options and preselects the one matching the
 * pay type last saved in PrefStore. The confirm click turns the selected list index back into a
 * pay type code and calls startPayment. startPayment checks network, user and amount, hands the
 * order to the Alipay, WeChat or QQ client, then saves the pay type for the next dialog.
 */
package com.velnelia.opalyer.homepager.self.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.homepager.self.adapter.PayWaysAdapter;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.client.PaymentWays;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值满赠快捷购买
 */
public class ChargeWelfareDialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_reward_content)
    TextView mTvRewardContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.charge_rvcycler)
    MaxRecyclerView mChargeRvcycler;
    @BindView(R.id.tv_confirm_pay)
    TextView mTvConfirmPay;

    private Dialog dialog;
    private Context context;
    /**
     * Pay type code restored from the cache; it only decides the initial selection, since confirm
     * goes through selectedPayIndex.
     */
    private int payType;
    private OnPayResultListener listener;
    private ChargeWelfareData welfareData;
    private PayWaysAdapter adapter;
    /**
     * Position in the createPayWays list, not a pay type code; convertIndexToPayType maps it back.
     */
    private int selectedPayIndex;
    /**
     * Persists the last used pay type as a string under "pay_type_value".
     */
    private PrefStore payTypeCache;

    public ChargeWelfareDialog(Context context, OnPayResultListener listener, ChargeWelfareData data) {
        this.context = context;
        this.listener = listener;
        this.welfareData = data;
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.charge_welfare_dialog_layout, null);
        // Binding must happen before refreshViews, which reads the bound fields.
        ButterKnife.bind(this, dialogView);
        payTypeCache = new PrefStore(this.context, "pay_type_key");
        refreshViews();
        dialog = new Dialog(this.context, R.style.Theme_dialog);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Creating an instance displays the dialog, so callers need no separate show call.
        dialog.show();
    }

    public void refreshViews() {
        mTvContent.setText(welfareData.desc);
        mTvRewardContent.setText(welfareData.shortDesc);
        //如果小标题为空， 则隐藏
        if (TextUtils.isEmpty(welfareData.shortDesc)) {
            mTvRewardContent.setVisibility(View.GONE);
        } else {
            mTvRewardContent.setVisibility(View.VISIBLE);
        }
        // The price is divided by 100 with integer division before filling the "{$price}"
        // placeholder, so 650 shows as 6.
        mTvPrice.setText(ResourceUtil.getString(R.string.basket_price).replace("{$price}", welfareData.price / 100 + ""));
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        mChargeRvcycler.setLayoutManager(layoutManager);
        mChargeRvcycler.setNestedScrollingEnabled(false);
        List<ChargeOption> payWays = createPayWays();
        if (payWays != null) {
            String payCacheValue = payTypeCache.getString("pay_type_value", "");
            if (!TextUtils.isEmpty(payCacheValue)) {
                // A cached "4" is treated as WeChat (2). Any other non-empty value is parsed, and
                // a non-numeric one throws NumberFormatException. An empty cache also defaults to
                // 2.
                if (payCacheValue.equals(String.valueOf(4))) {
                    payType = 2;
                } else {
                    payType = Integer.valueOf(payCacheValue);
                }
            } else {
                payType = 2;
            }
            // The cached type sets the adapter's initial selection. Confirm reads
            // selectedPayIndex, which starts at that index and then changes through the
            // callback below.
            selectedPayIndex = getPayWayIndex();
            adapter = new PayWaysAdapter(context, payWays, welfareData.price, selectedPayIndex);
            // Keeps selectedPayIndex in step with the user's choice in the list, so confirm pays
            // with the option currently selected.
            adapter.setOnPayWayChangeListener(new PayWaysAdapter.OnPayWayChangeListener() {
                @Override
                public void onPayWayChanged(int position) {
                    selectedPayIndex = position;
                }
            });
            mChargeRvcycler.setAdapter(adapter);
            mChargeRvcycler.clearFocus();
        }
    }

    /**
     * 创建支付方式
     */
    public List<ChargeOption> createPayWays() {
        // The list order fixes the index mapping used by convertIndexToPayType and getPayWayIndex:
        // 0 is WeChat (2), 1 is Alipay (1) and 2 is QQ (10). Reordering the list means updating
        // both methods.
        List<ChargeOption> payways = new ArrayList<>();
        payways.add(new ChargeOption(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
        payways.add(new ChargeOption(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
        payways.add(new ChargeOption(10, R.mipmap.pay_way_qq, ResourceUtil.getString(R.string.paytype_qq)));
        return payways;
    }

    /**
     * 根据索引转换到支付类型
     *
     * @param index 索引
     */
    public int convertIndexToPayType(int index) {
        // Any index other than 0 or 1, including a negative one, maps to QQ (10).
        int payType = 0;
        switch (index) {
            case 0:
                payType = 2;
                break;
            case 1:
                payType = 1;
                break;
            default:
                payType = 10;
                break;
        }
        return payType;
    }


    /**
     * @return 支付方式对应的索引
     */
    public int getPayWayIndex() {
        // An unrecognised type, for example 5 read from the cache, falls back to index 0 (WeChat).
        int index = 0;
        if (payType == 2) {
            index = 0;
        } else if (payType == 1) {
            index = 1;
        } else if (payType == 10) {
            index = 2;
        }
        return index;
    }


    @OnClick({R.id.iv_close, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm_pay:
                // A logged-out user is sent to the login screen instead. No payment starts and the
                // dialog stays open.
                if (MyApplication.utilityData.login.isLogin) {
                    try {
                        // The id passed is 0 and the amount is the price divided by 100.
                        // buyPurpose is 7 when buyStatus is 0 and 0 otherwise. Any exception is
                        // printed and swallowed, so the dialog just stays open.
                        startPayment(convertIndexToPayType(this.selectedPayIndex), 0, welfareData.price / 100, MyApplication.utilityData.login.uid, welfareData.buyStatus == 0 ? 7 : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent loginIntent = new Intent(context, LoginNewActivity.class);
                    context.startActivity(loginIntent);
                }
                break;
        }
    }


    /**
     * @param payType    支付方式
     * @param chargeNum  数量
     * @param uid        用户ID
     * @param buyPurpose 购买目的
     */
    private void startPayment(int payType, int id, int chargeNum, String uid, int buyPurpose) {
        // 判断网络情况
        if (!NetworkUtil.isConnected(context)) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.network_abnormal));
            return;
        }
        // 判断充值用户的信息
        if (MyApplication.utilityData.login == null || TextUtils.isEmpty(uid)) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.user_info_error));
            return;
        }
        // 判断充值数量
        if (chargeNum <= 0) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.charge_count_not_zero));
            return;
        }
        switch (payType) {
            case 1:// 支付宝充值
                // Each branch rechecks the offer data and rejects a zero price before building an
                // order.
                if (welfareData == null || welfareData.price == 0) {
                    ToastUtil.show(context, ResourceUtil.getString(R.string.goods_info_error));
                } else {
                    AlipayClient client = new AlipayClient(context, id, welfareData.name, welfareData.desc, welfareData.price,
                            welfareData.goodsId, chargeNum, uid, 0, 0, welfareData.giveNum, buyPurpose, 0,
                            0, 0, 1, "");
                    client.alipayCientPay();
                    //设置支付完成监听事件
                    client.setOnFinish(new AlipayClient.OnFinish() {
                        @Override
                        public void isOnFinish(QueryOrderBean bean) {
                            if (bean != null && bean.getStatus() == 1) {
                                //支付成功回调
                                if (listener != null) {
                                    listener.onPaySuccess();
                                }
                            }
                        }

                        @Override
                        public void isOnFail(String resultStatus, String memo) {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                //取消支付
                                if (context != null) {
                                    ToastUtil.show(context, ResourceUtil.loadString(context, R.string.pay_cancel));
                                }
                            } else {
                                //支付失败
                                if (listener != null) {
                                    listener.onPayFailure();
                                }
                            }
                        }
                    });
                }
                break;
            case 2:// 微信方式
                if (welfareData == null || welfareData.price == 0) {
                    ToastUtil.show(context, ResourceUtil.getString(R.string.goods_info_error));
                } else {
                    // The WeChat and QQ paths never touch the listener, so OnPayResultListener
                    // hears nothing from them.
                    WeichatOrder order = new WeichatOrder(context);
                    order.createOrder(welfareData.goodsId, welfareData.name, welfareData.desc, welfareData.price, chargeNum,
                            id, uid, 0, 0,
                            welfareData.giveNum, buyPurpose, 0, 0, 0, 1, "");

                }
                break;
            case 10:// qq方式
                if (welfareData == null || welfareData.price == 0) {
                    ToastUtil.show(context, ResourceUtil.getString(R.string.goods_info_error));
                } else {
                    PaymentWays qqpay = new PaymentWays(context);
                    qqpay.createOrder(welfareData.goodsId, welfareData.name, welfareData.desc, welfareData.price, chargeNum, id, uid, 0, 0,
                            welfareData.giveNum, buyPurpose, 0, 0, 0, 1, "");
                }
                break;
            default:
        }
        // Runs after every call that passes the first three checks, even when the branch showed
        // goods_info_error or the type matched no case. Saving 10, for example, makes the next
        // dialog preselect index 2.
        if (payTypeCache != null) {
            payTypeCache.putString("pay_type_value", String.valueOf(payType));
            payTypeCache.commit();
        }
    }

    public void dismiss() {
        // Calling again after the dialog is closed does nothing, because of the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Callbacks arrive only from the Alipay path: onPaySuccess on status 1, onPayFailure on any
     * failure other than a cancel.
     */
    public interface OnPayResultListener {
        public void onPaySuccess();

        public void onPayFailure();
    }
}
