package com.velnelia.opalyer;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInServer;

/**
 * Starts the stand-in server with its data file, points the app's bootstrap setting at it and
 * runs the app's own config fetch and guest-token request, as the app does at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data.json"));
        OrgConfigPath.orgBaseUrl = server.configUrl();
        new ONetWorkStatusReceiver().getConfigFromNet();
        MyApplication.utilityData.login.tokeninit();
    }

    /**
     * Test set-up for screens behind the login gate: the server issues a session for the stored
     * user uid, and the app's session holds it as a log-in would leave it.
     */
    protected void loginAs(int uid) {
        MyApplication.utilityData.login.token = server.issueToken(String.valueOf(uid));
        MyApplication.utilityData.login.uid = String.valueOf(uid);
        MyApplication.utilityData.login.isLogin = true;
        MyApplication.utilityData.login.getUserInfo();
    }

    /** The code the server last sent to addr, or null. */
    protected String sentCode(String addr) {
        JsonObject codes = server.data().getAsJsonObject("sent_codes");
        return codes == null || !codes.has(addr) ? null : codes.get(addr).getAsString();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
