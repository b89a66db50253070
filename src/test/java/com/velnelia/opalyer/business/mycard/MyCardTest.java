/*
 * Robolectric tests of the role-card screen, whose ViewPager shows cards grouped by level, against
 * a server that must listen on the port in MyCardConstant.URLBASE. The @Before step moves the
 * server to that port when needed and then reloads config and token. Tests find cards by nickname
 * on pager pages, open a card's menu and check the game screen it starts. Two tests recreate the
 * activity first, to check that pages load after restore and refresh after a result comes back.
 */
package com.velnelia.opalyer.business.mycard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonParser;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;
import com.velnelia.opalyer.business.mycard.data.MyCardConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URI;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My role cards by level, as the Me tab opens them; a card's menu opens its game. */
public class MyCardTest extends SocialTestBase {

    /**
     * The cards' address (MyCardConstant.URLBASE) is fixed when it is first used, so a later test
     * starts its server again on that address's port.
     */
    @Before
    public void serveOnTheCardsPort() throws Exception {
        // URI.getPort gives -1 when URLBASE names no port. For example, if URLBASE uses 8123 and
        // the server runs on another port, it is stopped and restarted on 8123 with the same data
        // file.
        int port = URI.create(MyCardConstant.URLBASE).getPort();
        if (port != server.getPort()) {
            stopServer();
            server = StandInServer.start(port, new File("stubs/server/data.json"));
            // The base URL is pointed at the restarted server before the config fetch so the fetch
            // reaches it, and the token is then initialised again.
            OrgConfigPath.orgBaseUrl = server.configUrl();
            new ONetWorkStatusReceiver().getConfigFromNet();
            MyApplication.utilityData.login.tokeninit();
        }
    }

    @Test
    public void listsTheCardsOfEachLevelAndOpensACardsGame() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Level pages fill in asynchronously, so each page gets its own wait after it is selected.
        final Activity cards = start(screen(host, "mycard.MyCardActivity"));
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.mycard_vp);
        waitFor(() -> find(pager, "Harbour Keeper") != null);
        pager.setCurrentItem(1);
        waitFor(() -> find(pager, "Lantern Girl") != null);

        ((View) find(pager, "Harbour Keeper").getParent()).performClick();
        // The click on the card name's parent opens a list dialog, and item 0 must start
        // DetailRevisionNewPager carrying gindex "1002" for the Harbour Keeper card.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent game = shadowOf(cards).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager", game.getComponent().getClassName());
        assertEquals("1002", game.getStringExtra("gindex"));
    }

    @Test
    public void aRecreatedScreenShowsTheCardsOfItsLevelAgain() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // recreate() destroys and rebuilds the activity after setup, so the first page must load
        // again in the new instance.
        Activity cards = Robolectric.buildActivity(MyCardActivity.class, screen(host, "mycard.MyCardActivity")).setup().recreate().get();
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.mycard_vp);
        waitFor(() -> find(pager, "Harbour Keeper") != null);
    }

    @Test
    public void afterRecreationBackFromACardsGameTheOtherLevelsReload() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Activity cards = Robolectric.buildActivity(MyCardActivity.class, screen(host, "mycard.MyCardActivity")).setup().recreate().get();
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.mycard_vp);
        // Both levels are shown once before the data changes, so the new card can only appear
        // through a fresh fetch.
        pager.setCurrentItem(1);
        waitFor(() -> find(pager, "Lantern Girl") != null);
        pager.setCurrentItem(0);
        waitFor(() -> find(pager, "Harbour Keeper") != null);
        // Adds a level-3 card for user 10001 to the server's data after the pages have loaded.
        server.data().getAsJsonArray("cards").add(new JsonParser().parse("{\"uid\": 10001, \"role_id\": 3, \"gindex\": 1001,"
                + " \"card_level\": 3, \"role_nick\": \"Tide Singer\", \"role_img_url\": \"\", \"voices\": [], \"update_time\": \"2024-04-05\"}"));

        ((View) find(pager, "Harbour Keeper").getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Passing RESULT_OK back for the started game Intent simulates returning from the game,
        // after which the other level's page must show the added card.
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivity(), Activity.RESULT_OK, null);
        pager.setCurrentItem(1);
        waitFor(() -> find(pager, "Tide Singer") != null);
    }
}
