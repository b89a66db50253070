/*
 * Checks the rank-list page fragment against the test server's data. Each test attaches a fresh
 * page of one list type to a bare activity and waits on the main looper until the asynchronous
 * response has filled the list. It then clicks rows, filters and pickers, and reads the resulting
 * labels, intent extras and server records. The activity field is set by open so that a test can
 * later read the intents that activity started. Tests that need a user call logIn before opening
 * the page or before the action that requires a login.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonStylePagerTest extends AppTestBase {
    /**
     * Replaced by every call to open and read afterwards to find activities started from a row.
     */
    private FragmentActivity activity;

    /** The page as TotalStationPager builds it for tab index type - 1. */
    private CommonStylePager open(int type) throws Exception {
        // setup runs the activity through create, start and resume, so the fragment added next is
        // attached to a live host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonStylePager pager = new CommonStylePager();
        // The tab index is one less than the type, so type 1 is tab 0 and type 5 is tab 4.
        pager.setTabInfo(type - 1, "rank");
        pager.setPageType(type);
        // commitNow attaches the fragment and creates its view before returning, so the view
        // fields the tests read are set when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    /**
     * Polls the condition up to 300 times, 20 ms apart (about six seconds), and runs pending
     * main-looper work each time so callbacks posted by background requests execute; the final
     * assertion turns a timeout into a test failure instead of a silent pass.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** The game names of the list's rows, waiting until the list shows count rows. */
    private static List<String> games(final CommonStylePager pager, final int count) throws Exception {
        // The adapter counts one row beyond the games, the footer read in the scroll test, so
        // three games means an item count of four.
        waitFor(() -> pager.rankListRv.getAdapter().getItemCount() == count + 1);
        RecyclerView rv = pager.rankListRv;
        // Without an exact measure and layout the RecyclerView creates no child views under the
        // test runtime; a height of 4000 pixels leaves room for every row of these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.rank_pro_gamename_tv);
            // The footer row has no game-name view and is skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void hotListShowsTheServersRankAndAConditionReloadsIt() throws Exception {
        CommonStylePager pager = open(1);
        assertEquals(Arrays.asList("Tide Clock", "Snow Letters", "Lantern Road"), games(pager, 3));
        assertEquals("Flowers this week", pager.popularScreenTv.getText().toString());

        pager.popularScreenTv.performClick();
        // The condition menu is the most recent popup window; its content is a LinearLayout, and
        // child 3 is the entry whose label becomes the header text.
        LinearLayout conditions = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        conditions.getChildAt(3).performClick();

        assertEquals("Popularity this week", pager.popularScreenTv.getText().toString());
        // The header label changes at once, but the reordered list arrives only with the second
        // response, so the new first game is awaited before the whole list is compared.
        waitFor(() -> games(pager, 3).get(0).equals("Paper Fox"));
        assertEquals(Arrays.asList("Paper Fox", "Lantern Road", "Tide Clock"), games(pager, 3));
    }

    @Test
    public void peakListShowsTheChosenWeek() throws Exception {
        CommonStylePager pager = open(5);
        assertEquals(Arrays.asList("Snow Letters", "Tide Clock"), games(pager, 2));
        assertEquals("2024 Week 12", pager.investorPeakTv.getText().toString());

        pager.investorPeakTv.performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 of the picker's LinearLayout is the week list; it is laid out by hand so that
        // its first row exists to be clicked.
        RecyclerView weeks = (RecyclerView) ((LinearLayout) picker).getChildAt(1);
        weeks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        weeks.layout(0, 0, 480, 800);
        weeks.getChildAt(0).performClick();

        assertEquals("2024 Week 11", pager.investorPeakTv.getText().toString());
        assertEquals(Arrays.asList("Tide Clock", "Snow Letters", "Lantern Road"), games(pager, 3));
    }

    @Test
    public void anInvestorPageWhosePeriodsFailToLoadShowsTheNetworkError() throws Exception {
        // Points API requests at a loopback port where nothing answers, so the period request
        // fails and the page must show the network-error text.
        MyApplication.webConfig.apiApart = "http://127.0.0.1:1/api/";
        final CommonStylePager pager = open(4);
        waitFor(() -> pager.emptyTv.getText().toString().equals(MyApplication.appContext.getString(R.string.network_abnormal)));
        assertEquals(View.VISIBLE, pager.emptyLl.getVisibility());
    }

    @Test
    public void aRankItemOpensTheGamesDetailPage() throws Exception {
        CommonStylePager pager = open(1);
        games(pager, 3);
        // Child 1 is the second game row; its click starts the detail screen with that game's
        // index and name as extras.
        pager.rankListRv.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager", started.getComponent().getClassName());
        assertEquals("1004", started.getStringExtra("gindex"));
        assertEquals("Snow Letters", started.getStringExtra("gName"));
    }

    @Test
    public void scrollingToTheEndLoadsTheLastPageThenStops() throws Exception {
        final CommonStylePager pager = open(1);
        games(pager, 3);
        // Scrolling past the third row triggers the next page request; games then waits for four
        // games plus the footer.
        pager.rankListRv.smoothScrollBy(0, 200);
        assertEquals(Arrays.asList("Tide Clock", "Snow Letters", "Lantern Road", "Paper Fox"), games(pager, 4));
        // Child 4 is the footer after the four game rows; its no-more text shows that the server
        // reported the last page.
        TextView footer = pager.rankListRv.getChildAt(4).findViewById(R.id.loading_text);
        assertEquals(MyApplication.appContext.getString(R.string.no_more_load), footer.getText().toString());

        pager.rankListRv.smoothScrollBy(0, 200);
        // A fixed wait replaces waitFor here because the expectation is that nothing changes:
        // after the second scroll the count must stay at four games plus the footer, so no further
        // page was appended.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(5, pager.rankListRv.getAdapter().getItemCount());
    }

    @Test
    public void aFilterThatLeavesNoGameShowsTheEmptyView() throws Exception {
        logIn("10001");
        final CommonStylePager pager = open(2);
        assertEquals(Arrays.asList("Snow Letters", "Paper Fox"), games(pager, 2));

        // Ticking the filter box requests the list again; no game is left for this user, so the
        // page hides the list and shows the empty view with the no-data text.
        pager.noPlayerCb.performClick();
        waitFor(() -> pager.emptyLl.getVisibility() == View.VISIBLE);
        assertEquals(MyApplication.appContext.getString(R.string.rank_no_data), pager.emptyTv.getText().toString());
        assertEquals(View.GONE, pager.rankListRv.getVisibility());
    }

    @Test
    public void aFavouriteNeedsLoginThenIsStoredForTheUser() throws Exception {
        CommonStylePager pager = open(1);
        games(pager, 3);
        // Without a login the favourite tap only opens a dialog and stores nothing.
        pager.rankListRv.getChildAt(0).findViewById(R.id.rank_col_sign_ll).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        logIn("10002");
        pager.rankListRv.getChildAt(0).findViewById(R.id.rank_col_sign_ll).performClick();
        // The stored favourite is checked both in the local login data and in the second user
        // record of the test server's data.
        waitFor(() -> MyApplication.utilityData.login.isFavListContains("1002"));
        JsonObject bob = server.data().getAsJsonArray("users").get(1).getAsJsonObject();
        assertNotNull(bob.get("fav"));
        assertEquals(1002, bob.getAsJsonArray("fav").get(0).getAsInt());
    }

    /**
     * All three fields are set so that the page sees a logged-in user carrying a token the test
     * server accepts.
     */
    private void logIn(String uid) {
        MyApplication.utilityData.login.token = server.issueToken(uid);
        MyApplication.utilityData.login.uid = uid;
        MyApplication.utilityData.login.isLogin = true;
    }
}
