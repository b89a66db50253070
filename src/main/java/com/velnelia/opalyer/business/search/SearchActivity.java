package com.velnelia.opalyer.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.data.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search input with the last searched words. A search (typed or a tapped history word)
 * opens the result screen with the keyword.
 */
public class SearchActivity extends BaseBusinessActivity {
    private static final String RESULT_SCREEN = "com.velnelia.opalyer.business.search.SearchResult.SearchResultActivity";
    private static final String HISTORY_FILE = "search_history";
    private static final String HISTORY_KEY = "words";
    private static final int MAX_HISTORY = 10;

    private EditText input;
    private LinearLayout historyLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.search_activity, contentLayout);
        setTitle(getString(R.string.search));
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
            PrefStore store = new PrefStore(this, HISTORY_FILE);
            store.putString(HISTORY_KEY, "");
            store.commit();
            showHistory();
        }
    }

    private void search(String word) {
        word = word.trim();
        if (word.isEmpty()) {
            ToastUtil.show(this, getString(R.string.search_empty_keyword));
            return;
        }
        List<String> words = history();
        words.remove(word);
        words.add(0, word);
        PrefStore store = new PrefStore(this, HISTORY_FILE);
        store.putString(HISTORY_KEY, TextUtils.join("\n", words.subList(0, Math.min(MAX_HISTORY, words.size()))));
        store.commit();
        showHistory();
        Intent intent = new Intent().setClassName(this, RESULT_SCREEN);
        intent.putExtra("key_word", word);
        intent.putExtra("key_input_word", word);
        startActivity(intent);
    }

    private List<String> history() {
        String saved = new PrefStore(this, HISTORY_FILE).getString(HISTORY_KEY, "");
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        historyLl.removeAllViews();
        for (final String word : history()) {
            TextView item = new TextView(this);
            item.setText(word);
            item.setPadding(0, 12, 0, 12);
            item.setOnClickListener(v -> search(word));
            historyLl.addView(item);
        }
    }
}
