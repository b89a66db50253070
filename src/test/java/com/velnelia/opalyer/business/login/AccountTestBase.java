package com.velnelia.opalyer.business.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The account tests' shared steps: waiting for the screens' background requests, signing in,
 * and reading what the stand-in server stored or "sent".
 */
public abstract class AccountTestBase extends AppTestBase {

    /** Runs the main looper until condition holds (the requests answer on it), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void logIn(String account, String password) {
        assertTrue(AccountApi.loginByPassword(account, password, new DResult<Object>(), ""));
    }

    /** The server's user record whose field key is value, or null. */
    protected JsonObject user(String key, String value) {
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
