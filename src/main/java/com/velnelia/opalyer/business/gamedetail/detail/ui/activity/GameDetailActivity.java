/*
 * Shows one game's detail screen: a collapsing header, a ViewPager holding a detail tab and two
 * comment tabs, and a bottom bar of download, play and update buttons. onCreate binds views,
 * attaches a GameDetailPresenter, reads the game and its mod group from the intent, builds or
 * restores the fragments, and requests the detail. The presenter answers through onDetailLoaded,
 * onUpdateCheck, showErrorMsg and showMsg. refreshDownloadState turns the DownloadManager status
 * into button labels, and the main button's click logic dispatches on those label texts, so labels
 * and behaviour must change together.
 */
package com.velnelia.opalyer.business.gamedetail.detail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.BCBackProgressView;
import com.velnelia.opalyer.CustomControl.CustomSwipeRefreshLayout;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.Root.analytics.DebugToast;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.util.FileUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.velnelia.opalyer.business.ActivityNavigator;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.sendflower.dialog.FlowerSendDialog;
import com.velnelia.opalyer.business.sendflower.dialog.OnFlowerSendListener;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.DownloadListener;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.downwmod.ModDownloadManager;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.gamedetail.common.listener.OverFifteenListener;
import com.velnelia.opalyer.business.gamedetail.common.traffic.MobileDataDialog;
import com.velnelia.opalyer.business.gamedetail.common.dialog.OverFifteenDialog;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.business.gamedetail.comment.CommentPager;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.detail.adapter.DetailPagerAdapter;
import com.velnelia.opalyer.business.gamedetail.detail.data.CommentCount;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.TitleBean;
import com.velnelia.opalyer.business.gamedetail.detail.ui.presenter.GameDetailPresenter;
import com.velnelia.opalyer.business.gamedetail.detail.ui.presenter.GameDetailView;
import com.velnelia.opalyer.business.gamedetail.detail.ui.fragment.GameDetailFragment;
import com.velnelia.opalyer.business.gamedetail.flowerrank.ui.FlowerRankActivity;
import com.velnelia.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;
import com.velnelia.opalyer.business.gamedetail.report.ui.GameReportActivity;
import com.velnelia.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import com.velnelia.opalyer.business.gameupdate.GameUpdateManager;
import com.velnelia.opalyer.business.login.LoginActivity;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import engine.oplayer.GameLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GameDetailActivity extends BaseBusinessActivity implements GameDetailView, GameDetailFragment.GameDetailCallback {

    /**
     * Used only by the log line of the double-click guard on the download button.
     */
    private String logTag = "GameDetailActivity";
    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    @BindView(R.id.iv_detail_cover)
    ImageView mIvCover;

    @BindView(R.id.game_detail_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.game_detail_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.btn_vote_rank)
    Button mBtnVoteRank;

    @BindView(R.id.game_detail_app_bar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.game_detail_viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.game_detail_swipe_layout)
    public CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.down_progress)
    BCBackProgressView mDownProgress;

    @BindView(R.id.tv_game_down)
    TextView mTvGameDown;

    @BindView(R.id.down_layout)
    RelativeLayout mDownLayout;

    @BindView(R.id.tv_vip_play)
    TextView mTvVipPlay;

    @BindView(R.id.down_full_layout)
    LinearLayout mDownFullLayout;

    @BindView(R.id.iv_head_view)
    CircleImageView mIvHeadView;

    @BindView(R.id.send_comment_layout)
    LinearLayout mSendCommentLayout;

    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;

    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;

    @BindView(R.id.game_share_fab)
    public FloatingActionButton mFabShare;

    @BindView(R.id.tv_detail_share)
    LinearLayout imgReportShow;

    /**
     * Built once at the end of onCreate by initReportPopup; showReportPopup assumes it already
     * exists.
     */
    private PopupWindow reportPopup;
    /**
     * Stays null until the presenter's first onDetailLoaded; isGameInvalid gates every click path
     * on it and on its gameName.
     */
    public GameDetailBean gameDetail;

    /**
     * Loaded from a resource array: entry 0 titles the detail tab and entries 1 and 2 title the
     * two comment tabs, so initDefaultFragments needs at least three entries.
     */
    private String[] tabTitles;
    private DetailPagerAdapter pagerAdapter;

    /**
     * Static, so it is shared by every instance of this screen; initFragments clears it before
     * refilling, otherwise a second creation would leave six titles for three tabs.
     */
    public static List<TitleBean> titleList = new ArrayList<>();
    /**
     * gameIndex stays at its previous value (0 on first creation) when the intent lacks a valid
     * gindex; userId comes from the loaded detail and is passed to the flower rank screen.
     */
    private int gameIndex, userId;
    public String gameName;

    /**
     * The currently selected record and mod group. Its id, together with gameIndex, keys every
     * DownloadManager lookup here, and an empty id takes the non-group branch in the H5 trial and
     * the progress text.
     */
    private RecordMessageInfo recordInfo;

    /**
     * Can become null when ModDownloadManager no longer knows the stored group id, so every use is
     * null-checked.
     */
    private GroupData groupData;

    private GameDetailPresenter detailPresenter;
    public LoadingDialog loadingDialog;
    private LoadingDialog friendlyDialog;
    private ShareDialog shareDialog;

    /**
     * Timestamp of the last accepted tap on the download progress view, for its one-second guard.
     */
    private long lastClickTime;

    /**
     * Created with the activity on the main thread, so runnables posted from download callbacks
     * run on that thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Cleared in onDestroy so progress and completion runnables that arrive late skip their view
     * updates.
     */
    private boolean isActive = true;
    private DownloadListener downloadListener;
    /**
     * Set false when the download reports state 2, so progress text does not overwrite the pause
     * label; set true again by any other state, on resume, or when onResume finds a list of type
     * 1.
     */
    private boolean canUpdateProgress = true;
    /**
     * Order matters: index 0 is the detail fragment, and later indices are comment pagers.
     * refreshComments and onActivityResult cast by position.
     */
    public List<Fragment> fragments = new ArrayList<>();

    private GameDetailFragment detailFragment;

    private String advId = "";
    /**
     * Part of the condition in refreshDownloadState that treats a downloaded game as needing no
     * update; onRecordSelected resets it to false.
     */
    private boolean isUpdatePending = false;
    private String sharePath = OrgConfigPath.PathBase + "share/share.png" + 0;
    private ShareFinishListener shareFinishListener;
    /**
     * 1 when the activity is recreated from saved state (onSaveInstanceState writes 1), which
     * makes initFragments reuse the fragment manager's fragments; 0 builds fresh ones.
     */
    private int backResumeState = 0;
    public final String backResumeKey = "is_back_resume";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView because initFragments, called later from init, branches on
        // it.
        if (savedInstanceState != null) {
            backResumeState = savedInstanceState.getInt(backResumeKey, 0);
        }
        setContentView(R.layout.activity_game_detail);

        // Must run before initLoadingIndicator and init, which dereference bound views such as
        // loadview, mRefreshLayout and mViewPager.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        // The presenter is attached before loadIntentData, which already calls loadDetail on it.
        detailPresenter = new GameDetailPresenter();
        detailPresenter.attachView(this);
        initLoadingIndicator();
        initLoadingDialog();

        // loadIntentData has to come before init: initFragments copies gameIndex, gameName, advId
        // and the record's group fields into the fragments' arguments.
        loadIntentData();
        init();
        initReportPopup();
    }

    /**
     * Builds the blocking, non-cancelable progress dialog that showLoadingDialog and
     * cancelLoadingDialog toggle around launching and download confirmation.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setType(0);
        loadingDialog.setMessage(ResourceUtil.getString(this, R.string.loading_text));
        loadingDialog.setShowProgress(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void loadIntentData() {

        String gindex = getIntent().getStringExtra("gindex");
        // The id arrives as a string and is parsed only after AngelIdValidator accepts it, so an
        // invalid or missing value leaves gameIndex unchanged.
        if (gindex != null && AngelIdValidator.isValid(gindex)) {
            gameIndex = Integer.parseInt(gindex);
        }

        gameName = getIntent().getStringExtra("gName");
        advId = getIntent().getStringExtra("advID");
        recordInfo = new RecordMessageInfo();
        groupData = new GroupData();
        // A fresh GroupData is used only to read the group id stored for this game, which
        // launchGame writes after a launch.
        String groupid = groupData.readGroupID(gameIndex);

        // A stored group id is restored only if ModDownloadManager still has that group; otherwise
        // the stale id file is deleted so later openings do not retry it.
        if (!TextUtils.isEmpty(groupid)) {
            groupData = ModDownloadManager.getInstance().getGroupData(groupid);
            if (groupData != null) {
                recordInfo.setGroupId(groupid);
                recordInfo.setGroupName(groupData.groupName);
            } else {
                GroupData.deleteGroupIDFile(gameIndex);
            }
        }
        detailPresenter.loadDetail(gameIndex);
    }

    @Override
    protected void init() {
        super.init();
        initFragments();
        initViewPager();
        initListeners();

    }

    private void initFragments() {

        // One bundle instance is shared as the arguments of all three default fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("gindex", gameIndex);
        bundle.putString("gName", gameName);
        bundle.putString("advID", advId);
        bundle.putString("idRecord", recordInfo.getId());
        bundle.putString("groupName", recordInfo.getGroupName());
        bundle.putString("groupId", recordInfo.getGroupId());
        tabTitles = getResources().getStringArray(R.array.game_detail_tab_title_one);

        if (!titleList.isEmpty()) {
            titleList.clear();
        }
        for (String tabTitle : tabTitles) {
            titleList.add(new TitleBean(tabTitle));
        }

        // On a fresh start, three new fragments are built. On recreation, the fragment manager's
        // surviving fragments are kept in its list order: the GameDetailFragment also becomes
        // detailFragment, and only CommentPagers with page index 0 or 1 are accepted. If nothing
        // usable survives, or the list is null, the defaults are built instead.
        if (backResumeState == 0) {
            fragments = new ArrayList<>();
            initDefaultFragments(bundle);
        } else {
            // Recreated activity: reuse the fragments the fragment manager kept
            List<Fragment> fragments_saved = getSupportFragmentManager().getFragments();
            fragments = new ArrayList<>();
            if (fragments_saved != null) {
                for (Fragment fragment_ : fragments_saved) {
                    if (fragment_ instanceof GameDetailFragment) {
                        detailFragment = (GameDetailFragment) fragment_;
                        fragments.add(fragment_);
                    } else if (fragment_ instanceof CommentPager) {
                        if (((CommentPager) fragment_).getPageIndex() == 0) {
                            fragments.add(fragment_);

                        } else if (((CommentPager) fragment_).getPageIndex() == 1) {
                            fragments.add(fragment_);

                        }
                    }

                }
                if (fragments.isEmpty()) {
                    initDefaultFragments(bundle);
                }
            } else {
                fragments = new ArrayList<>();
                initDefaultFragments(bundle);
            }
        }

        mRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);

        // The avatar beside the comment input is loaded only for a logged-in user; otherwise the
        // layout's default image stays.
        if (MyApplication.utilityData.login.isLogin) {
            ImageLoad.getInstance().loadImage(this, 3, MyApplication.utilityData.login.facePath, mIvHeadView, true);
        }
    }

    /**
     * Builds the detail tab with tabTitles[0], then comment pagers with indexes 0 and 1 titled
     * tabTitles[1] and tabTitles[2]. If the titles array is too short, the exception is caught and
     * printed, and fragments keeps whatever was added before it.
     */
    private void initDefaultFragments(Bundle bundle) {
        try {

            detailFragment = new GameDetailFragment();
            detailFragment.setTabInfo(0, tabTitles[0]);
            fragments.add(detailFragment);
            detailFragment.setArguments(bundle);

            for (int i = 0; i < 2; i++) {
                CommentPager pager = new CommentPager();
                pager.setTabInfo(i, tabTitles[i + 1]).setArguments(bundle);
                fragments.add(pager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by showDownloadLoading the first time a download request is confirmed.
     */
    private void initFriendlyDialog() {
        friendlyDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        friendlyDialog.setMessage(ResourceUtil.getString(this, R.string.firendly_operate));
    }

    /**
     * With three tabs, an offscreen limit of 3 keeps every page's fragment alive, so the comment
     * lists are not rebuilt when switching tabs.
     */
    private void initViewPager() {
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, null);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(3);

    }

    private void initListeners() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded, so pull-to-refresh
                // is enabled only then; while collapsed, a downward drag scrolls the content
                // instead.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {

                // The detail tab shows the download bar and share button; either comment tab swaps
                // them for the comment input bar. The decision reads getCurrentItem rather than
                // the position argument.
                if (mViewPager.getCurrentItem() == 0 || mDownFullLayout == null) {
                    if (mDownFullLayout != null) {
                        mDownFullLayout.setVisibility(View.VISIBLE);
                    }
                    if (mSendCommentLayout != null) {
                        mSendCommentLayout.setVisibility(View.GONE);
                    }
                    if (mFabShare != null) {
                        mFabShare.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mDownFullLayout != null) {
                        mDownFullLayout.setVisibility(View.GONE);
                    }
                    if (mSendCommentLayout != null) {
                        mSendCommentLayout.setVisibility(View.VISIBLE);
                    }
                    if (mFabShare != null) {
                        mFabShare.setVisibility(View.GONE);
                    }
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes both the detail (through the fragment and presenter) and every
                // comment pager.
                refreshData();
                refreshComments();
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.support.v4.app.ActivityCompat.finishAfterTransition(GameDetailActivity.this);
            }
        });
        // Tapping the error layout swaps it for the loading view and retries the same loads as a
        // pull-to-refresh of the detail.
        mFaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadview.setVisibility(View.VISIBLE);
                mFaultLayout.setVisibility(View.GONE);
                refreshData();
            }
        });
        mFabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is ignored until a detail with a name has loaded; the dialog's finish
                // type is forwarded to whatever listener setShareFinishListener registered.
                if (gameDetail == null) {
                    return;
                }
                if (gameDetail.gameName == null) {
                    return;
                }
                shareDialog = new ShareDialog(GameDetailActivity.this, gameIndex, sharePath, gameDetail.gameName,
                        gameDetail.authorName, gameDetail.cover, 0, false, gameDetail.entergame);
                shareDialog.showDialog();
                shareDialog.setOnShareFinishListener(new ShareDialog.OnShareFinishListener() {
                    @Override
                    public void OnFinish(int type) {
                        if (shareFinishListener != null) {

                            shareFinishListener.onShareFinish(type);
                        }
                    }
                });

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tracking failures, including a tab position outside tabTitles, are caught so
                // they never block tab switching.
                try {

                    EventTracker.trackTabClick(GameDetailActivity.this, String.valueOf(mTabLayout.getId()), mTabLayout.getClass().getName(),
                            tabTitles[tab.getPosition()], GameDetailActivity.this.getClass().getName(), mTabLayout.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try {

                    EventTracker.trackTabClick(GameDetailActivity.this, String.valueOf(mTabLayout.getId()), mTabLayout.getClass().getName(),
                            tabTitles[tab.getPosition()], GameDetailActivity.this.getClass().getName(), mTabLayout.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Depends on loadview already being bound, which is why onCreate calls it after
     * ButterKnife.bind.
     */
    private void initLoadingIndicator() {
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    @Override
    @OnClick({R.id.send_comment_layout, R.id.btn_flower_rank, R.id.btn_vote_rank, R.id.tv_detail_share})
    public void onClick(View view) {
        // None of these actions run until a detail with a name has loaded, which also protects the
        // gameDetail reads in the vote branch.
        if (isGameInvalid()) {
            return;
        }

        switch (view.getId()) {
            case R.id.send_comment_layout:
                openCommentReply();
                break;
            case R.id.btn_flower_rank:
                DebugToast.trackPageView(this, "游戏简介-鲜花榜");
                Bundle bundle = new Bundle();
                bundle.putInt("gindex", gameIndex);
                bundle.putInt("uid", userId);
                ActivityNavigator.navigate(this, FlowerRankActivity.class, bundle);
                break;
            case R.id.btn_vote_rank:
                DebugToast.trackPageView(this, "游戏简介-投票");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("gindex", gameIndex);
                // Prefers the name passed in the intent and falls back to the loaded detail's name
                // when the intent had none.
                if(!TextUtils.isEmpty(gameName)){
                    bundle1.putString("gName", gameName);
                }else{
                    bundle1.putString("gName", gameDetail.gameName);
                }
                ActivityNavigator.navigate(this, VoteActivity.class, bundle1);
                break;
            case R.id.tv_detail_share:
                showReportPopup();
                break;
        }
    }

    /**
     * Receives the share dialog's finish type; a single listener is set through
     * setShareFinishListener, and its absence is allowed.
     */
    public interface ShareFinishListener {
        void onShareFinish(int state);
    }

    /**
     * Counts are passed in comment-tab order, all first and then fine, matching pager indexes 0
     * and 1; a null count leaves the tab titles unchanged.
     */
    public void updateCommentCount(CommentCount count) {
        if (count != null) {
            List<Integer> nums = new ArrayList<>();
            nums.add(count.all);
            nums.add(count.fine);
            pagerAdapter.setCommentCounts(nums);
        }

    }

    /**
     * check runs on the new bean before refreshDownloadState so the version comparison sees
     * updated data. The vote button is shown only when isOpenVote is exactly 1.
     */
    @Override
    public void onDetailLoaded(GameDetailBean bean, boolean needShowTip) {
        gameDetail = bean;
        if (gameDetail != null) {
            gameDetail.check();
        }
        // Runs after gameDetail is replaced, so its version check sees the newly loaded detail.
        refreshDownloadState(false, needShowTip);
        userId = bean.userId;

        ImageLoad.getInstance().loadImage(this, 1, bean.cover, mIvCover, true);
        if (bean.isOpenVote == 1) {
            mBtnVoteRank.setVisibility(View.VISIBLE);
        } else {
            mBtnVoteRank.setVisibility(View.GONE);
        }
    }

    /**
     * Fragment callback after a refresh: stops the spinner only if a refresh is running and
     * returns to the detail tab, so the user sees the reloaded content.
     */
    @Override
    public void onRefresh() {

        if (mRefreshLayout.isRefreshRunning()) {
            mRefreshLayout.setRefreshing(false);
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Changing the record changes the DownloadManager key (gameIndex plus record id), so the
     * button state is recomputed for the new record and the update-pending flag is reset.
     */
    @Override
    public void onRecordSelected(RecordMessageInfo recordInfo, GroupData groupData) {
        this.recordInfo = recordInfo;
        this.groupData = groupData;
        isUpdatePending = false;
        refreshDownloadState(true, true);

    }

    /**
     * Result keys decide the flow: key 1 launches at once. Key 0 offers an update dialog, where
     * the negative button launches the current version and the positive button queues a group
     * download built from the JSON under key 0 without launching. A null result, neither key, or
     * an exception also launches.
     */
    @Override
    public void onUpdateCheck(final HashMap<Integer, JSONObject> result) {
        cancelLoadingDialog();

        try {
            if (result != null) {
                if (result.containsKey(1)) {

                    launchGame();
                } else if (result.containsKey(0)) {
                    MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.app_name).content(ResourceUtil.getString(R.string.dub_updata))
                            .negativeText(ResourceUtil.getString(this, R.string.dub_canccel)).negativeColor(ResourceUtil.getColor(this, R.color.grey_9FA1A5))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.cancel();
                                    launchGame();
                                }
                            }).positiveText(ResourceUtil.getString(this, R.string.dub_sureupdata))
                            .positiveColor(ResourceUtil.getColor(this, R.color.orange_2)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    dialog.cancel();

                                    ModDownloadManager.getInstance().addGroupTask(new GroupData(result.get(0)));
                                }
                            }).build();

                    dialog.show();

                } else {
                    launchGame();
                }
            } else {
                launchGame();
            }
        } catch (Exception e) {
            e.printStackTrace();
            launchGame();
        }
    }

    @Override
    public void showErrorMsg(String msg) {

        cancelLoadingDialog();

        // An empty message or the literal "1" is replaced by the generic error string before being
        // shown.
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceUtil.getString(R.string.dub_error);
        } else if (msg.equals("1")) {
            msg = ResourceUtil.getString(R.string.dub_error);
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.app_name).content(msg).positiveText(ResourceUtil.getString(this, R.string.text_know))
                .positiveColor(ResourceUtil.getColor(this, R.color.orange_2)).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                }).build();
        dialog.show();

    }

    /**
     * Launches with request code 290, whose result onActivityResult handles. The title is read
     * with an empty record id, and afterwards the group id is persisted so loadIntentData can
     * restore this group next time. Any exception is printed and swallowed.
     */
    public void launchGame() {
        try {
            GameLauncher.launch(this, gameIndex, DownloadManager.getInstance().getDownOverData(gameIndex, "").title, 290,
                    recordInfo.getId(), recordInfo.getGroupId());
            if (groupData != null) {
                groupData.writeGroupID(gameIndex, groupData.groupId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the waiting dialog shown after download confirmation, then creates and starts the
     * download task.
     */
    public void restartDownload() {
        hideDownloadLoading();
        startDownloadTask();
    }

    public void reloadDetail() {
        detailPresenter.loadDetail(gameIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the loading view again because a detail reload may follow.
        if (loadview != null) {
            if (loadview.getVisibility() == View.GONE) {
                loadview.setVisibility(View.VISIBLE);
            }
        }
        setIntent(intent);
        String gindex = intent.getStringExtra("gindex");
        if (gindex != null && AngelIdValidator.isValid(gindex)) {
            int newIndex = Integer.parseInt(gindex);
            // State is reset only when the index actually changes; the detail is reloaded for any
            // valid id, and the pager returns to the first tab even when the id is invalid.
            if (gameIndex != newIndex) {
                gameIndex = newIndex;
                gameName = intent.getStringExtra("gName");
                resetForNewGame();
            }
            detailPresenter.loadDetail(gameIndex);
        }
        mViewPager.setCurrentItem(0);

    }

    /**
     * Re-registers the download listener under the new gameIndex, recomputes the buttons and
     * zeroes the progress bar; recordInfo is left as it was.
     */
    private void resetForNewGame() {
        registerDownloadListener();
        refreshDownloadState(false, false);
        mDownProgress.setValue(0);
    }

    private void refreshData() {

        // The detail fragment is reset only when all three tabs exist; the presenter reload runs
        // in every case.
        if (fragments != null && fragments.size() >= 3) {
            if (fragments.get(0) != null) {
                if (detailFragment != null) {
                    detailFragment.pendingRefresh = true;
                    detailFragment.resetAndLoad();
                }
            }
        }
        detailPresenter.loadDetail(gameIndex);
    }

    private void refreshComments() {
        if (fragments != null && fragments.size() >= 3) {
            // Every position after 0 is treated as a CommentPager; with the usual three fragments,
            // this reloads positions 1 and 2.
            for (int i = 1; i <= fragments.size() - 1; i++) {
                ((CommentPager) fragments.get(i)).reloadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareDialog != null) {
            shareDialog.cancelLoadingDialog();
        }
        isActive = true;
        DDownFileList list = DownloadManager.getInstance().getDownFileList(gameIndex, recordInfo.getId());
        // A list of type 1 is a running download (startDownloadTask sets 1, and the click handler
        // pauses on 1 and resumes on 2), so progress text is re-enabled for it.
        if ((list != null) && (list.type == 1)) {
            canUpdateProgress = true;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the saved state so the recreated activity reuses surviving fragments instead of
        // adding duplicates.
        outState.putInt(backResumeKey, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, posted progress and completion runnables stop touching views. Only the
        // listener currently held in downloadListener, the most recently registered one, is
        // unregistered here.
        isActive = false;
        DownloadManager.getInstance().unregisterListener(downloadListener);
        if (shareDialog != null) {
            shareDialog.release();
        }
    }

    /**
     * Sets a zero-width, full-height weighted layout. The margin's sign picks the side and its
     * absolute value is converted from dp to px; for example, -8 gives an 8dp right margin.
     * Weights 7 and 3 split the row 70/30, while 10 and 0 gives the whole row to the download
     * button and collapses the other.
     */
    public void setWeightedLayout(View view, int weightSum, int margin) {
        int realMargin = DensityUtil.dpToPx(this, Math.abs(margin));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = weightSum;
        if (margin >= 0) {
            params.leftMargin = realMargin;
        } else {
            params.rightMargin = realMargin;
        }
        view.setLayoutParams(params);
    }

    /**
     * Status 0 shows download beside an online trial button. Status 2 means downloaded, with three
     * cases: resources initializing, up to date, or needing an update. Any other status shows a
     * full-width progress button. isUpdateCheck only decides whether the last branch registers a
     * listener.
     */
    public void refreshDownloadState(boolean isExtract, boolean isUpdateCheck) {
        int status = DownloadManager.getInstance().getDownloadStatus(gameIndex, recordInfo.getId());
        if (status == 0) {
            setWeightedLayout(mDownLayout, 7, 0);
            setWeightedLayout(mTvVipPlay, 3, 0);

            mTvGameDown.setText(getString(R.string.down_game));
            mTvGameDown.setTextColor(Color.WHITE);
            mDownProgress.setStatus(0);
            mTvVipPlay.setText(getString(R.string.play_game_online));

            setWeightedLayout(mDownLayout, 7, 0);
            setWeightedLayout(mTvVipPlay, 3, 0);

            mTvVipPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The trial runs the H5 player with the detail's data; an empty record id
                    // opens the plain game, otherwise the selected group.
                    if (isGameInvalid()) {
                        return;
                    }

                    H5PlayerDialog dialog = new H5PlayerDialog(GameDetailActivity.this);
                    if (TextUtils.isEmpty(recordInfo.getId())) {
                        dialog.show("", gameDetail.gindex, gameDetail.version, OrgConfigPath.PathBase + "share.png", gameDetail.gameName, gameDetail.authorName,
                                0, gameDetail.cover, gameDetail.width > gameDetail.height);
                    } else {
                        dialog.showGroup("", gameDetail.gindex, gameDetail.version, OrgConfigPath.PathBase + "share.png", gameDetail.gameName,
                                gameDetail.authorName, 0, gameDetail.cover, recordInfo);
                    }
                    HashMap<String, String> values = new HashMap<>();
                    values.put("gindex", PriceFormatter.format(gameDetail.gindex));
                    values.put("gamename", gameDetail.gameName);
                    DebugToast.trackEvent(GameDetailActivity.this, "游戏简介", "点击试玩次数", values);
                }
            });
        } else if (status == 2) {

            try {
                final DDownOverData overData = DownloadManager.getInstance().getDownOverData(gameIndex, recordInfo.getId());

                if (overData != null) {
                    // While resources are still being initialized, the button shows the init label
                    // and a listener follows the work.
                    if (overData.isResInit || DownloadManager.getInstance().getResState(gameIndex, "") >= 0) {

                        showUpdateReadyState();
                        registerDownloadListener();
                    } else if (!overData.isNeedUpdate && !isUpdatePending
                            && ((gameDetail == null) || (gameDetail != null && gameDetail.version <= overData.ver))) {

                        mTvGameDown.setText(getString(R.string.start_game));
                        mDownProgress.setStatus(2);
                        setWeightedLayout(mDownLayout, 10, 0);
                        setWeightedLayout(mTvVipPlay, 0, 0);
                    } else {
                        mTvGameDown.setText(ResourceUtil.getString(R.string.start_game));
                        mTvVipPlay.setText(ResourceUtil.getString(R.string.update));

                        // Copies the newer version and word count into the stored download data
                        // and calls setNeedUpdate, but only when both sides are present.
                        if (overData.gameData != null && gameDetail != null) {
                            overData.gameData.version = gameDetail.version;
                            overData.gameData.word_num = gameDetail.wordNum;
                            overData.setNeedUpdate();
                        }
                        setWeightedLayout(mDownLayout, 7, 0);
                        setWeightedLayout(mTvVipPlay, 3, 0);
                        mDownProgress.setStatus(2);
                        mTvVipPlay.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // On success, the button switches to the init label at full width
                                // and a listener is registered to follow the update; on failure,
                                // only a message is shown.
                                if (GameUpdateManager.getInstance().updateGame(overData.gindex)) {
                                    showMsg(ResourceUtil.getString(R.string.update_success));
                                    mTvGameDown.setText(ResourceUtil.getString(R.string.up_date_init));
                                    setWeightedLayout(mDownLayout, 10, 0);
                                    setWeightedLayout(mTvVipPlay, 0, 0);
                                    mDownProgress.setStatus(2);
                                    registerDownloadListener();
                                } else {
                                    showMsg(ResourceUtil.getString(R.string.update_failed));
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setWeightedLayout(mDownLayout, 10, 0);
            setWeightedLayout(mTvVipPlay, 0, 0);
            mDownProgress.setStatus(1);
            DDownFileList list = DownloadManager.getInstance().getDownFileList(gameIndex, recordInfo.getId());
            // Type 2 is a paused download: it shows the pause label and a percent computed from
            // finished files; otherwise it shows the connecting label until progress arrives.
            if (list.type == 2) {
                mTvGameDown.setText(ResourceUtil.getString(R.string.down_game_pause));
                mDownProgress.setValue(calcDownloadPercent(list));
            } else {
                mTvGameDown.setText(ResourceUtil.getString(R.string.connect_service));
                if (isUpdateCheck) {
                    registerDownloadListener();
                }
            }
        }
    }

    private boolean isGameInvalid() {
        return gameDetail == null || (gameDetail.gameName == null);
    }

    private void showUpdateReadyState() {
        mTvGameDown.setText(getString(R.string.up_date_init));
        mDownProgress.setStatus(2);
        setWeightedLayout(mDownLayout, 10, 0);
        setWeightedLayout(mTvVipPlay, 0, 0);
    }

    @OnClick(R.id.down_progress)
    public void onClick() {
        // Ignores taps within one second of the last accepted one; for example, taps at 1000 and
        // 1800 ms accept only the first, and a tap at 2000 ms passes because lastClickTime stays
        // at 1000.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            LogUtil.log(logTag, "onClickStartItem cancel");
        } else {
            lastClickTime = now;
            String status = mTvGameDown.getText().toString();

            // Dispatch is by the current label text (using contains): download, start or init
            // labels go to handleDownloadClick, and any other label pauses or resumes by the list
            // type.
            if (status.contains(getString(R.string.down_game)) || status.contains(getString(R.string.start_game))
                    || status.contains(getString(R.string.up_date_init))) {
                handleDownloadClick();
            } else {
                DDownFileList list = DownloadManager.getInstance().getDownFileList(gameIndex, recordInfo.getId());
                if (list == null) {
                    ToastUtil.show(this, getString(R.string.can_not_find_game));
                } else {
                    if (list.type == 2) {
                        DownloadManager.getInstance().resumeTask(DownloadManager.getInstance().getDownloadTask(gameIndex, recordInfo.getId()));
                        canUpdateProgress = true;
                        registerDownloadListener();
                    } else if (list.type == 1) {
                        DownloadManager.getInstance().pauseTask(DownloadManager.getInstance().getDownloadTask(gameIndex, recordInfo.getId()));
                    }
                }
            }
        }
    }

    /**
     * The label is compared here with equals, so only an exact start label launches. On the launch
     * path, a stored group that is still downloading blocks with a message; a group
     * ModDownloadManager still knows is handed to the detail fragment and returns early, leaving
     * the loading dialog to the fragment. An unknown group is cleared and the base game launches.
     * Other labels, except init, ask MobileDataDialog to confirm before requesting the download.
     */
    private void handleDownloadClick() {
        if (isGameInvalid()) {
            return;
        }

        showLoadingDialog();
        String status = mTvGameDown.getText().toString();

        if (status.equals(getString(R.string.start_game))) {
            // A missing game folder means the resources are gone, so a notice is shown instead of
            // launching.
            if (!FileUtil.existsDir(OrgConfigPath.PathBase + gameIndex + "/")) {
                cancelLoadingDialog();

                new MaterialDialog.Builder(this).title(getString(R.string.game_resource_lose)).positiveText(ResourceUtil.getString(R.string.i_knewn))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        }).show();

            } else {
                try {
                    if (groupData != null && !TextUtils.isEmpty(groupData.groupId)) {
                        if (ModDownloadManager.getInstance().isGroupDownloading("" + gameIndex, groupData.groupId)) {
                            showMsg(ResourceUtil.getString(R.string.dub_ing));
                            cancelLoadingDialog();
                            return;
                        }

                        groupData = ModDownloadManager.getInstance().getGroupData(groupData.groupId);
                        if (groupData != null) {
                            ((GameDetailFragment) fragments.get(0)).updateGroup(groupData, TextUtils.isEmpty(groupData.groupVer) ? 0 : Integer.parseInt(groupData.groupVer), groupData.groupId);
                            return;
                        } else {
                            recordInfo.setGroupId("");
                        }
                    }
                    cancelLoadingDialog();

                    GameLauncher.launch(this, gameIndex, DownloadManager.getInstance().getDownOverData(gameIndex, recordInfo.getId()).title,
                            290, recordInfo.getId(), recordInfo.getGroupId());
                    // The stored group id is deleted after a base-game launch so the next opening
                    // starts without a group.
                    GroupData.deleteGroupIDFile(gameIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancelLoadingDialog();

            }
        } else {
            cancelLoadingDialog();
            if (!status.equals(getString(R.string.up_date_init))) {
                MobileDataDialog.confirmDownload(this, gameDetail.highSize, gameDetail.size, new Runnable() {
                    @Override
                    public void run() {
                        showDownloadLoading();
                        detailPresenter.requestDownload(gameIndex);
                    }
                });
            }

        }
    }

    /**
     * Needs a loaded gameDetail. Builds the task from detail and record fields, marks it type 1
     * (running), and changes the buttons and registers a listener only if DownloadManager accepts
     * the task.
     */
    private void startDownloadTask() {
        mTvGameDown.setText(getString(R.string.connect_service));
        mDownProgress.setValue(0);

        DDownFileList list = new DDownFileList(gameDetail.guid, gameDetail.version + "", gameDetail.gameName, gameDetail.description, gameDetail.cover,
                gameDetail.gindex, gameDetail.qualityOph, recordInfo.getGroupId(), recordInfo.getGroupVer(), recordInfo.getId(), recordInfo.getGroupName());
        list.wordNum = gameDetail.wordNum;

        list.type = 1;
        if (DownloadManager.getInstance().addTask(gameIndex, list)) {
            mDownProgress.setStatus(1);
            setWeightedLayout(mDownLayout, 10, 0);
            setWeightedLayout(mTvVipPlay, 0, 0);
            registerDownloadListener();
        }
    }

    private void registerDownloadListener() {
        // Registered per gameIndex and record id. Each call replaces the downloadListener field,
        // and every callback is posted to the main-thread handler before touching views.
        DownloadManager.getInstance().registerListener(downloadListener = new DownloadListener() {
            @Override
            public void onProgress(final int progress, final String groupId, final String size) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive) {

                            // Any progress forces the bar into its downloading status, even if it
                            // last showed another state.
                            if (mDownProgress.getStatus() != 1) {
                                mDownProgress.setStatus(1);
                            }
                            Log.e("status", "status    " + mDownProgress.getStatus());
                            mDownProgress.setValue(progress);
                            if ((gameDetail != null) && (canUpdateProgress)) {
                                // Text updates only for progress of the current record. An empty
                                // id uses highSize when qualityOph is "1" and highSize is nonzero;
                                // a group uses highSizeGroup when qualityOphGroup is 1 and
                                // highSizeGroup is nonzero. Otherwise the normal size is used.
                                if (groupId.equals(recordInfo.getId())) {
                                    if (groupId.equals("")) {

                                        if (gameDetail.qualityOph.equals("1") && gameDetail.highSize != 0) {
                                            updateDownloadText(progress, size, 1);
                                        } else {
                                            updateDownloadText(progress, size, 0);
                                        }
                                    } else {
                                        if (gameDetail.qualityOphGroup == 1 && gameDetail.highSizeGroup != 0) {
                                            updateDownloadText(progress, size, 2);
                                        } else {
                                            updateDownloadText(progress, size, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloadComplete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive) {

                            // Completion sets the bar to 100 and the start label, which makes the
                            // next tap on the bar launch the game.
                            mDownProgress.setValue(100);
                            mTvGameDown.setText(ResourceUtil.getString(R.string.start_game));
                        }
                    }
                });
            }

            @Override
            public void onDownloadStateChanged(final int state) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // State 2 is the paused state: it shows the pause label and stops progress
                        // text so it cannot overwrite that label; any other state re-enables it.
                        if (2 == state) {
                            if (mTvGameDown != null) {
                                mTvGameDown.setText(ResourceUtil.getString(R.string.down_game_pause));
                            }

                            canUpdateProgress = false;
                        } else {
                            canUpdateProgress = true;
                        }
                    }
                });
            }
        }, gameIndex, recordInfo.getId());

    }

    private void updateDownloadText(int progress, String size, int qualType) {
        // The total is picked by quality type, so the displayed total matches the package actually
        // downloading.
        String text = AngelIdValidator.formatProgressText(progress, getSizeByType(qualType), size);
        mTvGameDown.setText(text);
    }

    /**
     * Type 0 is the normal size, 1 the high-quality size, and 2 the high-quality group size; any
     * other type, or no loaded detail, gives 0.
     */
    private long getSizeByType(int type) {
        long ret = 0;
        if (gameDetail != null) {
            if (type == 0) {

                ret = gameDetail.size;
            } else if (type == 1) {
                ret = gameDetail.highSize;
            } else if (type == 2) {
                ret = gameDetail.highSizeGroup;
            }
        }
        return ret;
    }

    /**
     * Counts files of type 1 as finished; for example, 3 of 8 gives 3/8 × 100 = 37.5, truncated to
     * 37. A null or empty file list, or any thrown error, returns 0.
     */
    private int calcDownloadPercent(DDownFileList list) {
        int percent = 0;

        try {

            int total = list.files == null ? 0 : list.files.size();
            if (total == 0) {
                percent = 0;
            } else {
                int cur = 0;
                for (int i = 0; i < total; i++) {
                    if (list.files.get(i).type == 1) {
                        cur++;
                    }
                }
                percent = (int) (cur * 1.0f / (total * 1.0f) * 100);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return percent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 291 with result 1 refreshes the synopsis. Code 290 is the game launch from
        // GameLauncher. Code 1 is the comment reply from openCommentReply. Code 0 only carries the
        // like, collection and flower extras.
        if ((requestCode == 291) && (resultCode == 1)) {
            if (detailFragment != null) {
                detailFragment.refreshSynopsis();
            }
        } else {
            if (requestCode == 290) {
                // After a successful launch result (-1, the standard OK result), the over-15
                // prompt shows unless the per-game flag, keyed by
                // PriceFormatter.format(gameIndex), was saved by onRemember.
                if (resultCode == -1) {
                    if (isGameInvalid()) {
                        return;
                    }

                    SharedPreferences sp = getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                    if (sp != null) {
                        boolean pop = sp.getBoolean(PriceFormatter.format(gameIndex), false);
                        if (!pop) {
                            showOver15Dialog();
                        }
                    } else {
                        showOver15Dialog();
                    }
                }
                if (data != null) {
                    handleActivityResultIntent(data);
                }
            } else if (requestCode == 1 && data != null) {
                // The new comment is inserted at the top of the pager at position 1, the first
                // comment tab in the default order, in both its data list and the adapter. A
                // footer showing "no more data" is switched to the loaded text because the list is
                // no longer empty.
                CommentBean comment = (CommentBean) data.getSerializableExtra("comment");
                if (comment != null && fragments != null && fragments.size() >= 2) {
                    CommentPager pager = (CommentPager) fragments.get(1);
                    if (pager.mAdapter == null || pager.mCommentData == null) {
                        return;
                    }
                    pager.mCommentData.add(0, comment);
                    pager.mAdapter.getComments().add(0, comment);
                    if (pager.mFooterText.getText().equals(ResourceUtil.getString(R.string.no_more_data))) {
                        pager.hideEmptyView();
                        pager.mFooterText.setText(ResourceUtil.getString(R.string.comment_loading_complete));
                    }
                    pager.mAdapter.notifyDataSetChanged();

                    reloadDetail();
                }
            } else {
                if (requestCode == 0 && data != null) {
                    handleActivityResultIntent(data);
                }
            }
        }
    }

    /**
     * Needs a loaded gameDetail for its name. Confirm opens the comment reply, cancel opens flower
     * sending, and remember stores the per-game flag; apply writes it asynchronously.
     */
    public void showOver15Dialog() {

        OverFifteenDialog dialog = new OverFifteenDialog(this, gameDetail.gameName, new OverFifteenListener() {
            @Override
            public void onConfirm() {
                openCommentReply();
            }

            @Override
            public void onCancel() {

                openFlowerSendDialog();
            }

            @Override
            public void onRemember() {
                SharedPreferences sharedPreferences = getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(PriceFormatter.format(gameIndex), true);
                editor.apply();
            }
        });
        dialog.showDialog();
    }

    /**
     * Opened with request code 1 and empty user name and comment id, which makes it a new
     * top-level comment whose result onActivityResult inserts.
     */
    private void openCommentReply() {
        Intent intent = new Intent(GameDetailActivity.this, CommentReplyActivity.class);
        intent.putExtra("uname", "");
        intent.putExtra("gindex", gameIndex + "");
        intent.putExtra("cid", "");
        startActivityForResult(intent, 1);
    }

    private void openFlowerSendDialog() {
        FlowerSendDialog dialog = new FlowerSendDialog(GameDetailActivity.this);
        dialog.open(gameIndex);
        // After flowers are sent, the synopsis is refreshed so the detail tab shows the new flower
        // totals.
        dialog.setOnFlowerSendListener(new OnFlowerSendListener() {
            @Override
            public void onFlowerSent(int flowerNum) {
                if (detailFragment != null) {
                    detailFragment.refreshSynopsis();
                    detailFragment.synopsisAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Handles extras returned from other screens. dianzan refreshes the synopsis, and collection 1
     * or 2 adds or removes one favourite count. Positive flowers are added to the cached flower
     * bean, whose sum is stored as a float string; for example, "12" plus 3 becomes "15.0". The
     * adapter refreshes only if something changed.
     */
    private void handleActivityResultIntent(Intent data) {

        if (isGameInvalid()) {
            return;
        }
        if (detailFragment == null || detailFragment.synopsisAdapter == null) {
            return;
        }
        boolean isDianzan = data.getBooleanExtra("dianzan", false);
        int likeState = data.getIntExtra("collection", 0);
        int flower = data.getIntExtra("flower", 0);

        if (isDianzan) {
            detailFragment.refreshSynopsis();
        }
        if (likeState == 1) {
            gameDetail.fvTimes++;
        } else if (likeState == 2) {
            gameDetail.fvTimes--;
        }

        if (flower > 0) {
            SendFlowerByMeBean bean = detailFragment.synopsisAdapter.getSendFlower();
            bean.freshFlowerNum += flower;
            bean.sum = String.valueOf(Float.valueOf(bean.sum) + flower * 1.0f);
            bean.WriteCache();
        }
        if (likeState != 0 || isDianzan || flower > 0) {
            detailFragment.synopsisAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the one set in onCreate, and it is applied for every finish,
        // including the toolbar's back navigation.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancelDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Also dismisses the download waiting dialog, so any presenter message ends that waiting
        // state.
        hideDownloadLoading();
        ToastUtil.show(this, msg);
    }

    public void setShareFinishListener(ShareFinishListener shareFinishListener) {
        this.shareFinishListener = shareFinishListener;
    }

    /**
     * Creates the waiting dialog on first use, so it is never built for users who do not download.
     */
    private void showDownloadLoading() {
        if (friendlyDialog == null) {
            initFriendlyDialog();
        }
        friendlyDialog.showDialog();
    }

    private void hideDownloadLoading() {
        if (friendlyDialog != null) {
            if (friendlyDialog.isDialogShowing()) {
                friendlyDialog.cancelDialog();
            }
        }
    }

    private void showReportPopup() {
        // Drops the popup below the share/report button.
        reportPopup.showAsDropDown(imgReportShow);
    }

    private void initReportPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_game_detail_report, null);
        TextView btnReport = (TextView) popupView.findViewById(R.id.game_report);
        TextView btnShare = (TextView) popupView.findViewById(R.id.game_share_pop);
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportPopup.dismiss();
                openReport();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportPopup.dismiss();

                if (gameDetail == null) {
                    return;
                }
                if (gameDetail.gameName == null) {
                    return;
                }
                shareDialog = new ShareDialog(GameDetailActivity.this, gameIndex, sharePath, gameDetail.gameName, gameDetail.authorName,
                        gameDetail.cover, 0, false, gameDetail.entergame);
                shareDialog.showDialog();
                shareDialog.setOnShareFinishListener(new ShareDialog.OnShareFinishListener() {
                    @Override
                    public void OnFinish(int type) {
                        if (shareFinishListener != null) {

                            shareFinishListener.onShareFinish(type);
                        }
                    }
                });
            }
        });
        // The popup is not focusable at construction but is made focusable below. A background
        // drawable with outside touch enabled lets a tap outside dismiss it.
        reportPopup = new PopupWindow(popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
        reportPopup.setBackgroundDrawable(new BitmapDrawable());
        reportPopup.setOutsideTouchable(true);
        reportPopup.setFocusable(true);
    }

    private void openReport() {
        // Reporting requires login; without it, the user is only offered the login screen.
        if (!MyApplication.utilityData.login.isLogin) {

            showLoginRequired();
        } else {
            Intent intent = new Intent(GameDetailActivity.this, GameReportActivity.class);
            intent.putExtra("gindex", "" + gameIndex);
            startActivity(intent);
        }
    }

    private void showLoginRequired() {
        // Only the positive button opens the login screen; the negative button just closes the
        // dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this).title(ResourceUtil.getString(R.string.home_self_title))
                .content(ResourceUtil.getString(R.string.vote_to_login_tip)).positiveText(R.string.home_self_yes).positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no).negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(GameDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).build();

        dialog.show();

    }

}
