/*
 * Checks the My games tab and the make-game tab against the download manager and the test server.
 * A test either shows a tab in a bare activity through show, selects list tabs and waits on the
 * main looper until rows appear, or drives a presenter directly with a stub view. Downloads are
 * made through helpers of other tests and read back from the download manager singleton, which all
 * tests share, so clearDownloads runs before each one. The view helpers walk the view tree and
 * keep only shown text views, so rows on hidden pages or panels are not counted.
 */
package com.velnelia.opalyer.homepager.mygame;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Down.DownService;
import com.velnelia.opalyer.business.batchdelete.BatchDeleteActivity;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.GameDownloadTest;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.gamedetail.detail.GameDetailActivityTest;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivityTest;
import com.velnelia.opalyer.homepager.mygame.othersgame.mvp.OthersGamePresenter;
import com.velnelia.opalyer.homepager.mygame.othersgame.mvp.OthersGameView;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGamePresenter;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGameView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import engine.oplayer.GameLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My games tab and the make-game tab. The tabs are named by class: they need
 * classes of other issues (the game page, online play, the main window), and a test whose tab is
 * not in the build yet is skipped.
 */
public class MyGamesTest extends AppTestBase {

    /**
     * Removes every download task, reloads the finished-download data and creates the download
     * service, so that no state left on the shared manager by an earlier test is seen.
     */
    @Before
    public void clearDownloads() {
        DownloadManager manager = DownloadManager.getInstance();
        for (DDownFileList task : manager.getDownFileList()) {
            manager.removeTask(task);
        }
        manager.loadDownOverData();
        Robolectric.buildService(DownService.class).create();
    }

    @Test
    public void theDownloadedTabListsADownloadedGameStartsItAndOpensBatchEdit() throws Exception {
        GameDetailActivityTest.tapDownload("1001", "Lantern Road");
        // Waits until the manager reports status 2 for game 1001 before showing the tab.
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(1001, "") == 2);
        Fragment myGames = myGames();
        ViewPager pages = myGames.getView().findViewById(R.id.my_game_vp);
        View list = page(pages, 0).getView().findViewById(R.id.my_game_d_rv);
        waitFor(() -> shownNames(list).contains("Lantern Road"));
        // The empty text is set on both branches; only its hidden panel keeps it off a filled list.
        assertFalse(page(pages, 0).getView().findViewById(R.id.empty_tv).isShown());

        // The first game row is child 1 of the list.
        View row = ((ViewGroup) list).getChildAt(1);
        assertEquals("word_num18000", ((TextView) row.findViewById(R.id.item_context_1_tv)).getText().toString());
        // Each of the three info labels must carry exactly one image span beside its text.
        for (int id : new int[]{R.id.item_context_1_tv, R.id.item_context_2_tv, R.id.item_context_3_tv}) {
            SpannableString text = new SpannableString(((TextView) row.findViewById(id)).getText());
            assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
        }
        row.findViewById(R.id.item_icon_iv).performClick();
        // Tapping the icon starts the game through the launcher, which records the game index, the
        // title and request code 103.
        assertEquals(1001, GameLauncher.lastGindex);
        assertEquals("Lantern Road", GameLauncher.lastTitle);
        assertEquals(103, GameLauncher.lastRequestCode);

