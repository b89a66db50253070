/*
 * Shows the results for a search keyword, taken from the launching Intent, as a list filled page
 * by page by a SearchResultPresenter. onCreate runs init (creates and attaches the presenter,
 * reads the extras and passes the keywords on), then findview (inflates the layout and finds the
 * views), then setListener (wires the adapter, dividers, scroll and refresh listeners), then
 * starts the presenter and asks for the first page. The presenter answers through showResults,
 * showAuthor, showMsg and cancelLoadingDialog. Later pages are requested from both the adapter's
 * onLoadMore and the scroll listener, and pull-to-refresh goes to presenter.refresh(). setListener
 * uses views that findview sets, so it must run after findview.
 */
package com.velnelia.opalyer.business.search.SearchResult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.search.adapter.SearchResAdapterV;
import com.velnelia.opalyer.business.search.data.GamesData;

import java.util.List;

import org.json.JSONObject;

public class SearchResultActivity extends BaseBusinessActivity implements SearchResultView{
    /**
     * Set in initToolbar from the "key_word" extra, or the app name if absent; used as the title
     * and as the tracked view_value.
     */
    public String keyWord;
    TextView authorTv;
    private String tag2 ="SearchResultActivity";
    private SearchResultPresenter presenter;
    /**
     * Static, so the value read from the "WordType" extra (default 100) is shared by every
     * instance and outlives this activity.
     */
    public static  int wordType;
    RecyclerView searchRv;
    MaterialRefreshLayout refreshLayout;
    /**
     * Null until setListener runs, which is why showResults checks it.
     */
    public SearchResAdapterV adapter;

