/*
 * Shows one channel page and, from the template type the presenter loads first, picks a new or an
 * old layout. When tplId is "2", the new layout is a RecyclerView of games with a header,
 * pull-to-refresh and a footer that loads the next page, built through showNewLayout and findview,
 * sometimes after diligent updates are fetched. Any other tplId builds ChannelTypeOldView, and
 * then init asks for the rank tag, then the CMS tag, and rebuilds the old layout with both. Paging
 * state (page, isLoading, noMoreData, loadMode) is shared by onRefresh, onTitleSelected,
 * onBindFooter and onGamesLoaded, and ChannelTypeAdapter and the header views report back through
 * the adapter and callback interfaces.
 */
package com.velnelia.opalyer.business.channeltype;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.channeltype.mvp.ChannelTypePresenter;
import com.velnelia.opalyer.business.channeltype.mvp.ChannelTypeView;
import com.velnelia.opalyer.business.channeltype.adapter.ChannelTypeAdapter;
import com.velnelia.opalyer.business.channeltype.oldpage.ChannelTypeOldView;
import com.velnelia.opalyer.business.channeltype.data.ChannelRankTag;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas;
import com.velnelia.opalyer.business.channeltype.data.DSecondTplTagGame;
import com.velnelia.opalyer.business.channeltype.data.DTagTplType;
import com.velnelia.opalyer.business.channeltype.diligentupdata.DiligentUpdataActivity;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.model.CmsChannelTag;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.homepager.first.hall.data.HeadTitleData;

import java.util.ArrayList;
import java.util.List;

public class ChannelTypeActivity extends BaseBusinessActivity implements SwipeRefreshLayout.OnRefreshListener,ChannelTypeView,ChannelTypeAdapter.ChannelTypeAdapterListener,ChannelTypeCallback{

    /**
     * Read from the intent and sent with every presenter request.
     */
    public String channelId;
    public String tagName;
    /**
     * Read from the intent and passed on to the old pager.
     */
    private boolean isFinish;

    private View contentView;
    /**
     * Stays null until the old layout is shown, which is why onResume, onCmsVisibilityChanged and
     * isKeyboardVisible check it.
     */
    ChannelTypeOldView oldPager;

    private ChannelTypePresenter presenter;
    /**
     * Set in onTplTypeLoaded; requestGames and the top view read it, so no game request may be
     * made before it arrives.
     */
    private DTagTplType tplType;
    private RecyclerViewHeader headerView;

    //老版覆盖标题栏
    public ImageView backIcon;

    //新版标题栏
    private View titleView2;
    private ChannelTypeHeaderView headerTitleView;

    //新版布局
    private DDiligentUpdatas diligentUpdatas;
    private ChannelTypeNewTopView topView;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared with gameAdapter; a new list is made in showNewLayout, cleared on a refresh and
     * appended to on load-more.
     */
    private List<DSecondTplTagGame.GamesBean> games;
    private ChannelTypeAdapter gameAdapter;

    private View loadingView;
    /**
     * Makes the first scroll callback hide the floating title whatever the position.
     */
    private boolean firstLoad = true;
    /**
     * Next page to request: reset to 1 on refresh or title change, and raised after each result
     * whose game list is not null.
     */
    private int page = 1;
    /**
     * Stops the footer from starting a second request while one is running; onGamesLoaded clears
     * it.
     */
    private boolean isLoading = false;
    private boolean noMoreData = false;
    private int loadMode = 0;  //0 下拉刷新 1 上拉加载

    //数据传给老版
    public ChannelRankTag rankTag;  //排行tag
    public CmsChannelTag cmsTag;    //资讯tag
    public DAutoMonthlyIndex.ListBean listBean;

