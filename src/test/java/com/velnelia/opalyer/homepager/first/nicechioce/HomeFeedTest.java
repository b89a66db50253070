/*
 * Drives NiceChoicePresenter and related loaders directly against the test server, with Feed
 * implementing the view to record each callback. Each test attaches a Feed and calls the loaders.
 * waitFor then idles the main looper until the recorded fields are filled, and the test checks the
 * parsed data. The tests cover the first page with its header, notice and float hint, the channel
 * and bottom loads at the end of the list, and paging of the classic picks and of a channel. They
 * also cover the recent and tried game records built from opening and playing games, and the empty
 * view when the API host cannot be reached.
 */
package com.velnelia.opalyer.homepager.first.nicechioce;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.DetailPageTest;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorBatch;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.HeaderData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;
import com.velnelia.opalyer.homepager.first.nicechioce.mvp.NiceChoicePresenter;
import com.velnelia.opalyer.homepager.first.nicechioce.mvp.NiceChoiceView;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData.BrowseGameItem;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGamePresenter;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGameView;
import com.velnelia.opalyer.splash.record.RecordGameLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed's presenter against the stand-in server, delivering to the feed's view.
 */
public class HomeFeedTest extends AppTestBase {

    /**
     * Polls done, idling the main looper between checks so posted callbacks run, and sleeps 20 ms
     * each round. It fails after about 10 seconds. It is public so the screen test reuses it.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void theFeedShowsTheServersBannersPicksNoticeAndChannels() throws Exception {
        Feed feed = new Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        presenter.loadData(0, false);
        // The four deliveries arrive separately, so the wait needs all of them.
        waitFor(() -> feed.data != null && feed.header != null && feed.notice != null && feed.hint != null);
        assertEquals("Lantern Road", feed.data.slides.get(0).name);
        assertEquals("1002", feed.data.games.get(0).gindex);
        assertEquals("Tide Clock", feed.data.games.get(0).gameName);
        assertEquals(3, feed.header.classicBatch.games.size());
        assertEquals("Tide Clock", feed.header.rankList.get(0).name);
        assertEquals("7", feed.notice.data.notice.id);

        // Scrolling to the end shows the user's channels, then the games below them.
        presenter.loadChannels();
        presenter.loadMore();
        waitFor(() -> feed.channels.size() == 2);
        assertEquals("Mystery", feed.channels.get(0).tname);
        assertTrue(feed.channels.get(1).isBottom);
        // loads and channels are filled in pairs, so loads.get(0) belongs to the Mystery channel.
        assertEquals("1001", feed.loads.get(0).data.editorGames.get(0).gid);
        assertEquals(1, feed.loads.get(0).data.allGames.size());
        // The feed asks for the games below the channels once the bottom channel has arrived.
        presenter.loadBottom();
        // more is set only by onMoreLoaded, so this waits for the bottom games.
        waitFor(() -> feed.more != null);
        assertEquals("Snow Letters", feed.more.moreGames.get(0).name);
    }

    @Test
    public void theClassicPicksPageInTheChosenSortOrder() throws Exception {
        Feed feed = new Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        // The two calls differ only in their third argument, 1 and then 2. The first is delivered
        // as a replacement and the second as an append, and only the second batch is flagged as
        // the last page.
        presenter.loadEditorSorted("2", 1, 1, 2, 6);
        waitFor(() -> feed.replaced != null);
        assertEquals("Snow Letters", feed.replaced.games.get(0).name);
        assertFalse(feed.replaced.entry.lastPage);
        presenter.loadEditorNextPage("2", 1, 2, 2, 6);
        waitFor(() -> feed.appended != null);
        assertEquals("Paper Fox", feed.appended.games.get(0).name);
        assertTrue(feed.appended.entry.lastPage);
    }

    @Test
    public void aChannelPagesItsAllGamesList() throws Exception {
        Feed feed = new Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        // This channel's page comes back with both game lists empty and allDone set to 1.
        presenter.loadChannelGames("1", 0, 1, 2, 11);
        waitFor(() -> feed.page != null);
        assertTrue(feed.page.editorGames.isEmpty());
        assertTrue(feed.page.allGames.isEmpty());
        assertEquals(1, feed.page.allDone);
    }

    @Test
    public void aGameOpenedAndAGamePlayedOnlineAreTheUsersRecentGames() throws Exception {
        // Logs in so that the opened and played games are recorded against this user.
        loginAs(10001);
        // a game downloaded in an earlier test would start in the engine, not online
        DownloadManager.getInstance().loadDownOverData();
        // Paper Fox is only opened. Lantern Road is opened after it and then played, which makes
        // it the latest.
        DetailRevisionNewPager opened = DetailPageTest.openDetail("1003", "Paper Fox");
        DetailPageTest.waitFor(() -> DetailPageTest.shown(opened).contains("Author: Carol"));
        DetailRevisionNewPager played = DetailPageTest.openDetail("1001", "Lantern Road");
        DetailPageTest.waitFor(() -> DetailPageTest.shown(played).contains("Author: Alice"));
        played.findViewById(R.id.tv_vip_play).performClick();
        // peek leaves the started game in the queue; its presence shows that the play click went
        // through.
        DetailPageTest.waitFor(() -> shadowOf(played).peekNextStartedActivityForResult() != null);

        // the feed's played-recently row and continue-playing bar (History's first), the latest first
        Feed feed = new Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        presenter.loadData(0, false);
        // Filled by the listener: only onRecordFound adds to it, so an empty list means no record
        // has arrived yet.
        List<BrowseGameItem> last = new ArrayList<>();
        RecordGameLoader loader = new RecordGameLoader(RuntimeEnvironment.getApplication());
        loader.setListener(new RecordGameLoader.RecordGameListener() {
            public void onRecordFound(BrowseGameItem item) {
                last.add(item);
            }

            public void onNoRecord() {
            }
        });
        loader.load();
        // the Tried tab: only the game played online
        List<TryGameList.TryGame> tried = new ArrayList<>();
        // The try-game view records the loaded list and ignores the other callbacks.
        TryGamePresenter tries = new TryGamePresenter();
        tries.attachView(new TryGameView() {
            public void onGamesLoaded(TryGameList list) {
                tried.addAll(list.getGames());
            }

            public void clearGames() {
            }

            public void showLoadingDialog() {
            }

            public void cancelLoadingDialog() {
            }

            public void showMsg(String msg) {
            }
        });
        tries.loadTryGames();
        // The three sources load in parallel, so the wait needs each one.
        waitFor(() -> feed.data != null && !last.isEmpty() && !tried.isEmpty());
        // Lantern Road, played after Paper Fox was opened, leads both recent lists, and it is the
        // only game counted as tried.
        assertEquals("Lantern Road", feed.data.recordGames.get(0).name);
        assertEquals("Paper Fox", feed.data.recordGames.get(1).name);
        assertEquals("Lantern Road", last.get(0).getGameName());
        assertEquals(1, tried.size());
        assertEquals("Lantern Road", tried.get(0).getName());
    }

    @Test
    public void whenTheServerIsUnreachableTheFirstLoadShowsTheEmptyView() throws Exception {
        Feed feed = new Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        // Sets the first-load flag before the failing load; the test expects the empty view in
        // this case.
        presenter.setFirstLoad(true);
        // Port 1 on the loopback address is used so that the request cannot reach a server.
        MyApplication.webConfig.apiApart = "http://127.0.0.1:1/api/";
        presenter.loadData(0, false);
        waitFor(() -> feed.empty);
        // The failure reports Network error and delivers no data.
        assertEquals("Network error", feed.msg);
        assertNull(feed.data);
    }

    /** Records what the presenter delivers, as the feed fragment receives it. */
    public static class Feed implements NiceChoiceView {
        /**
         * Each field stays null or false until its callback runs, and the tests poll these fields
         * to know that a load has finished.
         */
        TypeData data;
        HeaderData header;
        NoticeInfo notice;
        FloatHint hint;
        MoreData more;
        ChannelPage page;
        EditorBatch replaced;
        EditorBatch appended;
        /**
         * Appended rather than replaced, so every channel delivery is kept in arrival order, and
         * index i of both lists comes from the same call.
         */
        public List<CustomData> channels = new ArrayList<>();
        public List<ChannelLoad> loads = new ArrayList<>();
        String msg;
        boolean empty;

