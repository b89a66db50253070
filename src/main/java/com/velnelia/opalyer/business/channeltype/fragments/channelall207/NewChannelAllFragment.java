/*
 * Lists a channel's works in a paged two-column grid, driven by a horizontal sort bar and a filter
 * panel run by FilterHelper. onCreate creates a ChannelPresenter for channelId, and initData
 * builds the views and listeners before asking the presenter for sort data. showSortData then
 * builds the sort adapter, hands the filter data to FilterHelper and fires one first load. A sort
 * change, a filter change, pull-to-refresh and scrolling to the bottom each merge the sort and
 * filter maps and call loadGames. Results come back through showChannelPage, which appends items,
 * marks the end of the list and switches between the grid and the empty layout.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter.NewChannelAllAdapterH;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter.SortBtAdapter;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.ChannelPage;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ScreenTag;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.SortData;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.filter.FilterHelper;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.mvp.ChannelPresenter;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.mvp.ChannelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class NewChannelAllFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewChannelAllAdapterH.LoadMoreListener, ChannelView {

    private String logTag = "NewChannelAllFragment";

    LoadingDialog loadingDialog;

    /**
     * 横划列表
     */
    RecyclerView sortRecyclerView;

    TextView screenNumText;

    TextView screenText;

    /**
     * 筛选图片
     */
    ImageView screenImage;

    LinearLayout channelFilterLayout;

    /**
     * 主列表
     */
    RecyclerView contentRecyclerView;

    /**********筛选参数**********/
    String worksSort, worksStatus, worksLevel, worksTextSize, worksUnlockFlower, worksPubTime;

    /**
     * Read by onCreate when it builds the presenter, so setArgs has to be called before the
     * fragment is created.
     */
    private String channelId = "";
    private String channelName = "";
    private TextView emptyMainText;
    private TextView emptyText;
    private LinearLayout emptyLayout;
    /**
     * 是否强制刷新
     */
    private boolean forceRefresh;
    /**
     * 排序
     */
    private List<ScreenTag> sortItems;
    private SortBtAdapter sortAdapter;
    private ChannelPresenter presenter;
    private FilterHelper screenHelper;

    SwipeRefreshLayout refreshLayout;

    public NewChannelAllAdapterH adapter;

    /**
     * Holds the totalCount of the last page, not a page index; 0 means the query matched nothing
     * and the empty layout is shown.
     */
    private int pageNum;
    /**
     * Taken from the "condition" key of the merged map in the sort listener and handed to
     * adapter.setProfileName on each page.
     */
    private String condition;

    /**
     * Returns this so it can be chained with setArgs when the fragment is built.
     */
    public NewChannelAllFragment setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public NewChannelAllFragment setArgs(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageNum = 0;
        // The presenter outlives the view: it is attached again in onViewCreated and detached in
        // onDestroyView.
        presenter = new ChannelPresenter(channelId);
        presenter.attachView(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_channel_all_new, null);
    }

    @Override
    protected void initData() {
        Logger.log(logTag, "getData");
        initViews();
        initListeners();
        // Runs last because showSortData needs the views and screenHelper created by the two calls
        // above.
        requestFilterData();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelableOnBack(true);
        loadingDialog.setCancelableOnTouchOutside(true);
        loadingDialog.setMessage(ResourceUtil.getString(getContext(), R.string.loading_text));

        sortRecyclerView = ((RecyclerView) rootView.findViewById(R.id.sort_rv));
        screenText = (TextView) rootView.findViewById(R.id.channel_all_new_screen_text);
        screenNumText = (TextView) rootView.findViewById(R.id.channel_all_new_screen_num_tv);
        screenImage = (ImageView) rootView.findViewById(R.id.channel_all_new_screen_img);

        channelFilterLayout = (LinearLayout) rootView.findViewById(R.id.channel_all_new_ll);
        contentRecyclerView = (RecyclerView) rootView.findViewById(R.id.channel_all_new_xrv);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.channel_all_new_refresh);

        emptyMainText = (TextView) rootView.findViewById(R.id.empty_tv_main);
        emptyText = (TextView) rootView.findViewById(R.id.empty_tv);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_ll);

        //筛选工具类
        screenHelper = new FilterHelper(rootView.findViewById(R.id.chanel_all_head_sort_lv), screenNumText, screenText, screenImage, getContext());
    }

    private void initListeners() {
        channelFilterLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.orange_1,
                R.color.orange_2,
                R.color.orange_3,
                R.color.orange_2);

        emptyMainText.setText(ResourceUtil.getString(getContext(), R.string.screen_no_empty));
        emptyText.setText(ResourceUtil.getString(getContext(), R.string.try_other_condtion));

        //滑动列表
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sortRecyclerView.setLayoutManager(linearLayoutManager);

        screenHelper.setFilterListener(new FilterHelper.FilterListener() {
            @Override
            public void onFilterChanged(HashMap params) {
                Logger.log(logTag, "setSaveEvent:");
                // Here the filter map is the first argument, so sort entries overwrite filter
                // entries on a shared key, and the map FilterHelper passed in is changed in place.
                HashMap<String, String> map = mergeParams(params, sortAdapter.getSelectedCondition());
                Set<Map.Entry<String, String>> entrySet = map.entrySet();

                // Only the six works_* keys are copied into fields; other keys still go to the
                // request. A non-String value fails the cast and only that entry is skipped.
                for (Map.Entry<String, String> entry : entrySet) {
                    Object key = entry.getKey();
                    Object val = entry.getValue();

                    try {
                        if (key.equals("works_sort")) worksSort = (String) val;
                        else if (key.equals("works_level")) worksLevel = (String) val;
                        else if (key.equals("works_pub_time")) worksPubTime = (String) val;
                        else if (key.equals("works_status")) worksStatus = (String) val;
                        else if (key.equals("works_text_size")) worksTextSize = (String) val;
                        else if (key.equals("works_unlock_flower")) worksUnlockFlower = (String) val;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("------------>", "key:" + key);
                    Log.e("------------>", "val:" + val);
                }
                try {
                    // Wrapped so a tracking failure cannot stop the reload below.
                    EventTracker.trackChannelFilter(channelId, worksSort, worksStatus, worksLevel, worksTextSize, worksUnlockFlower,worksPubTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The list is cleared before resetPage so the new results do not append to the old
                // ones.
                if (adapter != null) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }
                if (presenter != null) {
                    presenter.resetPage();
                    setEmptyVisible(false);
                    presenter.loadGames(map, false);
                }

            }
        });

        //主列表适配器
        adapter = new NewChannelAllAdapterH(getContext(), this);
        contentRecyclerView.setAdapter(adapter);

        //列表
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The last adapter position spans both columns. For example, with 7 positions, position 6
        // takes the full row and positions 0–5 pair up.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return position == adapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) contentRecyclerView.getLayoutManager());

                // Fires on every downward scroll event while the last position is visible;
                // onLoadMore's isNoMore check stops requests once the end is reached.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && dy > 0) {
                    //底部Item
                    onLoadMore();
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        Logger.log(logTag, "onRefresh:");
        // Sort comes first here, so filter values win on a shared key. Before showSortData has
        // run, sortAdapter is null and nothing is requested.
        if (presenter != null) {
            HashMap<String, String> selected = new HashMap<>();

            final HashMap<String, String> params;
            if (sortAdapter != null && screenHelper != null) {
                //合并排序与筛选结果
                params = mergeParams(sortAdapter.getSelectedCondition(), screenHelper.getSelectedFilters());
                presenter.resetPage();
                presenter.loadGames(params, true);
            }
        }
    }

    private void requestFilterData() {
        if (presenter != null) presenter.loadSortData();
    }

    @Override
    public void showSortData(SortData data) {
        sortItems = data.getSortTags();

        // Passes the sort bar's measured width as it stands at this moment.
        sortAdapter = new SortBtAdapter(getContext(), sortItems, sortRecyclerView.getMeasuredWidth());
        sortAdapter.setFilterListener(new SortBtAdapter.FilterListener() {
            @Override
            public boolean isBusy() {
                // Reports presenter.loading to SortBtAdapter, and false when there is no
                // presenter.
                return presenter != null ? presenter.loading : false;
            }

            @Override
            public void onFilterChanged(HashMap sortCondition) {
                Logger.log(logTag, "onSelect:");
                // Sort comes first here, so filter values win on a shared key; the sortCondition
                // map is changed in place.
                HashMap<String, String> map = mergeParams(sortCondition, screenHelper.getSelectedFilters());
                Set<Map.Entry<String, String>> entrySet = map.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    Object key = entry.getKey();
                    Object val = entry.getValue();

                    try {
                        if (key.equals("works_sort")) {
                            worksSort = (String) val;
                            Log.e("cc",worksSort);
                        } else if (key.equals("works_level")) {
                            worksLevel = (String) val;
                        } else if (key.equals("works_pub_time")){
                            worksPubTime = (String) val;
                        }else if (key.equals("works_status")) {
                            worksStatus = (String) val;
                        } else if (key.equals("works_text_size")) {
                            worksTextSize = (String) val;
                        } else if (key.equals("works_unlock_flower")) {
                            worksUnlockFlower = (String) val;
                        }
                        // Checked separately from the works_* chain, so a "condition" entry is
                        // always recorded.
                        if (key.equals("condition")) condition = (String) val;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("------------>", "key:" + key);
                    Log.e("------------>", "val:" + val);
                }
                try {
                    EventTracker.trackChannelFilter(channelId, worksSort, worksStatus, worksLevel, worksTextSize, worksUnlockFlower,worksPubTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A sort change closes an open filter panel before reloading.
                if (screenHelper != null && screenHelper.isPanelShowing()) {
                    screenHelper.hidePanel();
                }
                if (adapter != null && adapter.getItems().size() >= 1) {
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }
                if (presenter != null) {
                    presenter.resetPage();
                    // Clearing pageNum means a null page that follows will show the empty layout.
                    pageNum = 0;
                    presenter.loadGames(map, false);
                }
            }
        });
        sortRecyclerView.setAdapter(sortAdapter);
        if (screenHelper != null) {
            //筛选数据
            screenHelper.setFilterData(data.getFilterData());
            // In the non-forced case this call starts the first page load with the default sort
            // selection.
            if (!forceRefresh) {
                sortAdapter.getFilterListener().onFilterChanged(sortAdapter.getSelectedCondition());
            }
        }

        // Exactly one of the two branches fires the first load when screenHelper exists; if
        // screenHelper is null, nothing loads.
        if (forceRefresh && screenHelper != null) {
            //恢复初始化
            screenHelper.reset();
            screenHelper.refreshViews();
            //主动刷新
            sortAdapter.getFilterListener().onFilterChanged(sortAdapter.getSelectedCondition());
        }
    }

    @Override
    public void onLoadMore() {
        // There is no resetPage here, so the presenter continues from its current page with the
        // same merged parameters.
        if (!adapter.isNoMore()) {

            Logger.log(logTag, "loadMore:");
            setEmptyVisible(false);
            // Stops the pull-to-refresh spinner so it does not run alongside a load-more request.
            refreshLayout.setRefreshing(false);

            HashMap<String, String> selected = new HashMap<>();
            final HashMap<String, String> params;
            if (sortAdapter != null && screenHelper != null) {
                //合并排序与筛选结果
                params = mergeParams(sortAdapter.getSelectedCondition(), screenHelper.getSelectedFilters());
                if (presenter != null) presenter.loadGames(params, false);
            }
        }
    }

    /**
     * 分页内容
     */
    @Override
    public void showChannelPage(ChannelPage page) {
        Logger.log(logTag, "loadMoreGame:");
        refreshLayout.setRefreshing(false);
        if (adapter != null) {
            if (page != null) {
                pageNum = page.totalCount;
                adapter.addItems(page.games);
                // The adapter count is one more than the number of games. For example, with
                // totalCount 20 and 21 positions, 20 <= 20 marks no more and refreshes position
                // 19.
                if (page.totalCount <= adapter.getItemCount() - 1) {
                    adapter.setNoMore();
                    adapter.notifyItemChanged(adapter.getItemCount() - 2);//到底部了
                }
                if (pageNum == 0) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);
                }
                adapter.setProfileName(condition);
            } else if (pageNum == 0) {
                setEmptyVisible(true);
            }
        }
    }

    /**
     * Static description of onClick's execution, built once in the static initializer and reused
     * for every click join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initAspectPoints();
    }

    private static void initAspectPoints() {
        Factory factory = new Factory("NewChannelAllFragment.java", NewChannelAllFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.channeltype.fragments.channelall207.NewChannelAllFragment", "android.view.View", "v", "", "void"), 492);
    }


    @Override
    public void onClick(View v) {
        try {
            // A join point is built for each click, carrying this fragment and the clicked view.
            // The finally block makes the view-click aspect run even if the body throws.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                //筛选
                if (v.getId() == R.id.channel_all_new_ll) {
                    if (screenHelper != null) {
                        // The panel opens only while no request is running, but the click is
                        // tracked either way.
                        if (presenter != null && !presenter.loading) {
                            screenHelper.showPanel();
                        }
                    }
                    HashMap<String, String> eventProperties = EventTracker.getBaseProperties();
                    eventProperties.put("$element_content", "筛选");
                    // The position is the number of sort tags, or 3 before sort data has arrived.
                    eventProperties.put("$element_position", String.valueOf(sortItems != null ? sortItems.size() : 3));
                    eventProperties.put("profile_name", "顶部导航");
                    EventTracker.trackViewClick(v, eventProperties);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable e) {
            // Any Throwable from the aspect is rethrown as it is, without wrapping.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Shows exactly one of the empty layout and the content list at a time.
     */
    private void setEmptyVisible(boolean f) {
        if (f) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentRecyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The check stops a second dialog from being shown while one is already up.
        if (!loadingDialog.isShowingDialog()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isShowingDialog()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showMsg(String s) {
        ToastUtil.show(getContext(), s);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches again because onDestroyView detaches, while the presenter created in onCreate
        // is kept.
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }

    //合并筛选与排序参数
    private HashMap<String, String> mergeParams(HashMap<String, String> sortParams, HashMap<String, String> filterParams) {
        if (sortParams == null) sortParams = new HashMap<>();
        if (filterParams == null) filterParams = new HashMap<>();
        Set<Map.Entry<String, String>> entrySet = filterParams.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            sortParams.put(entry.getKey(), entry.getValue());
        }
        return sortParams;
    }


    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object on first use, then adds the page title and the channel
        // name under view_key/view_value before the base class returns it.
        if (trackProperties == null) trackProperties = new JSONObject();
        try {
            trackProperties.put("$title", getPageTitle())
                    .put("view_key","tname").put("view_value",channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Combines the fixed channel-page prefix with the title field inherited from the base
        // fragment.
        return String.format("频道页-%s", title);
    }

    @Override
    public void trackPageView() {
        // Called first so trackProperties exists and is filled before $screen_name is added.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }

    // 不声明受检异常而重新抛出任意Throwable
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
