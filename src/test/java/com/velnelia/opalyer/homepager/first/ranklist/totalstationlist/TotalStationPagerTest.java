/*
 * Opens TotalStationPager in a plain FragmentActivity and checks its rank tabs. It checks the tab
 * labels, the first game on the default tab and on the Finished tab, and the investors tab's rows.
 * Lists load asynchronously, so helpers idle the main looper in 20 ms steps until enough items or
 * rows exist. They then force a measure and layout at a fixed size so the RecyclerView creates its
 * rows. The current page's fragment is found by index through the view pager's
 * FragmentPagerAdapter.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TotalStationPagerTest extends AppTestBase {

    /**
     * Reads every child as a TextView, so each tab in the strip must be one.
     */
    private static List<String> texts(LinearLayout parent) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            texts.add(((TextView) parent.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The first game name shown by the current rank page, once its list has arrived. */
    private static String firstGame(TotalStationPager pager) throws Exception {
        // Runs pending work so the current page has a view before it is looked up.
        ShadowLooper.idleMainLooper();
        View page = ((FragmentPagerAdapter) pager.custViewPager.getAdapter()).getItem(pager.custViewPager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.rank_list_rv);
        // Polls up to 300 times, about 6 seconds, until the adapter holds at least two items; the
        // row read afterwards is the first child.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Rows exist only after a layout, so the list is given exactly 480 by 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.rank_pro_gamename_tv)).getText().toString();
    }

    /**
     * setTabInfo is called before the pager is attached, and commitNow makes its tabs available on
     * return.
     */
    private static TotalStationPager open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TotalStationPager pager = new TotalStationPager();
        pager.setTabInfo(1, "Ranks");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    @Test
    public void showsTheRankTabsAndEachTabsList() throws Exception {
        TotalStationPager pager = open();
        // The tab strip's first child holds the tab views in order.
        LinearLayout tabs = (LinearLayout) pager.homeFirstRankTotalStationTabs.getChildAt(0);
        assertEquals(Arrays.asList("Hot", "New", "Finished", "Investors", "Peak"), texts(tabs));
        assertEquals("Tide Clock", firstGame(pager));

        // Index 2 is the Finished tab, so the first game must switch to that tab's list.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Snow Letters", firstGame(pager));
    }

    /** The investors tab as the window lays it out on the test screen: rows only get laid out when the list has height. */
    @Test
    public void theInvestorsTabShowsItsRowsOnTheScreen() throws Exception {
        TotalStationPager pager = open();
        ((LinearLayout) pager.homeFirstRankTotalStationTabs.getChildAt(0)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        // Index 3 matches the Investors tab clicked above.
        RecyclerView list = ((FragmentPagerAdapter) pager.custViewPager.getAdapter()).getItem(3).getView().findViewById(R.id.investor_rv);
        // Polls up to 300 times, about 6 seconds, until the first child carries an investor name
        // view.
        for (int i = 0; i < 300 && (list.getChildCount() == 0 || list.getChildAt(0).findViewById(R.id.tv_investor_name) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View row = list.getChildAt(0);
        assertTrue(row != null && row.getHeight() > 0 && row.isShown());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_investor_name)).getText().toString());
    }
}
