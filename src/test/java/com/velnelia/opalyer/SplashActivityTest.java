package com.velnelia.opalyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;
import com.velnelia.opalyer.splash.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher and from a link: SplashActivity with its permissions,
 * loading, welcome and advert, then MainActive.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class SplashActivityTest extends ScreenTestBase {

    @Before
    public void bindings() {
        MainActiveTest.downServiceBinds();
    }

    /**
     * The caller's intent keeps its action, category or data; only its target class is set.
     */
    private static SplashActivity splash(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Runs the start (the clock too, for the advert) until the splash opens the main window. */
    static Intent toMain(Activity splash) throws InterruptedException {
        // Runs up to 300 rounds of 100 ms of looper time, 30 s in all, which is enough for the
        // advert's countdown. Each round drains every started intent, discarding those for other
        // components until one targets MainActive.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActive.class.getName())) {
                    return next;
                }
            }
            Thread.sleep(10);
        }
        // fail throws, so the null return is never reached.
        fail("the main window was not opened");
        return null;
    }

    /** A later start: the permissions were granted and the welcome was passed. */
    private static void startedBefore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.permissions);
        SplashActivity.saveGuidance("0");
    }

    private static MainActive main(Intent intent) {
        return Robolectric.buildActivity(MainActive.class, intent).setup().get();
    }

    @Test
    public void firstStartAsksPermissionsLoadsFromTheServerAndWelcomesThenOpensHome() throws Exception {
        // The config and token are emptied, so the assertions below show the splash fetched both
        // itself.
        MyApplication.webConfig = new DWebConfig();
        MyApplication.utilityData.login.token = "";
        SplashActivity splash = splash(launcher());
        // On a first start the splash asks for exactly PermissionUtil.permissions.
        assertArrayEquals(PermissionUtil.permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.permissions);
        splash.onRequestPermissionsResult(PermissionUtil.requestCodes[0], PermissionUtil.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the permissions are granted, loading ends with the welcome pager visible.
        waitFor(() -> splash.startVp.getVisibility() == View.VISIBLE);
        assertEquals(server.baseUrl() + "api/", MyApplication.webConfig.apiApart);
        assertEquals(32, MyApplication.utilityData.login.token.length());
        // The welcome's web view loads the server's page/guide.
        assertEquals(server.baseUrl() + "page/guide", shadowOf(splash.startWebView).getLastLoadedUrl());

        // Jumps without animation to page 2, where the test expects the "Open" button.
        splash.startVp.setCurrentItem(2, false);
        waitFor(() -> find(splash.startVp, "Open") != null);
        click(splash.startVp, "Open");
        MainActive main = main(toMain(splash));
        // The start lands on the Home tab, index 0, and "Tide Clock" must appear from the server's
        // data.
        assertEquals(0, main.viewPager.getCurrentItem());
        waitFor(() -> find(main.viewPager, "Tide Clock") != null);
    }

    @Test
    public void aDeniedPermissionStillStartsAndALaterStartShowsTheServersAdvert() throws Exception {
        // With guidance saved, the welcome is skipped, so denied permissions lead to the advert
        // and still on to MainActive.
        SplashActivity.saveGuidance("0");
        SplashActivity splash = splash(launcher());
        splash.onRequestPermissionsResult(PermissionUtil.requestCodes[0], PermissionUtil.permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> splash.advRelativeL.getVisibility() == View.VISIBLE);
        assertTrue(toMain(splash) != null);
        // Checks that nothing granted the permission along the way.
        assertEquals(PackageManager.PERMISSION_DENIED, ContextCompat.checkSelfPermission(splash, PermissionUtil.permissions[0]));
    }

    @Test
    public void aKeptLogInLoadsTheUsersDataAndKeepsItsSession() throws Exception {
        // The nickname is blanked after loginAs, so "Alice" afterwards proves the splash's start
        // reloaded the user's data.
        loginAs(10001);
        MyApplication.utilityData.login.nickName = "";
        startedBefore();
        toMain(splash(launcher()));
        assertEquals("Alice", MyApplication.utilityData.login.nickName);
        assertEquals("10001", server.uidOf(MyApplication.utilityData.login.token));
    }

    @Test
    public void aGameLinkOpensThatGamesDetailPage() throws Exception {
        startedBefore();
        // The link's query carries the action, gIndex and the URL-encoded gName, "Lantern Road".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("opalyer://open?action=GAMEDETAIL&gIndex=1001&gName=Lantern%20Road"));
        Intent toMain = toMain(splash(link));
        // The test expects MainActive to receive the link as a TranBundleData of type 1.
        assertEquals(1, ((TranBundleData) toMain.getSerializableExtra("extra_bundle")).type);

        // MainActive starts the detail screen itself, passing gIndex as the "gindex" extra. start
        // builds that page to check it shows the server's author.
        Intent detail = shadowOf(main(toMain)).getNextStartedActivity();
        assertEquals("1001", detail.getStringExtra("gindex"));
        Activity page = start(detail);
        waitFor(() -> find(page.getWindow().getDecorView(), "Author: Alice") != null);
    }

    @Test
    public void aChannelLinkOpensThatChannel() throws Exception {
        startedBefore();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("opalyer://open?action=CHANNEL&tid=2&tName=Romance"));
        // MainActive's first started activity must be ChannelTypeActivity, with tid and tName
        // passed on unchanged as string extras.
        Intent channel = shadowOf(main(toMain(splash(link)))).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.channeltype.ChannelTypeActivity", channel.getComponent().getClassName());
        assertEquals("2", channel.getStringExtra("tid"));
        assertEquals("Romance", channel.getStringExtra("tName"));
    }
}
