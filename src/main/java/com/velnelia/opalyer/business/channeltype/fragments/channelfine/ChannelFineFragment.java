/*
 * Shows a channel's featured page: a header with recommendations, the monthly ranking and member
 * info, followed by a list whose sections all read one shared DChannelData. initData and
 * pull-to-refresh start a request through the presenter. While requestType is REQUEST_TYPE_INIT,
 * each data callback stores its result and issues the next request, so the sections fill in as a
 * chain that ends in onArticleFourLoaded. User actions set REQUEST_TYPE_UPDATE so that only one
 * section is fetched. Member opening and renewal run through ChannelFineLoader, whose callbacks
 * show progress and rebind the header.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.channeltype.data.ChannelDescInfo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.adapter.ChannelFineAdapter;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.loader.ChannelFineLoader;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.loader.ProgressHelper;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.presenter.ChannelFineDataView;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.presenter.ChannelFinePresenter;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelFancyTwo;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelNewlyThree;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.topview.ChannelFineTopView;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.recentworks.RecentWorksActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is passed as the refresh listener, the adapter and list helper action
 * listener, the presenter view and the loader callback, so all of their events come back to the
 * methods below.
 */
public class ChannelFineFragment extends BaseV4Fragment implements SwipeRefreshLayout
        .OnRefreshListener, ChannelFineView, ChannelFineLoader
        .ChannelFineLoaderCallback,ChannelFineDataView {

    /**
     * With INIT, each data callback chains the next request; with UPDATE, a callback only stores
     * its own data.
     */
    private static final int REQUEST_TYPE_INIT=0;
    private static final int REQUEST_TYPE_UPDATE=1;

    @BindView(R.id.channel_fine_rv)
    XRecyclerView channelFineRv;
    @BindView(R.id.channel_fine_games_title_rl)
    RelativeLayout channelFineGamesTitleRl;
    @BindView(R.id.channel_fine_refresh)
    SwipeRefreshLayout channelFineRefresh;

    private ChannelFineAdapter adapter;
    private ChannelFineTopView topView;
    private ChannelFineListHelper listHelper;
    private View headerView;
    /**
     * Set to true only by onRefresh and cleared by onArticleFourLoaded or showMsg; while it is
     * set, user refresh actions are ignored.
     */
    private boolean isLoading=false;
    private DAutoMonthlyIndex.ListBean indexBean;
    private ChannelFinePresenter presenter;
    private String channelId;
    private String channelName;
    /**
     * Created anew on each member-center click; the member callbacks call dismiss or finish on it,
     * so they rely on that click having happened first.
     */
    ChannelFineLoader loader;
    ProgressHelper progressHelper;
    /**
     * Cleared and refilled in place on each load, then handed to topView again.
     */
    private List<DChannelMonthlyOne.ListBean.RecBean> recList;
    /**
     * Given to both the adapter and the list helper; the setters below change this one instance
     * rather than replacing it.
     */
    private DChannelData channelData;
    private int requestType=0;
    /**
     * The last description received, reused to rebind the header after a member open or renewal.
     */
    ChannelDescInfo channelDesc;


    /**
     * The presenter is attached before any view exists and detached in onDestroy; recList and
     * channelData exist before initView, so the adapter and the callbacks share them.
     */
    public ChannelFineFragment(){
        presenter=new ChannelFinePresenter();
        presenter.attachView(this);

        recList=new ArrayList<>();
        channelData=new DChannelData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be ChannelTypeActivity, or this cast throws
        // ClassCastException.
        channelId = ((ChannelTypeActivity)getActivity()).channelId;
        channelName = ((ChannelTypeActivity)getActivity()).tagName;
    }

    @Override
    protected void  initView(LayoutInflater inflater) {
        rootView=inflater.inflate(R.layout.fragment_channel_fine, null);
        // Binding must come before initRecyclerView, which uses the bound fields and rootView.
        ButterKnife.bind(this, rootView);
        adapter=new ChannelFineAdapter(channelData,getContext());
        adapter.setGameClickListener(new ChannelFineAdapter.ChannelFineAdapterListener() {
            @Override
            public void onGameClick(String gameName,String gameIndex) {
                openGameDetail(gameIndex,gameName);
            }
        });
        adapter.setActionListener(this);
        initRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        listHelper=new ChannelFineListHelper(getContext(),rootView,channelData);
        listHelper.setActionListener(this);

        channelFineRefresh.setColorSchemeResources(R.color.orange_1,R.color.orange_2,R.color.orange_3);
        channelFineRefresh.setOnRefreshListener(this);
        // The sticky title bar stays hidden until scrolling reaches the titled sections.
        channelFineGamesTitleRl.setVisibility(View.GONE);


        channelFineRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        channelFineRv.setAdapter(adapter);
        channelFineRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Picks the list item under the bar's lower-right corner, which is the item that
                // pushes against the bar.
                View stickyInfoView = recyclerView.findChildViewUnder((float) channelFineGamesTitleRl.getMeasuredWidth(), (float) channelFineGamesTitleRl
                        .getMeasuredHeight());//用于查看标题置顶

                if (stickyInfoView != null) {
                    int firstVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Positions 2 and 3 carry the two titled sections, so showTitle gets 0 or 1;
                    // for example, position 3 shows title 1.
                    if (firstVisibleItemPos >=2&& firstVisibleItemPos<=3) {
                        channelFineGamesTitleRl.setVisibility(View.VISIBLE);
                        listHelper.showTitle(firstVisibleItemPos -2);
                    } else {
                        channelFineGamesTitleRl.setVisibility(View.GONE);
                    }

                    // Example: with a bar 120 px tall and the item's top at 80 px, the offset is
                    // -40, so the bar slides up as the item pushes into it; once the top reaches 0
                    // or less, the bar rests at 0.
                    int dealtY = stickyInfoView.getTop() - channelFineGamesTitleRl.getMeasuredHeight();
                    if (stickyInfoView.getTop() > 0) {
                        channelFineGamesTitleRl.setTranslationY(dealtY);
                    } else {
                        channelFineGamesTitleRl.setTranslationY(0);
                    }
                }
            }
        });

        //初始化headerView
        headerView= LayoutInflater.from(getContext()).inflate(R.layout.channel_fine_header,null);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerviwe_empty_footer,null);
        channelFineRv.addHeaderView(headerView);
        channelFineRv.setFootView(footerView);
        // Refresh comes only from the SwipeRefreshLayout, and the list never pages.
        channelFineRv.setPullRefreshEnabled(false);
        channelFineRv.setLoadingMoreEnabled(false);


        // The header view's clicks are routed back into this fragment's navigation and loader
        // methods.
        topView=new ChannelFineTopView(headerView,getContext()) {
            @Override
            public void onRecItemClick(int position,String gameName) {
                // The clicked position is passed as the game index string.
                openGameDetail(position+"",gameName);
            }

            @Override
            public void onMonthlyUrlClick(String webUrl,boolean needShare,String title) {
                openWebPage(webUrl,needShare,title);
            }

            @Override
            public void onMemberCenterClick() {
                loadChannelData();
            }

            @Override
            public void onLoginRequired() {
                openLogin();
            }
        };
    }

    /**
     * 创建并启动会员加载器
     */
    private void loadChannelData() {
        // Each call replaces any earlier loader, and later member callbacks act on the newest one.
        loader=new ChannelFineLoader(this.getActivity(),this);
        loader.start();
    }

    /**
     * 打开游戏详情
     * @param gameIndex
     * @param gameName
     */
    private void openGameDetail(String gameIndex,String gameName) {
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gameIndex);//游戏id
        intent.putExtra("gName", gameName); //游戏名称
        intent.putExtra("source", "tid页");//来源
        android.support.v4.app.ActivityCompat.startActivity(getContext(), intent, null);

    }

    /**
     * 打开web页
     * @param webUrl
     * @param needShare
     * @param title
     */
    private void openWebPage(String webUrl,boolean needShare,String title) {
        Intent intent=new Intent(getActivity(),BaseWebActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("is_need_share",false);
        bundle.putSerializable("extra_bundle",new TranBundleData(2,webUrl,title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开登陆
     */
    private void openLogin() {
        Intent loginIntent = new Intent(getActivity(), LoginNewActivity.class);
        // Request code 20 is matched in onActivityResult to reload data after the login screen
        // returns.
        this.startActivityForResult(loginIntent,20);
    }

    @Override
    protected void initData() {
        loadFineData();
    }

    /**
     * 加载精选数据
     */
    private void loadFineData() {
        // Starts the request chain; requestType is still INIT here on first load.
        presenter.getFineData(channelId);
    }

    private void loadInfoPage() {
        presenter.getInfoPage(channelId);
    }

    private void loadTwoData(){
        presenter.getTwoData(channelId);
    }

    private void loadThreeData(){
        presenter.getThreeData(channelId);
    }

    private void loadFourData(){
        presenter.getFourData(channelId);
    }

    // 监听接口回调部分

    /**
     * 获取频道精选一数据
     * @param dChannelFineOne
     */
    @Override
    public void onMonthlyOneLoaded(DChannelMonthlyOne dChannelFineOne) {
        // A null list leaves the previous recommendations shown, but the chain below still
        // continues.
        if(null!=dChannelFineOne.getList()){
            recList.clear();
            recList.addAll(dChannelFineOne.getList().getRec());
            topView.setRecList(recList);
        }
        if(requestType==REQUEST_TYPE_INIT){
            // Channel "12151" goes straight to loadFourData, and every other channel goes to
            // loadInfoPage; either way the monthly index is also requested.
            if(channelId.equals("12151")){
                loadFourData();
            }else {
                loadInfoPage();
            }
            presenter.getMonthlyIndex(channelId);
        }
    }

    /**
     * 获取月榜推荐数据
     * @param dAutoMonthlyIndex
     */
    @Override
    public void onMonthlyIndexLoaded(DAutoMonthlyIndex dAutoMonthlyIndex) {
        // The index is stored so the header can show the monthly ranking under the channel name.
        indexBean=dAutoMonthlyIndex.getList();
        topView.showMonthly(indexBean,channelName);
    }

    /**
     * 获取频道精选二数据
     * @param dChannelFancyTwo
     */
    @Override
    public void onFancyTwoLoaded(DChannelFancyTwo dChannelFancyTwo) {
        if(null!=dChannelFancyTwo.getList()){
            // Stored data is redrawn through refreshViews, so the list helper's title bar updates
            // along with the adapter.
            channelData.setTwoListBean(dChannelFancyTwo.getList());
            refreshViews();
        }

        // Continues the chain only during a full load; a single-section update stops here.
        if(requestType==REQUEST_TYPE_INIT){
            loadTwoData();
        }
    }

    @Override
    public void onNewlyThreeLoaded(DChannelNewlyThree dChannelNewlyThree) {
        if(null!=dChannelNewlyThree.getList()){
            channelData.setThreeListBean(dChannelNewlyThree.getList());
            adapter.notifyDataSetChanged();
        }

        // Continues the chain only during a full load.
        if(requestType==REQUEST_TYPE_INIT){
            loadThreeData();
        }
    }

    @Override
    public void onArticleFourLoaded(DChannelArticleFour dChannelArticleFour) {
        // No further request is made here, so this ends the chain: the spinner and isLoading are
        // cleared.
        channelFineRefresh.setRefreshing(false);
        isLoading=false;
        if(null!=dChannelArticleFour.getList()){
            channelData.setFourListBean(dChannelArticleFour.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChannelDescLoaded(ChannelDescInfo info) {
        channelDesc=info;

        // Binds the header right away; the loaded info is also kept for later member rebinds.
        topView.bindMemberInfo(info);
        if(requestType==REQUEST_TYPE_INIT){
            loadInfoPage();
        }
    }

    @Override
    public void onChannelDescError() {
        // On error the chain still continues during a full load, so the remaining sections load
        // without the description.
        if(requestType==REQUEST_TYPE_INIT) {
            loadInfoPage();
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
        // Any reported error also ends the loading state, so a failed refresh does not block later
        // user refreshes.
        isLoading=false;
        channelFineRefresh.setRefreshing(false);
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void onDestroy() {
        if(null!=presenter){
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 刷新鲜花速递
     */
    @Override
    public void onRefreshFlowerExpress() {
        if(!isLoading){
            AppBarHelper.EventTracker.trackEvent(getContext(),"导航-刷新鲜花速递");
            // Section two has types 0, 1 and 2; types 0 and 1 refetch through loadInfoPage, while
            // type 2 only redraws data already held.
            channelData.setTwoType(0);
            requestType=REQUEST_TYPE_UPDATE;
            loadInfoPage();
        }
    }

    @Override
    public void onRefreshChannelNews() {
        if(!isLoading){
            AppBarHelper.EventTracker.trackEvent(getContext(),"导航-刷新频道动态");
            channelData.setTwoType(1);
            requestType=REQUEST_TYPE_UPDATE;
            loadInfoPage();
        }
    }

    @Override
    public void onShowWeeklyHot() {
        AppBarHelper.EventTracker.trackEvent(getContext(),"导航-查看一周热点");
        channelData.setTwoType(2);
        refreshViews();
    }

    @Override
    public void onRefreshUpdates() {
        if(!isLoading){
            AppBarHelper.EventTracker.trackEvent(getContext(),"导航-更新-刷新");
            requestType=REQUEST_TYPE_UPDATE;
            // Refetches only this section, because UPDATE stops the chain.
            loadTwoData();
        }
    }

    /**
     * 查看更多新作
     */
    @Override
    public void onShowMoreNewWorks() {
        // Returns silently until section four has loaded.
        if(null==channelData){
            return;
        }
        if(null==channelData.getFourListBean()){
           return;
        }
        AppBarHelper.EventTracker.trackEvent(getContext(),"导航-查看更多新作");
        Intent intent=new Intent(getActivity(),RecentWorksActivity.class);
        intent.putExtra("recent_works",channelData.getFourListBean());
        startActivity(intent);
    }

    @Override
    public void onShowUpdated() {
        AppBarHelper.EventTracker.trackEvent(getContext(),"导航-查看更新");
        // Switching between updated (0) and finished (1) makes no request and only redraws.
        channelData.setThreeType(0);
        refreshViews();
    }

    @Override
    public void onShowFinished() {
        AppBarHelper.EventTracker.trackEvent(getContext(),"导航-查看完结");
        channelData.setThreeType(1);
        refreshViews();
    }

    /**
     * The adapter and the list helper both render channelData, so both must be redrawn after any
     * change.
     */
    private void refreshViews() {
        adapter.notifyDataSetChanged();
        listHelper.refresh(channelData);
    }

    @Override
    public void onRefresh() {
        // Resets to INIT so the callbacks chain again from the first request.
        isLoading=true;
        requestType=REQUEST_TYPE_INIT;
        loadFineData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, reloading section four alone, unless a pull-to-refresh is
        // still in progress.
        if (requestCode==20) {
            try {
                if(!isLoading){
                    requestType=REQUEST_TYPE_UPDATE;
                    loadFourData();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改会员信息
     * @param memberInfo
     */
    @Override
    public void updateMemberInfo(String memberInfo) {
        presenter.updateMember(memberInfo,0,0);
    }

    @Override
    public void onMemberOpened() {
        // The loader is dismissed before the progress state is shown, and the header is rebound
        // from the stored channelDesc.
        loader.dismiss();
        toggleLoading(true);
        topView.bindMemberInfo(channelDesc);
    }

    @Override
    public void onMemberOpenFailed(String loadingSource) {
        loader.dismiss();
        toggleLoading(false);
    }

    @Override
    public void onMemberRenewed() {
        // Unlike onMemberOpened, this does not call dismiss on the loader.
        toggleLoading(true);
        topView.bindMemberInfo(channelDesc);
    }

    @Override
    public void onMemberRenewFailed() {
        toggleLoading(false);
    }

    /**
     * 显示/取消loading
     * @param show
     */
    private void toggleLoading(boolean show) {
        // A new ProgressHelper is made on each call with the given flag; loader.finish then needs
        // loader to exist.
        progressHelper=new ProgressHelper(show,getActivity());
        progressHelper.show();
        loader.finish();

    }
}