    LinearLayout searchResultLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.velnelia.opalyer.R.anim.activity_right_to_left,com.velnelia.opalyer.R.anim.activity_stay);
        init();
        findview();
        setListener();
        // The return value of this first loadMore is ignored, unlike the later calls that end the
        // load-more indicator on false.
        presenter.start();
        presenter.loadMore();
        activeTrackViewScreen();
    }

    @Override
    protected void init() {
        super.init();
        // The presenter must exist before initToolbar, whose null check would otherwise skip
        // passing the keywords.
        presenter =new SearchResultPresenter();
        presenter.attachView(this);
        initToolbar();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The scroll listener casts the layout manager to LinearLayoutManager, so this manager
        // must be one.
        searchRv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SearchResAdapterV(SearchResultActivity.this);
        adapter.setListener(new SearchResAdapterV.OnSearchResultListener() {
            @Override
            public void onLoadMore() {
                // When the presenter returns false, refreshLayout.finishRefreshLoadMore() is called right away,
                // because no result will reach showResults() to call it.
                if ( !presenter.loadMore()){
                    refreshLayout.finishRefreshLoadMore();
                }
            }
            @Override
            public void onItemClick(String gName, String gIndex, int position) {
                try {
                    // Tracking takes a 1-based position, so the first row (position 0) is sent as
                    // 1; a tracking failure is only printed and does not stop the navigation
                    // below.
                    TrackingUtil.EventTracker.setClickPosition(position + 1);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Intent intent =new Intent(SearchResultActivity.this,DetailRevisionNewPager.class);
                intent.putExtra("gName", gName);
                intent.putExtra("gindex", gIndex);
                intent.putExtra("source","查找");
                ActivityCompat.startActivity(SearchResultActivity.this,intent,null);
            }

        });
        searchRv.setAdapter(adapter);
        DividerItemDecoration2 divider = new DividerItemDecoration2(1);
        divider.setDividerColor(ResourceUtil.getColor(this, com.velnelia.opalyer.R.color.color_ebecee));
        divider.setDividerHeight(DensityUtil2.dip2px(this, 1.0F));
        searchRv.addItemDecoration(divider);
        refreshLayout.setProgressColors(new int[]{ResourceUtil.getColor(this, R.color.orange_1), ResourceUtil.getColor(this, R.color.orange_2), ResourceUtil.getColor(this, R.color.orange_3)});
        searchRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // Example: with 20 items the check passes once item 19 is visible. On an empty
                // list the last visible position is -1 and the count minus one is also -1, so the
                // check passes too. It runs on every state change (dragging, settling, idle), so
                // one gesture can call loadMore more than once.
                int lastItemPosition = layoutManager
                        .findLastVisibleItemPosition();
                // 判断是否滚动到底部
                if (lastItemPosition >= layoutManager.getItemCount() - 1) {
                    // 加载更多功能的代码
                    Logger.log(tag2,"more");
                    if ( !presenter.loadMore()){
                        refreshLayout.finishRefreshLoadMore();
                    }
                }
            }
        });

        // A second item decoration, drawn in addition to the divider added above.
        searchRv.addItemDecoration(new DividerItemDecoration(SearchResultActivity.this, 0));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A false return from refresh() calls refreshLayout.finishRefresh() at once, since no result
                // will follow to do it.
                if ( !presenter.refresh()){
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Load-more is switched off on the refresh layout itself; further pages come only from the
        // adapter callback and the scroll listener above.
        refreshLayout.setLoadMore(false);
    }

    @Override
    protected void findview() {
        super.findview();
        // Inflating with contentLayout as root attaches the layout and returns contentLayout, so
        // the lookup finds search_result_layout inside it.
        searchResultLayout = (LinearLayout) getLayoutInflater().inflate(com.velnelia.opalyer.R.layout.search_result_layout,contentLayout).findViewById(com.velnelia.opalyer.R.id.search_result_layout);
        searchRv = (RecyclerView) ButterKnife.findById(searchResultLayout, R.id.search_rv);
        refreshLayout = (MaterialRefreshLayout) ButterKnife.findById(searchResultLayout, R.id.search_refresh_sr);
        authorTv = (TextView) ButterKnife.findById(searchResultLayout, R.id.author_tv);
    }

    private void initToolbar(){
        // getExtras() returns null when the Intent carries no extras, so this activity must be
        // started with at least one. Both keywords fall back to the app name string.
        keyWord = getIntent().getExtras().getString("key_word", ResourceUtil.getString(this, R.string.app_name));
        String input_word = getIntent().getExtras().getString("key_input_word",ResourceUtil.getString(this, R.string.app_name));
        wordType = getIntent().getExtras().getInt("WordType",100);
        setTitle(keyWord);
        if (presenter !=null){
            presenter.setKeyWords(keyWord,input_word);
        }
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }

    @Override public void showMsg(String msg) {
        Toast.makeText(SearchResultActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override public void cancelLoadingDialog() {
        // Only ends the pull-to-refresh indicator; showResults calls it after every result.
        refreshLayout.finishRefresh();
    }

    @Override public void showLoadingDialog() {

    }

    @Override
    public void setLayout(View view) {
        super.setLayout(view);
    }

    @Override
    public BaseAppCpmpatActivity setInfo(int what, String info) {
        return super.setInfo(what, info);
    }

    /**
     * Every result calls both refreshLayout.finishRefreshLoadMore() and, through cancelLoadingDialog(),
     * refreshLayout.finishRefresh(). The adapter is null only before setListener() has run. Once
     * the presenter has every page, the footer says there is no more (or no data at all).
     */
    public void showResults(List<GamesData> games) {
        refreshLayout.finishRefreshLoadMore();
        if (adapter != null){
            adapter.addGames(games);
            adapter.setNoMore(presenter.isAllLoaded());
            adapter.notifyDataSetChanged();
        }
        cancelLoadingDialog();
    }

    public void showAuthor(final String userName, final String uid) {
        if (authorTv != null){
            // An empty name hides the label with GONE, so it takes no space; otherwise the click
            // opens the profile with the captured name and uid.
            if (!CountFormatter.isEmpty(userName)){
                authorTv.setVisibility(View.VISIBLE);
                // The name is appended straight after the about_user string, with no separator
                // added here.
                authorTv.setText(ResourceUtil.getString(SearchResultActivity.this, R.string.about_user) + userName);
                authorTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openUserProfile(userName,uid);
                    }
                });
            }else {
                authorTv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit uses stay/left-to-right, the reverse of the
        // right-to-left entry set in onCreate.
        overridePendingTransition(com.velnelia.opalyer.R.anim.activity_stay,com.velnelia.opalyer.R.anim.activity_left_to_right);
    }

    public void openUserProfile(String userName, String uid) {
        Intent i =new Intent(SearchResultActivity.this,FriendlyActivity.class);
        i.putExtra("userName",userName);
        i.putExtra("uid",uid);
        startActivity(i);
    }

    /**
     * Creates activityProperties on first use. Since put replaces existing keys, repeated calls
     * refresh the three values instead of adding more. Returns the base class result, not
     * activityProperties directly.
     */
    @Override public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", "搜索结果页")
                    .put("view_key", "word")
                    .put("view_value", keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override public void activeTrackViewScreen() {
        // Called for its side effect: activityProperties is created and filled before the screen
        // name is added to it.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reports the screen only when neither flag is set; clearing isFirstToPager afterwards
        // lets every later resume report.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }
}
