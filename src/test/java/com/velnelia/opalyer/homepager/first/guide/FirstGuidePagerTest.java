package com.velnelia.opalyer.homepager.first.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnelia.opalyer.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FirstGuidePagerTest extends AppTestBase {

    private FragmentActivity activity;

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
        shadowOf(pager.homeFirstGuideWb).getWebViewClient().shouldOverrideUrlLoading(pager.homeFirstGuideWb, other);
        assertEquals(server.baseUrl() + "page/guide", shadowOf(pager.homeFirstGuideWb).getLastLoadedUrl());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(other, started.getDataString());
    }
}
