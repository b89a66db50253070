/*
 * Opens the game detail page and the related-games screens with the extras a list item would send.
 * Each test pumps the main looper until the server's answers are shown, then checks the text the
 * window displays. GameDownloadTest also calls the static helpers openDetail, waitFor and shown.
 * The favourite tests put the login state into MyApplication.utilityData.login, using a token the
 * server issues, before the page opens. They then check the page and the favourites list.
 */
package com.velnelia.opalyer.business.detailspager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import com.velnelia.opalyer.business.detailspager.relationgames.relationgamelink.RelationGameLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game detail page, its related-games screens and favourites, against the
 * stand-in server's games.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class DetailPageTest extends AppTestBase {

    /** Opens the detail page with the extras a list item sends. */
    public static DetailRevisionNewPager openDetail(String gindex, String gName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        intent.putExtra("source", "");
        // setup() takes the activity through create, start and resume, so the page's requests are
        // already under way when it is returned.
        return Robolectric.buildActivity(DetailRevisionNewPager.class, intent).setup().get();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop runs at most 250 rounds of 20 ms, about five seconds. When time runs out it
        // does not fail, so the assertion after it reports the failure.
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs any work that was posted by the round that met the condition.
        ShadowLooper.idleMainLooper();
    }

    /** Every text the window shows. */
    public static String shown(Activity activity) {
        // Each text ends with a newline, so two TextViews that follow each other show up as
        // "Download\nPlay online", which is what the first test checks.
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are cut off together with all their children, so text inside a
        // collapsed section never counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so the output follows the layout
            // order that the order checks rely on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void logIn(String uid) {
        // The token comes from the server for this uid, so the server accepts the page's requests
        // as this user; the uid and isLogin are set with it.
        MyApplication.utilityData.login.token = server.issueToken(uid);
        MyApplication.utilityData.login.uid = uid;
        MyApplication.utilityData.login.isLogin = true;
    }

    @Test
    public void detailPageShowsTheServersGame() throws Exception {
        DetailRevisionNewPager page = openDetail("1001", "Lantern Road");
        // The page fills several sections separately, so the wait covers related games, a person's
        // name and a tag before the text is read once.
        waitFor(() -> shown(page).contains("Paper Fox") && shown(page).contains("Tide Clock") && shown(page).contains("Mira") && shown(page).contains("mystery"));
        String text = shown(page);
        assertTrue(text.contains("Lantern Road"));
        assertTrue(text.contains("Author: Alice"));
        assertTrue(text.contains("A night walk along a road of paper lanterns."));
        assertTrue(text.contains("mystery"));
        assertTrue(text.contains("Bob (Artist)"));
        assertTrue(text.contains("Ren"));
        assertTrue(text.contains("Paper Fox"));
        assertTrue(text.contains("Tide Clock"));
        assertTrue(text.contains("Download\nPlay online"));
    }

    @Test
    public void anUnknownGameShowsTheServersError() throws Exception {
        // The server does not know gindex "999", so the page shows the server's error text and
        // hides its content pager.
        DetailRevisionNewPager page = openDetail("999", "");
        TextView error = (TextView) page.findViewById(R.id.detail_revision_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("This game does not exist", error.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.detail_revision_hvp).getVisibility());
    }

    @Test
    public void relatedGamesListTheMakersOtherGames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedGameActivity.class);
        intent.putExtra("gindex", "1001");
        intent.putExtra("type", 2);
        // 10001 is given as the author uid of game 1001, with the name "Alice", and type 2 asks
        // for that maker's other games.
        intent.putExtra("authoruid", 10001);
        intent.putExtra("aname", "Alice");
        RelatedGameActivity related = Robolectric.buildActivity(RelatedGameActivity.class, intent).setup().get();
        waitFor(() -> shown(related).contains("Tide Clock"));
        assertTrue(shown(related).contains("Alice also made"));
        // "Paper Fox" is not one of this maker's games, so it must not appear.
        assertFalse(shown(related).contains("Paper Fox"));
    }

    @Test
    public void relationLinkShowsItsTextAndTheRelatedGames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationGameLinkActivity.class);
        intent.putExtra("content", "Lantern Road continues in Paper Fox");
        intent.putExtra("gindex", "1001");
        RelationGameLinkActivity link = Robolectric.buildActivity(RelationGameLinkActivity.class, intent).setup().get();
        // The link screen gets only the gindex and a text; "Carol also made" appears once the
        // related games have loaded.
        waitFor(() -> shown(link).contains("Carol also made"));
        assertTrue(shown(link).contains("Lantern Road continues in Paper Fox"));
        assertTrue(shown(link).contains("Paper Fox"));
    }

    @Test
    public void aLoggedInUserFavouritesTheGameOnTheServer() throws Exception {
        logIn("10002");
        DetailRevisionNewPager page = openDetail("1001", "Lantern Road");
        TextView favorite = (TextView) page.findViewById(R.id.detail_revision_favorite);
        // Waiting for "Mira" makes sure the detail has loaded before the favourite button is
        // clicked.
        waitFor(() -> shown(page).contains("Mira"));
        favorite.performClick();
        waitFor(() -> favorite.getText().toString().equals("In favourites"));
        assertEquals("In favourites", favorite.getText().toString());

        // Emptying the local list first means 1001 can only be there after getFavGameGindexs fills
        // the list again.
        MyApplication.utilityData.login.FavGame.clear();
        MyApplication.utilityData.login.getFavGameGindexs();
        assertTrue(MyApplication.utilityData.login.FavGame.contains(1001));
    }

    @Test
    public void aGuestIsSentToLogInToFavourite() throws Exception {
        // There is no logIn call, so the user is a guest, and the click starts the login screen at
        // once, without waiting for data.
        DetailRevisionNewPager page = openDetail("1001", "Lantern Road");
        page.findViewById(R.id.detail_revision_favorite).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity", next.getComponent().getClassName());
    }

    @Test
    public void aGuestIsSentToLogInToFavouriteAfterTheScreenTurns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", "1001");
        intent.putExtra("gName", "Lantern Road");
        // recreate() destroys the activity and builds it again, as on a screen turn; unlike
        // openDetail, this intent has no "source" extra.
        DetailRevisionNewPager page = Robolectric.buildActivity(DetailRevisionNewPager.class, intent).setup().recreate().get();
        page.findViewById(R.id.detail_revision_favorite).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity", next.getComponent().getClassName());
    }

    @Test
    public void theAuthorCannotFavouriteTheirOwnGame() throws Exception {
        // 10001 is the uid that the related-games test passes as the author of game 1001.
        logIn("10001");
        DetailRevisionNewPager page = openDetail("1001", "Lantern Road");
        waitFor(() -> shown(page).contains("Mira"));
        page.findViewById(R.id.detail_revision_favorite).performClick();
        // The refusal arrives as a toast, so the test waits for any toast and then compares its
        // text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You cannot favourite your own game", ShadowToast.getTextOfLatestToast());
        MyApplication.utilityData.login.getFavGameGindexs();
        assertFalse(MyApplication.utilityData.login.FavGame.contains(1001));
    }
}
