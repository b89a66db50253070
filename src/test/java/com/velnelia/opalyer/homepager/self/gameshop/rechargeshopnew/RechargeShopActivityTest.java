/*
 * Opens RechargeShopActivity as the me page does, on a given tab and with a saved pay way, then
 * pays and checks both the screen and the server's stored orders and balances. open writes the
 * remembered pay type to preferences before building the activity, then waits until the balance
 * and the goods list have loaded. The paid case sets PayTask.nextStatus and calls
 * ShopRoutes.payNextOrder before the click. ShopTestUtil's logIn, waitFor and order lookups link
 * the client session to the server data.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.data.prefs.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.ShopRoutes;

import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.lastOrder;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.orderCount;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.user;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The shop as the me page opens it, paying for the bonus pack the page preselects
 * (6 flowers, 6 more as the gift).
 */
public class RechargeShopActivityTest extends AppTestBase {

    /**
     * Opens the shop on tab with the pay way last chosen, then waits for the account (flowers)
     * unless flowers is null.
     */
    private RechargeShopActivity open(int tab, String payType, final String flowers) throws InterruptedException {
        // A null payType leaves the stored preference untouched.
        if (payType != null) {
            PrefStore store = new PrefStore(MyApplication.appContext, "pay_type_key");
            store.putString("pay_type_value", payType);
            // Saved before the activity is built, so its start-up can read the value.
            store.save();
        }
        Intent intent = new Intent(MyApplication.appContext, RechargeShopActivity.class).putExtra("interfaceType", tab);
        final RechargeShopActivity shop = Robolectric.buildActivity(RechargeShopActivity.class, intent).setup().get();
        if (flowers != null) {
            // Waiting for both the balance text and a non-empty adapter means both the account
            // request and the goods request have answered. With flowers null (the guest case)
            // nothing is awaited, because the account request is refused.
            waitFor(() -> flowers.equals(shop.txtFlowerCount.getText().toString()) && shop.mainAdapter.getItemCount() > 0);
        }
        return shop;
    }

    private static String text(RechargeShopActivity shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopShowsGoodsAndBalanceAndAPaymentLeavesTheOrderUnpaid() throws Exception {
        logIn(server, "10001", "Alice");
        // Tab 0 with no saved pay way, so this test runs on the shop's default choice.
        RechargeShopActivity shop = open(0, null, "120");
        assertEquals("120", text(shop, R.id.tv_user_flower));
        assertEquals("30", text(shop, R.id.tv_user_rainbow));
        assertEquals(2, shop.goodsList.size());

        // Pays for the preselected pack, which the asserts below identify as goods 13000 with
        // goods_num 6.
        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        // Waits for both the stored order and a toast, so the order and the payment result are
        // both in place before the asserts.
        waitFor(() -> orderCount(server) == 1 && ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = lastOrder(server);
        assertEquals("13000", order.get("goods_id").getAsString());
        assertEquals(6, order.get("goods_num").getAsInt());
        // Status 0, together with the unchanged 120 flowers below, shows that the failed payment
        // leaves the order open and credits nothing.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals(120, user(server, "10001").get("flowers").getAsInt());
    }

    @Test
    public void alipayAnswersUnpaidAndNothingIsCredited() throws Exception {
        logIn(server, "10001", "Alice");
        RechargeShopActivity shop = open(0, "1", "120");
        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lastOrder(server).get("status").getAsInt());
        assertEquals("120", text(shop, R.id.tv_user_flower));
    }

    @Test
    public void anOrderATestPaidIsCreditedOnceAndShown() throws Exception {
        logIn(server, "10001", "Alice");
        RechargeShopActivity shop = open(0, "1", "120");
        // Both hooks are set before the click, so they apply to the order that this click creates.
        ShopRoutes.payNextOrder(server);
        PayTask.nextStatus = "9000";
        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        // 120 + 12 = 132, which is the pack's 6 flowers plus the 6 given as the gift.
        waitFor(() -> "132".equals(text(shop, R.id.tv_user_flower)));
        assertEquals(132, user(server, "10001").get("flowers").getAsInt());
        // Still a single order, and a balance of 132 rather than 144, show the payment was
        // credited once.
        assertEquals(1, orderCount(server));
    }

    @Test
    public void theServerCreatesNoOrderForAGuest() throws Exception {
        // There is no logIn here, so the shop opens as a guest and open is told not to wait for a
        // balance.
        RechargeShopActivity shop = open(0, "2", null);
        // the shop's start-up requests are refused first: bonus offers, coupons, account
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        // Counting toasts instead of reading their text separates the three start-up refusals from
        // the pay click's own refusal.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no order on the server.
        assertEquals(0, orderCount(server));
    }

    @Test
    public void aRechargeForAFriendGoesToTheFriendsAccount() throws Exception {
        logIn(server, "10001", "Alice");
        final RechargeShopActivity shop = open(2, "2", "120");
        shop.recyclerViewMain.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.charge_friend_rb).performClick();
        // Choosing the friend option can rebind row 0, so the test waits for a holder and then
        // fetches it again before using its fields.
        waitFor(() -> shop.recyclerViewMain.findViewHolderForAdapterPosition(0) != null);
        View row = shop.recyclerViewMain.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.nick_name_et)).setText("Bob");
        row.findViewById(R.id.check_nickname_bt).performClick();
        // Paying waits for isNickChecked, so the order is placed only after the nickname check has
        // answered.
        waitFor(() -> shop.isNickChecked);

        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        waitFor(() -> orderCount(server) == 1);
        // The payee is Bob's uid 10002, while the session and the payment belong to Alice, 10001.
        assertEquals("10002", lastOrder(server).get("payee_uid").getAsString());
        assertEquals(1, lastOrder(server).get("coin_type").getAsInt());
    }

    @Test
    public void rainbowCoinsBuyABasketOnlyWhenTheyCoverIt() throws Exception {
        logIn(server, "10002", "Bob");
        RechargeShopActivity poor = open(1, "4", "15");
        poor.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        // A condition that is always true runs a single round of due looper tasks, which lets the
        // refused click finish before the orders are counted.
        waitFor(() -> true);
        assertEquals(0, orderCount(server));

        // Logging in again overwrites the shared session's token and uid, so the second shop acts
        // for Alice.
        logIn(server, "10001", "Alice");
        RechargeShopActivity shop = open(1, "4", "120");
        shop.findViewById(R.id.rechargeshop_pay_btm_txt).performClick();
        // Alice's rainbow falls from 30 to 24, so the basket 13001 costs 6; status 1 here differs
        // from the 0 of the unpaid orders above.
        waitFor(() -> "24".equals(text(shop, R.id.tv_user_rainbow)));
        assertEquals("13001", lastOrder(server).get("goods_id").getAsString());
        assertEquals(1, lastOrder(server).get("status").getAsInt());
    }
}
