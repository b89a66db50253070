package com.velnelia.opalyer.homepager.self.gameshop;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Log-in and waiting helpers of the shop, coupon and liveness tests.
 */
public final class ShopTestUtil {

    private ShopTestUtil() {
    }

    /** The session of a stored user, as a log-in leaves it. */
    public static void logIn(StandInServer server, String uid, String nickname) {
        DLogin login = MyApplication.utilityData.login;
        login.token = server.issueToken(uid);
        login.uid = uid;
        login.nickName = nickname;
        login.isLogin = true;
    }

    /**
     * Runs the main looper (where background work answers) until done holds, and always runs the
     * tasks due (a click's re-enabling among them). It runs a bounded number of tasks at a time,
     * since a repeating animation never lets the looper go idle.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500; i++) {
            for (int k = 0; k < 200 && !looper.isIdle(); k++) {
                looper.runOneTask();
            }
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static JsonObject user(StandInServer server, String uid) {
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public static int orderCount(StandInServer server) {
        synchronized (server.data()) {
            return server.data().has("orders") ? server.data().getAsJsonArray("orders").size() : 0;
        }
    }

    public static JsonObject lastOrder(StandInServer server) {
        synchronized (server.data()) {
            JsonArray orders = server.data().getAsJsonArray("orders");
            return orders.get(orders.size() - 1).getAsJsonObject();
        }
    }
}
