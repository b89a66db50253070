/*
 * Hosts FirstGuidePager in a plain FragmentActivity with a guide page URL and checks two
 * behaviours. A link to another site goes to the browser while the WebView stays on the guide.
 * Repeated view teardown must leave no receiver of the pager registered. Each test calls open()
 * first, since it sets the activity field that the checks use.
 */
package com.velnelia.opalyer.homepager.first.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnelia.opalyer.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class FirstGuidePagerTest extends AppTestBase {

    /**
     * Kept so the tests can read the intents the pager starts through its host.
     */
    private FragmentActivity activity;

    /**
     * commitNow attaches the pager synchronously, so its WebView exists when open returns; the url
     * argument is the page the pager loads.
     */
    private FirstGuidePager open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FirstGuidePager pager = new FirstGuidePager();
        Bundle bundle = new Bundle();
        bundle.putString("url", server.baseUrl() + "page/guide");
        pager.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        FirstGuidePager pager = open();
        String other = "http://other.example/page";
        // Calling the WebViewClient directly acts as following the link without loading anything.
        shadowOf(pager.homeFirstGuideWb).getWebViewClient().shouldOverrideUrlLoading(pager.homeFirstGuideWb, other);
        assertEquals(server.baseUrl() + "page/guide", shadowOf(pager.homeFirstGuideWb).getLastLoadedUrl());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(other, started.getDataString());
    }

    @Test
    public void theViewCanBeDestroyedTwiceWhileThePageStaysAttached() {
        FirstGuidePager pager = open();
        // Detach destroys the view and attach recreates it, so the view is destroyed twice before
        // removal. Afterwards no registered receiver may be the pager's.
        activity.getSupportFragmentManager().beginTransaction().detach(pager).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(pager).commitNow();
        activity.getSupportFragmentManager().beginTransaction().detach(pager).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(pager).commitNow();
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            assertNotSame(pager.receiver, wrapper.getBroadcastReceiver());
        }
    }
}