        myGames.getView().findViewById(R.id.title_head_right).performClick();
        assertEquals(BatchDeleteActivity.class.getName(),
                shadowOf(myGames.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateAllDownloadsTheServersNewerVersion() throws Exception {
        // Downloads version 2 of the game; the service created next compares it with the server,
        // which offers version 3, so the game is marked for update.
        GameDownloadTest.download(1001, "2", "Lantern Road");
        Robolectric.buildService(DownService.class).create();
        DDownOverData game = DownloadManager.getInstance().getDownOverData(1001, "");
        waitFor(() -> game.isNeedUpdate);
        View updateAll = myGames().getView().findViewById(R.id.title_head_left);
        // The update-all button in the title bar is expected to show once a downloaded game needs
        // an update.
        waitFor(updateAll::isShown);

        updateAll.performClick();
        // The update is done when the stored version is 3, the mark is cleared and no download is
        // left running.
        waitFor(() -> game.ver == 3 && !game.isNeedUpdate);
        assertEquals(0, DownloadManager.getInstance().getDownloadingCount());
    }

    @Test
    public void updateAllStillShowsWhenMyGamesIsRecreatedOnTheTabLastShown() throws Exception {
        GameDownloadTest.download(1001, "2", "Lantern Road");
        Robolectric.buildService(DownService.class).create();
        waitFor(() -> DownloadManager.getInstance().getDownOverData(1001, "").isNeedUpdate);
        ((TabLayout) myGames().getView().findViewById(R.id.my_game_tabl)).getTabAt(3).select();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeMyGame()).commitNow();
        ShadowLooper.idleMainLooper();

        // Recreating destroys the fragment and restores a new one, so it is looked up again by its
        // container id.
        host.recreate();
        ShadowLooper.idleMainLooper();
        Fragment myGames = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((TabLayout) myGames.getView().findViewById(R.id.my_game_tabl)).getTabAt(0).select();
        View updateAll = myGames.getView().findViewById(R.id.title_head_left);
        waitFor(updateAll::isShown);
    }

    @Test
    public void eachListTabShowsTheUsersGamesFromTheServer() throws Exception {
        loginAs(10003);
        Fragment myGames = myGames();
        TabLayout tabs = myGames.getView().findViewById(R.id.my_game_tabl);
        ViewPager pages = myGames.getView().findViewById(R.id.my_game_vp);
        // Entry 0 is null because the loop skips the downloaded tab; the other entries are the
        // names each server list must show, in order, for user 10003.
        List<List<String>> lists = Arrays.asList(null, Arrays.asList("Tide Clock", "Lantern Road"),
                Arrays.asList("Lantern Road", "Tide Clock"), Arrays.asList("Lantern Road"), Arrays.asList("Tide Clock"),
                Arrays.asList("Paper Fox", "Snow Letters"));
        for (int i = 1; i < lists.size(); i++) {
            tabs.getTabAt(i).select();
            Fragment page = page(pages, i);
            List<String> names = lists.get(i);
            // names and page are fresh locals on each pass, so the lambda captures the current
            // tab's values.
            waitFor(() -> shownNames(page.getView()).equals(names));
            for (TextView label : shown(page.getView(), R.id.item_context_1_tv, R.id.item_context_2_tv, R.id.item_context_3_tv)) {
                SpannableString text = new SpannableString(label.getText());
                assertEquals(text.toString(), 1, text.getSpans(0, text.length(), ImageSpan.class).length);
            }
        }
    }

    @Test
    public void anEmptyListShowsItsEmptyTextAndAFilledOneNoLoadingRow() throws Exception {
        loginAs(10001);
        Fragment myGames = myGames();
        TabLayout tabs = myGames.getView().findViewById(R.id.my_game_tabl);
        ViewPager pages = myGames.getView().findViewById(R.id.my_game_vp);
        tabs.getTabAt(2).select();
        TextView empty = page(pages, 2).getView().findViewById(R.id.empty_tv);
        // The empty text is awaited because it is set only after the server answers with no
        // favourites.
        waitFor(() -> empty.getText().toString().equals("No favourites yet"));
        assertTrue(empty.isShown());

        tabs.getTabAt(5).select();
        View made = page(pages, 5).getView();
        waitFor(() -> shownNames(made).contains("Lantern Road"));
        RecyclerView list = made.findViewById(R.id.my_game_o_rv);
        // Scrolling to the last item brings the last game into view; no Loading row may follow it,
        // since one page completes the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertTrue(shownNames(made).contains("Tide Clock"));
        assertFalse(showsLoadingRow(made));
    }

    @Test
    public void favouritesAndHistoryFollowALogInOnTheLogInScreen() throws Exception {
        Fragment myGames = myGames();
        TabLayout tabs = myGames.getView().findViewById(R.id.my_game_tabl);
        ViewPager pages = myGames.getView().findViewById(R.id.my_game_vp);
        // Both pages are taken before the login and reused after it, so the test checks that the
        // existing pages reload for the new user.
        View favourites = page(pages, 2).getView();
        View history = page(pages, 4).getView();
        TextView noFavourites = favourites.findViewById(R.id.empty_tv);
        tabs.getTabAt(2).select();
        waitFor(() -> noFavourites.getText().toString().equals("No favourites yet"));
        tabs.getTabAt(4).select();
        // For the guest, the history tab counts as loaded once its Loading row disappears.
        waitFor(() -> !showsLoadingRow(history));

        // Logs in through the login screen helper of another test; the screen finishing marks the
        // login as done.
        LoginNewActivity login = LoginNewActivityTest.passwordLogin("carol", "carol123");
        waitFor(login::isFinishing);

        tabs.getTabAt(2).select();
        waitFor(() -> shownNames(favourites).equals(Arrays.asList("Lantern Road", "Tide Clock")));
        tabs.getTabAt(4).select();
        waitFor(() -> shownNames(history).equals(Arrays.asList("Tide Clock")));
    }

    @Test
    public void theDownloadedTabsEmptyTextFollowsTheDownloadsOnReturnToTheTab() throws Exception {
        HomeMyGame myGames = (HomeMyGame) myGames();
        TabLayout tabs = myGames.getView().findViewById(R.id.my_game_tabl);
        View downloaded = page(myGames.myGameVp, 0).getView();
        View empty = downloaded.findViewById(R.id.empty_ll);
        assertTrue(empty.isShown());
        tabs.getTabAt(1).select();
        GameDetailActivityTest.tapDownload("1001", "Lantern Road");
        waitFor(() -> DownloadManager.getInstance().getDownloadStatus(1001, "") == 2);

        tabs.getTabAt(0).select();
        waitFor(() -> shownNames(downloaded).equals(Arrays.asList("Lantern Road")));
        assertFalse(empty.isShown());

        // Deleted while another tab of the main window shows, then My games chosen again there.
        DownloadManager.getInstance().deleteGame(1001, "");
        // Refreshing must read the downloads again, which is what brings the empty panel back
        // after the deletion.
        myGames.refreshCurrentPage();
        waitFor(empty::isShown);
    }

    @Test
    public void aGuestSeesThePlayedListEmptyWithTheLoginHint() throws Exception {
        Fragment myGames = myGames();
        ((TabLayout) myGames.getView().findViewById(R.id.my_game_tabl)).getTabAt(1).select();
        View page = page(myGames.getView().findViewById(R.id.my_game_vp), 1).getView();
        // A guest on the played tab gets a login toast, while the empty panel shows its reload
        // text and no rows.
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.findViewById(R.id.hadgame_empty_ll).isShown());
        assertEquals("No played games yet. Tap to reload",
                ((TextView) ((ViewGroup) page.findViewById(R.id.hadgame_empty_ll)).getChildAt(0)).getText().toString());
        assertTrue(shownNames(page).isEmpty());
    }

