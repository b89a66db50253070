/*
 * Runs a home-page fragment that lists channel and game modules in a pull-to-refresh RecyclerView,
 * with a closable notice banner, a slide-in bar for resuming a recently browsed game and a
 * draggable floating button. onCreate attaches a ChannelHallPresenter to this view, and initData
 * builds the adapter and a shared ChannelHallData before firing the presenter's first requests.
 * Results return through the ChannelHallView callbacks, which write into channelData and then
 * notify adapter rows at positions derived from moduleCount and the three adapter.boardSizes
 * entries. Per-channel paging maps an adapter position back to a ChannelItem and to its visible
 * row, then merges de-duplicated game pages into that item.
 */
package com.velnelia.opalyer.homepager.first.newchannelhall;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

import com.velnelia.opalyer.CustomControl.DragFloatActionButton;
import com.velnelia.opalyer.CustomControl.MarqueTextView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.ChannelCust.mvp.ChannelCustAvtivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.common.util.ConfigUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.util.PreferenceStore;
import com.velnelia.opalyer.common.util.TypeConverter;
import com.velnelia.opalyer.config.PrefKeys;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.newchannelhall.adapter.ChannelHallAdapter;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.GameSection;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.MasterBoardData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.RankData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.TopicData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.VideoData;
import com.velnelia.opalyer.homepager.first.newchannelhall.mvp.ChannelHallPresenter;
import com.velnelia.opalyer.homepager.first.newchannelhall.mvp.ChannelHallView;
import com.velnelia.opalyer.homepager.first.nicechioce.FloatHintHelper;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.anim.AnimatorEndListener;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelHallData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelItem;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecommendData;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData;
import com.velnelia.opalyer.localnotify.LocalNotifyManager;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;
import com.velnelia.opalyer.noticetips.view.NoticeTipView;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;
import com.velnelia.opalyer.splash.record.RecordGameLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页精选
 */

public class ChannelHall extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, ChannelHallView {


    /**
     * A thin line at the top of the list, hidden in initRecyclerView. The scroll listener shows it
     * only while the first attached row is scrolled partly above the top and no notice banner is
     * showing.
     */
    @BindView(R.id.top_line_iv)
    ImageView tipLineIv;
    @BindView(R.id.home_nice_choice_rv)
    RecyclerView homeNiceChoiceRv;
    @BindView(R.id.home_nice_choice_rv_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.home_first_hall_empty_ll)
    LinearLayout emptyLL;

    // 公告透传
    @BindView(R.id.tv_notice_content)
    MarqueTextView mTvNoticeContent;
    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;
    @BindView(R.id.notice_layout)
    RelativeLayout mHallNoticeLayout;

    /**
     * The last notice that passed the checks in onNoticeLoaded. The close button reads its id to
     * persist the closed flag.
     */
    private NoticeInfo noticeData;
    /**
     * This is false while the notice banner is on screen and true otherwise. It gates tipLineIv in
     * the scroll listener so the line does not appear under a visible banner.
     */
    private boolean noticeShown = true;

    @BindView(R.id.tv_recore_game_name)
    MarqueTextView mTvRecordGameName;
    @BindView(R.id.tv_recore_game_show)
    TextView txtRecordGamePlay;
    @BindView(R.id.ll_recore_game)
    LinearLayout llRecordGame;
    @BindView(R.id.ll_recore_game_close)
    LinearLayout llRecordGameClose;

    @BindView(R.id.hall_layout)
    public RelativeLayout mHallLayout;
    @BindView(R.id.float_dfb)
    DragFloatActionButton dragFloatActionButton;
    /**
     * This is created in initRecyclerView and shared by reference with the adapter. Presenter
     * callbacks replace its fields and then notify the matching adapter rows. isDataReady refuses
     * updates until it exists.
     */
    private ChannelHallData channelData; // 频道所有数据存放源
    /**
     * This is created and attached in onCreate. Most entry points check it for null, because a
     * failure inside onCreate's try block leaves it unset.
     */
    private ChannelHallPresenter presenter;
    /**
     * This is created in initRecyclerView. Its moduleCount and boardSizes fix the row positions
     * that the callbacks notify.
     */
    ChannelHallAdapter adapter;
    /**
     * This allows one presenter.loadMore per arrival at the list end. It is cleared after the call
     * and set again only by the split-API branch of onRefresh.
     */
    private boolean needsReload = true;

