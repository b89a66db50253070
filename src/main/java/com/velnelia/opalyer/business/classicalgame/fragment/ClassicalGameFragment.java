/*
 * Shows one level's games as a pull-to-refresh list that pages further whenever its footer row is
 * bound. setTabInfo must supply the level id and name before initData fires the first request.
 * Replies arrive in onGamesLoaded, which either replaces the list (refresh) or appends to it (load
 * more). The adapter calls onFooterShown each time it binds the footer, and that starts the next
 * page request. page, loading, loadMode, hasNoMore and firstLoad are shared across these callbacks
 * and decide which branch each one takes.
 */
package com.velnelia.opalyer.business.classicalgame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.classicalgame.fragment.presenter.FragmentPresenter;
import com.velnelia.opalyer.business.classicalgame.fragment.presenter.FragmentView;
import com.velnelia.opalyer.business.classicalgame.fragment.adapter.ClassicalGameAdapter;
import com.velnelia.opalyer.business.classicalgame.fragment.data.DClassicalGame;
import com.velnelia.opalyer.business.classicalgame.fragment.data.GamesBean;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;

import java.util.ArrayList;
import java.util.List;

public class ClassicalGameFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener,FragmentView,ClassicalGameAdapter.OnItemActionListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FragmentPresenter presenter;
    private ClassicalGameAdapter adapter;
    private List<GamesBean> games;
    private int levelId;
    private String levelName;

    public ClassicalGameFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_classical_game, null);
        presenter = new FragmentPresenter();
        presenter.attachView(this);
        initAdapter();
        initViews();
    }

    private void initAdapter(){
        games = new ArrayList<>();
        adapter = new ClassicalGameAdapter(getContext());
        adapter.setOnItemActionListener(this);
    }

    private void initViews(){
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_classical_game_recycler);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_classical_game_refresh);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Page tracking uses a fixed label followed by levelName, which setTabInfo stored.
        AppBarHelper.PageTracker.trackPage(getActivity(), "经典区"+levelName);
        // loadMode starts as modeRefresh, so the first reply stops this spinner and replaces the
        // list.
        refreshLayout.setRefreshing(true);
        requestData();
    }

    /**
     * Paging state: page is the next page to ask for, starting at 1. loading blocks a second
     * load-more while one is pending. loadMode picks replace or append. hasNoMore marks the end of
     * the data. firstLoad keeps the footer hidden and adds the divider only once.
     */
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;
    private int page = 1;
    private boolean loading = false;
    private int loadMode = modeRefresh;
    private boolean hasNoMore = false;
    private boolean firstLoad = true;
    /**
     * Views of the most recently bound footer row, kept so onGamesLoaded can show the end-of-list
     * text without waiting for a rebind.
     */
    private TextView footerText;
    private ProgressBar footerProgress;
    /**按页码和分类id请求数据*/
    private void requestData(){
        if (presenter != null){
            presenter.loadGames(page,levelId);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onGamesLoaded(DClassicalGame game) {
        // Clearing loading lets the next footer bind request another page.
        loading = false;
        // The divider is added once; adding it on every reply would stack a divider per page.
        if (firstLoad){
            firstLoad = false;
            DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(1);
            itemDecoration.setColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
            itemDecoration.setDividerHeight(DensityUtil2.dip2px(getContext(), 1));
            recyclerView.addItemDecoration(itemDecoration);
        }
        if (game.getGames() != null){
            // An empty page marks the end. The empty list is still passed to addGames, whose
            // notify rebinds the footer, and onFooterShown then shows the no-more text.
            if (game.getGames().size() == 0){
                hasNoMore = true;
                if (footerText != null && footerProgress != null){
                    footerProgress.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(ResourceUtil.getString(getContext(),R.string.no_more_load));
                }
            }
            // After a refresh that loads page 1, page becomes 2, so the next load-more asks for
            // page 2.
            page++;
            if (loadMode == modeRefresh){
                refreshLayout.setRefreshing(false);
                // clearGames does not notify, so the addGames call right after it issues the
                // single refresh for both steps.
                adapter.clearGames();
                adapter.addGames(game.getGames());
            }else {
                adapter.addGames(game.getGames());
            }
        }else {
            // A null list is treated as the end of the data. On refresh, the rows already shown
            // are kept, not cleared.
            if (loadMode == modeRefresh){
                refreshLayout.setRefreshing(false);
            }
            hasNoMore = true;
            if (footerText != null && footerProgress != null){
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(ResourceUtil.getString(getContext(), R.string.no_more_load));
            }
        }
    }

    @Override
    public void onFooterShown(ProgressBar footer_progressBar, TextView footer_tv) {
        footerProgress = footer_progressBar;
        footerText = footer_tv;
        if (hasNoMore){
            footer_progressBar.setVisibility(View.GONE);
            footer_tv.setText(ResourceUtil.getString(getContext(), R.string.no_more_load));
        }else if (firstLoad){
            footer_progressBar.setVisibility(View.GONE);
            footer_tv.setVisibility(View.GONE);
        }else {
            footer_tv.setVisibility(View.VISIBLE);
            footer_progressBar.setVisibility(View.VISIBLE);
            footer_tv.setText(ResourceUtil.getString(getContext(), R.string.loading));
            // loading stays true until a reply or showMsg, so repeated footer binds send only one
            // request.
            if (!loading){
                loading = true;
                loadMode = modeLoadMore;
                requestData();
            }
        }
    }

    @Override
    public void onItemClicked(String gindex,String gName) {
        Intent intent = new Intent(getActivity(),DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        hasNoMore = false;
        loading = true;
        page = 1;
        loadMode = modeRefresh;
        requestData();
    }

    @Override
    public void showMsg(String msg) {
        refreshLayout.setRefreshing(false);
        loading = false;
        ToastUtil.showToast(getContext(), msg);
    }
    @Override
    public void onDestroy() {
        if (presenter != null){
            presenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public BaseV4Fragment setTabInfo(int levelId,String levelName) {
        this.levelId = levelId;
        this.levelName = levelName;
        return super.setTabInfo(levelId,levelName);
    }
}
