/*
 * Tests voting for a game's roles on the role vote page, checking both the screen and the server
 * data a vote changes. openVote launches the page for game 1001 and waits for its flower button;
 * voteFlowers then opens the count dialog, types a count and confirms. user and game1001 read
 * server.data() directly, so the tests check the stored flower balance and per-role tallies
 * without going through the page. A logged-in user 10002 starts with 15 flowers, against which the
 * accepted and refused votes are measured.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voting for a game's roles on the role vote page, against the stand-in server.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class VoteTest extends AppTestBase {

    private VoteActivity openVote() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class);
        // The game index is passed here as an int.
        intent.putExtra("gindex", 1001);
        intent.putExtra("gName", "Lantern Road");
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        // The flower button is built only after the page's data loads, so its presence marks the
        // page as ready.
        waitFor(() -> vote.findViewById(R.id.img_role_vote_flower) != null);
        return vote;
    }

    /**
     * Polls up to 250 × 20 ms, about five seconds, and returns without failing; each caller
     * asserts after it.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last drain, so work posted by the final successful check has run.
        ShadowLooper.idleMainLooper();
    }

    private JsonObject user(int uid) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == uid) {
                return u.getAsJsonObject();
            }
        }
        // Null when no stored user has that uid.
        return null;
    }

    private JsonObject game1001() {
        // The first stored game is taken to be game 1001.
        return server.data().getAsJsonArray("games").get(0).getAsJsonObject();
    }

    private static void voteFlowers(VoteActivity vote, String count) {
        vote.findViewById(R.id.img_role_vote_flower).performClick();
        // The flower button opens a MaterialDialog with a text input for the count.
        MaterialDialog panel = (MaterialDialog) ShadowDialog.getLatestDialog();
        panel.getInputEditText().setText(count);
        panel.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aFlowerVoteIsCountedForTheRole() throws Exception {
        loginAs(10002);
        VoteActivity vote = openVote();
        // Two flowers are spent on the first role.
        voteFlowers(vote, "2");
        waitFor(() -> game1001().has("role_votes"));
        assertEquals(2, game1001().getAsJsonObject("role_votes").getAsJsonObject("1").get("red_flowers").getAsInt());
        // 15 flowers at the start, minus the 2 voted, leaves 13.
        assertEquals(13, user(10002).get("flowers").getAsInt());
        android.widget.TextView count = (android.widget.TextView) vote.findViewById(R.id.tv_role_score_num);
        // The page refreshes its tally after the server replies, so the label is polled for.
        waitFor(() -> count.getText().toString().startsWith("Flowers: 2"));
        assertTrue(count.getText().toString().startsWith("Flowers: 2"));
    }

    @Test
    public void aVoteBeyondTheUsersFlowersIsRefused() throws Exception {
        loginAs(10002);
        VoteActivity vote = openVote();
        // 20 is more than the user's 15 flowers.
        voteFlowers(vote, "20");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not enough flowers", ShadowToast.getTextOfLatestToast());
        // The refused vote leaves the balance at 15.
        assertEquals(15, user(10002).get("flowers").getAsInt());
    }

    @Test
    public void aVoteWithoutRolesOpensWithItsButtons() throws Exception {
        loginAs(10002);
        // The game's roles are emptied in the server data before the page opens, so the page loads
        // no roles.
        game1001().add("roles", new JsonArray());
        VoteActivity vote = openVote();
        // Even without roles, the buy button still opens the recharge shop.
        vote.findViewById(R.id.btn_role_vote_buy).performClick();
        assertEquals("com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity",
                shadowOf(vote).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBuyButtonOpensTheShop() throws Exception {
        loginAs(10002);
        VoteActivity vote = openVote();
        vote.findViewById(R.id.btn_role_vote_buy).performClick();
        assertEquals("com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity",
                shadowOf(vote).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInToVote() throws Exception {
        VoteActivity vote = openVote();
        // A guest's tap opens a login prompt instead of the count dialog.
        vote.findViewById(R.id.img_role_vote_flower).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen is started from posted work, so the looper is drained before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(vote).getNextStartedActivity().getComponent().getClassName());
    }
}
