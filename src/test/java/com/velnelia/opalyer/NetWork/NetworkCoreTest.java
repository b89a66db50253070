/*
 * Checks the app's network layer against a StandInServer started fresh for each test: the config
 * fetch and guest token, the null result for an unknown path, and the OkHttp cache answering a
 * GET. OrgConfigPath.orgBaseUrl is set before any config fetch so the fetch reaches this server,
 * and tearDown stops the server again. The cache test stops it early so that its second answer can
 * only come from disk.
 */
package com.velnelia.opalyer.NetWork;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data.json"));
        OrgConfigPath.orgBaseUrl = server.configUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configBootstrapFillsWebConfigAndGivesAGuestToken() {
        // getConfigFromNet returns true, and webConfig.apiApart becomes the server's base URL plus
        // "api/", which proves the fetched config was applied.
        assertTrue(new ONetWorkStatusReceiver().getConfigFromNet());
        assertEquals(server.baseUrl() + "api/", MyApplication.webConfig.apiApart);

        // The test expects tokeninit to return 1 and to store a guest token of 32 characters.
        assertEquals(1, MyApplication.utilityData.login.tokeninit());
        assertEquals(32, MyApplication.utilityData.login.token.length());
    }

    @Test
    public void aMissingEndpointGivesNoResultAndAFailedStatusIsNotSuccess() throws Exception {
        new ONetWorkStatusReceiver().getConfigFromNet();
        HashMap<String, String> params = new HashMap<>();
        // The config is fetched first so DefaultHttp is set up. A path the server has no route for
        // makes getResultSyn return null instead of throwing.
        assertNull(new DefaultHttp().createGet().url(server.baseUrl() + "api/no/such/path").setParam(params).getResultSyn());

        // A DResult built with these arguments must report isSuccess as false.
        DResult failed = new DResult(0, "no", null);
        assertFalse(failed.isSuccess());
    }

    @Test
    public void aGetWithTimeoutZeroIsAnsweredFromTheCache() throws Exception {
        String url = server.baseUrl() + "page/guide";
        // The cache is cleared first, so the later cached answer can only come from this test's
        // live request.
        OkHttpCache.clearCache();
        String live = new DefaultHttp().createGet().url(url).setParam(new HashMap<String, String>()).getResultSynBeString();
        assertTrue(live.contains("guide"));
        File cacheDir = new File(OkHttpCache.OK_CACHE_PATH);
        // The cache files may be written after the body is read, so this waits up to 200 × 20 ms,
        // 4 s, for the directory to hold an entry. list() is null while the directory does not
        // exist yet.
        for (int i = 0; i < 200 && (cacheDir.list() == null || cacheDir.list().length == 0); i++) {
            Thread.sleep(20);
        }
        // With the server down, an answer equal to the live one shows that setTimeout(0) was
        // served from the cache.
        server.stop();
        String cached = new DefaultHttp().createGet().url(url).setTimeout(0).setParam(new HashMap<String, String>()).getResultSynBeString();
        assertEquals(live, cached);
    }
}
