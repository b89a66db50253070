/*
 * Checks the investor ranking page against the test server. open attaches a fragment configured as
 * investor tab 3 with type 4, and names lays out the list and reads the visible investor names.
 * Each test waits on the main looper for the asynchronous responses before it asserts anything.
 * The tests cover the month picker reloading the list, a pull-to-refresh replacing the rows
 * instead of appending to them, and following an investor after logging in.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvestorPagerTest extends AppTestBase {

    /** The page as TotalStationPager builds its tab index 3. */
    private InvestorPager open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InvestorPager pager = new InvestorPager();
        pager.setTabInfo(3, "Investors");
        pager.setType(4);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    /**
     * Up to 300 polls, 20 ms apart, running main-looper work each time so response callbacks
     * execute; the final assert fails the test on a timeout.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /**
     * An exact 480 by 4000 measure and layout makes the RecyclerView create its child rows under
     * the test runtime; without it getChildCount stays at zero.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    private static List<String> names(InvestorPager pager) {
        layOut(pager.mInvestorRv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.mInvestorRv.getChildCount(); i++) {
            TextView name = pager.mInvestorRv.getChildAt(i).findViewById(R.id.tv_investor_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void showsTheLatestMonthsInvestorsWithTheirGamesAndAnotherMonthOnRequest() throws Exception {
        final InvestorPager pager = open();
        waitFor(() -> names(pager).size() == 2);
        assertEquals(Arrays.asList("Bob", "Carol"), names(pager));
        assertEquals(View.GONE, pager.mEmptyLinearlayout.getVisibility());
        assertEquals("2024 March", pager.investorPeakTv.getText().toString());
        // The investors' game lists arrive after the investors themselves, so the first item's
        // shown games are awaited separately until there are three.
        waitFor(() -> ((InvestorItem) ((com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter) pager.mInvestorRv.getAdapter()).getItems().get(0)).getShowGames().size() == 3);

        pager.investorPeakTv.performClick();
        // The period picker is the latest popup, and its content is a RecyclerView of years; child
        // 0 is the first year, whose grid holds its months.
        RecyclerView years = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layOut(years);
        GridView months = years.getChildAt(0).findViewById(R.id.gridView_invest_month_select);
        // Clicking position 0 of the month grid changes the label and triggers a reload, after
        // which the same two investors return in the opposite order.
        months.performItemClick(null, 0, 0);

        assertEquals("2024 February", pager.investorPeakTv.getText().toString());
        waitFor(() -> names(pager).get(0).equals("Carol"));
        assertEquals(Arrays.asList("Carol", "Bob"), names(pager));
    }

    @Test
    public void aPullToRefreshShowsEachInvestorOnce() throws Exception {
        final InvestorPager pager = open();
        waitFor(() -> names(pager).size() == 2);
        // onRefresh is called directly, so the spinner is switched on by hand to mirror a real
        // pull; the page is expected to switch it off when the reload completes.
        pager.mRefreshLayout.setRefreshing(true);
        pager.onRefresh();
        waitFor(() -> !pager.mRefreshLayout.isRefreshing());
        // Seeing the same two names, not four, shows that the refresh replaced the rows instead of
        // appending the reloaded ones.
        assertEquals(Arrays.asList("Bob", "Carol"), names(pager));
    }

    @Test
    public void followingNeedsLoginThenIsStored() throws Exception {
        final InvestorPager pager = open();
        waitFor(() -> names(pager).size() == 2);
        pager.mInvestorRv.getChildAt(0).findViewById(R.id.tv_investor_attention).performClick();
        // Without a login the follow tap only shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MyApplication.utilityData.login.token = server.issueToken("10001");
        MyApplication.utilityData.login.uid = "10001";
        MyApplication.utilityData.login.isLogin = true;
        pager.mInvestorRv.getChildAt(0).findViewById(R.id.tv_investor_attention).performClick();
        // The rows are laid out again on each poll so that the rebound first row's button text is
        // read fresh.
        waitFor(() -> {
            layOut(pager.mInvestorRv);
            return MyApplication.appContext.getString(R.string.my_follow_already_follow).contentEquals(
                    ((TextView) pager.mInvestorRv.getChildAt(0).findViewById(R.id.tv_investor_attention)).getText());
        });
        // The follow is also checked in the first user record of the test server's data.
        JsonObject alice = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(10002, alice.getAsJsonArray("follows").get(0).getAsInt());
    }
}
