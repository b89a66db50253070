/*
 * Runs downloads through the DownloadManager singleton and checks several results: the saved file
 * against the served zip, the record of the finished game, and the listener's events. It also
 * checks the Wi-Fi-only hold, and the download, launch and update buttons of both detail pages.
 * Setup empties the queue, reloads the finished-game records and creates DownService. The helpers
 * set the active network through the ConnectivityManager shadow and poll until a task reaches a
 * given status or type. Every call keys the game by its gindex together with "".
 */
package com.velnelia.opalyer.business.downgame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Down.DownService;
import com.velnelia.opalyer.business.detailspager.DetailPageTest;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.downningQueue.DownningQueueActivity;
import com.velnelia.opalyer.business.gamedetail.detail.GameDetailActivityTest;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import engine.oplayer.GameLauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game downloaded from the server through the queue the detail page fills, started and
 * updated from the detail pages.
 */
public class GameDownloadTest extends AppTestBase {

    /** Starts each test with an empty queue and the records of this test's storage folder. */
    @Before
    public void clearQueue() {
        DownloadManager manager = DownloadManager.getInstance();
        for (DDownFileList task : manager.getDownFileList()) {
            // Each queued task left over from an earlier test is removed, so counts and statuses
            // start from an empty queue.
            manager.removeTask(task);
        }
        manager.loadDownOverData();
        // Creating the service runs its onCreate before any task is added.
        Robolectric.buildService(DownService.class).create();
    }

    public static void useNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set as connected and available, with the given type and subtype 0; the
        // manager reads this type to decide whether a download may run.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The task GameDetailActivity.startDownloadTask builds for a game of the server's data. */
    static DDownFileList task(int gindex, String version, String name) {
        DDownFileList list = new DDownFileList("", version, name, "", "", gindex, "0", "", "", "", "");
        list.type = 1;
        return list;
    }

    public static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The loop allows 500 rounds of 20 ms, about ten seconds, twice as long as
        // DetailPageTest.waitFor. Like that method, it returns without failing when time runs out.
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Downloads a game on Wi-Fi and waits until it is listed. */
    public static void download(int gindex, String version, String name) throws Exception {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        DownloadManager.getInstance().addTask(gindex, task(gindex, version, name));
        // getDownloadStatus returning 2 is the state this helper treats as listed and done.
        waitUntil(() -> DownloadManager.getInstance().getDownloadStatus(gindex, "") == 2);
    }

    @Test
    public void aDownloadedGameIsSavedAndListed() throws Exception {
        final List<String> events = new ArrayList<>();
        // The listener is registered for game 1001 before the download starts, so every event is
        // caught, and in order.
        DownloadManager.getInstance().registerListener(new DownloadListener() {
            @Override
            public void onProgress(int progress, String groupId, String size) {
                events.add("progress " + progress);
            }

            @Override
            public void onDownloadComplete() {
                events.add("complete");
            }

            @Override
            public void onDownloadStateChanged(int state) {
                events.add("state " + state);
            }
        }, 1001, "");

        download(1001, "3", "Lantern Road");

        // The served zip is read through a path relative to the working directory, and the saved
        // copy must match it byte for byte.
        byte[] served = Files.readAllBytes(new File("stubs/server/res/game/1001.zip").toPath());
        File saved = new File(OrgConfigPath.PathBase + "1001/1001.zip");
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        // The list must match exactly: one state change to 1, one progress event at 100, then
        // complete. Any extra progress event in between would fail the test.
        assertEquals("[state 1, progress 100, complete]", events.toString());
        // Reloading from storage means the record checked below is the one that was saved, not
        // only one held in memory.
        DownloadManager.getInstance().loadDownOverData();
        DDownOverData game = DownloadManager.getInstance().getDownOverData(1001, "");
        assertEquals("Lantern Road", game.title);
        assertEquals(served.length, game.gameSize);
        // The version passed as the string "3" is stored as the number 3.
        assertEquals(3, game.ver);
        assertEquals(0, DownloadManager.getInstance().getDownloadingCount());
    }

    @Test
    public void aFileTheServerLacksLeavesTheTaskPausedAndUnlisted() throws Exception {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        DownloadManager.getInstance().addTask(1002, task(1002, "7", "Tide Clock"));
        // The server has no file for 1002, so the wait is for the task's type to become 2. The
        // status then stays at 1, no record is made and no file is written.
        waitUntil(() -> DownloadManager.getInstance().getDownFileList(1002, "").type == 2);

        assertEquals(1, DownloadManager.getInstance().getDownloadStatus(1002, ""));
        assertNull(DownloadManager.getInstance().getDownOverData(1002, ""));
        assertFalse(new File(OrgConfigPath.PathBase + "1002/1002.zip").exists());
    }

