/*
 * Checks the H5 player screen in three cases. Started directly with a full set of extras, it loads
 * the test server's page for the game, with the group id and group version in the query. Started
 * from the detail page's play button, it is opened for a result, and that result makes the page
 * read the user's data again. When the server refuses group creation, the player starts with no
 * group extra and nothing is stored.
 */
package com.velnelia.opalyer.business.H5GamePlayer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.DetailPageTest;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 player opened with the extras H5GameStart.GameStartGroup puts plays that game's
 * page with its dubbing group; the detail page's "play online" opens it.
 */
public class H5GameActicityTest extends AppTestBase {

    @Test
    public void thePlayerLoadsTheGamesPageWithItsGroup() {
        Intent intent = new Intent(MyApplication.appContext, H5GameActicity.class);
        intent.putExtra("gindex", "1002");
        intent.putExtra("game_name", "Tide Clock");
        intent.putExtra("type", 0);
        intent.putExtra("groupID", "1");
        intent.putExtra("groupVer", "1");
        intent.putExtra("gameVer", 7);
        intent.putExtra("isLand", false);
        H5GameActicity player = Robolectric.buildActivity(H5GameActicity.class, intent).setup().get();

        // Only gindex, groupID and groupVer reach the URL, so game 1002 with group 1, version 1
        // gives res/h5/index.html?gindex=1002&group_id=1&group_ver=1. The name, type, game version
        // and orientation extras do not appear in it.
        assertEquals(server.baseUrl() + "res/h5/index.html?gindex=1002&group_id=1&group_ver=1",
                shadowOf(player.webView).getLastLoadedUrl());
    }

    @Test
    public void playOnlineOnTheDetailPageOpensThePlayerAndItsReturnReloadsThePage() throws Exception {
        loginAs(10002);
        DetailRevisionNewPager page = DetailPageTest.openDetail("1001", "Lantern Road");
        DetailPageTest.waitFor(() -> DetailPageTest.shown(page).contains("Author: Alice"));
        page.findViewById(R.id.tv_vip_play).performClick();
        // The start can come after background work, so the wait only peeks until an intent is
        // queued. The next line then takes it off the queue.
        DetailPageTest.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult player = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(H5GameActicity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals("1001", player.intent.getStringExtra("gindex"));
        assertEquals(0, player.requestCode);

        // in play the user made the game a favourite
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsInt() == 10002) {
                // Adding a fresh array replaces any favourites user 10002 had, so game 1001
                // becomes the only one. The page can only learn this by asking the server again.
                user.getAsJsonObject().add("fav", new JsonArray());
                user.getAsJsonObject().getAsJsonArray("fav").add(1001);
            }
        }
        // Returning RESULT_OK is what triggers the reload. The label turning to In favourites
        // shows that the page re-read the user's data.
        shadowOf(page).receiveResult(player.intent, Activity.RESULT_OK, null);
        TextView favorite = page.findViewById(R.id.detail_revision_favorite);
        DetailPageTest.waitFor(() -> favorite.getText().toString().equals("In favourites"));
        assertEquals("In favourites", favorite.getText().toString());
    }

    @Test
    public void aRefusedGroupCreationPlaysOnlineWithoutAGroupAndStoresNone() throws Exception {
        loginAs(10002);
        // Every create_group call now fails with code 0, so the play button's group step never
        // gets an id.
        server.path("wmodapi/interapi/v3/game/create_group", (p, d) -> StandInServer.fail(0, "too many groups"));
        DetailRevisionNewPager page = DetailPageTest.openDetail("1002", "Tide Clock");
        DetailPageTest.waitFor(() -> DetailPageTest.shown(page).contains("Author: Alice"));
        page.findViewById(R.id.tv_vip_play).performClick();
        DetailPageTest.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);

        assertNull(shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("groupID"));
        // Nothing is stored for game 1002 after the refusal, so getWmodConfig reads false.
        assertFalse(new WmodConfig("1002").getWmodConfig());
    }
}
