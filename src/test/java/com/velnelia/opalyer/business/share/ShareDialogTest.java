/*
 * Exercises ShareDialog against the test server. The first test waits for the share award to be
 * fetched and shown, checks how two share targets respond, and confirms that a later dialog marks
 * the first tier done. The second test reaches the same dialog from the game's detail page and
 * checks both the page text and the server's stored share. Replies arrive on other threads, so the
 * tests poll with short sleeps while idling the main looper to run posted UI work. waitUntil
 * bounds that wait and fails with an assertion.
 */
package com.velnelia.opalyer.business.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.DetailPageTest;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a game as its detail page does, with the share award from the server. */
public class ShareDialogTest extends AppTestBase {

    @Test
    public void showsTheAwardReportsAMissingAppAndGrantsTheAwardOfAShare() throws Exception {
        // The dialog's award and share calls go out as this user, with a token issued by the
        // server.
        MyApplication.utilityData.login.uid = "10001";
        MyApplication.utilityData.login.token = server.issueToken("10001");
        // A bare Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the lambda can write to it; -1 marks that the finish listener has
        // not fired yet.
        final int[] finished = {-1};

        ShareDialog share = new ShareDialog(activity, 1001, "", "Lantern Road", "Alice", "", 0, false, 1);
        share.setOnShareFinishListener(flowers -> finished[0] = flowers);
        share.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits for the reward title to appear before reading the counts.
        waitUntil(dialog, R.id.share_nomol_reward_title_ll);
        assertEquals("1.0", text(dialog.findViewById(R.id.share_nomol_reward_message_rl1), R.id.share_reward_message_flower_count_txt));
        assertEquals("10", text(dialog.findViewById(R.id.share_nomol_reward_message_rl3), R.id.share_reward_message_score_count_txt));

        // The assertion expects this target to report that its app is missing; idling the looper
        // lets the toast be posted.
        dialog.findViewById(R.id.share_nomol_type_weichat).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());

        // Copy completes the share. The loop polls up to 250 times with 20 ms sleeps, about 5
        // seconds, and stops as soon as the listener reports a count.
        dialog.findViewById(R.id.share_nomol_type_copy).performClick();
        for (int i = 0; i < 250 && finished[0] < 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(100, finished[0]);
        // The latest dialog is now a result dialog whose title mentions the share.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("Shared"));

        // the server kept the share: the first tier now shows as done
        new ShareDialog(activity, 1001, "", "Lantern Road", "Alice", "", 0, false, 1).showDialog();
        // Reads the finish mark only after the refetched award is shown.
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil(again, R.id.share_nomol_reward_title_ll);
        assertEquals(View.VISIBLE, again.findViewById(R.id.share_nomol_reward_message_rl1)
                .findViewById(R.id.share_reward_message_finish_txt).getVisibility());
    }

    /**
     * Runs on a 400dp by 3000dp screen for this test only. The share button must read Share before
     * it is clicked.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aShareFromTheDetailPageIsReportedAndItsFlowersShow() throws Exception {
        loginAs(10002);
        DetailRevisionNewPager page = DetailPageTest.openDetail("1001", "Lantern Road");
        DetailPageTest.waitFor(() -> DetailPageTest.shown(page).contains("wild flowers"));
        TextView share = page.findViewById(R.id.details_info_action);
        assertEquals("Share", share.getText().toString());
        share.performClick();
        // The dialog opened by the page's button is the latest one, and copy completes the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_nomol_type_copy).performClick();
        // The page's own text updates with the flowers granted, and the server's first stored
        // share must belong to the logged-in user.
        DetailPageTest.waitFor(() -> DetailPageTest.shown(page).contains("You sent 1.0 flowers and 100 wild flowers."));
        assertTrue(DetailPageTest.shown(page).contains("You sent 1.0 flowers and 100 wild flowers."));
        assertEquals("10002", server.data().getAsJsonArray("shares").get(0).getAsJsonObject().get("uid").getAsString());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("Shared"));
    }

    /**
     * Text of a TextView inside the given reward row; the same child ids repeat in each row, so
     * the lookup is scoped to one row.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 seconds, until the view is visible. The final
     * assertion turns a timeout into a failure instead of letting the test read half-loaded views.
     */
    private static void waitUntil(Dialog dialog, int id) throws InterruptedException {
        for (int i = 0; i < 250 && dialog.findViewById(id).getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
    }
}
