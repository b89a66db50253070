/*
 * Drives the dubbing-group chooser for game 1002 under Robolectric and checks three results: the
 * user record on the server, the result intent handed back to the caller, and the group data the
 * download manager holds. Each test logs in or stays a guest, then opens the screen directly or
 * through the detail page's entry. It then polls the main looper with waitFor until the
 * asynchronous load or save has landed, and only then asserts.
 */
package com.velnelia.opalyer.business.gamedetail.record;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.downwmod.ModDownloadManager;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;
import com.velnelia.opalyer.business.gamedetail.record.ui.DubbingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a dubbing group for a game, against the stand-in server.
 */
public class DubbingTest extends AppTestBase {

    /** Opens the screen with the extras the older detail page sends. */
    private DubbingActivity open() {
        // setup() runs create, start and resume, so the screen starts loading its groups before
        // this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingActivity.class);
        intent.putExtra("gindex", "1002");
        intent.putExtra("guid", "");
        intent.putExtra("gver", "7");
        intent.putExtra("idRecord", "");
        intent.putExtra("groupName", "");
        intent.putExtra("groupId", "");
        return Robolectric.buildActivity(DubbingActivity.class, intent).setup().get();
    }

    /** Opens the screen as a user does: the voice-pack entry of the game's older detail page. */
    private DubbingActivity openFromDetailPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gindex", "1002");
        intent.putExtra("gName", "Tide Clock");
        intent.putExtra("advID", "");
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The detail page fills its layout asynchronously, so the entry must exist before it can
        // be tapped.
        waitFor(() -> page.findViewById(R.id.a_detail_record_title_choose) != null);
        page.findViewById(R.id.a_detail_record_title_choose).performClick();
        // Robolectric records the started intent instead of launching it. Building the chooser
        // from that intent uses the extras the detail page really put in.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(DubbingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DubbingActivity.class, started).setup().get();
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, so about 5 s at
     * most. It returns quietly on timeout and leaves the failure to the next assertion. The last
     * idle runs any work posted after the condition turned true.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Assumes the list is the first child of the fill layout; any other first child breaks the
     * cast.
     */
    private static RecyclerView list(Activity activity) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fill_Layout)).getChildAt(0);
    }

    /**
     * Linear scan of the server's users; returns null when no record has that uid.
     */
    private JsonObject user(int uid) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == uid) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The tall screen lets the list lay out enough rows for row 2 to exist as a child. The
     * download manager may get the group after the screen finishes, hence the separate wait.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aChosenGroupBecomesTheUsersPlayGroup() throws Exception {
        loginAs(10001);
        DubbingActivity screen = openFromDetailPage();
        waitFor(() -> list(screen).getChildCount() > 2);
        View row = list(screen).getChildAt(2);
        assertEquals("Harbour voices", ((TextView) row.findViewById(R.id.dubbing_choosegroup_item_title_txt)).getText().toString());
        row.performClick();
        waitFor(screen::isFinishing);
        assertEquals("1", user(10001).getAsJsonObject("play_groups").get("1002").getAsString());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", result.getStringExtra("groupId"));
        assertEquals("Harbour voices", result.getStringExtra("groupName"));
        waitFor(() -> ModDownloadManager.getInstance().getGroupData("1") != null);
        assertNotNull(ModDownloadManager.getInstance().getGroupData("1"));
    }

    @Test
    public void theOriginalVoiceClearsThePlayGroup() throws Exception {
        loginAs(10001);
        DubbingActivity screen = open();
        waitFor(() -> list(screen).getChildCount() > 0);
        // Row 0 holds the header; tapping its text picks the original voice and saves an empty
        // play group.
        list(screen).getChildAt(0).findViewById(R.id.dubbing_choosegroup_head_txt).performClick();
        waitFor(screen::isFinishing);
        assertEquals("", user(10001).getAsJsonObject("play_groups").get("1002").getAsString());
        assertEquals("", shadowOf(screen).getResultIntent().getStringExtra("groupId"));
    }

    @Test
    public void aGuestIsToldToLogIn() throws Exception {
        // No loginAs call, so the screen runs as a guest.
        DubbingActivity screen = open();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
        assertTrue(list(screen).getAdapter().getItemCount() == 2);
    }
}
