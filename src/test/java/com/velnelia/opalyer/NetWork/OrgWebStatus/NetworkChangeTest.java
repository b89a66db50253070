/*
 * Tests the two receivers that tell the main window about session changes: ONetWorkManager reacts
 * to a connectivity broadcast, and CommentUserOfflineHelper reacts when getUserInfo's answer signs
 * the account out. A dynamic proxy acts as the window's NetworkUpdateListener and records the name
 * of each method called on it, so the assertions check both which callbacks ran and in what order.
 * Each test registers its receiver on the app context and sets the listener before acting, then
 * unregisters at the end.
 */
package com.velnelia.opalyer.NetWork.OrgWebStatus;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.NetworkUpdateListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The main window's receivers keep the session in step with the network and the server.
 */
public class NetworkChangeTest extends AppTestBase {
    /** What the main window (the listener) was told, in order. */
    private final List<String> told = new ArrayList<>();
    /**
     * Every interface method called on the proxy is recorded by name. The handler returns
     * told.add's boolean, which is ignored for void methods.
     */
    private final NetworkUpdateListener listener = (NetworkUpdateListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{NetworkUpdateListener.class}, (p, m, a) -> told.add(m.getName()));

    @Test
    public void aReconnectReloadsConfigAndUserInfo() throws Exception {
        loginAs(10001);
        // The nickname is cleared and the config replaced with an empty DWebConfig, so the "Alice"
        // and apiApart values checked later can only come from the reload the broadcast triggers.
        MyApplication.utilityData.login.nickName = null;
        MyApplication.webConfig = new DWebConfig();
        ONetWorkManager.getInstance().register(MyApplication.appContext);
        ONetWorkManager.getInstance().setListener(listener);

        MyApplication.appContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reload runs off the main thread, so this waits up to 200 rounds of 20 ms for the
        // first callback.
        for (int i = 0; i < 200 && told.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals("[refreshUserFragments]", told.toString());
        assertEquals(server.baseUrl() + "api/", MyApplication.webConfig.apiApart);
        assertEquals("Alice", MyApplication.utilityData.login.nickName);
        // uidOf maps the token back to 10001, which shows the session token survived the reload.
        assertEquals("10001", server.uidOf(MyApplication.utilityData.login.token));
        ONetWorkManager.getInstance().unregister(MyApplication.appContext);
    }

    @Test
    public void anAnswerOfSignedInElsewhereLogsOut() {
        CommentUserOfflineHelper.getInstance().register(MyApplication.appContext);
        CommentUserOfflineHelper.getInstance().setListener(listener);

        loginAs(10002);
        // The server records a new log-in for 10002 after the token loginAs issued, so the next
        // getUserInfo gets the answer the test expects to sign this session out.
        server.logIn("10002");
        MyApplication.utilityData.login.getUserInfo();
        ShadowLooper.idleMainLooper();

        assertFalse(MyApplication.utilityData.login.isLogin);
        // The account notice must come before the fragment refresh.
        assertEquals("[onAccountNotice, refreshUserFragments]", told.toString());
        CommentUserOfflineHelper.getInstance().unregister(MyApplication.appContext);
    }
}
