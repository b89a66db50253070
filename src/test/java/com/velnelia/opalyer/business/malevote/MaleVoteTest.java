/*
 * Exercises the best-role vote page and the vote parts of both detail pages, checking state in the
 * server's stored data. Pages are built from the intent the calling screen actually started,
 * captured through the shadow instead of launched. giveGift taps a gift cell and confirms the
 * input dialog it opens. The older detail page's request and the vote page's result both pass
 * through a Parcel, so their extras must survive the same marshalling the system applies.
 */
package com.velnelia.opalyer.business.malevote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.detailspager.DetailPageTest;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.gamedetail.detail.GameDetailActivityTest;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The best-role vote: gifts vote for a role; too few points show NotEnoughDialog; a flower
 * gift from the older detail page's role row adds to the page's flower total; the vote rule
 * opens on both detail pages.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class MaleVoteTest extends AppTestBase {

    /** Opens the page as a role rank row does (Navigator.startRoleDetail). */
    private MaleVoteActivity openRole(String roleId) throws Exception {
        // startRoleDetail only asks the application to start an activity. Robolectric records the
        // intent, so the page gets the extras the navigator sets.
        Navigator.startRoleDetail(RuntimeEnvironment.getApplication(), "1001", roleId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MaleVoteActivity page = Robolectric.buildActivity(MaleVoteActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.male_vote_score_gv)).getChildCount() > 0);
        return page;
    }

    /**
     * Up to 250 rounds of looper idle plus a 20 ms sleep, about 5 s. It does not fail on timeout,
     * and the final idle runs work posted at the end.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private JsonObject user(int uid) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == uid) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Taps the first gift in the given grid. The latest dialog is taken to be the MaterialDialog
     * input editor that tap opened, and its positive button sends the gift with the typed words.
     */
    private static void giveGift(MaleVoteActivity page, int grid, String words) {
        ((RecyclerView) page.findViewById(grid)).getChildAt(0).performClick();
        MaterialDialog editor = (MaterialDialog) ShadowDialog.getLatestDialog();
        editor.getInputEditText().setText(words);
        editor.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aFlowerGiftVotesForTheRoleAndRanksTheVoter() throws Exception {
        loginAs(10002);
        MaleVoteActivity page = openRole("2");
        assertEquals("Walks the road at night.", ((TextView) page.findViewById(R.id.male_vote_male_word_tv)).getText().toString());
        giveGift(page, R.id.male_vote_flower_gv, "Go Ren");
        RecyclerView rank = (RecyclerView) page.findViewById(R.id.male_vote_rank_rv);
        waitFor(() -> rank.getChildCount() > 0);
        // Afterwards user 10002 holds 14 flowers and the second role of the first game has a vote
        // total of 35.
        assertEquals(14, user(10002).get("flowers").getAsInt());
        JsonObject ren = server.data().getAsJsonArray("games").get(0).getAsJsonObject().getAsJsonArray("roles").get(1).getAsJsonObject();
        assertEquals("35", ren.get("vote_total").getAsString());
        assertEquals("Bob", ((TextView) rank.getChildAt(0).findViewById(R.id.male_vote_rank_item_name)).getText().toString());
        assertEquals("Go Ren", ((TextView) rank.getChildAt(0).findViewById(R.id.male_vote_rank_item_words)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.male_vote_best_history_tv)).getText().toString().startsWith("35"));
    }

    private static String flowers(GameDetailActivity detail) {
        TextView total = detail.findViewById(R.id.tv_flowers);
        // Returns an empty string while the total view is absent, so a waitFor condition can call
        // it before the page has laid out.
        return total == null ? "" : total.getText().toString();
    }

    /** The intent as the system hands it on, written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        // setDataPosition(0) rewinds the parcel so reading starts where writing began. recycle
        // returns the parcel to the pool once the copy is made.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Six roles: the row shows four, so its load-more footer stays off screen. */
    @Test
    public void aFlowerGiftFromTheOlderPagesRoleRowRaisesItsFlowerTotal() throws Exception {
        // Adds four copies of the second role, giving six roles. deepCopy keeps the new roles from
        // sharing one JsonObject. Each role_id is the current size plus one, so with two roles at
        // the start the new ids are 3, 4, 5 and 6.
        JsonArray roles = server.data().getAsJsonArray("games").get(0).getAsJsonObject().getAsJsonArray("roles");
        for (String nick : new String[]{"Tova", "Brisk", "Oren", "Lune"}) {
            JsonObject role = roles.get(1).getAsJsonObject().deepCopy();
            role.addProperty("role_id", "" + (roles.size() + 1));
            role.addProperty("role_nick", nick);
            roles.add(role);
        }
        loginAs(10002);
        GameDetailActivity detail = GameDetailActivityTest.open("1001", "Lantern Road");
        waitFor(() -> flowers(detail).equals("340") && detail.findViewById(R.id.game_detail_male_vote_item_btn) != null);
        assertEquals("340", flowers(detail));
        // No load-more progress bar in the view tree means the footer was never laid out.
        assertEquals(null, detail.findViewById(R.id.male_vote_load_more_pb));
        detail.findViewById(R.id.game_detail_male_vote_item_btn).performClick();
        // The detail page starts the vote page for a result; the request is kept so the result can
        // be delivered against it.
        Intent sent = shadowOf(detail).getNextStartedActivityForResult().intent;

        MaleVoteActivity page = Robolectric.buildActivity(MaleVoteActivity.class, parcelled(sent)).setup().get();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.male_vote_flower_gv)).getChildCount() > 0);
        giveGift(page, R.id.male_vote_flower_gv, "");
        waitFor(() -> "Vote sent".equals(ShadowToast.getTextOfLatestToast()));
        page.finish();
        Intent result = parcelled(shadowOf(page).getResultIntent());
        // Delivers the result to the detail page as RESULT_OK for that request. The flower total
        // must then rise by one, from 340 to 341.
        shadowOf(detail).receiveResult(sent, Activity.RESULT_OK, result);
        waitFor(() -> flowers(detail).equals("341"));
        assertEquals("341", flowers(detail));
        ArrayList<BastManInfo> shown = result.getParcelableArrayListExtra("role_list");
        assertEquals(6, shown.size());
        assertTrue(shown.get(0).voteMonth > 12);
        // The role count text is a space followed by the first returned role's monthly votes.
        assertEquals(" " + shown.get(0).voteMonth, ((TextView) detail.findViewById(R.id.game_detail_male_vote_item_num_tv)).getText().toString());
    }

    /** Taps the view and reads the rule dialog it opens. */
    private static String ruleAfterTapping(View view) throws Exception {
        // Keeps the current dialog so the wait can tell the new rule dialog from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void theVoteRuleOpensOnBothDetailPages() throws Exception {
        String rule = server.data().get("bestman_card_rule").getAsString();
        DetailRevisionNewPager current = DetailPageTest.openDetail("1001", "Lantern Road");
        waitFor(() -> DetailPageTest.shown(current).contains("Love wall rules"));
        ArrayList<View> found = new ArrayList<>();
        // The newer page's rules entry is found by its text rather than by an id.
        current.getWindow().getDecorView().findViewsWithText(found, "Love wall rules", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(rule, ruleAfterTapping(found.get(0)));

        GameDetailActivity older = GameDetailActivityTest.open("1001", "Lantern Road");
        waitFor(() -> older.findViewById(R.id.detail_male_vote_help_iv) != null);
        assertEquals(rule, ruleAfterTapping(older.findViewById(R.id.detail_male_vote_help_iv)));
    }

    @Test
    public void tooFewPointsShowNotEnoughAndLeadToThePointsPage() throws Exception {
        loginAs(10002);
        MaleVoteActivity page = openRole("1");
        // User 10002 lacks the points for the first score gift, so the not-enough dialog opens
        // instead of a vote.
        giveGift(page, R.id.male_vote_score_gv, "");
        MaterialDialog notEnough = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not enough points for this gift", notEnough.getContentView().getText().toString());
        notEnough.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("com.velnelia.opalyer.business.base.BaseWebActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The user's money field reads 0 after the refused gift.
        assertEquals(0, user(10002).get("money").getAsInt());
    }
}
