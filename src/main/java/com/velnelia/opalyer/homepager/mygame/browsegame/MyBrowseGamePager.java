/*
 * Shows the user's browse-history games in a fragment and pages them through BrowseGamePresenter.
 * reload asks for page 1 and onLoadMore asks for page + 1, and the presenter answers with
 * onGamesLoaded or onLoadError. The loading flag keeps one request running at a time. A reload
 * asked for during a request sets reloadPending, so the answer that arrives is dropped and page 1
 * is asked for again. An account-changed broadcast, a pull to refresh and a tap on the empty view
 * all go through reload. An icon tap opens H5PlayerDialog for a game that is not downloaded, or
 * else starts it through the presenter unless its resource state blocks it.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.LoginHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.browsegame.adapter.MyBrowseGameAdapter;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData.BrowseGameItem;
import com.velnelia.opalyer.homepager.mygame.browsegame.mvp.BrowseGamePresenter;
import com.velnelia.opalyer.homepager.mygame.browsegame.mvp.BrowseGameView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse-history tab of My games: the games the user has looked at, ten to a page, the next
 * page when the list's end shows. A downloaded game starts in the engine, any other plays online;
 * its name opens the game's page. A log-in loads the new account's list.
 */
public class MyBrowseGamePager extends BaseV4Fragment implements MyBrowseGameAdapter.OnItemActionListener, BrowseGameView {

    /**
     * Attached to this fragment in onAttach and detached in onDetach.
     */
    private final BrowseGamePresenter presenter = new BrowseGamePresenter();
    private RecyclerView recyclerView;
    private MaterialRefreshLayout refreshLayout;
    private View emptyLl;
    private MyBrowseGameAdapter adapter;
    /**
     * The last page applied by onGamesLoaded; onLoadMore asks for the page after it.
     */
    private int page;
    /**
     * True from a request until showList runs for its answer, so only one request is ever in
     * flight.
     */
    private boolean loading;
    /**
     * Set when a page comes back empty, when the adapter holds count items, or when a load fails;
     * it blocks onLoadMore but not reload.
     */
    private boolean noMore;
    /**
     * While this is set, the next answer, whether data or error, is thrown away and page 1 is
     * asked for, with loading left true.
     */
    private boolean reloadPending;
    /**
     * The time of the last accepted icon tap, used by the one-second guard.
     */
    private long lastClickTime;
    /**
     * Any account-changed broadcast reloads page 1, so the list follows the account that is logged
     * in.
     */
    private final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.attachView(this);
        // Registered here and unregistered in onDetach; the two calls must stay paired.
        context.registerReceiver(accountReceiver, new IntentFilter(LoginHelper.ACTION_ACCOUNT_CHANGED));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
        getContext().unregisterReceiver(accountReceiver);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_mygame_othersgame, null);
        recyclerView = rootView.findViewById(R.id.my_game_o_rv);
        refreshLayout = rootView.findViewById(R.id.my_game_o_refresh_sr);
        emptyLl = rootView.findViewById(R.id.empty_ll);
        ((TextView) rootView.findViewById(R.id.empty_tv)).setText(R.string.no_browse);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MyBrowseGameAdapter(getContext());
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Fires on every scroll-state change while the last row shows, so it can repeat;
                // the loading and noMore checks in onLoadMore drop the extra calls. With 10 rows,
                // a last visible index of 9 is at least 10 - 1, so it loads.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    onLoadMore();
                }
            }
        });
        // The layout's own load-more is off; paging comes from the scroll listener above.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                reload();
            }
        });
        emptyLl.setOnClickListener(v -> reload());
        // The first load happens here, because reload does nothing while the adapter is still
        // null.
        reload();
    }

    /** Loads the first page again; the page's own start does it if it has not started yet. */
    public void reload() {
        // Before initData the adapter is null, so nothing runs and nothing is queued.
        if (adapter != null && !loading) {
            loading = true;
            presenter.loadGames(1);
        } else if (loading) {
            reloadPending = true;
        }
    }

    @Override
    public void onLoadMore() {
        if (adapter != null && !loading && !noMore) {
            loading = true;
            presenter.loadGames(page + 1);
        }
    }

    @Override
    public void onGamesLoaded(BrowseGameData data, int page) {
        // A newer reload superseded this answer, so its data is not shown.
        if (reloadPending) {
            reloadPending = false;
            presenter.loadGames(1);
            return;
        }
        this.page = page;
        // A null games list is treated as an empty page, which also ends paging.
        List<BrowseGameItem> games = data.games == null ? new ArrayList<BrowseGameItem>() : data.games;
        // Page 1 replaces the rows and later pages append to them.
        if (page == 1) {
            adapter.replaceData(games);
        } else {
            adapter.addData(games);
        }
        // For example, with count 23 and pages of 10, the adapter holds 23 rows after page 3, so
        // noMore is set. An empty page ends the list even if count says more remain.
        noMore = games.isEmpty() || adapter.getData().size() >= data.count;
        showList();
    }

    @Override
    public void onLoadError() {
        if (reloadPending) {
            reloadPending = false;
            presenter.loadGames(1);
            return;
        }
        // A failed page stops paging until a reload brings a good answer.
        noMore = true;
        showList();
    }

    private void showList() {
        // Clearing loading here lets the next reload or load-more start.
        loading = false;
        refreshLayout.finishRefresh();
        adapter.setNoMore(noMore);
        adapter.notifyDataSetChanged();
        // The empty view shows only when the adapter has no rows.
        emptyLl.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemIconClick(int position) {
        long now = System.currentTimeMillis();
        // An out-of-range position, or a tap within 1000 ms of the last accepted one, is ignored.
        if (position < 0 || position >= adapter.getData().size() || now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        BrowseGameItem item = adapter.getData().get(position);
        // The game id arrives as text and is parsed into the int index that DownloadManager uses.
        int gindex = Integer.parseInt(item.getGameId());
        // A negative downloaded index means the game is not on the device, so it opens in
        // H5PlayerDialog with the item's version, name, author and picture.
        if (DownloadManager.getInstance().getDownloadedIndex(gindex, "") < 0) {
            new H5PlayerDialog(getContext()).show("", gindex, item.getVersion(), OrgConfigPath.PathBase + "share.png",
                    item.getGameName(), item.getAuthorName(), 0, item.getThumbUrl(), true, "");
        } else if (DownloadManager.getInstance().getResState(gindex, "") >= 0) {
            ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.game_is_up_date_now));
        } else {
            // Otherwise the downloaded game starts through the presenter.
            presenter.startGame(this, gindex, 100);
        }
    }

    @Override
    public void onItemSearchClick(int position, View view) {
        if (position >= 0 && position < adapter.getData().size()) {
            BrowseGameItem item = adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
            // The id is passed as a string extra under the key gindex.
            intent.putExtra("gindex", item.getGameId());
            intent.putExtra("gName", item.getGameName());
            startActivity(intent);
        }
    }

    /**
     * Shows nothing; the refresh layout's spinner is the only progress shown.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }
}
