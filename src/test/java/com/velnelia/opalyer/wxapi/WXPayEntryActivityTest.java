/*
 * Runs WXPayEntryActivity under Robolectric with a made-up WeChat answer and checks the test
 * server to see whether the user's flowers change. Each test logs a user in and creates a WeChat
 * order through WeichatOrder. It then fills WeichatConfig.SUCESSPAY by hand and delivers a PayResp
 * straight to onResp. The first test's order is left unpaid on the server and the second test's is
 * paid, so the same success answer must fail in one and credit in the other.
 */
package com.velnelia.opalyer.wxapi;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import standin.ShopRoutes;

import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.lastOrder;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.orderCount;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.user;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat Pay: WeChat's answer counts only when the server reports the order paid.
 */
public class WXPayEntryActivityTest extends AppTestBase {

    /**
     * Starts the activity, then calls onResp directly, the way WeChat's SDK would, with the given
     * errCode; 0 is WeChat's success code.
     */
    private WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    /**
     * The order WeChat is asked to pay. WeChat is not installed here, so the payment WeichatOrder
     * keeps for the answer is set as it would be.
     */
    private void orderWithWeChat() throws InterruptedException {
        new WeichatOrder(MyApplication.appContext).createOrder("13000", "Flowers", "", 100, 6, 0, "10001", 0, 0, 0, 0, 0, 0, 0, 0, "");
        // Both conditions are needed: the order id is read from the server just below, and the
        // toast must already be showing before a test calls ShadowToast.reset().
        waitFor(() -> orderCount(server) == 1 && "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        HashMap<String, String> pay = new HashMap<>();
        pay.put("orderId", lastOrder(server).get("order_id").getAsString());
        pay.put("goodId", "13000");
        pay.put("goodNum", "6");
        pay.put("unitPrice", "100");
        pay.put("goodName", "Flowers");
        WeichatConfig.SUCESSPAY = pay;
    }

    @Test
    public void aSuccessWeChatReportsForAnUnpaidOrderIsAFailure() throws Exception {
        logIn(server, "10001", "Alice");
        orderWithWeChat();
        // Cleared so that the toast awaited next can only come from the activity's handling of
        // WeChat's answer, not from the order step.
        ShadowToast.reset();
        WXPayEntryActivity entry = answer(0);
        waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(entry.isFinishing());
        // The second test reaches 126 from the same start after 6 flowers are credited, so 120
        // here means nothing was added.
        assertEquals(120, user(server, "10001").get("flowers").getAsInt());
    }

    @Test
    public void anOrderATestPaidIsCreditedOnWeChatsAnswer() throws Exception {
        logIn(server, "10001", "Alice");
        // Set up before the order exists, so that the order created next is the one the server
        // reports as paid.
        ShopRoutes.payNextOrder(server);
        orderWithWeChat();
        JsonObject order = lastOrder(server);
        answer(0);
        // 120 before the purchase plus the order's 6 flowers.
        waitFor(() -> user(server, "10001").get("flowers").getAsInt() == 126);
        assertEquals(true, order.get("credited").getAsBoolean());
    }
}
