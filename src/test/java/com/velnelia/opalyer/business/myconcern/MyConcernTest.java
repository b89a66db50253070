/*
 * Robolectric tests of the follow screen: a three-page ViewPager of dynamics, the following list
 * and followers, plus a footer of suggested users. The first test follows a suggested user as
 * 10002 and checks every page from both users' side. The second calls the following fragment's
 * refresh directly across a change in the server data. The third opens the screen without any
 * loginAs call. Pages are found by the text they show rather than by child index.
 */
package com.velnelia.opalyer.business.myconcern;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.ConcernWithPeople;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My follows, as the Me tab opens them: friends' dynamics, following list, followers. */
public class MyConcernTest extends SocialTestBase {

    /**
     * No login happens here, so each test calls loginAs first when it needs a user, and the guest
     * test relies on skipping it.
     */
    private Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return start(screen(host, "myconcern.mvp.MyConcernActivyty"));
    }

    /** The follow button of the suggested user name, once shown. */
    private static TextView suggested(Activity concern, String name) {
        // Scans the footer rows by their name view and returns that row's follow button, or null
        // until such a row exists, which makes it usable as a waitFor condition.
        ViewGroup list = (ViewGroup) concern.findViewById(R.id.follow_foot_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.follow_foot_name)).getText().toString().equals(name)) {
                return (TextView) list.getChildAt(i).findViewById(R.id.follow_foot_follow);
            }
        }
        return null;
    }

    /** The page of the pager showing text. */
    private static View page(ViewPager pager, String text) {
        // ViewPager children need not follow setCurrentItem indexes, so the first child containing
        // text is returned, or null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), text) != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void followASuggestedUserThenSeeTheirDynamicsFollowingAndFollowers() throws Exception {
        loginAs(10002);
        final Activity concern = open();
        waitFor(() -> suggested(concern, "Alice") != null);
        suggested(concern, "Alice").performClick();
        // The button's text turning to "Following" marks the follow request as done.
        waitFor(() -> suggested(concern, "Alice").getText().toString().equals("Following"));

        final ViewPager pager = (ViewPager) concern.findViewById(R.id.concern_vp);
        pager.setCurrentItem(1);
        // Page 1 counts follows, so one follow gives "Following 1 users", and the followed user is
        // then listed.
        waitFor(() -> find(pager, "Following 1 users") != null);
        assertNotNull(find(concern.findViewById(R.id.focusfragment_list), "Alice"));
        pager.setCurrentItem(0);
        // Page 0 lists dynamics from followed users, now including the update by the user just
        // followed.
        waitFor(() -> find(concern.findViewById(R.id.fragment_follow_rv), "Alice updated Tide Clock") != null);

        // Logging in as the followed user, 10001, and opening a fresh screen shows the follow from
        // the other side.
        loginAs(10001);
        final Activity alice = open();
        final ViewPager alicePager = (ViewPager) alice.findViewById(R.id.concern_vp);
        alicePager.setCurrentItem(2);
        waitFor(() -> page(alicePager, "1 followers") != null);
        View followers = page(alicePager, "1 followers");
        assertNotNull(find(followers, "Bob"));
        // The follow control on the new follower's row follows back, and that row must then read
        // "Mutual". The page captured before the click is searched again afterwards.
        followers.findViewById(R.id.affocus_item_focus_ll).performClick();
        waitFor(() -> find(followers, "Mutual") != null);
    }

    @Test
    public void aSecondPullToRefreshStillReloadsTheFollowingList() throws Exception {
        loginAs(10002);
        final Activity concern = open();
        final ViewPager pager = (ViewPager) concern.findViewById(R.id.concern_vp);
        pager.setCurrentItem(1);
        // With no follows yet, page 1 shows the empty message, which is used to match the page to
        // its fragment.
        waitFor(() -> page(pager, "You are not following anyone yet") != null);
        ConcernWithPeople shown = null;
        // Fragments are matched by root view to reach the ConcernWithPeople behind page 1, and
        // shown stays null if no view matches.
        for (Fragment f : ((FragmentActivity) concern).getSupportFragmentManager().getFragments()) {
            if (f.getView() == page(pager, "You are not following anyone yet")) {
                shown = (ConcernWithPeople) f;
            }
        }
        final ConcernWithPeople following = shown;
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) following.getView().findViewById(R.id.focusfragment_swipe_refresh_layout);
        // Setting refreshing before onRefresh mimics a pull. Waiting for it to clear ensures the
        // first refresh is over before the second one, which is the refresh under test.
        swipe.setRefreshing(true);
        following.onRefresh();
        waitFor(() -> !swipe.isRefreshing());

        JsonArray follows = new JsonArray();
        follows.add(10001);
        // Sets follows of the second user entry in the server data to [10001], which the test
        // takes to be the logged-in user 10002.
        server.data().getAsJsonArray("users").get(1).getAsJsonObject().add("follows", follows);
        swipe.setRefreshing(true);
        following.onRefresh();
        // The second pull must fetch again and show the new follow, so a refresh that ran once is
        // not treated as final.
        waitFor(() -> find(following.getView(), "Following 1 users") != null);
        assertNotNull(find(following.getView(), "Alice"));
    }

    @Test
    public void aGuestSeesEveryonesDynamicsAndIsOfferedToLogIn() throws Exception {
        // With no loginAs call the title bar is hidden, the feed shows another user's dynamics,
        // and the login button starts LoginNewActivity.
        final Activity concern = open();
        assertEquals(View.GONE, concern.findViewById(R.id.title_layout).getVisibility());
        waitFor(() -> find(concern.findViewById(R.id.fragment_follow_rv), "Bob sent flowers to Lantern Road") != null);
        concern.findViewById(R.id.follow_head_login).performClick();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(concern).getNextStartedActivity().getComponent().getClassName());
    }
}