        /**
         * Only the latest TypeData is kept; the load and type arguments are ignored.
         */
        public void onDataLoaded(TypeData typeData, boolean load, int type) {
            data = typeData;
        }

        /**
         * Callbacks the tests do not check are left empty.
         */
        public void onTypeChanged(TypeData typeData) {
        }

        public void onHeaderLoaded(HeaderData headerData) {
            header = headerData;
        }

        public void onMoreLoaded(MoreData moreData) {
            more = moreData;
        }

        public void onChannelLoaded(ChannelLoad channelLoad, CustomData viewModel) {
            loads.add(channelLoad);
            channels.add(viewModel);
        }

        public void updateChannel(ChannelLoad channelLoad, int viewPosition) {
        }

        public void onChannelPageLoaded(ChannelPage pageData, int viewPosition, int catchType) {
            page = pageData;
        }

        /**
         * Replacement and append batches go to separate fields, so a test can tell which path a
         * page took.
         */
        public void applyEditorReplace(int type, EditorBatch viewModel, int choose, int position) {
            replaced = viewModel;
        }

        public void applyEditorAppend(int type, EditorBatch viewModel, int choose, int position) {
            appended = viewModel;
        }

        public void onNoticeLoaded(NoticeInfo info) {
            notice = info;
        }

        public void showFloatHint(FloatHint floatHint) {
            hint = floatHint;
        }

        public void onRecordGameUpdate(RecordGameData gameData) {
        }

        public void onNetworkChanged(Boolean connected) {
        }

        /**
         * The empty-view test waits on this flag.
         */
        public void showEmptyView() {
            empty = true;
        }

        public void showLoadingDialog() {
        }

        public void cancelLoadingDialog() {
        }

        /**
         * Keeps only the last message shown.
         */
        public void showMsg(String msg) {
            this.msg = msg;
        }
    }
}
