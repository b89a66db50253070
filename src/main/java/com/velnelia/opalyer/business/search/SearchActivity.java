/*
 * History is one preferences string of newline-joined words, newest first and capped at ten.
 * search trims the word, moves it to the front, saves, redraws the list and opens the result
 * screen. Network work goes through SocialApi callbacks: loadMore guards each type, page and
 * keyword triple in the loading set, and follow or collect changes first require a login. Results
 * reach the tabs through notifyTabs, which matches a method by name, argument count and argument
 * types against every attached fragment.
 */
package com.velnelia.opalyer.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.data.prefs.PrefStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.opalyer.business.search.data.CompositeBean;
import main.opalyer.business.search.data.CompositeData;
import main.opalyer.homepager.collection.data.CollectionData;

/**
 * The search input with the last searched words. A search (typed or a tapped history word)
 * opens the result screen with the keyword. It also hosts the other version's search tabs
 * (main.opalyer.business.search.fragment): they call the public methods below, and hear back
 * through their notifyAdapter/notifyAuthorStatus/notifyCollectStatus, called by name because
 * those Kotlin classes compile after this one.
 */
public class SearchActivity extends BaseBusinessActivity {
    /**
     * Named as a string and started with setClassName, not a class literal.
     */
    private static final String RESULT_SCREEN = "com.velnelia.opalyer.business.search.SearchResult.SearchResultActivity";
    private static final String HISTORY_FILE = "search_history";
    private static final String HISTORY_KEY = "words";
    /**
     * The saved list is cut to this many words each time a search is stored.
     */
    private static final int MAX_HISTORY = 10;
    private static final String COLLECTION_SCREEN = "main.opalyer.homepager.collection.detail.CollectionDetailActivity";
    /**
     * Relative path for collecting or uncollecting a collection through SocialApi.path.
     */
    private static final String COLLECT_COLLECTION = "user/v2/user/collect_collection";

