/*
 * onCreate fills in the order's name and price from the "good_info" JSON and loads the YeePay card
 * configuration into cfg on a background thread. Tapping pay checks the card fields and cfg, then
 * posts the card to the configured URL on a new thread. It then asks the server whether the order
 * is paid. The answer comes back on the main thread, either finishing the activity or showing a
 * failure toast.
 */
package com.velnelia.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Pays an order with a prepaid card through YiBao. The caller sends the order in "good_info";
 * the result is 1 only when the server reports the order paid.
 */
public class YiBaoPayActivity extends BaseBusinessActivity {
    private EditText cardNo;
    private EditText cardPwd;
    /**
     * Empty until good_info is read; it stays empty if that extra is missing or malformed, and is
     * still sent as order_id.
     */
    private String orderId = "";
    /**
     * Null until the config thread finishes, or for good if that load fails; pay refuses to go on
     * while it is null.
     */
    private YiBaoOrderBean.AndroidCfgBean cfg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.yibao_pay));
        View view = getLayoutInflater().inflate(R.layout.activity_yibao_pay, contentLayout);
        cardNo = (EditText) view.findViewById(R.id.yibao_card_no);
        cardPwd = (EditText) view.findViewById(R.id.yibao_card_pwd);
        TextView payBtn = (TextView) view.findViewById(R.id.yibao_pay_btn);
        try {
            JSONObject goods = new JSONObject(getIntent().getStringExtra("good_info"));
            orderId = goods.optString("order_id");
            // The price arrives in cents, so 650 becomes 6.5, used both in the price label and in
            // the button's {$price} placeholder.
            String price = String.valueOf(goods.optInt("price") / 100f);
            ((TextView) view.findViewById(R.id.yibao_goods_name)).setText(goods.optString("good_name") + " x" + goods.optInt("good_num"));
            ((TextView) view.findViewById(R.id.yibao_goods_price)).setText(price + ResourceUtil.getString(R.string.pay_for_yibao_unit));
            payBtn.setText(ResourceUtil.getString(R.string.payprice).replace("{$price}", price));
        } catch (Exception e) {
            // A missing or malformed good_info is only logged, leaving the labels as the layout
            // sets them.
            e.printStackTrace();
        }
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    YiBaoOrderBean bean = GameShopUtil.dataAs(GameShopUtil.get(MyApplication.webConfig.androidYeepayCfg,
                            new HashMap<String, String>()), YiBaoOrderBean.class);
                    // A missing answer leaves cfg null rather than holding a half-filled bean.
                    cfg = bean == null ? null : bean.getAndroidCfg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void pay() {
        final String no = cardNo.getText().toString();
        final String pwd = cardPwd.getText().toString();
        // Both card fields are required; if either is empty, pay stops here with a prompt.
        if (TextUtils.isEmpty(no) || TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.yibao_card_no));
            return;
        }
        // A tap before the config has loaded, or with a config that has no card URL, is answered
        // with the network error text.
        if (cfg == null || TextUtils.isEmpty(cfg.getYeeOrderCardUrl())) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.network_abnormal));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid = false;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderId);
                    params.put("card_no", no);
                    params.put("card_pwd", pwd);
                    // The card code comes from the first recharge entry, or is left empty when
                    // that list is null or empty.
                    params.put("card_code", cfg.getRecharge() == null || cfg.getRecharge().isEmpty() ? "" : cfg.getRecharge().get(0).getCode());
                    String url = cfg.getYeeOrderCardUrl();
                    // The post's own answer is not read; whether the order is paid is decided only
                    // by the query that follows.
                    GameShopUtil.post(url, url.substring(url.lastIndexOf('/') + 1), params);
                    HashMap<String, String> query = new HashMap<>();
                    query.put("order_id", orderId);
                    DResult result = GameShopUtil.get(MyApplication.webConfig.wwwUrl + URLBusinessParam.YEEPAY_QUERY_ORDER, query);
                    // paid is true only when the order query answers with success; any exception
                    // above leaves it false.
                    paid = result != null && result.isSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy lets the main-thread runnable read the outcome.
                final boolean done = paid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            // Result code 1 tells the caller the order is paid; on failure the
                            // screen stays open for another try.
                            setResult(1);
                            finish();
                        } else {
                            ToastUtil.show(YiBaoPayActivity.this, ResourceUtil.getString(R.string.pay_fail));
                        }
                    }
                });
            }
        }).start();
    }
}