    /**
     * 当前登录用户的uid
     */
    private String currentUid;
    /**
     * This becomes true on the first touch of the list. Only after that do scroll events hide the
     * notice tip view, so programmatic scrolls before any touch leave it alone.
     */
    private boolean userTouched = false;


    /**
     * A blocking spinner shown while the empty-state retry reloads channels. onLoadFinished
     * cancels it.
     */
    public ProgressDialog progressDialog;



    /**
     * Receives clicks routed by the view binder. A tap on the empty placeholder shows the progress
     * dialog and reloads all channels. A tap on the record bar's close button slides the bar out
     * and logs a tracking event.
     */
    @OnClick({R.id.home_first_hall_empty_ll, R.id.ll_recore_game_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.home_first_hall_empty_ll) {
            if (presenter != null) {
                showProgressDialog();
                presenter.loadChannels();
            }
        } else if (view.getId() == R.id.ll_recore_game_close) {
            animateRecordGameOut();

            try {
                // Tracking is wrapped so that a missing settings or login object only prints a
                // stack trace; the bar has already been animated out.
                Map<String, String> tdInfo = new HashMap<>();
                tdInfo.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
                tdInfo.put("type_desc", "点击关闭继续观看，即继续观看 边上的 x");
                Map<String, Integer> tdNumberInfo = new HashMap<>();
                tdNumberInfo.put("number_value_1", 0);
                EventTracker.track(11, 22, MyApplication.utilityData.login.uid, tdNumberInfo, tdInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 公告管理
     */
    private NoticeTipView noticeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenter setup sits in a try block. If it throws, presenter stays null and initData
        // skips every load and list setup.
        super.onCreate(savedInstanceState);

        try {
            presenter = new ChannelHallPresenter();
            presenter.attachView(this);
            currentUid = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A reload happens only if a uid was known at creation and the logged-in uid now
            // differs. For example, created with uid "a" and resumed with "b", currentUid becomes
            // "b" and onRefresh runs. A uid that was empty at creation never triggers this reload.
            if (!TextUtils.isEmpty(currentUid) && !MyApplication.utilityData.login.uid.equals(currentUid)) {
                //当前uid的改变以及不是空，并且不一致的情况下，重新加载数据
                currentUid = MyApplication.utilityData.login.uid;
                onRefresh();
            }
            if (noticeManager != null) {
                noticeManager.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The layout is inflated without a parent. The progress dialog built next needs
        // getActivity, so this runs after the fragment is attached.
        rootView = inflater.inflate(R.layout.home_nice_choice, null);

        initProgressDialog();
        trackPageView();
    }

    @Override
    protected void initData() {
        // initRecyclerView must run before the loads, because it creates the adapter and
        // channelData that isDataReady requires in every result callback.
        if (presenter != null) {
            initRecyclerView();
            presenter.loadConfig();
            presenter.loadNotice();
            presenter.loadChannelData(0, true);
            presenter.loadChannelData(2, false);

            initNoticeListeners();

            showRecordGame();

        }

    }

    /**
     * 首页精选菜单刷新，初始化RecyclerView
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        // The line starts hidden; onScrolled shows it once the content moves under the top edge.
        tipLineIv.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        adapter = new ChannelHallAdapter();
        adapter.setListener(new ChannelHallAdapter.OnChannelClickListener() {
            @Override
            public void onEditorFavClick(ChannelItem one, int type) {
                onEditorFavClicked(one, type);
            }

            @Override
            public void onLoadMore(int age, ChannelItem bean, int po) {
                // An age of 1 pages the "all" list and any other value pages the editor list. A
                // request is sent only when that list's entry reports canLoad. Its current page
                // number is passed on as the size argument of reportChannelPage.
                if (age == 1) {
                    if (bean.allEntry.canLoad()) {
                        reportChannelPage(bean.customData.tid, bean.typeId, age, bean.allEntry.page, po);
                    }
                } else {
                    if (bean.editorEntry.canLoad()) {
                        reportChannelPage(bean.customData.tid, bean.typeId, age, bean.editorEntry.page, po);
                    }
                }
            }

            @Override
            public void onEditChannel() {
                openChannelEditor();
            }

            @Override
            public void onOpenTab() {
                try {
                    MainActive activity = (MainActive) getActivity();
                    if (activity != null) {
                        // The host must be a MainActive. A failed cast is caught and only printed.
                        activity.bottomBar.selectTab(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectPageTwo() {
                try {
                    // The parent fragment must be a HomeFirstPager. A null parent or a failed cast
                    // ends in the catch block without switching pages.
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectPageThree() {
                try {
                    if (((HomeFirstPager) getParentFragment()).homeFirstViewPager != null) {
                        ((HomeFirstPager) getParentFragment()).homeFirstViewPager.setCurrentItem(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The base module count is 13. onRefresh and the editor result reset it to 13, and
        // onExtraChannelLoaded adds one for the extra block.
        adapter.setModuleCount(13);
        channelData = new ChannelHallData();
        adapter.setData(channelData);

        // With no item animator, the many notifyItemChanged calls redraw rows in place without
        // change animations.
        homeNiceChoiceRv.setItemAnimator(null);
        homeNiceChoiceRv.setAdapter(adapter);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        homeNiceChoiceRv.setLayoutManager(layoutManager);
        homeNiceChoiceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouched = true;
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
                return false;
            }
        });


        homeNiceChoiceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 最后一条可见的item的位置
                int position = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // This fires when the last visible position reaches the final item. For example,
                // with 20 items and position 19, loadMore is called once; needsReload then blocks
                // further calls until onRefresh re-arms it.
                if (position >= itemCount - 1 && needsReload) {
                    //如果是最后一条了，则加载
                    presenter.loadMore();
                    needsReload = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userTouched && noticeManager != null) {
                    noticeManager.hide();
                }

                // getChildAt(0) is the first attached row. A negative top means it has been
                // scrolled partly above the list's top edge.
                View underneathView = recyclerView.getChildAt(0);
                if (underneathView != null) {
                    int top = underneathView.getTop();
                    if (top < 0) {
                        if (noticeShown) {
                            tipLineIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tipLineIv.setVisibility(View.GONE);
                    }
                }
                // A 5-pixel dead zone keeps small jitter from toggling the floating button. A
                // downward move passes state 0 and an upward move passes state 1. The helper is
                // null until the first float-button result arrives.
                if (dy > 5) {
                    // 向下滚动和向上滚动要区分开
                    if (floatButtonHelper != null) {
                        floatButtonHelper.updateState(0, false);
                    }
                } else if (dy < -5) {
                    if (floatButtonHelper != null) {
                        floatButtonHelper.updateState(1, false);
                    }
                }
            }
        });

    }

    private void initNoticeListeners() {
        mIvNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeData != null && noticeData.data != null && noticeData.data.notice != null
                        && presenter != null) {
                    // The closed flag is stored in a preference file keyed by the notice id, so
                    // onNoticeLoaded, which reads the same key, will not show this notice again. A
                    // different id gets a fresh key.
                    String key = presenter.buildNoticeKey(PrefKeys.NOTICE_SP, noticeData.data.notice.id);
                    PreferenceStore store = new PreferenceStore(MyApplication.appContext, key);
                    store.putBoolean(PrefKeys.KEY_NOTICE_CLOSED, true);

                }
                mHallNoticeLayout.setVisibility(View.GONE);
                // A Handler built here binds to the main looper, because this runs in a click
                // callback. The adapter change and the noticeShown reset happen 300 ms after the
                // banner is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setNoticeVisible(false);
                        }
                        noticeShown = true;
                    }
                }, 300);
            }


        });
    }

    @Override
    public void showLoadingDialog() {
        // The loading indicator for these view callbacks is the swipe-refresh spinner, not
        // progressDialog.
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

    public void reloadData() {
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // The spinner is shown first, and every early exit below turns it off again.
        showLoadingDialog();
        if (!NetworkUtil.isConnected(getContext())) {    //判断网络有没有连接
            cancelLoadingDialog();
            showMsg(ResUtil.getString(R.string.net_error));
        } else {
            // While the offline helper reports offline, two messages are shown and no request is
            // made.
            if(CommentUserOfflineHelper.getInstance().isOffline()){
                showMsg(ResUtil.getString(R.string.net_error));
                cancelLoadingDialog();
                showMsg(ResUtil.getString(R.string.re_try));
                return;
            }


            if (presenter != null) {
                // A refresh requested while the presenter is already loading only stops the
                // spinner, so no second request is issued.
                if (presenter.isLoading) {
                    cancelLoadingDialog();
                } else {
                    if (adapter != null) {
                        // With no web config, or an empty apiApart, the whole channel list is
                        // reloaded through loadChannels. Otherwise the channel data and notice are
                        // requested again. The adapter is also reset to 13 modules with no extra
                        // block and no channels, and the list-end trigger is re-armed.
                        if(MyApplication.webConfig==null){
                            presenter.loadChannels();
                        }else{
                            if(TextUtils.isEmpty(MyApplication.webConfig.apiApart)){
                                presenter.loadChannels();


                            }else{
                                presenter.loadChannelData(0, false);
                                adapter.setModuleCount(13);
                                needsReload = true;
                                adapter.setExtraLoaded(false);
                                adapter.clearChannels();
                                presenter.loadNotice();
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Boolean empty) {
        // The dialog shown by the empty-state retry is closed on every outcome.
        dismissProgressDialog();
        // A true argument hides the placeholder and starts a full refresh; false shows the
        // placeholder.
        if (empty) {
            emptyLL.setVisibility(View.GONE);
            onRefresh();
        } else {
            emptyLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoticeLoaded(final NoticeInfo data) {
        // The banner appears only when the notice, its data and its notice object are present, the
        // presenter exists, and the notice has not been closed before under its id-based key.
        if (data != null) {
            if (data.data != null) {
                if (data.data.notice != null && presenter != null) {
                    noticeData = data;
                    //显示公告
                    String key = presenter.buildNoticeKey(PrefKeys.NOTICE_SP, data.data.notice.id);
                    PreferenceStore store = new PreferenceStore(MyApplication.appContext, key);
                    if (!store.getBoolean(PrefKeys.KEY_NOTICE_CLOSED, false)) {
                        //显示公告,更新公告的内容
                        mTvNoticeContent.setText(data.data.notice.content);
                        // Marking the banner as shown stops the scroll listener from showing
                        // tipLineIv beneath it.
                        noticeShown = false;
                        mHallNoticeLayout.setVisibility(View.VISIBLE);

                        mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the scrolling text opens the notice url in a web page;
                                // the other Navigator arguments are passed empty.
                                Navigator.openWeb(getContext(), "", "", data.data.notice.url, "");
                            }
                        });
                    }
                }
            }

        }

    }

    private void initProgressDialog() {
        // The dialog is not cancelable by back press or an outside touch, so it stays until
        // onLoadFinished cancels it.
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResUtil.getString(R.string.data_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    public void showRecordGame() {
        // Each call makes a new loader. load, called at the end, reports through either
        // onRecordFound or onNoRecord.
        final RecordGameLoader helper = new RecordGameLoader(getActivity());
        helper.setListener(new RecordGameLoader.RecordGameListener() {
            @Override
            public void onRecordFound(final BrowseGameData.BrowseGameItem item) {
                if (item != null && llRecordGame != null) {
                    // The bar slides up from 44 dp below its resting place to 0, the reverse of
                    // animateRecordGameOut.
                    ObjectAnimator.ofFloat(llRecordGame, "translationY",
                            DensityUtil.dpToPx(getContext(), 44.0F), 0.0F).start();
                    llRecordGame.setVisibility(View.VISIBLE);
                    mTvRecordGameName.setText(item.getGameName());
                    txtRecordGamePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (helper != null) {
                                // The game is opened through the same loader that found the
                                // record, and the bar is then slid away.
                                helper.openGame(item);
                                animateRecordGameOut();
                                try {
                                    Map<String, String> tdInfo = new HashMap<>();
                                    tdInfo.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
                                    tdInfo.put("type_desc", "点击继续观看");
                                    Map<String, Integer> tdNumberInfo = new HashMap<>();
                                    tdNumberInfo.put("number_value_1", 0);
                                    EventTracker.track(11, 2, MyApplication.utilityData.login.uid, tdNumberInfo, tdInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    });
                }
            }

            @Override
            public void onNoRecord() {
                animateRecordGameOut();

            }
        });
        helper.load();
    }

    /**
     * The bar slides down 44 dp and is set to GONE when the animation ends. The view is checked
     * again in the end callback because it may have been unbound by then. Any failure, such as a
     * missing context, is caught.
     */
    private void animateRecordGameOut() {
        try {
            if (llRecordGame != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(llRecordGame, "translationY",
                        0.0F, DensityUtil.dpToPx(getContext(), 44.0F));
                animator.start();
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

    @Override
    public void onPause() {
        super.onPause();
        // The record bar is slid out on every pause.
        animateRecordGameOut();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the attachment made in onCreate.
        presenter.detachView();

    }

    public void hideRecordGame() {
        animateRecordGameOut();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used by openChannelEditor. On RESULT_OK the list scrolls to
        // the top and the adapter drops its channels. It returns to 13 modules without the extra
        // block, and loadMore then refills the channels.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                homeNiceChoiceRv.smoothScrollToPosition(0);
                adapter.clearChannels();
                adapter.setModuleCount(13);
                adapter.setExtraLoaded(false);
                adapter.notifyDataSetChanged();
                presenter.loadMore();
            }
        } else if (requestCode == 39) {
            if (presenter != null) {
                presenter.loadChannelData(1, false);
            }
        } else if (requestCode == 555) {
            if (presenter != null) {
                presenter.loadFloatButton(false);
            }

        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // trackProperties is created on demand, so the title can be added before the base class
        // returns the properties.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", "首页-精选");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

    @Override
    public void onOrangeConfig(OrangeBean orangeBean) {
        // The url is published on the shared utility data only when the config carries data;
        // otherwise the old value stays.
        if (orangeBean.getData() != null) {
            MyApplication.utilityData.orangeUrl = orangeBean.getData().mUrl;
        }
    }

    public void checkFloatButton() {
        // The float-button data is refreshed only while the button is visible.
        if (dragFloatActionButton != null && dragFloatActionButton.getVisibility() == View.VISIBLE) {
            requestRefresh();
        }
    }

    public void requestRefresh() {
        if (presenter != null) {
            presenter.loadFloatButton(true);
        }
    }


    /**
     * This is created on the first float-button result and reused afterwards. The scroll listener
     * tolerates null until then.
     */
    private FloatHintHelper floatButtonHelper;

    @Override
    public void onFloatButtonLoaded(FloatHint dynamicData) {
        if (floatButtonHelper == null) {
            floatButtonHelper = new FloatHintHelper(getContext(), dragFloatActionButton);
        }
        floatButtonHelper.bind(dynamicData);
    }

    @Override
    public void onChannelsLoaded(TypeData tart, boolean isPulldown, int way) {

        // If presenter is null, a new one is created here so the following calls have a target.
        if (presenter == null) {
            presenter = new ChannelHallPresenter();
        }

        // The pulldown flag is recorded before the readiness check, so the presenter gets it even
        // when the result is dropped.
        presenter.setPullDown(isPulldown);
        if (!isDataReady(tart)) {
            return;
        }

        // A result is treated as empty only if it has no ranks, nothing is loaded yet, and it is
        // not a pulldown. In that case a way of 2 falls back to loadChannelData(0, false); any
        // other way shows the placeholder.
        if (tart.ranks.size() == 0 && channelData.channelList.size() == 0 && !isPulldown) {
            if (way == 2) {
                presenter.loadChannelData(0, false);
            } else {
                emptyLL.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLL.setVisibility(View.GONE);
            // Every section is replaced by reference from the result, and homeConfig is also
            // published on MyApplication for other screens.
            channelData.channelList = tart.ranks;
            channelData.gameList = tart.games;
            channelData.gameExtra = tart.types;
            channelData.bannerList = tart.slides;
            channelData.homeConfig = tart.homeConfig;
            MyApplication.homeConfig=channelData.homeConfig;

            channelData.tagList = tart.specials;
            channelData.headerInfo = tart.recordGames;

            // A new GameSection is built on each load but shares the same game and type lists as
            // the fields above.
            channelData.gameSection = new GameSection();
            channelData.gameSection.gameList = tart.games;
            channelData.gameSection.gameExtra = tart.types;

            adapter.notifyDataSetChanged();
            cancelLoadingDialog();
            // Only the first game of a non-empty list is scheduled. LocalNotifyManager.init runs
            // before each schedule.
            if (!tart.games.isEmpty()) {
                GameEntry firstGame = tart.games.get(0);

                LocalNotifyManager.init();
                // A firstGame.gid that does not parse as an int skips the notification.
                try {
                    LocalNotifyManager.schedule(
                            new NotifyGame(11L, Integer.parseInt(firstGame.gid), firstGame.name, null, 0L, 1L, 1L, 0L));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }



        }
    }

    /**
     * 首页精选为空，用占位替代
     */
    @Override
    public void onChannelsEmpty() {
        emptyLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecommendLoaded(RecommendData accompaniment) {
        if (presenter == null) {
            presenter = new ChannelHallPresenter();
        }
        if (!isDataReady(accompaniment)) {
            return;
        }

        channelData.topList = accompaniment.topList;
        channelData.hotSection = accompaniment.hotSection;
        // Each section's pager page is advanced by one as it is stored, for example 1 becomes 2,
        // before buildItems rebuilds its rows.
        channelData.hotSection.pager.page += 1;
        channelData.newSection = accompaniment.newSection;
        channelData.newSection.pager.page += 1;
        channelData.bottomSection.items = accompaniment.bottomItems;
        channelData.bottomSection.title = accompaniment.bottomTitle;
        channelData.bottomSection.subTitle = accompaniment.bottomSubTitle;
        channelData.promotion = accompaniment.promotion;

        channelData.hotSection.buildItems();
        channelData.newSection.buildItems();
        // Three fixed rows are notified. With boardSizes[0] = 3 and boardSizes[1] = 2, these are
        // positions 2, 8 and 15.
        adapter.notifyItemChanged(2);

        adapter.notifyItemChanged(adapter.boardSizes[0]+5);

        adapter.notifyItemChanged(adapter.boardSizes[0]+10 + adapter.boardSizes[1]);
    }

    @Override
    public void onEditorChannelLoaded(ChannelLoad attention, CustomData customData) {
        if (attention != null && customData != null && adapter != null) {
            ChannelItem one = new ChannelItem();
            // The editor page counter starts from the new ChannelItem's default and is advanced by
            // one for this first page. The all-games counter below is advanced the same way.
            one.editorGames = attention.data.editorGames;
            one.editorEntry.page++;
            one.editorDone = attention.data.editorDone;

            //粗糙去重
            one.allGames = removeDuplicates(attention.data.editorGames, attention.data.allGames);

            one.allEntry.page++;
            one.allDone = attention.data.allDone;
            one.customData = customData;

            adapter.addChannel(one);
            // A channel flagged as bottom also triggers the bottom-module load after it is
            // appended.
            if (customData.isBottom) {
                presenter.loadBottom();
            }

        }
    }

    @Override
    public void onExtraChannelLoaded(MoreData accompaniment) {
        if (!isDataReady(accompaniment)) {
            return;
        }
        // The extra block adds one module to the count, and a full rebind shows it.
        channelData.extraChannels = accompaniment.moreGames;
        int count = adapter.getModuleCount();
        adapter.setModuleCount(count + 1);
        adapter.setExtraLoaded(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEditorSwitched(ChannelLoad attention, int way) {

        // Paging state for the channel is reset, with both lists back to page 1 and not fully
        // loaded, even when its row is off screen. The game lists are replaced only when the row's
        // view holder is found.
        if (!isDataReady(attention)) {
            return;
        }

        if (attention != null && adapter != null) {
            ChannelItem updateEditorBean = findChannelItem(way);
            if (updateEditorBean != null) {
                updateEditorBean.editorDone = attention.data.editorDone;
                updateEditorBean.allDone = attention.data.allDone;

                updateEditorBean.allEntry.setAllLoaded(false);
                updateEditorBean.editorEntry.setAllLoaded(false);

                updateEditorBean.allEntry.page = 1;
                updateEditorBean.allEntry.loadComplete();
                updateEditorBean.editorEntry.page = 1;
                updateEditorBean.editorEntry.loadComplete();

                RecyclerView.ViewHolder holder = findViewHolder(way);
                if (holder != null && holder instanceof ChannelHallAdapter.ChannelViewHolder) {
                    ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) holder;
                    EditorFavAdapter editorHotAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
                    editorHotAdapter.setTypeId(updateEditorBean.typeId);
                    // A done flag of 1 tells the inner adapter that no further pages exist.
                    editorHotAdapter.hasNoMore = attention.data.editorDone == 1;

                    updateEditorBean.editorGames.clear();
                    editorHotAdapter.notifyDataSetChanged();
                    updateEditorBean.editorGames.addAll(attention.data.editorGames);
                    editorHotAdapter.notifyDataSetChanged();

                    EditorFavAdapter allFavAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
                    allFavAdapter.hasNoMore = attention.data.allDone == 1;
                    allFavAdapter.setTypeId(updateEditorBean.typeId);

                    updateEditorBean.allGames.clear();
                    allFavAdapter.notifyDataSetChanged();

                    //粗糙去重
                    updateEditorBean.allGames.addAll(removeDuplicates(attention.data.editorGames, attention.data.allGames));
                    allFavAdapter.notifyDataSetChanged();

                    // Each list's surrounding layout is hidden when the list is empty after the
                    // switch.
                    if (updateEditorBean.editorGames.isEmpty()) {
                        channelViewHolder.mEditorFullLayout.setVisibility(View.GONE);
                    } else {
                        channelViewHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
                    }

                    if (updateEditorBean.allGames.isEmpty()) {
                        channelViewHolder.mAllFullLayout.setVisibility(View.GONE);
                    } else {
                        channelViewHolder.mAllFullLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 根据列表位置返回对应的频道数据
     */
    private ChannelItem findChannelItem(int way) {

        // Channel rows follow the fixed modules and all three boards. For example, with
        // moduleCount 13 and boardSizes {3, 2, 1}, adapter position 19 maps to channel 0. A
        // position outside the channel list returns null.
        List<ChannelItem> list = adapter.getChannels();
        int realPosition = way - adapter.moduleCount -
                adapter.boardSizes[0] - adapter.boardSizes[1] -
                adapter.boardSizes[2];

        if (realPosition >= 0 && realPosition < list.size()) {
            return list.get(realPosition);
        }
        return null;
    }

    public void onEditorFavClicked(ChannelItem bean, int way) {
        if (presenter != null && adapter != null) {
            // startLoad decides whether a request is sent, keeping a second tap from issuing a
            // duplicate load. Both lists scroll back to the start either way.
            if (bean.allEntry.startLoad()) {
                presenter.loadEditorChannel(bean.customData.tid, TypeConverter.convert(bean.typeId), way);
            }

            RecyclerView.ViewHolder holder = findViewHolder(way);
            if (holder != null && holder instanceof ChannelHallAdapter.ChannelViewHolder) {
                ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) holder;
                // 两个列表都回到开头
                channelViewHolder.mRecyclerEditor.smoothScrollToPosition(0);
                channelViewHolder.mRecyclerAll.smoothScrollToPosition(0);
            }
        }
    }

    public void reportChannelPage(String tid, int type, int age, int size, int po) {
        if (presenter != null) {
            // This passes straight through to the presenter; the arguments are forwarded
            // unchanged.
            presenter.loadChannelPage(tid, type, age, size, po);
        }
    }

    @Override
    public void onChannelPageLoaded(ChannelPage tarts, int way, int who) {
        if (!isDataReady(tarts)) {
            return;
        }
        if (adapter == null || tarts == null) {
            return;
        }
        ChannelItem channelItem = findChannelItem(way);
        if (channelItem == null) {
            return;
        }
        if (who == 2) {
            // removeDuplicates strips from the incoming page any game already in the editor list
            // before it is appended.
            channelItem.editorGames.addAll(removeDuplicates(channelItem.editorGames, tarts.editorGames));
            // The editor list is capped: at 30 or more games it is marked done whatever the server
            // reports. Below that, the server's flag is used.
            if (channelItem.editorGames.size() >= 30) {
                channelItem.editorDone = 1;
            } else {
                channelItem.editorDone = tarts.editorDone;
            }
            // The entry is marked fully loaded exactly when the done flag is 1.
            channelItem.editorEntry.setAllLoaded(channelItem.editorDone == 1);
            channelItem.editorEntry.loadComplete();
        } else {
            // Incoming "all" games are filtered twice, first against the existing all list and
            // then against the editor list, so a game appears in only one of the two.
            List<GameEntry> array = removeDuplicates(channelItem.allGames, tarts.allGames);

            channelItem.allGames.addAll(removeDuplicates(channelItem.editorGames, array));

            // The cap for the all list comes from ConfigUtil.getMaxAllCount rather than a fixed
            // number.
            if (channelItem.allGames.size() >= ConfigUtil.getMaxAllCount()) {
                channelItem.allDone = 1;
            } else {
                channelItem.allDone = tarts.allDone;
            }

            channelItem.allEntry.setAllLoaded(channelItem.allDone == 1);
            channelItem.allEntry.loadComplete();


        }

        // Only a row currently attached to the RecyclerView gets its inner adapter flags and a
        // rebind here.
        RecyclerView.ViewHolder holder = findViewHolder(way);
        if (holder != null && holder instanceof ChannelHallAdapter.ChannelViewHolder) {
            ChannelHallAdapter.ChannelViewHolder channelViewHolder = (ChannelHallAdapter.ChannelViewHolder) holder;
            if (who == 2) {
                EditorFavAdapter editorAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerEditor.getAdapter();
                editorAdapter.hasNoMore = channelItem.editorDone == 1;
                editorAdapter.setTypeId(channelItem.typeId);
                editorAdapter.notifyDataSetChanged();
            } else {
                EditorFavAdapter favAdapter = (EditorFavAdapter) channelViewHolder.mRecyclerAll.getAdapter();
                favAdapter.hasNoMore = channelItem.allDone == 1;
                favAdapter.setTypeId(channelItem.typeId);
                favAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHeaderInfoLoaded(RecordGameData bean) {

        try {
            if (bean != null && adapter != null && channelData != null) {
                // A result without record games leaves the existing header untouched. Position 1
                // is the header row.
                if (bean.getRecordGames() == null) {
                    return;
                }
                channelData.headerInfo = bean.getRecordGames();
                adapter.notifyItemChanged(1);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTopicLoaded(TopicData e) {
        if (channelData == null || e == null || adapter == null) {
            return;
        }
        // The status is set to 1 on the incoming object before it is stored and its row redrawn.
        e.status = 1;
        channelData.topicData = e;
        adapter.notifyItemChanged(adapter.boardSizes[0]+4);
    }

    @Override
    public void onVideoLoaded(VideoData video) {
        if (channelData == null || video == null || adapter == null) {
            return;
        }

        // A video result with neither extras nor items is ignored.
        if (video.extras == null && video.items == null) {
            return;
        }

        video.status = 1;
        channelData.videoData = video;
        adapter.notifyItemChanged(adapter.boardSizes[0]+7);
    }

    @Override
    public void onRankLoaded(RankData tarts) {
        if (channelData == null || tarts == null || adapter == null) {
            return;
        }
        channelData.rankData = tarts;
        adapter.notifyItemChanged(adapter.boardSizes[0] + adapter.boardSizes[1]+9);
    }

    @Override
    public void onBoardLoaded(MasterBoardData board, String s) {
        if (board == null || board.getList() == null || board.getList().size() == 0 || channelData == null) {
            return;
        }
        // "A" and "B" pick their own board; any other label is stored as board C.
        if (s.equals("A")) {
            channelData.boardA = board;
        } else if (s.equals("B")) {
            channelData.boardB = board;
        } else {
            channelData.boardC = board;
        }
        adapter.setBoard(board, s);

        if (s.equals("A")) {
            // Each board's rows are notified one by one. For example, with boardSizes {3, 2, 1},
            // board A covers positions 3 to 6, board B 11 to 13 and board C 16.
            for (int i = 3; i < adapter.boardSizes[0] +4; i++) {
                adapter.notifyItemChanged(i);
            }
        } else if (s.equals("B")) {
            for (int i = adapter.boardSizes[0]+8; i < adapter.boardSizes[0]+9+adapter.boardSizes[1]; i++) {
                adapter.notifyItemChanged(i);
            }
        } else {

            for (int i = adapter.boardSizes[0]+11+adapter.boardSizes[1]; i < adapter.boardSizes[0]+12+adapter.boardSizes[1]+adapter.boardSizes[2]; i++) {
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * 判断数据是否有效
     */
    public boolean isDataReady(Object newerData) {
        // This is true only when the list model, the adapter and the incoming data all exist. The
        // result callbacks use it to drop results that arrive before initRecyclerView has run.
        return channelData != null && adapter != null && newerData != null;
    }

    /**
     * Works on servce in place and returns that same list, not a copy. Entries of servce are
     * compared to remote with GameEntry.equals.
     */
    private List<GameEntry> removeDuplicates(List<GameEntry> remote, List<GameEntry> servce) {
        for (int i = 0; i < remote.size(); i++) {
            GameEntry gameItem = remote.get(i);
            for (int j = 0; j < servce.size(); j++) {
                if (gameItem.equals(servce.get(j))) {
                    servce.remove(j);
                    j--;
                }
            }
        }
        return servce;
    }

    private RecyclerView.ViewHolder findViewHolder(int way) {
        // The adapter position is turned into a child index by subtracting the first visible
        // position. For example, first visible 5 and way 7 give getChildAt(2). Positions above the
        // first visible row, or children not attached, yield null.
        if (way >= 0 && way < adapter.getItemCount()) {
            int firstItem=((LinearLayoutManager)homeNiceChoiceRv.getLayoutManager()).findFirstVisibleItemPosition();
            if(way-firstItem>=0){
                View view=homeNiceChoiceRv.getChildAt(way-firstItem);
                if(view!=null){
                    return homeNiceChoiceRv.getChildViewHolder(view);
                }

            }
        }
        return null;
    }

    public void onEmptyHook() {

    }

    public void openChannelEditor() {
        LogUtil.i(tag, "打开频道编辑");
        // The request code 10001 is the one onActivityResult checks before it resets and reloads
        // the channels.
        Navigator.startForResult(this, ChannelCustAvtivity.class, null, 10001);
    }
}