    private EditText input;
    private LinearLayout historyLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.search_activity, contentLayout);
        setTitle(getString(R.string.search));
        // Views are found before listeners are set and history is drawn, since both use input and
        // historyLl.
        findview();
        setListener();
        showHistory();
    }

    @Override
    protected void findview() {
        input = (EditText) findViewById(R.id.search_et);
        historyLl = (LinearLayout) findViewById(R.id.search_history_ll);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.search_tv).setOnClickListener(this);
        findViewById(R.id.search_clear_tv).setOnClickListener(this);
        // The keyboard's search action works like the search button; other actions return false so
        // the default handling runs.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void clickEvent(int id) {
        if (id == R.id.search_tv) {
            search(input.getText().toString());
        } else if (id == R.id.search_clear_tv) {
            // Clearing stores an empty string, which history() reads as no words.
            PrefStore store = new PrefStore(this, HISTORY_FILE);
            store.putString(HISTORY_KEY, "");
            store.commit();
            showHistory();
        }
    }

    private void search(String word) {
        // Trimmed so that "  cat " and "cat" share one history entry.
        word = word.trim();
        if (word.isEmpty()) {
            ToastUtil.show(this, getString(R.string.search_empty_keyword));
            return;
        }
        List<String> words = history();
        // Removing first keeps each word once; history [b, a, c] with a search for a becomes [a,
        // b, c].
        words.remove(word);
        words.add(0, word);
        PrefStore store = new PrefStore(this, HISTORY_FILE);
        // With ten words saved and a new one added, the list has eleven and the oldest is dropped.
        store.putString(HISTORY_KEY, TextUtils.join("\n", words.subList(0, Math.min(MAX_HISTORY, words.size()))));
        store.commit();
        showHistory();
        // Type 0 is passed because openMore ignores it.
        openMore(0, word);
    }

    /**
     * Shows all results for the keyword on the result screen; the type of the tab asking is not
     * needed there.
     */
    public void openMore(int type, String keyWord) {
        Intent intent = new Intent().setClassName(this, RESULT_SCREEN);
        intent.putExtra("key_word", keyWord);
        // The searched word fills both extras.
        intent.putExtra("key_input_word", keyWord);
        startActivity(intent);
    }

    /**
     * Keys of requests in flight; a key is removed on success or failure, so the same page can be
     * asked for again later.
     */
    private final Set<String> loading = new HashSet<>();

    /**
     * Asks for a page of one kind of result (1 all kinds, 2 game-centre games, 3 works,
     * 4 collections, 5 users) and hands it to the tab showing that kind; a page already asked
     * for is not asked again.
     */
    public void loadMore(final int type, final String keyWord, int page) {
        // Type 3, page 2 and keyword "cat" give "3/2/cat".
        final String key = type + "/" + page + "/" + keyWord;
        // add returns false for a key already present, so a second request for a page in flight is
        // dropped.
        if (!loading.add(key)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        SocialApi.get(null, MyApplication.webConfig.SearchApiUrl, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Freed first, so this page can be requested again whatever happens below.
                loading.remove(key);
                CompositeData result = null;
                try {
                    result = SocialApi.parse(data, CompositeData.class);
                } catch (RuntimeException e) {
                    // an answer of another shape gives an empty page
                    e.printStackTrace();
                }
                // Missing data becomes an empty CompositeData, so the tabs always get an object.
                result = result == null ? new CompositeData() : result;
                // The type picks the slice, and any type other than 1 to 4, including 5, takes
                // authors; an absent slice is replaced by an empty instance.
                Object kind = type == 1 ? CompositeBean.rows(result)
                        : type == 2 ? (result.gamecenterGames == null ? new CompositeData.GamecenterGames() : result.gamecenterGames)
                        : type == 3 ? (result.games == null ? new CompositeData.Games() : result.games)
                        : type == 4 ? (result.favourites == null ? new CompositeData.Favourites() : result.favourites)
                        : (result.authors == null ? new CompositeData.Authors() : result.authors);
                // Only tabs whose notifyAdapter takes this slice's class and a String pass the
                // type check, so each kind reaches its own tab.
                notifyTabs("notifyAdapter", kind, keyWord);
            }

            @Override
            public void onFail(int status, String msg) {
                loading.remove(key);
                // The status is unused; the text comes from FriendlyPresenter.error.
                ToastUtil.show(SearchActivity.this, FriendlyPresenter.error(msg));
            }
        });
    }

    /**
     * Calls the named method on each tab that has one taking these arguments.
     */
    private void notifyTabs(String name, Object... args) {
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            // getMethods lists public methods, inherited ones included, so only public tab methods
            // can be reached.
            for (Method method : tab.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                boolean fits = method.getName().equals(name) && types.length == args.length;
                for (int i = 0; fits && i < types.length; i++) {
                    // A primitive boolean parameter is checked against Boolean because the varargs
                    // box the flag; other primitive parameter types never match.
                    fits = (types[i] == boolean.class ? Boolean.class : types[i]).isInstance(args[i]);
                }
                if (fits) {
                    try {
                        // invoke unboxes the Boolean for the call; an exception from a tab is
                        // printed and the loop goes on to the next method.
                        method.invoke(tab, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The game centre: the home screen's category tab with all games.
     */
    public void toGameCenter() {
        Intent intent = new Intent(this, MainActive.class);
        intent.putExtra("extra_bundle", new TranBundleData(5, "", ""));
        startActivity(intent);
    }

    public void toGameDetail(CompositeData.Games.Work work) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gName", work.name);
        // String.valueOf keeps the extra a String whatever the field's type.
        intent.putExtra("gindex", String.valueOf(work.gindex));
        intent.putExtra("source", "查找");
        startActivity(intent);
    }

    public void toFriendly(CompositeData.Authors.Author author) {
        Intent intent = new Intent(this, FriendlyActivity.class);
        intent.putExtra("userName", author.getUname());
        intent.putExtra("uid", author.getUid());
        startActivity(intent);
    }

    /**
     * Opens the collection's page, passing it as the collection screens' bean (same JSON keys).
     */
    public void toCollectionDetail(CompositeData.Favourites.Collection collection) {
        Intent intent = new Intent().setClassName(this, COLLECTION_SCREEN);
        // The Gson round trip converts the search bean into CollectionData; fields whose JSON
        // names differ keep their defaults.
        intent.putExtra("Collection", SocialApi.GSON.fromJson(SocialApi.GSON.toJson(collection), CollectionData.class));
        startActivity(intent);
    }

    public void createFollow(CompositeData.Authors.Author author) {
        changeFollow(author, true);
    }

    public void deleteFollow(CompositeData.Authors.Author author) {
        changeFollow(author, false);
    }

    private void changeFollow(final CompositeData.Authors.Author author, final boolean follow) {
        // A logged-out user gets a login prompt and no request is sent.
        if (!MyApplication.utilityData.login.isLogin) {
            new LoginPrompt(this, 1, 1).show();
            return;
        }
        HashMap<String, String> params = FriendlyPresenter.params(author.getUid(), 1);
        // Type 1 follows and 0 unfollows.
        params.put("type", follow ? "1" : "0");
        SocialApi.action(null, FriendlyPresenter.ACTION_FOLLOW, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                ToastUtil.show(SearchActivity.this, getString(follow ? R.string.flower_rank_add_attention_success
                        : R.string.flower_rank_cancel_attention_success));
                // Tabs get the author and the new flag, which notifyTabs matches to a boolean
                // parameter.
                notifyTabs("notifyAuthorStatus", author, follow);
            }

            @Override
            public void onFail(int status, String msg) {
                ToastUtil.show(SearchActivity.this, FriendlyPresenter.error(msg));
            }
        });
    }

    /**
     * Collects the collection, or takes a collected one back.
     */
    public void changeCollectionStatus(final CompositeData.Favourites.Collection collection) {
        if (!MyApplication.utilityData.login.isLogin) {
            new LoginPrompt(this, 1, 1).show();
            return;
        }
        // Computed once and captured, so both toasts and the tab update use the same direction as
        // the request.
        final boolean collect = !collection.isIsCollect();
        HashMap<String, String> params = new HashMap<>();
        params.put("collection_id", collection.getId());
        params.put("type", collect ? "1" : "0");
        SocialApi.path(null, COLLECT_COLLECTION, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                ToastUtil.show(SearchActivity.this, getString(collect ? R.string.collect_success : R.string.cancel_collect_success));
                notifyTabs("notifyCollectStatus", collection, collect);
            }

            @Override
            public void onFail(int status, String msg) {
                ToastUtil.show(SearchActivity.this, getString(collect ? R.string.collect_fail : R.string.cancel_collect_fail));
            }
        });
    }

    private List<String> history() {
        // Reads the raw newline-joined string; empty means no history.
        String saved = new PrefStore(this, HISTORY_FILE).getString(HISTORY_KEY, "");
        // Wrapped in an ArrayList because search removes and inserts; split also drops trailing
        // empty strings.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        // Rebuilt on each call, so the list shows what is saved.
        historyLl.removeAllViews();
        for (final String word : history()) {
            TextView item = new TextView(this);
            item.setText(word);
            item.setPadding(0, 12, 0, 12);
            // Tapping a word searches it again, which moves it to the front.
            item.setOnClickListener(v -> search(word));
            historyLl.addView(item);
        }
    }
}
