/*
 * Asks OrderCreator for an order on pay channel "10", with the coin type mapped by
 * GameShopUtil.getCoinType, then waits for its callback. On success it opens the order's payUrl
 * with an ACTION_VIEW intent, or shows a pay failure when the URL is empty. On failure it shows
 * the message OrderCreator chose.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCallback;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCreator;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

/**
 * Pays with the QQ wallet: creates the order (unpaid), then opens the wallet's pay page the
 * server names for it.
 */
public class PaymentWays {
    private final Context context;

    public PaymentWays(Context context) {
        this.context = context;
    }

    public void createOrder(String goodsId, String goodsName, String goodsDesc, int unitPrice, int goodsNum, int coinType,
                            String payeeUid, int voucherType, int voucherCount, int actionNum, int actionType, int rebate,
                            int userAccount, int shopAccount, int voucherAttr, String extend) {
        // The caller's coin type is sent only for goods whose config type is TYPE_COUNT; any other
        // goods, or goods missing from the catalogue, send 2.
        new OrderCreator(context).createOrder(payeeUid, goodsId, String.valueOf(goodsNum), GameShopUtil.getCoinType(goodsId, coinType),
                "10", voucherType, voucherCount, actionNum, actionType, rebate, userAccount, shopAccount, voucherAttr, extend)
                .setOrderCallback(new OrderCallback() {
                    @Override
                    public void onGetOrderNumber(OrderNumber orderNumber) {
                        // An order without a pay page cannot be paid here, so it ends with a
                        // generic pay failure and nothing opens.
                        if (TextUtils.isEmpty(orderNumber.payUrl)) {
                            ToastUtil.show(context, ResourceUtil.getString(context, R.string.pay_fail));
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderNumber.payUrl));
                        context.startActivity(intent);
                    }

                    @Override
                    public void onGetOrderNumberFail(int failStatus, String msg) {
                        // msg is the server's message, or the generic creation error when there
                        // was none.
                        ToastUtil.show(context, msg);
                    }
                });
    }
}