    /**
     * Both are set by onTitleSelected and sent with each game request.
     */
    private int gameType = 0;
    private String sortType = "flower"; //排序类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the exit animation set in finish().
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        // The page draws its own title, so the base toolbar and its line are hidden.
        toolbar.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);

        channelId = getIntent().getStringExtra("");
        // Some starters send the id under "tid" only.
        if (channelId == null) {
            channelId = getIntent().getStringExtra("tid");
        }
        tagName = getIntent().getStringExtra("tName");
        isFinish = getIntent().getBooleanExtra("isFinish",false);

        // The new layout goes in first so its loading view shows while the template type loads;
        // the old-layout path removes it.
        contentView = getLayoutInflater().inflate(R.layout.activity_channel_type_new,contentLayout).findViewById(R.id.chanel_type_new_layout);
        loadingView = contentView.findViewById(R.id.org_girl_loading);  //loading view
        setTitle(tagName);
        bindLoadingProgress();

        //获取页面布局信息
        presenter = new ChannelTypePresenter();
        presenter.attachView(this);
        // Starts the chain; the rest of the page is built from onTplTypeLoaded.
        presenter.loadTplType(channelId);
    }

    private void bindLoadingProgress(){
        ProgressBar bar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    private void requestGames(){
        // The tplId is concatenated with "" to send it as a string; tplType must not be null here.
        presenter.loadGames(page,channelId,tplType.getTplId()+"",sortType,gameType);
    }

    /**
     * A null game list leaves page and items unchanged but still stops the spinner and clears
     * isLoading. For example, a refresh that returns 10 games replaces the list and sets page to
     * 2; the footer binding then loads page 2 and appends it; if page 3 returns 0 games,
     * noMoreData is set. This uses the footer views that onBindFooter stored.
     */
    public void onGamesLoaded(DSecondTplTagGame result) {
        isLoading = false;
        if(loadingView.getVisibility() == View.VISIBLE) loadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if(result.getGames() != null){
            page ++;
            if(loadMode == 0) games.clear();
            games.addAll(result.getGames());
            gameAdapter.notifyDataSetChanged();
            if(result.getGames().size() == 0) {
                loadMoreBar.setVisibility(View.GONE);
                loadMoreText.setText(R.string.no_more_load);
                noMoreData = true;
            }
        }
    }

    @Override
    protected void init() {
        // If presenter is still null, as it is before onCreate creates it, no rank tag request is
        // made.
        super.init();
        if(presenter != null){
            presenter.loadRankTag(channelId);
        }
    }

    /**
     * The updates are handed to the new adapter, so they must be stored before the layout is
     * built.
     */
    public void onDiligentUpdatas(DDiligentUpdatas updatas) {
        diligentUpdatas = updatas;
        showNewLayout();
    }

    /**
     * Rebuilds the adapter and views with a new empty game list.
     */
    public void reloadNewLayout() {
        showNewLayout();
    }

    /**
     * The CMS tag is asked for only after the rank tag arrives, so the old layout is rebuilt once,
     * with both tags.
     */
    public void onRankTagLoaded(ChannelRankTag tag) {
        rankTag = tag;
        presenter.loadCmsTag(channelId);
    }

    /**
     * Replaces the old layout first built with null tags by one that holds the rank and CMS tags.
     */
    public void onCmsTagLoaded(CmsChannelTag tag) {
        cmsTag = tag;
        contentLayout.removeAllViews();
        showOldLayout();
    }

    public void onTplTypeLoaded(DTagTplType type) {
        tplType = type;
        // tplId "2" selects the new layout; when tplType is empty, the updates are fetched first
        // and showNewLayout runs from onDiligentUpdatas, otherwise it runs now with
        // diligentUpdatas still null.
        if("2".equals(tplType.getTplId())){
            if(type.getTplType().equals("")){   //模板类型为空时重新请求
                presenter.loadDiligentUpdatas(channelId);
            }else{
                showNewLayout();
            }
        }else{
            // Removes the new layout from onCreate, including its loading view, before the old one
            // is shown without tags.
            contentLayout.removeAllViews();
            showOldLayout();
            // Loads the rank and recommend tabs, which show the page again with them.
            init();
        }
    }

    private void showOldLayout(){
        contentView = getLayoutInflater().inflate(R.layout.activity_channel_type_old,contentLayout).findViewById(R.id.chanel_type_old_layout);
        backIcon = (ImageView) contentView.findViewById(R.id.iv_back_icon);
        // Clicks reach clickEvent, where iv_back_icon finishes the activity.
        backIcon.setOnClickListener(this);
        oldPager = new ChannelTypeOldView(contentView,channelId,getSupportFragmentManager(),tagName,isFinish,rankTag,cmsTag);
    }

    private void showNewLayout(){
        // The adapter must exist before findview, which sets it on the RecyclerView.
        games = new ArrayList<>();
        gameAdapter = new ChannelTypeAdapter(this,games,this,this,diligentUpdatas);
        findview();
        setListener();
    }

    @Override
    protected void findview() {
        super.findview();

        // Looks up views in contentView, which holds the new layout only while the old layout has
        // not replaced it.
        headerView = (RecyclerViewHeader) contentView.findViewById(R.id.channel_type_new_header);
        titleView2 = contentView.findViewById(R.id.chanel_type_new_title);
        titleView2.setVisibility(View.GONE);
        headerTitleView = new ChannelTypeHeaderView(this,titleView2,this);

        // The anonymous subclass supplies navigation: profiles open FriendlyActivity with uid and
        // userName, and links open BaseWebActivity with a TranBundleData under "extra_bundle".
        topView = new ChannelTypeNewTopView(this,headerView,tplType) {
            @Override
            public void openUserProfile(String uid, String userName) {
                Intent intent = new Intent(ChannelTypeActivity.this,FriendlyActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("userName",userName);
                startActivity(intent);
            }

            @Override
            public void openUrl(String url) {
                Intent intent = new Intent(ChannelTypeActivity.this, BaseWebActivity.class);
                Bundle webBundle = new Bundle();
                webBundle.putSerializable("extra_bundle",new TranBundleData(2,url,tagName));
                intent.putExtras(webBundle);
                startActivity(intent);
            }
        };
        topView.setData(listBean,tagName);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.channel_type_new_rv);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.channel_type_new_refresh);

        refreshLayout.setColorSchemeResources(R.color.orange_1,R.color.orange_2,R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(gameAdapter);
        // RecyclerViewHeader takes only the LinearLayoutManager class itself, no subclass.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerView.attachTo(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fitstPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // The floating title stays hidden while item 0 or 1 is first on screen, and shows
                // once the list scrolls past them, so it appears only after the header leaves the
                // screen.
                if(fitstPosition == 0 || firstLoad == true || fitstPosition == 1){
                    firstLoad = false;
                    titleView2.setVisibility(View.GONE);
                }else{
                    titleView2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id){
            case R.id.iv_back_icon:
                finish();
                break;
        }
    }

    /**
     * Left empty because the page uses its own loading view instead of a dialog.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    protected void onDestroy() {

        if(presenter != null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Maps gameType to sortType; for example, gameType 2 gives "1" when groupId is 0 and "0"
     * otherwise, and an unlisted gameType keeps the previous sortType. It then resets paging and
     * asks for page 1, whose result replaces the list.
     */
    @Override
    public void onTitleSelected(HeadTitleData headtitle, int groupId) {
        headerTitleView.setHeadTitle(headtitle);
        gameAdapter.setHeadTitle(headtitle);

        gameType = headtitle.gameType;
        switch (headtitle.gameType){
            case 0:
                sortType = "flower";
                break;
            case 1:
                sortType = "new";
                break;
            case 2:
                if(groupId == 0){
                    sortType = "1";
                }else {
                    sortType = "0";
                }
                break;
            case 3:
                sortType = "update";
                break;
            case 4:
                sortType = "complete";
                break;
        }
        loadMode = 0;
        isLoading = true;
        page = 1;
        noMoreData = false;
        requestGames();
    }

    /**
     * Updates both title displays without reloading games.
     */
    @Override
    public void onTitleScrolled(HeadTitleData headtitle) {
        headerTitleView.setHeadTitle(headtitle);
        gameAdapter.setHeadTitle(headtitle);
    }

    /**
     * Same reset as a title change: page 1, refresh mode, with the items replaced on arrival.
     */
    @Override
    public void onRefresh() {
        loadMode = 0;
        isLoading = true;
        page = 1;
        noMoreData = false;
        requestGames();
    }

    private ProgressBar loadMoreBar;
    private TextView loadMoreText;
    @Override
    public void onBindFooter(ProgressBar progressBar, TextView textView) {
        loadMoreBar = progressBar;
        loadMoreText = textView;
        if(noMoreData){
            loadMoreBar.setVisibility(View.GONE);
            loadMoreText.setText(R.string.no_more_load);
        }else{
            loadMoreBar.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.loading);
            if(!isLoading){
                isLoading = true;
                loadMode = 1;
                requestGames();
            }
        }
    }

    /**
     * Opens the game detail page with the game's id and name.
     */
    @Override
    public void onGameClick(String gName,String gId) {
        Intent detailIntent = new Intent(this, DetailRevisionNewPager.class);
        detailIntent.putExtra("gindex",gId);
        detailIntent.putExtra("gName",gName);
        detailIntent.putExtra("source","");
        ActivityCompat.startActivity(this,detailIntent,null);
    }

    @Override
    public void onMoreUpdatesClick() {
        Intent detailIntent = new Intent(this,DiligentUpdataActivity.class);
        // The updates pass through the intent and are null when the new layout was built without
        // fetching them.
        detailIntent.putExtra("diligentupdatas",diligentUpdatas);
        startActivity(detailIntent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    public void onCmsVisibilityChanged(boolean isVisibilityToUser) {
        if(oldPager != null){
            oldPager.setCmsVisibleToUser(isVisibilityToUser);
        }
    }

    /**
     * Takes the base result and applies it to the top bar of the first old-pager fragment when
     * that fragment is a CmsChannel; any exception makes the result false.
     */
    @Override
    protected boolean isKeyboardVisible() {
        boolean isVisibilityToUse = false;
        try{
            isVisibilityToUse = super.isKeyboardVisible();
            if(oldPager != null){
                if(oldPager.getFragments().size() >= 1 && oldPager.getFragments().get(0) instanceof CmsChannel){
                    CmsChannel cCmsChannel = (CmsChannel) oldPager.getFragments().get(0);
                    cCmsChannel.setTopBarVisible(isVisibilityToUse);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            isVisibilityToUse = false;
        }
        return isVisibilityToUse;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(oldPager != null){
            oldPager.resume(this);
        }
        // Inherited flag, cleared after every resume, so it is false after the first.
        isFirstToPager = false;
    }
}
