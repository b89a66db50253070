/*
 * Checks the full-screen web activity started with a url extra. The login token and client value
 * are appended only when the URL is on the test server's host. Links to other hosts leave the web
 * view and open through a view intent, while links on the app's own host load in place.
 */
package com.velnelia.opalyer.homepager.makergame;

import android.content.Intent;
import android.webkit.WebView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebFullScreenTest extends AppTestBase {

    private static WebFullScreen open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFullScreen.class).putExtra("url", url);
        return Robolectric.buildActivity(WebFullScreen.class, intent).setup().get();
    }

    @Test
    public void theLoginTokenGoesOnlyToTheAppsOwnHost() {
        loginAs(10001);
        WebView own = open(server.baseUrl() + "page/maker").findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "page/maker?token=" + MyApplication.utilityData.login.token + "&client=2",
                shadowOf(own).getLastLoadedUrl());
        WebView other = open("http://other.example/page").findViewById(R.id.webview);
        assertEquals("http://other.example/page", shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        WebFullScreen screen = open(server.baseUrl() + "page/maker");
        WebView webView = screen.findViewById(R.id.webview);
        String page = shadowOf(webView).getLastLoadedUrl();
        // Handling another host's link leaves the last loaded URL unchanged, so the page stays,
        // and starts an ACTION_VIEW intent for the link instead.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/page");
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://other.example/page", started.getDataString());
        // A link on the app's own host is loaded in the same web view.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.baseUrl() + "page/html_intro");
        assertEquals(server.baseUrl() + "page/html_intro", shadowOf(webView).getLastLoadedUrl());
    }
}
