/*
 * Opens a web page through Navigator, as the app's screens do, then starts the intent it produced.
 * It checks the web screen end to end: the URL it loads, the page's content from the test server
 * and the title. It also checks the org_box bridge's title and share calls, and the back arrow,
 * which steps back through web history while there is any and otherwise finishes.
 */
package com.velnelia.opalyer.business.base;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.business.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page opened the way the app's screens open one. */
public class BaseWebActivityTest extends AppTestBase {

    @Test
    public void loadsThePageWithBridgeTitleBackAndShare() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "page/event";
        Navigator.openWeb(from, "Event", "", url, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf((WebView) web.findViewById(R.id.web_view));
        String loaded = webView.getLastLoadedUrl();
        // The screen adds the login token and client=2 to the given address as query parameters.
        assertEquals(url + "?token=" + MyApplication.utilityData.login.token + "&client=2", loaded);
        // Fetching the same loaded address over HTTP confirms that the extra parameters still
        // reach the event page.
        assertTrue(new DefaultHttp().createGet().url(loaded).setParam(new HashMap<String, String>())
                .getResultSynBeString().contains("<h1>event</h1>"));
        assertEquals("Event", web.getTitle().toString());

        // what the page calls on org_box
        JsBridge bridge = (JsBridge) webView.getJavascriptInterface("org_box");
        bridge.setTitle("Spring event");
        bridge.setShareData("{\"title\":\"Spring\",\"content\":\"Join us\",\"img\":\"\",\"wb_content\":\"Join us\",\"is_share\":true}");
        // The bridge's effects become visible only after the main looper runs what the calls
        // posted.
        ShadowLooper.idleMainLooper();
        assertEquals("Spring event", ((TextView) web.findViewById(R.id.tv_webview_title)).getText().toString());

        web.findViewById(R.id.iv_share).performClick();
        assertTrue(web.shareDialog.isShowing());

        // With history, back calls goBack once and keeps the screen open; without history, it
        // finishes with result code 1.
        webView.setCanGoBack(true);
        web.findViewById(R.id.iv_back_icon).performClick();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(web.isFinishing());
        webView.setCanGoBack(false);
        web.findViewById(R.id.iv_back_icon).performClick();
        assertTrue(web.isFinishing());
        assertEquals(1, shadowOf(web).getResultCode());
    }
}
