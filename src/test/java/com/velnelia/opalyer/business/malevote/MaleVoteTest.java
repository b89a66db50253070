package com.velnelia.opalyer.business.malevote;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The best-role vote (J22): gifts vote for a role; too few points show NotEnoughDialog.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class MaleVoteTest extends AppTestBase {

    /** Opens the page as a role rank row does (Navigator.startRoleDetail). */
    private MaleVoteActivity openRole(String roleId) throws Exception {
        Navigator.startRoleDetail(RuntimeEnvironment.getApplication(), "1001", roleId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MaleVoteActivity page = Robolectric.buildActivity(MaleVoteActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.male_vote_score_gv)).getChildCount() > 0);
        return page;
    }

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
        assertEquals(14, user(10002).get("flowers").getAsInt());
        JsonObject ren = server.data().getAsJsonArray("games").get(0).getAsJsonObject().getAsJsonArray("roles").get(1).getAsJsonObject();
        assertEquals("35", ren.get("vote_total").getAsString());
        assertEquals("Bob", ((TextView) rank.getChildAt(0).findViewById(R.id.male_vote_rank_item_name)).getText().toString());
        assertEquals("Go Ren", ((TextView) rank.getChildAt(0).findViewById(R.id.male_vote_rank_item_words)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.male_vote_best_history_tv)).getText().toString().startsWith("35"));
    }

    @Test
    public void tooFewPointsShowNotEnoughAndLeadToThePointsPage() throws Exception {
        loginAs(10002);
        MaleVoteActivity page = openRole("1");
        giveGift(page, R.id.male_vote_score_gv, "");
        MaterialDialog notEnough = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not enough points for this gift", notEnough.getContentView().getText().toString());
        notEnough.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("com.velnelia.opalyer.business.base.BaseWebActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, user(10002).get("money").getAsInt());
    }
}
