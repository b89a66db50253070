/*
 * Opens channel pages as the app does, with Navigator from a blank screen, and checks what each
 * kind of page shows once the test server answers. Channel 101 gets the tabbed layout, and each
 * channel's rank tab lists its games. Channel 102 gets the single list with its editor's note and
 * sort tabs, and 12151 shows the member prompt. Helpers from the screen test base poll the main
 * looper, find shown texts by prefix and tap their nearest clickable parent.
 */
package com.velnelia.opalyer.business.channeltype;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Navigator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTypeActivityTest extends ScreenTestBase {
    private static final String CHANNEL_PAGE = "com.velnelia.opalyer.business.channeltype.ChannelTypeActivity";

    private Activity open(String channelId, String channelName) {
        // The returned class is not used; the call fails the test at once if the channel page
        // class cannot be loaded.
        screen(CHANNEL_PAGE);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.openContent(from, channelId, channelName);
        // Whichever screen the intent names is started, so the test follows Navigator's choice
        // instead of assuming one.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void channelOpenedAsNavigatorOpensItShowsItsTabsWithTheChannelsGames() throws Exception {
        Activity page = open("101", "Mystery");
        waitFor(() -> texts(page.findViewById(R.id.chanel_type_old_layout)).contains("Ranks")
                && texts(page.findViewById(R.id.chanel_type_old_layout)).contains("Lantern Road"));
        assertTrue(texts(page.findViewById(R.id.chanel_type_old_layout)).containsAll(java.util.Arrays.asList("Recommend", "Picks", "All games", "Most flowers")));

        ViewPager tabs = (ViewPager) page.findViewById(R.id.chanel_type_old_vp);
        tabs.setCurrentItem(1);
        waitFor(() -> {
            ((RecyclerView) tabs.findViewById(R.id.channel_fine_rv)).scrollToPosition(2);
            return find(tabs, "Lantern Road - Alice") != null;
        });
        tabs.setCurrentItem(3);
        waitFor(() -> find(tabs.findViewById(R.id.channel_all_new_xrv), "Lantern Road") != null);
    }

    /** The games the channel page's rank tab lists, once the user taps the tab. */
    private List<String> rankedGames(String channelId, String channelName) throws Exception {
        Activity page = open(channelId, channelName);
        waitFor(() -> find(page.findViewById(R.id.chanel_type_old_tabs), "Ranks") != null);
        click(page.findViewById(R.id.chanel_type_old_tabs), "Ranks");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rank_list_rv);
        // More than one item means the rank data has arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Each position is scrolled to and laid out before its holder is read; otherwise the
            // holder would be null.
            ShadowLooper.idleMainLooper();
            TextView name = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rank_pro_gamename_tv);
            // Rows that have no game name view are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void eachChannelsRankTabListsOnlyItsOwnGames() throws Exception {
        assertEquals(Arrays.asList("Lantern Road"), rankedGames("101", "Mystery"));
        // Order counts here: channel 104 must rank Snow Letters above Lantern Road.
        assertEquals(Arrays.asList("Snow Letters", "Lantern Road"), rankedGames("104", "Short reads"));
    }

    /** The list's first game row shown, scrolled to its end so that its rows are laid out (and load). */
    private static String firstGame(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.channel_type_new_rv);
        // Null means the list is not inflated or has no adapter yet, which waitFor treats as not
        // yet done.
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        // Scrolling to the last item makes the rows lay out. findViewById then returns the first
        // name view in the tree, or null if no game row is bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TextView name = (TextView) list.findViewById(R.id.type_new_item_name_tv);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void gameListChannelOpensWithItsEditorsNoteAndOneRowOfSortTabsWhoseFinishedTabNarrowsTheGames() throws Exception {
        // The user taps through to the page, so the window is in touch mode, as on a device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity page = open("102", "Romance");
        View header = page.findViewById(R.id.channel_type_new_header);
        // The editor's note text appearing shows that the header has been filled.
        waitFor(() -> find(header, page.getString(R.string.editor_word)) != null);
        // The list is at its top: its first shown row starts where the header ends.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.channel_type_new_rv);
        assertEquals(header.getBottom(), list.findViewHolderForAdapterPosition(1).itemView.getTop());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.type_new_title_scroll)).getChildAt(0);
        assertEquals(Arrays.asList("Fast updates", "New", "Rating", "Recently updated", "Finished"), texts(tabs));
        // Each tab must share the first tab's top and start at or after the previous tab's right
        // edge. That way all five sit on one row without overlapping.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            assertEquals(tabs.getChildAt(0).getTop(), tabs.getChildAt(i).getTop());
            assertTrue(tabs.getChildAt(i).getLeft() >= tabs.getChildAt(i - 1).getRight());
        }

        waitFor(() -> "Tide Clock".equals(firstGame(page)));
        // Scrolling to position 2 and idling keeps the sort row laid out before its Finished tab
        // is tapped.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.type_new_title_over_tv).performClick();
        // With the Finished filter on, no game row is bound and the end-of-list text shows, so
        // this channel's data has no finished games.
        waitFor(() -> firstGame(page) == null && texts(list).contains(page.getString(R.string.no_more_load)));
    }

    @Test
    public void memberPanelAsksALoggedOutUserToLogIn() throws Exception {
        // The uid is set but isLogin is false, which is the logged-out state the prompt is meant
        // for.
        MyApplication.utilityData.login.uid = "10002";
        MyApplication.utilityData.login.isLogin = false;
        Activity page = open("12151", "Member zone");
        waitFor(() -> find(page.findViewById(R.id.members_shortstory), page.getString(R.string.qing_openMember)) != null);

        page.findViewById(R.id.textView_openmember).performClick();
        // Tapping open member must start the login screen.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity", login.getComponent().getClassName());
    }
}
