/*
 * Tests another user's home page under Robolectric: each test opens it the way the app's navigator
 * does, waits for its data, then checks the counts, the pager tabs, the details page, following
 * and unfollowing, and the guest, own-page and unknown-user cases. openHome launches from a bare
 * host activity and then starts the intent the navigator fired, so the page gets the same extras.
 * Follow state outlives the page, which the tests check by opening a fresh page after each change.
 * Tests that do not call loginAs run as a guest.
 */
package com.velnelia.opalyer.business.friendly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Another user's home page, opened as an avatar opens it; follow and unfollow. */
public class FriendlyActivityTest extends SocialTestBase {

    /**
     * The host exists only so Navigator.startUserHome has a context to fire from; the intent it
     * records is then built into the real page.
     */
    private Activity openHome(String uid, String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startUserHome(host, uid, name);
        final Activity home = start(shadowOf(host).getNextStartedActivity());
        // Loaded means the spinner is gone, the played count has text and the follow label is
        // either filled or hidden; the hidden case is what lets the own-page test reuse this wait.
        waitFor(() -> home.findViewById(R.id.org_girl_loading_layout).getVisibility() == View.GONE
                && text(home, R.id.tv_friendly_played).length() > 0 && (text(home, R.id.tv_friendly_attention).length() > 0
                || home.findViewById(R.id.friendly_pay_attention_layout).getVisibility() == View.GONE));
        return home;
    }

    @Test
    public void showsTheStoredUserAndItsTabsAndFollowsAndUnfollows() throws Exception {
        // User 10002 looks at 10001, so the follow control is shown and active.
        loginAs(10002);
        final Activity home = openHome("10001", "Alice");
        assertEquals("Alice", text(home, R.id.tv_friendly_gname));
        // Fans start at 0 so the follow below can be seen to raise it to 1.
        assertEquals("0", text(home, R.id.tv_friendly_fans));
        assertEquals("2", text(home, R.id.tv_friendly_sends));
        assertEquals("1", text(home, R.id.tv_friendly_played));
        ((ViewPager) home.findViewById(R.id.friendly_view_pager)).setCurrentItem(1);
        // The second tab fills only after the pager moves to it, so its game title is polled for
        // rather than read at once.
        waitFor(() -> find(home.findViewById(R.id.friendly_view_pager), "Tide Clock") != null);

        // Only the count is checked on this page; the reopened page then shows whether the follow
        // was kept.
        home.findViewById(R.id.friendly_pay_attention_layout).performClick();
        waitFor(() -> text(home, R.id.tv_friendly_attention).equals("Following"));
        assertEquals("1", text(home, R.id.tv_friendly_fans));
        assertEquals("Following", text(openHome("10001", "Alice"), R.id.tv_friendly_attention));

        // A second tap unfollows, but only after the confirmation dialog's positive button is
        // pressed.
        home.findViewById(R.id.friendly_pay_attention_layout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(home, R.id.tv_friendly_attention).equals("Follow"));
        assertEquals("Follow", text(openHome("10001", "Alice"), R.id.tv_friendly_attention));
    }

    @Test
    public void eachTabShowsThatUsersData() throws Exception {
        // No login: a guest can still read every tab of another user.
        final Activity home = openHome("10002", "Bob");
        final ViewPager pager = (ViewPager) home.findViewById(R.id.friendly_view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // Text expected on each tab in pager order, one entry per tab, matching the six pages
        // asserted above.
        String[] shown = {"Bob sent flowers to Lantern Road", "No more data", "Paper Fox", "Lantern Road", "95", "System badges(1)"};
        for (int i = 0; i < shown.length; i++) {
            // Copied to finals so each iteration's lambda captures its own tab and text.
            final String text = shown[i];
            final View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            pager.setCurrentItem(i);
            // Each tab may load lazily, so moving to it and polling is needed before its text
            // appears.
            waitFor(() -> find(page, text) != null);
        }
    }

    @Test
    public void moreInfoShowsTheUsersDetailsButNotThePrivateOnes() throws Exception {
        final Activity home = openHome("10001", "Alice");
        final View profile = home.findViewById(R.id.friendly_view_pager);
        // The "More" entry is searched for inside the pager because it sits on one of the pager's
        // tabs, not on the activity's own layout.
        waitFor(() -> find(profile, "More") != null);
        find(profile, "More").performClick();
        Activity info = start(shadowOf(home).getNextStartedActivity());
        View rows = info.findViewById(R.id.user_info_ll);
        assertNotNull(find(rows, "Location   Harbour Town"));
        assertNotNull(find(rows, "Sex   Female"));
        // find skips hidden views, so this passes whether the private field is left out or only
        // hidden.
        assertNull(find(rows, "alice_tides"));
    }

    @Test
    public void aGuestTappingFollowIsSentToLogIn() throws Exception {
        Activity home = openHome("10001", "Alice");
        // A guest's tap opens a login prompt instead of following.
        home.findViewById(R.id.friendly_pay_attention_layout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen is started from posted work, so the looper is drained before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownPageHidesFollowAndAnUnknownUserShowsTheError() throws Exception {
        // Logged in as the page's own user, so the follow control is expected to be gone.
        loginAs(10001);
        Activity own = openHome("10001", "Alice");
        assertEquals(View.GONE, own.findViewById(R.id.friendly_pay_attention_layout).getVisibility());

        // Started directly rather than through openHome, since its wait for the played count would
        // never be met on an error page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startUserHome(host, "999", "Nobody");
        final Activity missing = start(shadowOf(host).getNextStartedActivity());
        waitFor(() -> missing.findViewById(R.id.fault_tolerant_layout).getVisibility() == View.VISIBLE);
        assertEquals("No such user", text(missing, R.id.tv_fault_tolerant));
    }
}