    @Test
    public void wifiOnlyHoldsTheTaskOnMobileDataUntilResumedOnWifi() throws Exception {
        // inWifi set to true, together with a mobile network, should hold the task; the wait is
        // for its type to become 3.
        MyApplication.utilityData.inWifi = true;
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        DownloadManager.getInstance().addTask(1003, task(1003, "1", "Paper Fox"));
        waitUntil(() -> DownloadManager.getInstance().getDownFileList(1003, "").type == 3);

        DownningQueueActivity queue = Robolectric.buildActivity(DownningQueueActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = queue.findViewById(R.id.my_game_d_rv);
        // A RecyclerView only creates its rows during layout, so it is measured and laid out by
        // hand; without this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView state = list.getChildAt(0).findViewById(R.id.item_context_3_tv);
        assertEquals(queue.getString(R.string.mobile_net_canot_dowmlaod), state.getText().toString());
        assertFalse(new File(OrgConfigPath.PathBase + "1003/1003.zip").exists());

        useNetwork(ConnectivityManager.TYPE_WIFI);
        // After switching to Wi-Fi, clicking the queued row starts the held task again, and the
        // test waits until it reaches status 2.
        list.getChildAt(0).performClick();
        waitUntil(() -> DownloadManager.getInstance().getDownloadStatus(1003, "") == 2);
        assertTrue(new File(OrgConfigPath.PathBase + "1003/1003.zip").isFile());
    }

    @Test
    public void theDetailPageDownloadsTheGameAndStartsItInTheEngine() throws Exception {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        DetailRevisionNewPager page = DetailPageTest.openDetail("1001", "Lantern Road");
        TextView down = page.findViewById(R.id.tv_game_down);
        waitUntil(() -> DetailPageTest.shown(page).contains("Author: Alice"));
        // The first click on down_progress starts the download; the label turning to "Play" marks
        // the end.
        page.findViewById(R.id.down_progress).performClick();
        waitUntil(() -> down.getText().toString().equals("Play"));

        assertArrayEquals(Files.readAllBytes(new File("stubs/server/res/game/1001.zip").toPath()),
                Files.readAllBytes(new File(OrgConfigPath.PathBase + "1001/1001.zip").toPath()));
        // No update button is shown, because the downloaded copy is the server's current version.
        assertEquals(View.GONE, page.findViewById(R.id.tv_vip_play).getVisibility());
        // The word count of 18000 comes from the server's game data and is stored with the
        // finished record.
        assertEquals(18000, DownloadManager.getInstance().getDownOverData(1001, "").gameData.word_num);
        // GameLauncher's counters are static, so the count is taken before the click and compared
        // after it, which ignores launches from other tests.
        int launches = GameLauncher.launchCount;
        // Once the game is downloaded, the same button launches it in the engine instead of
        // downloading.
        page.findViewById(R.id.down_progress).performClick();
        assertEquals(launches + 1, GameLauncher.launchCount);
        assertEquals(1001, GameLauncher.lastGindex);
        assertEquals("Lantern Road", GameLauncher.lastTitle);
        assertEquals(0, GameLauncher.lastRequestCode);
    }

    @Test
    public void theDetailPageUpdatesAnOlderDownloadToTheServersVersion() throws Exception {
        // Version "2" is saved first, older than the server's version 3, so the page offers
        // "Update".
        download(1001, "2", "Lantern Road");
        DetailRevisionNewPager page = DetailPageTest.openDetail("1001", "Lantern Road");
        TextView update = page.findViewById(R.id.tv_vip_play);
        // isShown is true only when the view and all its parents are visible and attached, so the
        // wait ends when the button really appears.
        waitUntil(update::isShown);
        assertEquals("Update", update.getText().toString());

        update.performClick();
        // The record is fetched once, and the wait reads ver from this same object. So it passes
        // only if the update changes this record in place.
        DDownOverData game = DownloadManager.getInstance().getDownOverData(1001, "");
        waitUntil(() -> game.ver == 3);
        assertEquals(3, game.ver);
        assertEquals("Play", ((TextView) page.findViewById(R.id.tv_game_down)).getText().toString());
        assertFalse(update.isShown());
        assertEquals(18000, DownloadManager.getInstance().getDownOverData(1001, "").gameData.word_num);
    }

    @Test
    public void theOlderDetailPageUpdatesAnOlderDownloadWithTheServersWordCount() throws Exception {
        download(1001, "2", "Lantern Road");
        GameDetailActivity page = GameDetailActivityTest.open("1001", "Lantern Road");
        TextView update = page.findViewById(R.id.tv_vip_play);
        waitUntil(() -> update.getText().toString().equals("Update"));
        update.performClick();
        // Unlike the test above, the record is looked up again on each poll.
        waitUntil(() -> DownloadManager.getInstance().getDownOverData(1001, "").ver == 3);
        assertEquals(18000, DownloadManager.getInstance().getDownOverData(1001, "").gameData.word_num);
    }
}
