/*
 * Shows all games of one channel in a two-column grid, with a screening header above the list.
 * Loading happens in two stages. The presenter first fetches the full list of game ids for the
 * saved pack and sort type. It then fetches game details one page of twelve ids at a time, using
 * the window pageStart to pageEnd. The adapter's footer drives paging. Its first bind shows a
 * prompt, and later binds start the first load or the next page. A screening change or a
 * pull-to-refresh resets the window, and loadMode then makes the next page replace the list
 * instead of appending to it. The screening state is a static field shared through the class.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.debug.DebugToast;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.mvp.ChannelAllPresenter;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.mvp.ChannelAllView;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.adapter.ChannelAllAdapterNew;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGameScreening;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGamesInfo;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ChannelAllFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , ChannelAllView, ChannelAllAdapterNew.ItemEventListener
{


    private ChannelAllAdapterNew adapter;

    private XRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ChannelAllPresenter presenter;

    private List<String> pageIds;
    private List<DGamesInfo.GamesBean> games;
    private String channelId;

    private Context context;
    private LayoutInflater inflater;

    /**
     * pageStart and pageEnd form a half-open window into pageIds. currentPageIds clips pageEnd to
     * the list size.
     */
    private int pageStart;
    private int pageEnd;

    private final int loadMoreMode=0x01;
    private final int loadResetMode=0x02;
    /**
     * Holds loadResetMode or loadMoreMode. onGamesLoaded clears the list only in reset mode, and
     * onGameIdsLoaded clears it for an empty reset result.
     */
    private int loadMode;// loadMore  loadReset

    private int pageNumber=0;
    private boolean isLoading=false;
    private final int pageSize=12;
    /**
     *
     * 筛选View
     */

    private View headView;

    private ScreeningViewHelper headerHelper;

    private TextView conditionText;
    /**
     * Sum of the dy values seen since the last reset to the top. It is used to show the condition
     * bar once the header has scrolled out of view.
     */
    private int scrollY=0;
    //分类或者人气View
    private View sortView;
    private ScreeningViewHelper sortHelper;
    // 分类人气界面灰色阴影
    private ImageView shadowView;
    private TranslateAnimation slideAnimation;


    /**
     * Static, so every instance of this fragment reads and replaces the same object. initLists
     * creates a new one each time data is initialised.
     */
    public static DGameScreening screening;

    /**
     * 筛选监听
     */
    ScreeningViewHelper.OnScreeningChangeListener screeningListener= new ScreeningViewHelper.OnScreeningChangeListener() {
        @Override
        public void onScreeningChanged() {

            // Reloads only after a first load, and only if the sort type or BePack differs from
            // the values last saved. A change that leaves both equal does nothing.
            if(hasLoaded&&( !lastSortType.equals(screening.sortType)||!lastPack.equals(screening.BePack()))){
                saveScreeningState();
                noMoreData =false;
                isLoading=true;
                // channelId must be numeric, because Integer.valueOf throws otherwise. The same
                // holds in initLists.
                screening.setTid(Integer.valueOf(channelId));
                conditionText.setText(screening.beContdionText());
                resetAndLoad();
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the host activity to be a ChannelTypeActivity. Any other host fails here with a
        // ClassCastException.
        channelId = ((ChannelTypeActivity) getActivity()).channelId;

        inflater = getActivity().getLayoutInflater();
        context = getContext();
        presenter = new ChannelAllPresenter();
        presenter.attachView(this);
        pageStart = 0;
        pageEnd = pageSize;

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_channel_all, null);
    }

    /**
     * Must run after initLists, because it reads screening and adapter. initData calls them in
     * that order.
     */
    private void initViews() {

        conditionText = (TextView) rootView.findViewById(R.id.chanel_all_condition_tv);
        conditionText.setText(screening.beContdionText());
        conditionText.setOnClickListener(this);

        shadowView = (ImageView) rootView.findViewById(R.id.chanel_all_shadow_iv);
        shadowView.setOnClickListener(this);

        
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.channel_all_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1,R.color.orange_2,R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.chanel_all_xrv);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerviwe_empty_footer, null);
        recyclerView.setFootView(view);

        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                scrollY += dy;

                if (scrollY > headView.getHeight()) {

                    conditionText.setVisibility(View.VISIBLE);
                } else {

                    conditionText.setVisibility(View.GONE);
                }
            }
        });

        headView=inflater.inflate(R.layout.channel_all_head, null);
        headerHelper=new ScreeningViewHelper(getContext(),headView,inflater,screening);
        headerHelper.setOnScreeningChangeListener(screeningListener);
        headerHelper.refresh();

        recyclerView.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager=new GridLayoutManager(getContext(),2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 1 and position adapter.getItemCount()+1 fill both columns. Every other
                // position takes one of the two columns.
                if (position ==adapter.getItemCount()+1 || position==1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(manager);

        sortView=rootView.findViewById(R.id.chanel_all_head_sort_lv);
        sortView.setVisibility(View.GONE);
        sortHelper=new ScreeningViewHelper(getContext(),sortView,inflater,screening);
        sortHelper.setOnScreeningChangeListener(screeningListener);

    }


    private void initLists() {

        pageIds = new ArrayList<>();
        games = new ArrayList<>();
        screening =new DGameScreening();
        screening.setTid(Integer.valueOf(channelId));
        adapter=new ChannelAllAdapterNew(context,this);
    }

    // 分类或者排序记录

    private String lastSortType;
    private String lastPack;

    private void saveScreeningState(){
        lastPack=screening.BePack();
        lastSortType=screening.sortType;
    }

    @Override
    protected void initData() {
        initLists();
        initViews();
    }


    private void loadGames(){

        // Sends the saved lastPack and lastSortType rather than the live screening, so the request
        // matches the state the listener compares against.
        presenter.requestGameIds(lastPack, lastSortType,queryTag);
    }

    private String queryTag="tag";

    private void loadNextPage() {
        // Once the window start reaches the end of the ids, it stops and marks no more data. This
        // path uses footerText and footerProgress, so the footer must already be bound.
        if (pageStart < pageIds.size()) {
            presenter.requestGamesInfo(currentPageIds());
        } else {
            noMoreData=true;
            footerText.setText(ResourceUtil.getString(getContext(),R.string.no_more_load));
            footerProgress.setVisibility(View.GONE);
            stopRefresh();
        }
    }

    @Override
    public void onGameIdsLoaded(List<String> ids) {
        // A new id list sends the view back to the top and resets scrollY, so the condition bar
        // logic starts again from zero.
        recyclerView. scrollToPosition(0);
        scrollY=0;
        pageIds.clear();
        pageIds.addAll(ids);
        // An empty reset result must clear the list here. loadNextPage will take the no-more-data
        // path and never call onGamesLoaded.
        if(loadMode==loadResetMode&&ids.isEmpty()){
            games.clear();
            adapter.clearGames();
            adapter.notifyDataSetChanged();
        }
        loadNextPage();
    }

    @Override
    public void onGamesLoaded(List<DGamesInfo.GamesBean> gamesInfo) {
        stopRefresh();
        //  计算下一次页面
        int startIndex = pageEnd;
        pageStart = startIndex;
        pageEnd = pageStart + pageSize;

        if(loadMode==loadResetMode){
            games.clear();
            adapter.clearGames();
        }

        games.addAll(gamesInfo);
        adapter.addGames(gamesInfo);
    }

    @Override
    public void onLoadFailed(String msg) {
        recyclerView. scrollToPosition(0);
        scrollY=0;
        noMoreData =true;
        footerText.setText(ResourceUtil.getString(getContext(),R.string.no_more_load));
        footerProgress.setVisibility(View.GONE);
        pageIds.clear();
        games.clear();
        adapter.clearGames();//空空显示
        adapter.notifyDataSetChanged();

    }

    private List<String> currentPageIds() {

        // Returns a view of pageIds, not a copy. Example with 30 ids and the third page: pageStart
        // 24, pageEnd 36 is clipped to subList(24, 30), which gives 6 ids.
        return pageEnd > pageIds.size() ? pageIds.subList(pageStart, pageIds.size()) : pageIds.subList(pageStart, pageEnd);
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
        stopRefresh();
        ToastUtil.showToast(getContext(), msg);
    }

    private void stopRefresh() {
        // Clearing isLoading lets the next footer bind request another page.
        isLoading =false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chanel_all_condition_tv:
                // shadowView visibility serves as the open or closed flag. Opening slides sortView
                // down from one header height above its place.
                if (shadowView.getVisibility() == View.GONE) {
                    headerHelper.refresh();
                    sortHelper.refresh();
                    sortView.clearAnimation();
                    slideAnimation = new TranslateAnimation(0, 0, -headView.getHeight(), 0);
                    slideAnimation.setDuration(300);
                    sortView.startAnimation(slideAnimation);
                    //表示动画下滑
                    sortView.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chanel_all_shadow_iv:
                if (shadowView.getVisibility() == View.VISIBLE) {
                    headerHelper.refresh();
                    sortHelper.refresh();
                    sortView.clearAnimation();
                    // Closing slides sortView back up by one header height and hides it together
                    // with the shadow.
                    slideAnimation = new TranslateAnimation(0, 0, 0, -headView.getHeight());
                    slideAnimation.setDuration(300);
                    sortView.startAnimation(slideAnimation);
                    sortView.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /*分页相关*/
//   仅仅需要加载一次
    private boolean hasLoaded=false;
    private boolean noMoreData=false;
    /**
     * Marks the first load done, rewinds the window to the first twelve ids and sets reset mode.
     * The following onGamesLoaded then replaces the list rather than appending to it.
     */
    private void  resetAndLoad(){
        hasLoaded=true;
        loadMode=loadResetMode;
        pageStart = 0;
        pageEnd = pageSize;
        loadGames();
    }

    @Override
    public void onItemClick(String name,String gindex) {
        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", name);
        startActivity(intent);
    }

    private boolean  firstFooterBind=true;
    private ProgressBar footerProgress;
    private TextView footerText;
    @Override
    public void bindFooter(final ProgressBar progressBar, final TextView textView) {
        this.footerProgress=progressBar;
        this.footerText=textView;

        // The first bind only shows a click prompt. Clicking it saves the screening state and
        // rebinds, and that rebind takes the else branch to start the first load.
        if(firstFooterBind){
            firstFooterBind=false;
            progressBar.setVisibility(View.GONE);
            textView.setText(ResourceUtil.getString(getContext(),R.string.click_to_search));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugToast.show(getContext(),"导航-全部-索引");
                    saveScreeningState();
                    bindFooter(progressBar,textView);

                }
            });
        }else{
            textView.setOnClickListener(null);
            if(!noMoreData){
                progressBar.setVisibility(View.VISIBLE);
                textView.setText(ResourceUtil.getString(getContext(),R.string.loading));
                // isLoading stops repeated footer binds from sending a second request while one is
                // still pending.
                if(!isLoading) {
                    isLoading=true;
                    if (!hasLoaded) {
                        resetAndLoad();
                    } else {
                        DebugToast.show(getContext(), "导航-全部-查看更多");
                        loadMode = loadMoreMode;
                        loadNextPage();
                    }
                }
                }
        }
    }

    @Override
    public void onRefresh() {
        // isLoading and noMoreData are reset and the current screening is saved before either
        // branch runs.
        isLoading=true;
        noMoreData=false;
        saveScreeningState();
        // Before the first load, or when no ids are held, refresh fetches ids. Afterwards it reloads
        // only the first page of the ids already held.
        if(!hasLoaded||pageIds.isEmpty()){
            resetAndLoad();
        }else{
            pageStart = 0;
            pageEnd = pageSize;
            loadMode=loadResetMode;
            loadNextPage();
        }
    }
}
