/*
 * Opens game detail pages as different users and works the flower and badge dialogs through their
 * MaterialDialog action buttons. It then reads the "users" and "games" arrays of the server's data
 * to check flower balances, badges and totals. It reads the page's visible text to check the rank
 * order. The waitFor, shown and collect helpers poll and gather text as in DetailPageTest, with
 * shown starting from any view.
 */
package com.velnelia.opalyer.business.flower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.rankflower.RankFlowerRevisionPager;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;
import com.velnelia.opalyer.business.gamedetail.flowerrank.ui.FlowerRankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flowers and badges on a game's detail page, against the stand-in server.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class FlowerTest extends AppTestBase {

    private DetailRevisionNewPager openDetail(String gindex) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", "");
        DetailRevisionNewPager page = Robolectric.buildActivity(DetailRevisionNewPager.class, intent).setup().get();
        // Each flow starts by tapping the badge image, so the page counts as ready once that view
        // exists.
        waitFor(() -> page.findViewById(R.id.fragment_details_item_badge_item_img_back) != null);
        return page;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop allows at most 250 rounds of 20 ms, and a timeout does not fail by itself.
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When no dialog has been shown, getLatestDialog returns null and the cast keeps it null,
        // which the wait at the flower button relies on.
        return (MaterialDialog) dialog;
    }

    /** The picture of the badge's status mark. */
    private static int sign(Activity page) {
        ImageView sign = (ImageView) page.findViewById(R.id.fragment_details_item_badge_item_img_sign);
        // getCreatedFromResId returns the resource id the drawable was loaded from, so the mark
        // can be compared with R.mipmap.ic_bage_have.
        return shadowOf(sign.getDrawable()).getCreatedFromResId();
    }

    private JsonObject user(int uid) {
        // The users are searched one by one for a matching uid; null is returned when none
        // matches.
        for (com.google.gson.JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == uid) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject game(int gindex) {
        // The games are searched the same way, by gindex.
        for (com.google.gson.JsonElement g : server.data().getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("gindex").getAsInt() == gindex) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void sentFlowersLeaveTheUserAndRankThemOnTheGame() throws Exception {
        loginAs(10002);
        DetailRevisionNewPager page = openDetail("1001");
        // Tapping the badge opens a first dialog; its positive button opens the amount dialog that
        // is filled in below.
        page.findViewById(R.id.fragment_details_item_badge_item_img_back).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog input = latestDialog();
        input.getInputEditText().setText("5");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // User 10002 starts with 15 flowers, as the refusal test shows, so sending 5 leaves 15 − 5
        // = 10.
        waitFor(() -> user(10002).get("flowers").getAsInt() == 10);
        assertEquals(10, user(10002).get("flowers").getAsInt());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Flowers sent", ShadowToast.getTextOfLatestToast());

        RankFlowerRevisionPager rank = null;
        // The last tab that is a RankFlowerRevisionPager is kept, and the pager is moved to it so
        // its view is built and filled.
        for (Object tab : page.pagers) {
            if (tab instanceof RankFlowerRevisionPager) {
                rank = (RankFlowerRevisionPager) tab;
            }
        }
        ((ViewPager) page.findViewById(R.id.detail_revision_vp)).setCurrentItem(page.pagers.indexOf(rank));
        View rankView = rank.getView();
        waitFor(() -> shown(rankView).contains("Bob"));
        String text = shown(rankView);
        // Carol must be ranked above Bob; the whole text is passed as the failure message.
        assertTrue(text, text.indexOf("Carol") < text.indexOf("Bob"));
    }

    @Test
    public void theOlderPageShowsTheGamesNewFlowerTotal() throws Exception {
        loginAs(10002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gindex", "1001");
        intent.putExtra("gName", "Lantern Road");
        intent.putExtra("advID", "");
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        Callable<String> total = () -> ((TextView) page.findViewById(R.id.tv_flowers)).getText().toString();
        // The wait checks that the view exists before reading its text, since the lambda would
        // throw on a missing view.
        waitFor(() -> page.findViewById(R.id.tv_flowers) != null && total.call().startsWith("340"));
        assertEquals("340", total.call());
        // The flower button opens its dialog once the page's flower offer has loaded.
        waitFor(() -> {
            // Each round clicks once, and the loop stops at the first round after which a dialog
            // exists.
            page.findViewById(R.id.send_flower_layout).performClick();
            return latestDialog() != null;
        });
        MaterialDialog input = latestDialog();
        input.getInputEditText().setText("4");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // The total goes from 340 to 340 + 4 = 344 after sending 4.
        waitFor(() -> total.call().startsWith("344"));
        // The page's total must equal the flowers field that the server stores for game 1001.
        assertEquals(String.valueOf(game(1001).get("flowers").getAsInt()), total.call());
    }

    @Test
    public void tooFewFlowersAreRefusedByTheServer() throws Exception {
        loginAs(10002);
        DetailRevisionNewPager page = openDetail("1001");
        page.findViewById(R.id.fragment_details_item_badge_item_img_back).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog input = latestDialog();
        // 50 is more than the 15 the user holds, so the server refuses and the balance stays at
        // 15.
        input.getInputEditText().setText("50");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not enough flowers", ShadowToast.getTextOfLatestToast());
        assertEquals(15, user(10002).get("flowers").getAsInt());
    }

    @Test
    public void aGuestIsSentToLogInToSendFlowers() throws Exception {
        // No login here, so confirming the first dialog starts the login screen instead of asking
        // for an amount.
        DetailRevisionNewPager page = openDetail("1001");
        page.findViewById(R.id.fragment_details_item_badge_item_img_back).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFlowerRankScreenListsTheGamesVisitors() throws Exception {
        loginAs(10002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowerRankActivity.class);
        // This screen gets gindex as an int extra, while the detail pages get it as a string.
        intent.putExtra("gindex", 1001);
        Activity screen = Robolectric.buildActivity(FlowerRankActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shown(root).contains("Carol"));
        assertTrue(shown(root).contains("Follow"));
    }

    @Test
    public void aBadgeIsReceivedWithTheSentFlowers() throws Exception {
        // User 10003 only confirms the first dialog and enters no amount.
        loginAs(10003);
        DetailRevisionNewPager page = openDetail("1001");
        page.findViewById(R.id.fragment_details_item_badge_item_img_back).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> user(10003).has("badges"));
        assertEquals("7", user(10003).getAsJsonArray("badges").get(0).getAsJsonObject().get("id").getAsString());
        // The flowers counted for the badge are stored under the game's gindex, "1001", as a key
        // of badge_flowers.
        assertEquals(20, user(10003).getAsJsonObject("badge_flowers").get("1001").getAsInt());
        // The mark changes to the owned picture only after the page has seen the new badge, so it
        // is polled.
        waitFor(() -> sign(page) == R.mipmap.ic_bage_have);
        assertEquals(R.mipmap.ic_bage_have, sign(page));
    }
}
