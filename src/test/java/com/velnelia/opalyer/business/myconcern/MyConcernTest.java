package com.velnelia.opalyer.business.myconcern;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My follows, as the Me tab opens them: friends' dynamics, following list, followers. */
public class MyConcernTest extends SocialTestBase {

    private Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return start(screen(host, "myconcern.mvp.MyConcernActivyty"));
    }

    /** The follow button of the suggested user name, once shown. */
    private static TextView suggested(Activity concern, String name) {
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
        waitFor(() -> suggested(concern, "Alice").getText().toString().equals("Following"));

        final ViewPager pager = (ViewPager) concern.findViewById(R.id.concern_vp);
        pager.setCurrentItem(1);
        waitFor(() -> find(pager, "Following 1 users") != null);
        assertNotNull(find(concern.findViewById(R.id.focusfragment_list), "Alice"));
        pager.setCurrentItem(0);
        waitFor(() -> find(concern.findViewById(R.id.fragment_follow_rv), "Alice updated Tide Clock") != null);

        loginAs(10001);
        final Activity alice = open();
        final ViewPager alicePager = (ViewPager) alice.findViewById(R.id.concern_vp);
        alicePager.setCurrentItem(2);
        waitFor(() -> page(alicePager, "1 followers") != null);
        View followers = page(alicePager, "1 followers");
        assertNotNull(find(followers, "Bob"));
        followers.findViewById(R.id.affocus_item_focus_ll).performClick();
        waitFor(() -> find(followers, "Mutual") != null);
    }

    @Test
    public void aGuestSeesEveryonesDynamicsAndIsOfferedToLogIn() throws Exception {
        final Activity concern = open();
        assertEquals(View.GONE, concern.findViewById(R.id.title_layout).getVisibility());
        waitFor(() -> find(concern.findViewById(R.id.fragment_follow_rv), "Bob sent flowers to Lantern Road") != null);
        concern.findViewById(R.id.follow_head_login).performClick();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(concern).getNextStartedActivity().getComponent().getClassName());
    }
}
