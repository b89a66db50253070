/*
 * Builds a search box over a list in code, sends the typed word to
 * CollectionDetailPresenter.loadGames for page 1 of the given collection, and lists the matching
 * games by name. games and adapter are refilled together in onGetDetailDetailSuccess, so a tapped
 * row indexes its game. The presenter is attached in onCreate before any search can run and
 * detached in onDestroy.
 */
package main.opalyer.homepager.collection.searchcollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.homepager.collection.data.CollectionData;
import main.opalyer.homepager.collection.data.RecommendData;
import main.opalyer.homepager.collection.detail.mvp.CollectionDetailPresenter;
import main.opalyer.homepager.collection.detail.mvp.ICollectionDetailView;

/**
 * The search inside one collection (extras "fid" the collection, "sort"): lists
 * the first page of its games matching the typed word; a game opens its detail page, whose result
 * is handed back to the collection page.
 */
public class SearchCollectionGame extends AppCompatActivity implements ICollectionDetailView {
    private static final int TO_DETAIL = 1;
    private final CollectionDetailPresenter presenter = new CollectionDetailPresenter();
    private final List<MyGameData> games = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String fid = getIntent().getStringExtra("fid");
        // A missing sort defaults to 1, the added order in loadGames's note.
        final int sort = getIntent().getIntExtra("sort", 1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText word = new EditText(this);
        word.setSingleLine();
        word.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(word);
        root.addView(list);
        setContentView(root);
        presenter.attachView(this);
        // Every editor action runs the search, not only the search key; an empty word is sent as
        // "", which lists all games.
        word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Page 1 only and pub limit "1"; sort 3 and the word " ab ", for example, send
                // sort "3" and keyword "ab".
                presenter.loadGames(1, fid, String.valueOf(sort), word.getText().toString().trim(), "1");
                return true;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes games, which matches the adapter's order.
                MyGameData game = games.get(position);
                Navigator.toGameDetail(SearchCollectionGame.this, game.name, String.valueOf(game.gindex), "", TO_DETAIL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail result that carries data is passed on, as RESULT_OK with the same intent;
        // otherwise this screen's result is left unset.
        if (requestCode == TO_DETAIL && data != null) {
            setResult(RESULT_OK, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's link to this activity before it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onGetDetailDetailSuccess(TempData tempData) {
        // Both lists are cleared even when games is null, so a search with no list shows an empty
        // result.
        games.clear();
        adapter.clear();
        if (tempData.games != null) {
            games.addAll(tempData.games);
            for (MyGameData game : games) {
                adapter.add(game.name);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        // Also shows the message of a failed search from loadGames.
        ToastUtil.showToast(this, msg);
    }

    // The search asks only for games: no head, recommendations, changes or loading dialog.
    @Override
    public void initHead(CollectionData data) {
    }

    @Override
    public void onGetRecommendDataSuccess(RecommendData recommendData) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }
}
