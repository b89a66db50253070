/*
 * A fragment that shows one content-management channel as a vertical list, with pull-to-refresh, a
 * progress bar and an empty-state message. It attaches a CmsChannelPresenter in onAttach and
 * detaches it in onDetach. initData builds the adapter, wires up the list and asks the presenter
 * to load using the channel values set through setChannel and setParam. The presenter answers
 * through the CmsChannelView callbacks: showCmsData appends rows, and showLoadedToEnd appends an
 * end row and sets loadedToEnd. clearOnNextLoad lets a refresh replace the list only when new data
 * arrives.
 */
package com.velnelia.opalyer.business.channeltype.fragments.cmschannel;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.DeviceStateUtils;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelAdapter;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.mvp.CmsChannelPresenter;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.mvp.CmsChannelView;
import com.velnelia.opalyer.cmscontrol.CmsControl;
import com.velnelia.opalyer.cmscontrol.track.CmsExposureTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 内容管理系统Fragment
 */
public class CmsChannel extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,CmsChannelView {


    @BindView(R.id.cms_rv)
    RecyclerView cmsRv;
    @BindView(R.id.cms_progress_pb)
    Material1ProgressBar material1ProgressBar;

    @BindView(R.id.fault_tolerant_layout)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.tv_fault_tolerant)
    TextView noDataTevtView;
    @BindView(R.id.cms_swipe_refresh_layout)
    SwipeRefreshLayout mCmsSwipeRefreshLayout;
    CmsChannelAdapter adapter;
    //频道id、频道名称及请求参数
    private String channelId, channelName, channelParam;

    /**
     * Stores the tab position and title and returns this, so it can be chained with setChannel and
     * setParam.
     */
    @Override
    public BaseV4Fragment setTabInfo(int position, String ttl) {
        pageIndex = position;
        title = ttl;
        setTitle(ttl);
        return this;
    }

    /**
     * The values are only stored here; they are read when loadData runs, so they must be set
     * before initData for the first load to use them.
     */
    public CmsChannel setChannel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        return this;
    }

    /**
     * loadData sends no request while this is null or empty, so a fragment built without setParam
     * never loads.
     */
    public CmsChannel setParam(String param) {
        this.channelParam = param;
        return this;
    }

    //与下拉刷新相关的状态记录
    public boolean clearOnNextLoad = false;

    /**
     * Set by showLoadedToEnd and reset by onRefresh; while true, the scroll listener snaps the
     * last item into view.
     */
    public boolean loadedToEnd = false;
    CmsChannelPresenter presenter = new CmsChannelPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (null != presenter)
            presenter.attachView(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        this.rootView = inflater.inflate(R.layout.test1, null);
    }


    @Override
    protected void initData() {
        //找控件
        findViews();
        // Created before initRecyclerView, because that method hands the adapter to the list and
        // the scroll listener reads its data list.
        adapter = new CmsChannelAdapter();
        //给控件绑适配器之类的
        initRecyclerView();

        loadData();
    }

    protected void findViews() {
        cmsRv = (RecyclerView) rootView.findViewById(R.id.cms_rv);
        material1ProgressBar = (Material1ProgressBar) rootView.findViewById(R.id.cms_progress_pb);
        noDataLinearLayout = (LinearLayout) rootView.findViewById(R.id.fault_tolerant_layout);
        noDataTevtView = (TextView) rootView.findViewById(R.id.tv_fault_tolerant);
        // mCmsSwipeRefreshLayout is not looked up here, so it must already be assigned before this
        // runs.
        mCmsSwipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        mCmsSwipeRefreshLayout.setOnRefreshListener(this);
    }

    protected void initRecyclerView() {
        cmsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        cmsRv.setAdapter(adapter);
        cmsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loadedToEnd) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // The count includes the appended end row, so index totalItemCount - 1 is that
                    // end row once loadedToEnd is set.
                    int totalItemCount = adapter.getDataList().size();
                    // 判断是否滑动到了最后一个item，并且已停止滚动
                    if (lastVisibleItem == (totalItemCount - 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Converts the adapter position to a child index among the attached views;
                        // for example, first visible 5 and last visible 9 give child 4.
                        int lastItemVisiblePosition = lastVisibleItem - layoutManager.findFirstVisibleItemPosition();
                        if (lastItemVisiblePosition >= 0) {
                            View lastItemVisiblesChild = recyclerView.getChildAt(lastItemVisiblePosition);
                            if (lastItemVisiblesChild != null) {
                                //即自动滚到底部需处理的top距离
                                final int[] vLocation = new int[2];
                                lastItemVisiblesChild.getLocationOnScreen(vLocation);
                                final int top = vLocation[1];
                                // The bar offset is the title bar height, plus the status bar
                                // height only when the top bar is hidden and the screen is neither
                                // a notch screen nor full screen.
                                final int topBarHeight = ((!topBarVisible && !DeviceStateUtils.isNotchScreen() && !DeviceStateUtils.isFullScreen()) ? ScreenUtil.getStatusBarHeight(recyclerView.getContext()) : 0) + ScreenUtil.getTitleBarHeight(getContext());
                                // After 200 ms the list scrolls by top - topBarHeight, which moves
                                // the last item's top to just under the bars; for example, top
                                // 1500 and offset 150 scroll by 1350.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.smoothScrollBy(0, top - topBarHeight, new DecelerateInterpolator(1.25f));
                                    }
                                }, 200);

                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * A null presenter or an empty channelParam both make this a silent no-op.
     */
    public void loadData() {
        if (null != presenter && !TextUtils.isEmpty(channelParam)) {
            presenter.loadData(channelId, channelName, channelParam);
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
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showCmsData(List<CmsChannelAdapter.CmsItemViewHolder> cmsDatas) {
        if (adapter != null) {
            //关闭下拉刷新状态
            if (null != mCmsSwipeRefreshLayout) {
                mCmsSwipeRefreshLayout.setRefreshing(false);
            }
            //上拉刷新为false，下拉刷新为true
            if (clearOnNextLoad) {
                // Old rows stay on screen during a refresh and are cleared only here, just before
                // the replacement batch is added.
                adapter.clear();
                clearOnNextLoad = false;
            }
            //关闭progressBar
            hideProgressBar();

            // An empty batch keeps the existing rows. The empty state appears only when the
            // adapter has nothing, which includes after a refresh cleared it.
            if (cmsDatas != null && !cmsDatas.isEmpty()) {
                adapter.addData(cmsDatas);
            } else if (adapter.dataList.isEmpty()) {
                //假如数据加载为空，且之前也没数据，显示空页面
                noDataLinearLayout.setVisibility(View.VISIBLE);
                noDataTevtView.setText(R.string.no_data);
                noDataTevtView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void showLoadedToEnd() {
        // The end marker is added as an ordinary adapter row, wrapped in a CmsItemViewHolder, and
        // is appended after whatever rows are already there.
        View loadedToTheEndView = LayoutInflater.from(getContext()).inflate(R.layout.loading_to_the_end_layout, null);
        loadedToTheEndView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CmsChannelAdapter.CmsItemViewHolder endViewHolder = new CmsChannelAdapter.CmsItemViewHolder
                (loadedToTheEndView);
        List<CmsChannelAdapter.CmsItemViewHolder> endInList = new ArrayList<>();
        endInList.add(endViewHolder);
        adapter.addData(endInList);
        loadedToEnd = true;
    }


    private void hideProgressBar() {
        // Hides the progress bar only when it is currently visible.
        if (material1ProgressBar != null && material1ProgressBar.getVisibility() == View.VISIBLE) {
            material1ProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter)
            presenter.detachView();
        // CmsControl is released every time the fragment detaches.
        CmsControl.release();
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state text triggers a retry. The progress bar is shown and the empty
        // layout hidden even if loadData ends up sending nothing.
        if (v.getId() == noDataTevtView.getId()) {
            if (null != presenter) {
                loadData();
            }
            material1ProgressBar.setVisibility(View.VISIBLE);
            noDataLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped at once and the network error message is shown;
        // nothing is reset.
        if (!NetworkUtil.isConnected(getContext())) {
            mCmsSwipeRefreshLayout.setRefreshing(false);
            showMsg(ResourceUtil.getString(R.string.net_error));
        } else if (null != presenter) {
            // A refresh during an ongoing load is dropped: only the spinner is stopped.
            if (presenter.isLoading) {
                mCmsSwipeRefreshLayout.setRefreshing(false);
            } else {
                // The flags are reset before loadData so that the coming response replaces the
                // list and the end-of-list snap is turned off until a new end row arrives.
                clearOnNextLoad = true;
                loadedToEnd = false;
                presenter.reset();
                CmsExposureTracker.clear();
                loadData();
            }
        }
    }

    /**
     * Starts as true, so the first setTopBarVisible(false) call shifts the list.
     */
    private boolean topBarVisible = true;

    /**
     * 顶部栏显示状态变化时平移列表
     */
    public void setTopBarVisible(boolean visible) {
        // When the top bar is fixed, visibility changes never move the list.
        if (!DeviceStateUtils.isTopBarFixed()) {
            try {
                // Scrolls only when visibility actually changes, so repeated calls with the same
                // value do not shift the list again.
                if (topBarVisible != visible) {
                    topBarVisible = visible;
                    if (null != cmsRv) {
                        // Scrolls by the status bar height when the bar is shown and by its
                        // negative when the bar is hidden, which keeps the content in place.
                        if (visible) {
                            int statusBarHeight = ScreenUtil.getStatusBarHeight(
                                    cmsRv.getContext());
                            cmsRv.scrollBy(0, statusBarHeight);
                        } else {
                            int statusBarHeight = -ScreenUtil.getStatusBarHeight(
                                    cmsRv.getContext());
                            cmsRv.scrollBy(0, statusBarHeight);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public JSONObject getTrackProperties() {
        // Created lazily and then filled with the title and channel name; the returned object
        // comes from the superclass.
        if (null == trackProperties)
            trackProperties = new JSONObject();
        try {
            trackProperties.put("$title", getTrackTitle())
                    .put("view_key", "tname")
                    .put("view_value", channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }


    /**
     * 频道页埋点标题
     */
    public String getTrackTitle() {
        // Built from the inherited tabName field rather than the title set in setTabInfo.
        return String.format("频道页-%s", tabName);
    }

    @Override
    public void trackPageView() {
        // Called first so that trackProperties exists and is filled before $screen_name is added.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }

}
