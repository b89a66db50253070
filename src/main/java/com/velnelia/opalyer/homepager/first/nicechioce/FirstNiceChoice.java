/*
 * Shows the featured home page: a swipe-to-refresh list whose rows come from
 * FirstNiceChoiceAdapter over one shared FavState, plus a notice bar, a floating hint button and a
 * slide-in bar for a recorded game. NiceChoicePresenter fetches the data and calls back into the
 * load, apply and update methods. These copy results into that FavState or into per-channel
 * ChannelItem objects, then notify the adapter or a visible row's inner adapter. onCreate builds
 * the presenter that initData, onRefresh, scroll paging and the row callbacks all rely on. Clicks
 * and resumes are reported to analytics aspects through AspectJ join points.
 */
package com.velnelia.opalyer.homepager.first.nicechioce;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.CustomControl.DragFloatActionButton;
import com.velnelia.opalyer.CustomControl.MarqueTextView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.config.PrefKeys;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.common.utils.ResUtils;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.ChannelCust.mvp.ChannelCustAvtivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelItem;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorBatch;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FavState;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.HeaderData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.mvp.NiceChoicePresenter;
import com.velnelia.opalyer.homepager.first.nicechioce.mvp.NiceChoiceView;
import com.velnelia.opalyer.localnotify.LocalNotifyManager;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;
import com.velnelia.opalyer.noticetips.view.NoticeTipView;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;
import com.velnelia.opalyer.splash.record.RecordGameLoader;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData.BrowseGameItem;
import com.velnelia.opalyer.homepager.first.nicechioce.anim.AnimatorEndListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class FirstNiceChoice extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, NiceChoiceView {
    @BindView(R.id.float_dfb)
    DragFloatActionButton dragFloatActionButton;
    @BindView(R.id.home_nice_choice_rv)
    RecyclerView homeNiceChoiceRv;
    @BindView(R.id.home_nice_choice_rv_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_line_iv)
    ImageView tipLineIv;
    @BindView(R.id.home_first_hall_empty_ll)
    LinearLayout emptyLL;
    Unbinder unbinder;

    @BindView(R.id.hall_container)//头部视图的父节点
    public LinearLayout mHallContainer;

    @BindView(R.id.notice_layout)//通知窗口
            RelativeLayout mHallNoticeLayout;
    @BindView(R.id.tv_notice_content)//通知窗口
            MarqueTextView mTvNoticeContent;
    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;

    @BindView(R.id.hall_layout)
    public RelativeLayout mHallLayout;
    @BindView(R.id.tv_recore_game_name)
    MarqueTextView mTvRecordGameName;
    @BindView(R.id.tv_recore_game_show)
    TextView txtRecordGamePlay;
    @BindView(R.id.ll_recore_game)
    LinearLayout llRecordGame;
    @BindView(R.id.ll_recore_game_close)
    LinearLayout llRecordGameClose;

    private NoticeTipView noticeTipsView;
    private NoticeInfo noticeInfo;
    /**
     * Created in initData. Many callbacks return early or are dropped by isViewReady while it is
     * still null, because presenter results can arrive before it exists.
     */
    FirstNiceChoiceAdapter adapter;

    NiceChoicePresenter presenter;
    /**
     * The single FavState handed to the adapter through setData. Loaders overwrite its fields and
     * then notify the adapter; replacing the reference itself would leave the adapter on the old
     * object unless setData were called again.
     */
    private FavState noticeData;

    public ProgressDialog progressDialog;

    /**
     * The login uid seen at onCreate; onResume compares the current uid against it to detect an
     * account switch.
     */
    private String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            presenter = new NiceChoicePresenter();
            presenter.attachView(this);
            // The presenter is created and attached before the uid is read, so a failure while
            // reading login data still leaves a working presenter.
            userId = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The join point wraps the whole method, so the fragment aspect in the finally block is
        // told of every resume, even when the body throws.
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        try {
            super.onResume();
            try {
                // An empty stored uid skips the check. For example, a fragment created while
                // logged out does not refresh on its first resume after a login, because userId is
                // still empty.
                if (!TextUtils.isEmpty(userId) && !MyApplication.utilityData.login.uid.equals(userId)) {
                    userId = MyApplication.utilityData.login.uid;
                    onRefresh();
                }
                if (noticeTipsView != null) {
                    noticeTipsView.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public BaseV4Fragment setTabInfo(int newPosition, String eventName) {
        return super.setTabInfo(newPosition, eventName);
    }

    @Override
    public void onRefresh() {
        // The spinner starts first. The no-network, offline and already-loading exits stop it
        // again before returning.
        showLoadingDialog();
        if (!NetworkUtil.isConnected(getContext())) {
            cancelLoadingDialog();
            showMsg(ResourceUtil.getString(R.string.net_error));
            return;
        }
        if (CommentUserOfflineHelper.getInstance().isOffline()) {
            showMsg(ResourceUtil.getString(R.string.net_error));
            cancelLoadingDialog();
            showMsg(ResourceUtil.getString(R.string.re_try));
            return;
        }
        if (presenter == null) {
            return;
        }
        if (presenter.isLoading) {
            cancelLoadingDialog();
            return;
        }
        if (adapter != null) {
            // Without a loaded web config, or with one whose apiApart is empty, only the config is
            // fetched. Otherwise the first page and the channel list are requested again, the row
            // count goes back to 12, paging is re-armed and the old channels are dropped. A null
            // adapter does nothing here.
            if (MyApplication.webConfig == null) {
                presenter.loadWebConfig();
            } else if (TextUtils.isEmpty(MyApplication.webConfig.apiApart)) {
                presenter.loadWebConfig();
            } else {
                presenter.loadData(0, false);
                // The same starting size is used in initData and onActivityResult; onMoreLoaded
                // grows it by one for each more-games result.
                adapter.setItemSize(12);
                canLoadMore = true;
                adapter.setMoreLoaded(false);
                adapter.clearChannels();
                presenter.loadChannels();
            }
        }
    }

    @Override
    protected void initData() {
        tipLineIv.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        noticeData = new FavState();
        // These requests go out before the adapter exists; any result that comes back while
        // adapter is still null fails isViewReady and is dropped.
        presenter.loadCache();
        presenter.loadData(0, true);
        // The first-load flag is set here and cleared by onDataLoaded on the first data result.
        presenter.setFirstLoad(true);
        presenter.loadData(2, false);
        adapter = new FirstNiceChoiceAdapter();
        adapter.setItemSize(12);
        adapter.setItemListener(new FirstNiceChoiceAdapter.ItemListener() {
            @Override
            public void onFirstTabSelected(int type, int index) {
                // Each tab callback passes its own fixed index as the tag (first 0, second 1,
                // third 2, fourth 3), and that tag becomes the sort argument of loadEditorSorted.
                updateClassicEditor(type, 0, index);
            }

            @Override
            public void onThirdTabSelected(int type, int index) {
                updateClassicEditor(type, 2, index);
            }

            @Override
            public void onSecondTabSelected(int type, int index) {
                updateClassicEditor(type, 1, index);
            }

            @Override
            public void onFourthTabSelected(int type, int index) {
                updateClassicEditor(type, 3, index);
            }

            @Override
            public void onEditorLoadMore(int type, EditorEntry editorEntry, int index) {
                if (presenter != null) {
                    try {
                        EditorEntry current = null;
                        String typeId = "";
                        // Classic rows page with type id "2" and complete rows with "3". A row of
                        // any other type leaves typeId empty, so nothing loads. A null or
                        // still-loading entry returns early, so each list has at most one page
                        // request in flight. The sort type and page sent come from the entry
                        // passed in, not from the held one.
                        if (type == FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()) {
                            current = adapter.getData().classicBatch.entry;
                            if (current == null) {
                                return;
                            }
                            if (current.isLoading()) {
                                return;
                            }
                            typeId = "2";
                        } else if (type == FirstNiceChoiceAdapter.ChoiceType.TYPE_COMPLETE.ordinal()) {
                            current = adapter.getData().completeBatch.entry;
                            if (current == null) {
                                return;
                            }
                            if (current.isLoading()) {
                                return;
                            }
                            typeId = "3";
                        }
                        if (!TextUtils.isEmpty(typeId) && current.canLoad()) {
                            presenter.loadEditorNextPage(typeId, editorEntry.sortType, editorEntry.page, 10, index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChannelRefresh(ChannelItem viewModel, int index) {
                refreshChannelItem(viewModel, index);
            }

            @Override
            public void onChannelLoadMore(int action, ChannelItem chanItem, int viewPosition) {
                // Action 1 pages the channel's all list using allEntry; any other action pages its
                // editor list using editorEntry. A list that is finished, or whose entry refuses
                // to load, sends no request.
                if (action != 1) {
                    if (!chanItem.editorEntry.finished && chanItem.editorEntry.canLoad()) {
                        requestGameList(chanItem.customData.tid, chanItem.typeId, action, chanItem.editorEntry.page, viewPosition);
                    }
                } else {
                    if (!chanItem.allEntry.finished && chanItem.allEntry.canLoad()) {
                        requestGameList(chanItem.customData.tid, chanItem.typeId, action, chanItem.allEntry.page, viewPosition);
                    }
                }
            }

            @Override
            public void onEditChannelClicked() {
                openChannelEditor();
            }

            @Override
            public void onJumpMainTab() {
                try {
                    // The cast throws when the host activity is not MainActive, and the catch
                    // turns the jump into a no-op.
                    if (((MainActive) getActivity()).bottomBar != null) {
                        ((MainActive) getActivity()).bottomBar.selectTab(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onJumpToPageTwo() {
                try {
                    // As with onJumpMainTab, a parent fragment that is not HomeFirstPager throws
                    // on the cast, so nothing happens.
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onJumpToPageThree() {
                try {
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setData(noticeData);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        homeNiceChoiceRv.setItemAnimator(null);
        homeNiceChoiceRv.setAdapter(adapter);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeNiceChoiceRv.setLayoutManager(layoutManager);

        homeNiceChoiceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list for scrolling; the flag only
                // allows later scrolls to hide the notice tip.
                userTouched = true;
                return false;
            }
        });
        homeNiceChoiceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Once the last row is visible and paging is armed, exactly one loadMore is sent
                // and paging is disarmed. Only onRefresh sets canLoadMore back to true in this
                // class.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && canLoadMore) {
                    presenter.loadMore();
                    canLoadMore = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userTouched) {
                    if (noticeTipsView != null) {
                        noticeTipsView.hide();
                    }
                }
                // scrollOffset adds up dy from the start and is never reset here, so it is the net
                // downward distance scrolled. Once it passes the header's measured height the
                // header is removed; a height of 0, meaning not yet measured, never triggers
                // removal.
                scrollOffset += dy;
                // Child 0 is the top visible row. When its top is above the list edge the content
                // has scrolled, and the divider line is shown unless the notice bar has turned
                // canShowTip off.
                View subView = recyclerView.getChildAt(0);
                if (subView != null) {
                    if (subView.getTop() < 0) {
                        if (canShowTip) {
                            tipLineIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tipLineIv.setVisibility(View.GONE);
                    }
                }
                if (headerView != null) {
                    int height = headerView.getMeasuredHeight();
                    if (height != 0) {
                        if (scrollOffset > height) {
                            removeHeaderView();
                        }
                    }
                }
                // A 5 pixel dead zone filters out small movements. For example, dy 8 sends state 0
                // to the float hint, dy -8 sends state 1, and dy 3 sends nothing.
                if (dy > 5) {
                    if (floatHintHelper != null) {
                        floatHintHelper.updateState(0, false);
                    }
                } else if (dy < -5) {
                    if (floatHintHelper != null) {
                        floatHintHelper.updateState(1, false);
                    }
                }
            }
        });
        presenter.loadChannels();
        mIvNoticeClose.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickJoinPoint;

            {
                Factory factory = new Factory("FirstNiceChoice.java", getClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice$4", "android.view.View", "v", "", "void"), 522);
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                try {
                    // The closed flag is stored under a key built from the notice id, with the
                    // user mark added while logged in, so onNoticeLoaded keeps this notice hidden
                    // later but still shows a notice with a new id.
                    if (noticeInfo != null && noticeInfo.data != null && noticeInfo.data.notice != null) {
                        String key = buildUserKey(PrefKeys.NOTICE_SP, noticeInfo.data.notice.id);
                        new PrefStore(MyApplication.appContext, key).putBoolean(PrefKeys.KEY_NOTICE_CLOSED, true);
                    }
                    mHallNoticeLayout.setVisibility(View.GONE);
                    // The adapter's notice state and the divider flag change 300 ms after the bar
                    // is hidden, not at the same moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNoticeShown(false);
                            canShowTip = true;
                        }
                    }, 300L);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            }
        });
        loadRecordGame();
    }

    //经典/完本编辑推荐切换选项卡
    private void updateClassicEditor(int type, int tag, int position) {
        // startLoad gates each request, so a tab switch during a running load sends nothing. A
        // request always asks for page 1 with 10 items, using the tab as the sort tag. position is
        // the adapter row whose inner list is scrolled back to its start below.
        if (presenter != null) {
            EditorEntry editorEntry = null;
            if (type == FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()) {
                if (adapter.getData() != null && adapter.getData().classicBatch != null && adapter.getData().classicBatch.entry != null) {
                    editorEntry = adapter.getData().classicBatch.entry;
                    if (editorEntry == null) {
                        return;
                    }
                    if (editorEntry.startLoad()) {
                        presenter.loadEditorSorted("2", tag, 1, 10, position);
                    }
                }

            } else if (type == FirstNiceChoiceAdapter.ChoiceType.TYPE_COMPLETE.ordinal()) {
                if (adapter.getData() != null && adapter.getData().completeBatch != null && adapter.getData().completeBatch.entry != null) {
                    editorEntry = adapter.getData().completeBatch.entry;
                    if (editorEntry == null) {
                        return;
                    }
                    if (editorEntry.startLoad()) {
                        presenter.loadEditorSorted("3", tag, 1, 10, position);
                    }
                }
            }
            //列表滚回开头
            if (position >= 0 && position < adapter.getItemCount()) {
                // The child index is position minus the value llm.findFirstVisibleItemPosition()
                // returns, and a negative result does nothing. The row found is cast to
                // ClassicHolder, so position must point at an editor-recommendation row.
                LinearLayoutManager llm = (LinearLayoutManager) homeNiceChoiceRv.getLayoutManager();
                int first = llm.findFirstVisibleItemPosition();
                int getNeedPosition = position - first;
                if (getNeedPosition >= 0) {
                    View v = homeNiceChoiceRv.getChildAt(getNeedPosition);
                    FirstNiceChoiceAdapter.ClassicHolder holder = (FirstNiceChoiceAdapter.ClassicHolder) homeNiceChoiceRv.getChildViewHolder(v);
                    if (holder != null) {
                        holder.itemEditorfavRv.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.home_nice_choice, null);
        initProgressDialog();
        trackPageView();
    }

    /**
     * 经典/完本编辑推荐，用于滑动追加
     */
    public void applyEditorAppend(int type, EditorBatch viewModel, int choose, int position) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.entry == null) {
            return;
        }
        // games is read only after prepare has run on the incoming batch.
        viewModel.prepare();
        List<GameEntry> appendList = viewModel.games;
        if (adapter == null) {
            return;
        }
        if (adapter.getItemViewType(type) == FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()) {
            if (appendList != null && adapter.getData() != null && adapter.getData().classicBatch != null
                    && adapter.getData().classicBatch.games != null) {
                // The held entry takes the new lastPage state and leaves the loading state before
                // the games are appended, so the next scroll can request another page.
                adapter.getData().classicBatch.entry.lastPage = viewModel.entry.lastPage;
                adapter.getData().classicBatch.entry.loadComplete();
                adapter.getData().classicBatch.games.addAll(appendList);
                refreshEditorHolder(type, choose, viewModel.entry.lastPage, position);
            }
        } else if (adapter.getItemViewType(type) == FirstNiceChoiceAdapter.ChoiceType.TYPE_COMPLETE.ordinal()
                && appendList != null && adapter.getData() != null && adapter.getData().completeBatch != null
                && adapter.getData().completeBatch.games != null) {
            adapter.getData().completeBatch.entry.lastPage = viewModel.entry.lastPage;
            adapter.getData().completeBatch.entry.loadComplete();
            adapter.getData().completeBatch.games.addAll(appendList);
        }
        // This block runs for both row kinds and updates the visible row's inner adapter with
        // lastPage and choose. For a complete row it is the only update the holder receives after
        // an append.
        if (type >= 0 && type < adapter.getItemCount()) {
            LinearLayoutManager llm = (LinearLayoutManager) homeNiceChoiceRv.getLayoutManager();
            int first = llm.findFirstVisibleItemPosition();
            int getNeedPosition = type - first;
            if (getNeedPosition >= 0) {
                View v = homeNiceChoiceRv.getChildAt(getNeedPosition);
                if (v != null && homeNiceChoiceRv.getChildViewHolder(v) != null) {
                    FirstNiceChoiceAdapter.ClassicHolder holder = (FirstNiceChoiceAdapter.ClassicHolder) homeNiceChoiceRv.getChildViewHolder(v);
                    ((EditorFavAdapter) holder.itemEditorfavRv.getAdapter()).setLastPage(viewModel.entry.lastPage);
                    ((EditorFavAdapter) holder.itemEditorfavRv.getAdapter()).setChoose(choose);
                    holder.itemEditorfavRv.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 经典/完本编辑推荐，用于替换
     */
    public void applyEditorReplace(int type, EditorBatch viewModel, int choose, int position) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.entry == null) {
            return;
        }
        // Unlike append, replace sets page back to 1 and empties the held games with clear before
        // addAll, so the list object stays the same instead of being swapped.
        viewModel.prepare();
        List<GameEntry> replaceList = viewModel.games;
        if (adapter == null) {
            return;
        }
        if (adapter.getItemViewType(type) == FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()) {
            if (replaceList != null && adapter.getData() != null && adapter.getData().classicBatch != null
                    && adapter.getData().classicBatch.games != null) {
                adapter.getData().classicBatch.entry.page = 1;
                adapter.getData().classicBatch.entry.loadComplete();
                adapter.getData().classicBatch.entry.lastPage = viewModel.entry.lastPage;
                adapter.getData().classicBatch.games.clear();
                adapter.getData().classicBatch.games.addAll(replaceList);
                refreshEditorHolder(type, choose, viewModel.entry.lastPage, position);
            }
        } else if (adapter.getItemViewType(type) == FirstNiceChoiceAdapter.ChoiceType.TYPE_COMPLETE.ordinal()
                && replaceList != null && adapter.getData() != null && adapter.getData().completeBatch != null
                && adapter.getData().completeBatch.games != null) {
            adapter.getData().completeBatch.entry.page = 1;
            adapter.getData().completeBatch.entry.loadComplete();
            adapter.getData().completeBatch.entry.lastPage = viewModel.entry.lastPage;
            adapter.getData().completeBatch.games.clear();
            adapter.getData().completeBatch.games.addAll(replaceList);
            refreshEditorHolder(type, choose, viewModel.entry.lastPage, position);
        }
    }

    /**
     * The child index is type minus the first visible position. With rows 3 to 9 on screen, type 5
     * is child 2; type 1 gives -2 and nothing happens. flag is the last-page state handed to the
     * inner adapter.
     */
    private void refreshEditorHolder(int type, int choose, boolean flag, int position) {
        if (adapter == null) {
            return;
        }
        if (homeNiceChoiceRv == null) {
            return;
        }
        if (type < 0 || type >= adapter.getItemCount()) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) homeNiceChoiceRv.getLayoutManager();
        int first = llm.findFirstVisibleItemPosition();
        int getNeedPosition = type - first;
        if (getNeedPosition >= 0) {
            View v = homeNiceChoiceRv.getChildAt(getNeedPosition);
            if (v == null) {
                return;
            }
            FirstNiceChoiceAdapter.ClassicHolder holder = (FirstNiceChoiceAdapter.ClassicHolder) homeNiceChoiceRv.getChildViewHolder(v);
            if (holder != null) {
                ((EditorFavAdapter) holder.itemEditorfavRv.getAdapter()).setLastPage(flag);
                ((EditorFavAdapter) holder.itemEditorfavRv.getAdapter()).setChoose(choose);
                ((EditorFavAdapter) holder.itemEditorfavRv.getAdapter()).setPosition(position);
                holder.itemEditorfavRv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void onTypeChanged(TypeData typeData) {
        noticeData.types = typeData.types;
        // Only adapter row 4 is redrawn, so the row that shows types must sit at that position.
        adapter.notifyItemChanged(4);
    }

    public void onDataLoaded(TypeData typeData, boolean load, int type) {
        if (presenter == null) {
            presenter = new NiceChoicePresenter();
        }
        presenter.setFirstLoad(false);
        if (isViewReady(typeData)) {
            // The empty case needs both the new and the held slides to be empty and load to be
            // false. With type 2 it retries with loadData(0); otherwise the empty view shows. For
            // example, a first result with no slides, type 0 and load false shows the empty view
            // and stops the spinner.
            if (typeData.slides.size() == 0 && noticeData.slides.size() == 0 && !load) {
                if (type == 2) {
                    presenter.loadData(0, false);
                } else {
                    emptyLL.setVisibility(View.VISIBLE);
                    cancelLoadingDialog();
                }
            } else {
                emptyLL.setVisibility(View.GONE);
                noticeData.slides = typeData.slides;
                noticeData.games = typeData.games;
                noticeData.ranks = typeData.ranks;
                noticeData.recommends = typeData.recommends;
                noticeData.types = typeData.types;
                // The types list is also published on the static MyApplication field.
                MyApplication.niceChoiceAdapter = noticeData.types;
                noticeData.specials = typeData.specials;
                noticeData.recordGames = typeData.recordGames;
                adapter.notifyDataSetChanged();
                cancelLoadingDialog();
                // The first game's gindex must be numeric text, or Integer.parseInt throws. When
                // games is non-empty, the first game is scheduled through LocalNotifyManager
                // every time this branch runs.
                if (!typeData.games.isEmpty()) {
                    GameEntry game = typeData.games.get(0);
                    LocalNotifyManager.init();
                    LocalNotifyManager.schedule(new NotifyGame(11L, Integer.parseInt(game.gindex), game.gameName, null, 0L, 1L, 1L, 0L));
                }
            }
        }
    }

    public void onMoreLoaded(MoreData moreData) {
        if (isViewReady(moreData)) {
            noticeData.moreGames = moreData.moreGames;
            // Each more-games result adds one row to the adapter's size; after a refresh, 12
            // becomes 13.
            int newPageIndex = adapter.getItemSize();
            newPageIndex++;
            adapter.setItemSize(newPageIndex);
            adapter.setMoreLoaded(true);
            adapter.notifyDataSetChanged();
        }
    }

    public void onHeaderLoaded(HeaderData headerData) {
        if (presenter == null) {
            presenter = new NiceChoicePresenter();
        }
        if (isViewReady(headerData)) {
            noticeData.adverts = headerData.adverts;

            noticeData.classicBatch = headerData.classicBatch;
            // Both page counters move one past the page that came with the header, so the next
            // editor request asks for the page after it.
            noticeData.classicBatch.entry.page++;

            noticeData.completeBatch = headerData.completeBatch;
            noticeData.completeBatch.entry.page++;
            // The rank fields are written into the existing rank object rather than replacing it,
            // so FavState must already hold one.
            noticeData.rank.rankList = headerData.rankList;
            noticeData.rank.rankMore = headerData.rankMore;
            noticeData.activities = headerData.activities;

            // prepare runs on the batches only after they are stored, and before the adapter is
            // notified.
            noticeData.classicBatch.prepare();
            noticeData.completeBatch.prepare();

            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (homeNiceChoiceRv != null) {
            homeNiceChoiceRv.smoothScrollToPosition(0);
        }
    }

    /**
     * ------------------------------View---------------------------
     */
    @Override
    public void showLoadingDialog() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    public boolean isViewReady(Object o) {
        // Used by the loaders as their guard: a null result, a missing FavState or an adapter that
        // is not built yet drops the update.
        return noticeData != null && adapter != null && o != null;
    }

    public void onChannelLoaded(ChannelLoad channelLoad, CustomData viewModel) {
        if (channelLoad == null || viewModel == null || adapter == null) {
            return;
        }
        // Builds a new ChannelItem from a channel's first page. Both page counters move up by one,
        // and the all list leaves out games that also appear in the editor list. A channel marked
        // isBottom also triggers loadBottom after it is added.
        ChannelItem chanItem = new ChannelItem();
        chanItem.editorGames = channelLoad.data.editorGames;
        chanItem.editorEntry.page++;
        chanItem.editorDone = channelLoad.data.editorDone;
        // removeDuplicates edits the response's allGames list in place and returns it, so the item
        // holds that same list.
        chanItem.allGames = removeDuplicates(channelLoad.data.editorGames, channelLoad.data.allGames);
        chanItem.allEntry.page++;
        chanItem.allDone = channelLoad.data.allDone;
        chanItem.customData = viewModel;
        adapter.addChannel(chanItem);
        if (viewModel.isBottom) {
            presenter.loadBottom();
        }
    }

    public void refreshChannelItem(ChannelItem chanItem, int viewPosition) {
        if (presenter == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The refresh is only requested when startLoad accepts it, but the row's two inner lists
        // are scrolled back to the start either way.
        if (chanItem.allEntry.startLoad()) {
            presenter.refreshChannel(chanItem.customData.tid, CountFormatter.format(chanItem.typeId), viewPosition);
        }
        RecyclerView.ViewHolder holder = findViewHolder(viewPosition);
        if (holder != null && holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder) {
            FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter.ChannelViewHolder) holder;
            channelViewHolder.mRecyclerEditor.smoothScrollToPosition(0);
            channelViewHolder.mRecyclerAll.smoothScrollToPosition(0);
        }
    }

    public void updateChannel(ChannelLoad channelLoad, int viewPosition) {
        if (!isViewReady(channelLoad)) {
            return;
        }
        if (channelLoad == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        ChannelItem chanItem = findChannelItem(viewPosition);
        if (chanItem == null) {
            return;
        }
        // Both entries go back to page 1 and are marked not all-loaded and not loading even when
        // the row is off screen. The game lists themselves are only refilled while the row is
        // visible.
        chanItem.editorDone = channelLoad.data.editorDone;
        chanItem.allDone = channelLoad.data.allDone;
        chanItem.allEntry.setAllLoaded(false);
        chanItem.editorEntry.setAllLoaded(false);
        chanItem.allEntry.page = 1;
        chanItem.allEntry.loadComplete();
        chanItem.editorEntry.page = 1;
        chanItem.editorEntry.loadComplete();
        RecyclerView.ViewHolder holder = findViewHolder(viewPosition);
        if (holder != null && holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder) {
            FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter.ChannelViewHolder) holder;
            // Visibility is decided from the lists that replace the held ones. The all list
            // leaves out games that are in the editor list.
            List<GameEntry> allGames = removeDuplicates(channelLoad.data.editorGames, channelLoad.data.allGames);
            if (channelLoad.data.editorGames.isEmpty()) {
                channelViewHolder.mEditorFullLayout.setVisibility(View.GONE);
            } else {
                channelViewHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
            }
            if (allGames.isEmpty()) {
                channelViewHolder.mAllFullLayout.setVisibility(View.GONE);
            } else {
                channelViewHolder.mAllFullLayout.setVisibility(View.VISIBLE);
            }
            EditorFavAdapter editorFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
            editorFavAdapter.setTypeId(chanItem.typeId);
            // A done flag of 1 marks a list with no further pages.
            editorFavAdapter.hasNoMore = channelLoad.data.editorDone == 1;
            // Each list is emptied and its adapter told, then refilled and told again.
            chanItem.editorGames.clear();
            editorFavAdapter.notifyDataSetChanged();
            chanItem.editorGames.addAll(channelLoad.data.editorGames);
            editorFavAdapter.notifyDataSetChanged();

            EditorFavAdapter allFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
            allFavAdapter.hasNoMore = channelLoad.data.allDone == 1;
            allFavAdapter.setTypeId(chanItem.typeId);
            chanItem.allGames.clear();
            allFavAdapter.notifyDataSetChanged();
            chanItem.allGames.addAll(allGames);
            allFavAdapter.notifyDataSetChanged();

        }
    }

    public void onChannelPageLoaded(ChannelPage pageData, int viewPosition, int catchType) {
        if (!isViewReady(pageData)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (pageData == null) {
            return;
        }
        ChannelItem chanItem = findChannelItem(viewPosition);
        if (chanItem == null) {
            return;
        }
        // catchType 2 appends to the editor list; any other value appends to the all list. The
        // editor list stops at 30 games. The all list stops at ResUtils.getChannelMaxSize() and
        // also skips games already in the editor list. For example, 25 editor games plus 8 new
        // unique ones gives 33, which is at least 30, so editorDone becomes 1 whatever the page
        // reported.
        if (catchType == 2) {
            List<GameEntry> list1 = removeDuplicates(chanItem.editorGames, pageData.editorGames);
            chanItem.editorGames.addAll(list1);
            if (chanItem.editorGames.size() >= 30) {
                chanItem.editorDone = 1;//达到30条则认为到底了
            } else {
                chanItem.editorDone = pageData.editorDone;
            }
            chanItem.editorEntry.setAllLoaded(chanItem.editorDone == 1);
            chanItem.editorEntry.loadComplete();
        } else {
            List<GameEntry> list = removeDuplicates(chanItem.allGames, pageData.allGames);//全部
            List<GameEntry> list1 = removeDuplicates(chanItem.editorGames, list);//编辑精选
            chanItem.allGames.addAll(list1);
            if (chanItem.allGames.size() >= ResUtils.getChannelMaxSize()) {
                chanItem.allDone = 1;
            } else {
                chanItem.allDone = pageData.allDone;
            }
            chanItem.allEntry.setAllLoaded(chanItem.allDone == 1);
            chanItem.allEntry.loadComplete();
        }
        // The visible row's inner adapter receives the new last-page state; an off-screen row
        // relies on the updated ChannelItem when it is bound again.
        RecyclerView.ViewHolder holder = findViewHolder(viewPosition);
        if (holder != null && holder instanceof FirstNiceChoiceAdapter.ChannelViewHolder) {
            FirstNiceChoiceAdapter.ChannelViewHolder channelViewHolder = (FirstNiceChoiceAdapter.ChannelViewHolder) holder;
            if (catchType == 2) {
                EditorFavAdapter editorFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
                editorFavAdapter.setLastPage(chanItem.editorDone == 1);
                editorFavAdapter.setTypeId(chanItem.typeId);
                editorFavAdapter.notifyDataSetChanged();
            } else {
                EditorFavAdapter allFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
                allFavAdapter.setLastPage(chanItem.allDone == 1);
                allFavAdapter.setTypeId(chanItem.typeId);
                allFavAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onOrangeConfig(OrangeBean bean) {
        // bean itself must be non-null. Only a non-null data block overwrites the stored url.
        if (bean.getData() != null) {
            MyApplication.utilityData.orangeUrl = bean.getData().mUrl;
        }
    }

    public void requestGameList(String gtid, int ltid, int page, int size, int viewPosition) {
        if (presenter != null) {
            presenter.loadChannelGames(gtid, ltid, page, size, viewPosition);
        }
    }

    public void checkPresenter() {
        if (presenter == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
    }

    /**
     * 浮动按钮
     */
    private FloatHintHelper floatHintHelper;

    public void showFloatHint(FloatHint floatHint) {
        // The helper is created once, on the drag button, and later hints rebind the same helper.
        // The scroll listener only drives it after this has run at least once.
        if (floatHintHelper == null) {
            floatHintHelper = new FloatHintHelper(getContext(), dragFloatActionButton);
        }
        floatHintHelper.bind(floatHint);
    }

    /**
     * 通知窗口得到数据后的方法入口函数
     */
    public void onNoticeLoaded(final NoticeInfo info) {
        if (info == null || info.data == null || info.data.notice == null) {
            return;
        }
        // The notice is kept even when it was closed before, so the close button can still build
        // its key from it.
        noticeInfo = info;
        String key = buildUserKey(PrefKeys.NOTICE_SP, info.data.notice.id);
        PrefStore prefStore = new PrefStore(MyApplication.appContext, key);
        boolean isHide = prefStore.getBoolean(PrefKeys.KEY_NOTICE_CLOSED, false);
        if (isHide) {
            return;
        }
        mTvNoticeContent.setText(info.data.notice.content);
        // Turning canShowTip off keeps the scroll divider hidden while the bar is up; the close
        // button turns it back on.
        canShowTip = false;
        mHallNoticeLayout.setVisibility(View.VISIBLE);
        adapter.setNoticeShown(true);
        mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickJoinPoint;

            {
                Factory factory = new Factory("FirstNiceChoice.java", getClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice$5", "android.view.View", "v", "", "void"), 1136);
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                try {
                    // The listener captures info, so it opens the url of the notice that was shown
                    // when this listener was set.
                    Navigator.openUrl(getContext(), "", "", info.data.notice.url, "");
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            }
        });

    }

    private RecyclerView.ViewHolder findViewHolder(int position) {
        // Returns null for a position outside the adapter, a position below the value of
        // llm.findFirstVisibleItemPosition(), or an index with no child.
        if (position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        LinearLayoutManager llm = (LinearLayoutManager) homeNiceChoiceRv.getLayoutManager();
        int first = llm.findFirstVisibleItemPosition();
        int getNeedPosition = position - first;
        if (getNeedPosition >= 0) {
            View v = homeNiceChoiceRv.getChildAt(getNeedPosition);
            if (v != null) {
                return homeNiceChoiceRv.getChildViewHolder(v);
            }
        }
        return null;
    }

    private ChannelItem findChannelItem(int viewPosition) {
        List<ChannelItem> channels = adapter.getChannels();
        // Channel rows come after 11 other rows: view position 11 is channel 0 and position 13 is
        // channel 2. Positions below 11, or past the channel list, give null.
        int listPos = viewPosition - 11;
        if (listPos < 0 || listPos >= channels.size()) {
            return null;
        }
        return channels.get(listPos);
    }

    private static final int OPEN_CHANNEL_REQUEST = 10001;

    public void openChannelEditor() {
        Logger.log(tag, "打开频道编辑");
        Navigator.startForResult(this, ChannelCustAvtivity.class, null, OPEN_CHANNEL_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After channel edits the list scrolls to the top, drops all channels, goes back to 12
        // rows and calls loadMore; canLoadMore keeps whatever value it had.
        if (requestCode == OPEN_CHANNEL_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                homeNiceChoiceRv.smoothScrollToPosition(0);
                adapter.clearChannels();
                adapter.setItemSize(12);
                adapter.setMoreLoaded(false);
                adapter.notifyDataSetChanged();
                presenter.loadMore();
            }
        } else if (requestCode == 39) {
            if (presenter != null) {
                presenter.loadData(1, false);
            }
        } else if (requestCode == 555) {
            if (presenter != null) {
                presenter.loadFloatHint(false);
            }
        }

    }

    static {
        // Builds the static join-point parts for onResume and onViewClicked once per class, before
        // any instance can run those methods.
        initJoinPoints();
    }

    /**
     * --------------common--------------
     */

    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null)
            trackProperties = new JSONObject();
        try {
            // The title is put in before the base class builds its result; trackProperties belongs
            // to the base class.
            trackProperties.put("$title", "首页-精选");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // When trackProperties is still null, this put throws and is caught, and
            // getTrackProperties below then creates the object before the base call.
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

    /**
     * While logged in the result is prefix, "_" and user joined together: notice id 42 gives the
     * prefix followed by "_42". While logged out the prefix comes back unchanged; if reading login
     * state throws, the prefix is cleared.
     */
    private String buildUserKey(String prefix, String user) {
        try {
            if (MyApplication.utilityData.login.isLogin) {
                prefix = prefix + "_" + user;
            }
        } catch (Exception e) {
            e.printStackTrace();
            prefix = "";
        }
        return prefix;
    }

    /**
     * 移除头部视图
     */
    public void removeHeaderView() {
        if (headerView != null) {
            // The header is removed at most once, because headerView is set to null afterwards and
            // the scroll listener checks it for null.
            mHallContainer.removeView(headerView);
            mHallContainer.requestLayout();
            headerView = null;
        }
    }

    /**
     * Removes from append, in place, every element that equals any element of source, then returns
     * append itself; source is not changed. j steps back after each removal so that the element
     * shifted into slot j is checked too. For example, source [A, B] and append [B, C, B] leave
     * append as [C]. The cost is the size of source times the size of append.
     */
    private List<GameEntry> removeDuplicates(List<GameEntry> source, List<GameEntry> append) {
        for (int i = 0; i < source.size(); i++) {
            GameEntry entry = source.get(i);
            for (int j = 0; j < append.size(); j++) {
                GameEntry entry1 = append.get(j);
                if (entry.equals(entry1)) {
                    append.remove(j);
                    j--;
                }
            }
        }
        return append;
    }

    /**
     * Armed at start and by onRefresh, and cleared when the scroll listener sends loadMore, so
     * only one more-games request runs per refresh.
     */
    private boolean canLoadMore = true;

    /**
     * Off while the notice bar is visible, so the scroll divider is not shown under it.
     */
    private boolean canShowTip = true;

    private boolean userTouched = false;//列表被用户触摸过后，滑动时才隐藏提示

    private static JoinPoint.StaticPart onViewClickedJoinPoint;

    @OnClick({R.id.home_first_hall_empty_ll, R.id.ll_recore_game_close})
    public void onViewClicked(View view) {
        JoinPoint joinPoint = Factory.makeJP(onViewClickedJoinPoint, this, this, view);
        try {
            switch (view.getId()) {
                // The empty view acts as a retry: it shows the blocking dialog and fetches the web
                // config again.
                case R.id.home_first_hall_empty_ll:
                    if (presenter != null) {
                        showProgressDialog();
                        presenter.loadWebConfig();
                    }
                    break;
                case R.id.ll_recore_game_close:
                    // Closing the bar also sends a tracking event with the channel name and a
                    // number value of 0.
                    hideRecordGame();
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
                        map.put("type_desc", "点击关闭继续观看，即继续观看 边上的 x");
                        Map<String, Integer> maps = new HashMap<>();
                        maps.put("number_value_1", 0);
                        EventTracker.onEvent(11, 22, MyApplication.utilityData.login.uid, maps, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
        }
    }

    public void onNetworkChanged(Boolean connected) {
        cancelProgressDialog();
        // On reconnect the empty view is hidden and a full refresh runs; on a loss only the empty
        // view is shown. The blocking dialog is closed in both cases.
        if (connected) {
            emptyLL.setVisibility(View.GONE);
            onRefresh();
        } else {
            emptyLL.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView() {
        emptyLL.setVisibility(View.VISIBLE);
    }

    private void initProgressDialog() {
        // Not cancelable by back or by an outside touch, so it stays up until cancelProgressDialog
        // runs.
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResourceUtil.getString(R.string.data_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * 加载续看
     */
    public void loadRecordGame() {
        final RecordGameLoader loader = new RecordGameLoader(getActivity());
        loader.setListener(new RecordGameLoader.RecordGameListener() {
            @Override
            public void onRecordFound(final BrowseGameItem item) {
                if (item != null && llRecordGame != null) {
                    // The bar slides up from 44 dp below its resting place to that place;
                    // hideRecordGame runs the reverse and sets GONE only when that animation ends.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llRecordGame, "translationY", DensityUtil2.dip2px(getContext(), 44.0F), 0.0F);
                    animator.start();
                    llRecordGame.setVisibility(View.VISIBLE);
                    mTvRecordGameName.setText(item.getGameName());
                    txtRecordGamePlay.setOnClickListener(new View.OnClickListener() {

                        private final JoinPoint.StaticPart onClickJoinPoint;

                        {
                            Factory factory = new Factory("FirstNiceChoice.java", getClass());
                            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice$8$1", "android.view.View", "view", "", "void"), 1434);
                        }

                        @Override
                        public void onClick(View view) {
                            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                            try {
                                // The click captures the found item, so it opens that game, hides
                                // the bar and sends a tracking event.
                                if (loader != null) {
                                    loader.openGame(item);
                                    hideRecordGame();
                                    try {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
                                        map.put("type_desc", "点击继续观看");
                                        Map<String, Integer> maps = new HashMap<>();
                                        maps.put("number_value_1", 0);
                                        EventTracker.onEvent(11, 2, MyApplication.utilityData.login.uid, maps, map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                            }
                        }
                    });
                }
            }

            @Override
            public void onNoRecord() {
                hideRecordGame();
            }
        });
        loader.load();
    }

    /**
     * 隐藏续看条
     */
    private void hideRecordGame() {
        try {
            if (llRecordGame != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(llRecordGame, "translationY", 0.0F, DensityUtil2.dip2px(getContext(), 44.0F));
                animator.start();
                // The listener is added after start(), and the visibility change happens in onEnd,
                // so the bar stays visible while it slides out.
                animator.addListener(new AnimatorEndListener(new AnimatorEndListener.AnimatorEndCallback() {
                    @Override
                    public void onEnd() {
                        try {
                            if (llRecordGame != null) {
                                llRecordGame.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshRecordGame() {
        // Acts only while the float button is visible, by asking the presenter for the float hint
        // with true.
        if (dragFloatActionButton != null && dragFloatActionButton.getVisibility() == View.VISIBLE) {
            hideFloatButton();
        }
    }

    public void hideFloatButton() {
        if (presenter == null) {
            return;
        }
        presenter.loadFloatHint(true);
    }

    public void onRecordGameUpdate(RecordGameData gameData) {
        try {
            if (gameData != null && adapter != null && noticeData != null && gameData.getRecordGames() != null) {
                noticeData.recordGames = gameData.getRecordGames();
                // Only adapter row 1 is redrawn for record games.
                adapter.notifyItemChanged(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideRecordGameBar() {
        hideRecordGame();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The record bar slides out on every pause; on the next resume it does not come back by
        // itself.
        hideRecordGame();
    }

    /**
     * 刷新第一页数据
     */
    public void refreshFirstPage() {
        if (presenter != null) {
            // Requests mode 0 data without resetting row count, paging or channels, unlike
            // onRefresh.
            presenter.loadData(0, false);
        }
    }


    private View headerView;
    private int scrollOffset = 0;

    private static void initJoinPoints() {
        Factory factory = new Factory("FirstNiceChoice.java", FirstNiceChoice.class);
        // These static parts describe the two methods for the aspects; onResume and onViewClicked
        // pass them to Factory.makeJP on each call.
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice", "", "", "", "void"), 209);
        onViewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice", "android.view.View", "view", "", "void"), 1349);
    }

    private static JoinPoint.StaticPart onResumeJoinPoint;

}
