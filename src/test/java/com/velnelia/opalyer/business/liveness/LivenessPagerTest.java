/*
 * Logs in, opens the liveness page, claims the first task's reward through its button, then checks
 * the button, the day's value and the user's score on the server. It then asks for the same reward
 * through a fresh presenter. This skips the now disabled button, so only the server's refusal can
 * stop the second claim, and the score must stay at 5.
 */
package com.velnelia.opalyer.business.liveness;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.liveness.adapter.LivenessAdapter;
import com.velnelia.opalyer.business.liveness.mvp.LivenessPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.user;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A done task's reward is claimed once; the server refuses a second claim.
 */
public class LivenessPagerTest extends AppTestBase {

    /** The claim button of a task row, scrolled into view as the user would. */
    private static TextView status(LivenessPager pager, final int task) throws InterruptedException {
        final RecyclerView list = (RecyclerView) pager.findViewById(R.id.liveness_recycler);
        // Task rows start at adapter position 3. Scrolling first matters because a RecyclerView
        // only binds holders for rows near the screen, and layout runs on the looper that waitFor
        // idles.
        list.scrollToPosition(3 + task);
        waitFor(() -> list.findViewHolderForAdapterPosition(3 + task) != null);
        return (TextView) list.findViewHolderForAdapterPosition(3 + task).itemView.findViewById(R.id.tv_task_status);
    }

    @Test
    public void aRewardIsClaimedOnce() throws Exception {
        logIn(server, "10001", "Alice");
        final LivenessPager pager = Robolectric.buildActivity(LivenessPager.class).setup().get();
        final LivenessAdapter adapter = (LivenessAdapter) ((RecyclerView) pager.findViewById(R.id.liveness_recycler)).getAdapter();
        // Rows are built from the two normal tasks, the value bean and the config, so all must
        // have loaded first.
        waitFor(() -> adapter.getNormalTasks().size() == 2 && adapter.getValueBean() != null && adapter.getConfig() != null);
        assertEquals("Claim", status(pager, 0).getText().toString());

        status(pager, 0).performClick();
        waitFor(() -> adapter.getValueBean().today == 20);
        assertEquals("Claimed", status(pager, 0).getText().toString());
        assertFalse(status(pager, 0).isEnabled());
        assertEquals(5, user(server, "10001").get("score").getAsInt());

        // A new presenter attached to the same pager sends the claim directly, with no button
        // state in the way.
        LivenessPresenter again = new LivenessPresenter();
        again.attachView(pager);
        again.receiveReward(1);
        waitFor(() -> "You already claimed this reward".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, user(server, "10001").get("score").getAsInt());
    }
}
