/*
 * Checks that the short-story page loads its page from the test server with the native script
 * interface registered. When the page's web client takes over a link to another host, it must load
 * that page itself and remove the interface first.
 */
package com.velnelia.opalyer.homepager.first.shortstory;

import android.support.v4.app.FragmentActivity;

import com.velnelia.opalyer.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShortStoryPagerTest extends AppTestBase {

    @Test
    public void anotherSiteLoadsWithoutTheNativeBridge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortStoryPager pager = new ShortStoryPager();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        ShadowWebView web = shadowOf(pager.shortStoryWb);
        assertEquals(server.baseUrl() + "page/short_story", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("org_box"));

        // Calls the web client directly, as the web view would for a link the user follows.
        web.getWebViewClient().shouldOverrideUrlLoading(pager.shortStoryWb, "http://other.example/page");
        assertEquals("http://other.example/page", web.getLastLoadedUrl());
        assertNull(web.getJavascriptInterface("org_box"));
    }
}
