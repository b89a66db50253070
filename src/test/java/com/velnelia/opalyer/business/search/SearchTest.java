/*
 * Tests of SearchActivity and of SearchResultPresenter. The screen tests click search and check
 * the started result Intent and the history row. The presenter tests attach a Results view, set
 * the keywords, call start and then loadMore, and wait until the view receives games or a message.
 * Results keeps the last values the presenter passes in.
 */
package com.velnelia.opalyer.business.search;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.search.SearchResult.SearchResultPresenter;
import com.velnelia.opalyer.business.search.SearchResult.SearchResultView;
import com.velnelia.opalyer.business.search.data.GamesData;
import com.velnelia.opalyer.homepager.first.nicechioce.HomeFeedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A keyword typed in the search screen opens the results, which list the matching games
 * and author from the stand-in server.
 */
public class SearchTest extends AppTestBase {

    @Test
    public void aTypedKeywordOpensItsResultsAndStaysInTheHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_et)).setText(" paper ");
        activity.findViewById(R.id.search_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.search.SearchResult.SearchResultActivity", next.getComponent().getClassName());
        assertEquals("paper", next.getStringExtra("key_word"));
        LinearLayout history = (LinearLayout) activity.findViewById(R.id.search_history_ll);
        assertEquals("paper", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.findViewById(R.id.search_tv).performClick();
        // An empty field starts no activity and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Enter a keyword", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultsListTheMatchingGamesAndAuthor() throws Exception {
        // "carol" matches author uid 10003 and two games, "Paper Fox" first.
        Results results = search("carol");
        assertEquals("Carol", results.author);
        assertEquals("10003", results.uid);
        assertEquals("Paper Fox", results.games.get(0).name);
        assertEquals(2, results.games.size());
    }

    @Test
    public void aKeywordMatchingNothingEndsWithAnEmptyList() throws Exception {
        SearchResultPresenter presenter = new SearchResultPresenter();
        // A keyword with no match still calls showResults, with an empty list and an empty author,
        // and isAllLoaded reports that no further pages remain.
        Results results = search(presenter, "zzz");
        assertTrue(results.games.isEmpty());
        assertEquals("", results.author);
        assertTrue(presenter.isAllLoaded());
    }

    @Test
    public void anUnreachableServerReportsANetworkError() throws Exception {
        // Points the search URL at a local port where no server is expected, so the request fails.
        MyApplication.webConfig.SearchApiUrl = "http://127.0.0.1:1/search";
        SearchResultPresenter presenter = new SearchResultPresenter();
        Results results = new Results();
        presenter.attachView(results);
        presenter.setKeyWords("paper", "paper");
        presenter.start();
        // The loadMore return value is not asserted here. The failure arrives only through
        // showMsg, so games stays null.
        presenter.loadMore();
        HomeFeedTest.waitFor(() -> results.msg != null);
        assertEquals("Network error", results.msg);
        assertNull(results.games);
    }

    private static Results search(String word) throws Exception {
        return search(new SearchResultPresenter(), word);
    }

    /**
     * The view is attached before start so results have somewhere to go. loadMore must return
     * true, and the helper waits on HomeFeedTest's waitFor because this class extends AppTestBase.
     */
    private static Results search(SearchResultPresenter presenter, String word) throws Exception {
        Results results = new Results();
        presenter.attachView(results);
        presenter.setKeyWords(word, word);
        presenter.start();
        assertTrue(presenter.loadMore());
        HomeFeedTest.waitFor(() -> results.games != null);
        return results;
    }

    /** Records what the presenter shows, as the result screen receives it. */
    static class Results implements SearchResultView {
        List<GamesData> games;
        String author;
        String uid;
        String msg;

        public void showResults(List<GamesData> games) {
            // The list is copied into a new ArrayList, so later changes to the presenter's list do
            // not alter what was recorded.
            this.games = new ArrayList<>(games);
        }

        public void showAuthor(String userName, String uid) {
            author = userName;
            this.uid = uid;
        }

        /**
         * Loading dialog calls are ignored, since only results, author and message are checked.
         */
        public void showLoadingDialog() {
        }

        public void cancelLoadingDialog() {
        }

        public void showMsg(String msg) {
            this.msg = msg;
        }
    }
}