    @Test
    public void theMakeGameTabLoadsTheIntroPage() throws Exception {
        Fragment tab = show("com.velnelia.opalyer.homepager.makergame.HomeMakerGame");
        WebView web = tab.getView().findViewById(R.id.home_makegame_wb);
        assertEquals(MyApplication.webConfig.htmlIntro, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theMadeListIsOnePageAndThenComplete() throws Exception {
        loginAs(10003);
        // The presenter is driven directly with a stub view; changes counts the updateEmptyView
        // calls, one per finished load.
        final OthersGamePresenter presenter = new OthersGamePresenter();
        final int[] changes = {0};
        presenter.attachView(new OthersGameView() {
            public void updateEmptyView() {
                changes[0]++;
            }

            public void showLoadingDialog() {
            }

            public void cancelLoadingDialog() {
            }

            public void showMsg(String msg) {
            }
        });
        presenter.setType(5);

        // loadMore returns true when it starts a request; once the single page has arrived the
        // list is complete, and a second call returns false without loading.
        assertTrue(presenter.loadMore());
        waitFor(() -> changes[0] == 1);
        assertEquals(2, presenter.getGameList().size());
        assertEquals("Paper Fox", presenter.getGameList().get(0).name);
        assertFalse(presenter.loadMore());
    }

    @Test
    public void aTriedGameWithANewerVersionMarksItsDownloadForUpdate() throws Exception {
        GameDownloadTest.download(1001, "2", "Lantern Road");
        loginAs(10003);
        final List<TryGameList.TryGame> tried = new ArrayList<>();
        TryGamePresenter presenter = new TryGamePresenter();
        presenter.attachView(new TryGameView() {
            // The stub passes the loaded games to the download manager, which compares their
            // versions with the downloaded ones.
            public void onGamesLoaded(TryGameList list) {
                tried.addAll(list.getGames());
                DownloadManager.getInstance().syncTryGames(tried);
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

        // Version 2 was downloaded and nothing has compared it yet, so no update mark is set
        // before the tried list loads.
        assertFalse(DownloadManager.getInstance().getDownOverData(1001, "").isNeedUpdate);
        presenter.loadTryGames();
        waitFor(() -> tried.size() == 1);
        assertEquals("3", tried.get(0).getVersion());
        assertTrue(DownloadManager.getInstance().getDownOverData(1001, "").isNeedUpdate);
    }

    /** My games as the main window holds it. */
    private static Fragment myGames() throws Exception {
        return show("com.velnelia.opalyer.homepager.mygame.HomeMyGame");
    }

    /**
     * Loads the tab class by name, adds a new instance to a fresh host with commitNow, and runs
     * pending looper work so the first posted requests start.
     */
    private static Fragment show(String name) throws Exception {
        Class<?> cls = Class.forName(name);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) cls.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /**
     * Returns the fragment the state adapter supplies for position i; the tests read its view
     * directly.
     */
    private static Fragment page(ViewPager pages, int i) {
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(i);
    }

    /**
     * Up to 500 polls, each running main-looper work and then sleeping 10 ms (about five seconds
     * in all); the final assert fails the test on a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The game names a list page shows. */
    private static List<String> shownNames(View view) {
        List<String> names = new ArrayList<>();
        for (TextView name : shown(view, R.id.item_name_tv)) {
            names.add(name.getText().toString());
        }
        return names;
    }

    /** Whether a list page shows a "Loading…" row. */
    private static boolean showsLoadingRow(View page) {
        for (TextView footer : shown(page, R.id.rv_bottom_tv)) {
            // The match is exact, including the single ellipsis character.
            if (footer.getText().toString().equals("Loading…")) {
                return true;
            }
        }
        return false;
    }

    /** The text views of the given ids that show in view. */
    private static List<TextView> shown(View view, int... ids) {
        // Searches depth-first: the view itself counts if its id is one of ids and it is shown on
        // screen, then each child is searched in order, so the results follow layout order; the
        // cast assumes each given id belongs to a text view.
        List<TextView> views = new ArrayList<>();
        for (int id : ids) {
            if (view.getId() == id && view.isShown()) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(shown(((ViewGroup) view).getChildAt(i), ids));
            }
        }
        return views;
    }
}
