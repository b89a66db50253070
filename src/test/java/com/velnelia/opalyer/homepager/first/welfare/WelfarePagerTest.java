/*
 * Checks the welfare page fragment, which requests its tags from the test server and builds one
 * tab and one web page per tag, or shows a retry view when the request fails. open configures the
 * page for the plain or the dub-free variant. tabs reads the titles from the tab strip, and
 * loadedUrl reads the web view of one page. The last test starts the whole main activity to check
 * that the page-address notice travels only through the local broadcast manager.
 */
package com.velnelia.opalyer.homepager.first.welfare;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MainActiveTest;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;
import com.velnelia.opalyer.homepager.first.welfare.fragment.WelfareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelfarePagerTest extends AppTestBase {

    /** The page as HomeFirstPager builds its pages 2 (welfare) and 3 (dub free). */
    private WelfarePager open(boolean dubFree) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelfarePager pager = new WelfarePager();
        pager.setDubFree(dubFree);
        pager.setTabInfo(dubFree ? 3 : 2, "Welfare");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    /**
     * Up to 300 polls, 20 ms apart, running main-looper work each time; the final assert fails the
     * test on a timeout.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private static List<String> tabs(WelfarePager pager) {
        // Child 0 of the tab layout is the strip whose children are the tab title views.
        LinearLayout strip = (LinearLayout) pager.homeFirstWelfareTabs.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static String loadedUrl(WelfarePager pager, int page) {
        WelfareFragment fragment = (WelfareFragment) pager.pagerAdapter.getItem(page);
        // A page whose view has not been created yet has no web view, so null is returned instead
        // of a URL.
        return fragment.welfareWb == null ? null : shadowOf(fragment.welfareWb).getLastLoadedUrl();
    }

    @Test
    public void showsOneTabPerAndroidTagAndLoadsTheChosenTagsPage() throws Exception {
        final WelfarePager pager = open(false);
        waitFor(() -> pager.homeFirstWelfareLoading.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("New games", "Events"), tabs(pager));
        // Each page URL carries the login token and the fixed client value as a query string.
        String token = "?token=" + MyApplication.utilityData.login.token + "&client=2";
        assertEquals(server.baseUrl() + "page/welfare_new" + token, loadedUrl(pager, 0));

        ((LinearLayout) pager.homeFirstWelfareTabs.getChildAt(0)).getChildAt(1).performClick();
        // The click only schedules the page change; running the looper applies it before the
        // current item is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.welfareViewPager.getCurrentItem());
        assertEquals(server.baseUrl() + "page/welfare_events" + token, loadedUrl(pager, 1));
    }

    @Test
    public void theDubFreePageShowsTheFreeLinks() throws Exception {
        final WelfarePager pager = open(true);
        waitFor(() -> pager.homeFirstWelfareLoading.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Dub free"), tabs(pager));
    }

    @Test
    public void aFailedRequestShowsTheEmptyViewAndATapLoadsAgain() throws Exception {
        String apiApart = MyApplication.webConfig.apiApart;
        // The working address is saved first so it can be restored for the retry below.
        MyApplication.webConfig.apiApart = "http://127.0.0.1:1/api/";
        final WelfarePager pager = open(false);
        waitFor(() -> pager.homeFirstWelfareNodataLL.getVisibility() == View.VISIBLE);
        assertTrue(tabs(pager).isEmpty());

        MyApplication.webConfig.apiApart = apiApart;
        // Tapping the no-data view starts the request again, now against the working address, so
        // both tabs appear and the view hides.
        pager.homeFirstWelfareNodataLL.performClick();
        waitFor(() -> tabs(pager).size() == 2 && pager.homeFirstWelfareNodataLL.getVisibility() == View.GONE);
    }

    @Test
    public void onlyTheAppItselfCanSendTheWelfarePageToAnAddress() throws Exception {
        MainActiveTest.downServiceBinds();
        android.app.Application app = RuntimeEnvironment.getApplication();
        MainActive main = Robolectric.buildActivity(MainActive.class, new Intent(app, MainActive.class)).setup().get();
        HomeFirstPager home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFirstPager) home = (HomeFirstPager) f;
        }
        // Selecting page 2 makes the home pager create the welfare fragment with page index 2,
        // which is then found among its child fragments.
        home.homeFirstViewPager.setCurrentItem(2);
        WelfarePager welfare = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof WelfarePager && ((WelfarePager) f).getPageIndex() == 2) welfare = (WelfarePager) f;
        }
        final WelfarePager pager = welfare;
        waitFor(() -> pager.homeFirstWelfareLoading.getVisibility() == View.GONE);
        // Clears the activities started during startup so that the next assertion sees only the
        // one the notice starts.
        shadowOf(app).clearNextStartedActivities();

        // no receiver other apps can reach listens for the notice; the app's own one still opens the page
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(wrapper.getIntentFilter().hasAction("changeTitle"));
        }
        Intent notice = new Intent("changeTitle").putExtra("type_welfare", 2).putExtra("url", "http://other.example/page");
        // The local broadcast manager delivers only to receivers registered with it inside this
        // process; the app's own receiver still opens the given address in its web activity.
        LocalBroadcastManager.getInstance(app).sendBroadcast(notice);
        ShadowLooper.idleMainLooper();
        assertEquals(BaseWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
