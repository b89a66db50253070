/*
 * Shows a game's role-vote screen: a loading layout first, then a header with event info, the
 * user's points and flowers, and a RecyclerView of roles for the support or hate side. onCreate
 * asks a VotePresenter for the data; its onVoteLoaded callback stores the RoleVoteBean, swaps the
 * loading layout for the vote layout, and runs init, which looks up views, binds data and then
 * attaches listeners. Two copies of the side-selector radios exist, one in the header and one
 * pinned copy shown once the scroll passes the header height, and onCheckedChanged keeps them in
 * step while reloading the list. The buttons lead to login, a points web page or the recharge
 * shop, and any activity result refreshes the shown balances.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.BCScrollViewNestOut;
import com.velnelia.opalyer.CustomControl.FullyLinearLayoutManager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.gamedetail.gamevote.presenter.VotePresenter;
import com.velnelia.opalyer.business.gamedetail.gamevote.presenter.VoteView;
import com.velnelia.opalyer.business.gamedetail.gamevote.adapter.RoleAdapter;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * desc:投票页面
 */

public class VoteActivity extends BaseBusinessActivity implements CompoundButton.OnCheckedChangeListener, BCScrollViewNestOut.ScrollListener, VoteView {

    private RecyclerView roleRecyclerView;
    private BCScrollViewNestOut scrollView;
    private RelativeLayout scoreLayout, flowerLayout, authorWordLayout;
    private RadioButton regularLikeRadio, regularHateRadio, suspendLikeRadio, suspendHateRadio;
    private LinearLayout containsHateRegularTitle, noHateRegularTitle, containsHateSuspendTitle, noHateSuspendTitle, titleHeadLayout;
    private TextView gameNameText, scoreText, flowerText, scoreHaveText, flowerHaveText, endTimeText, authorWordText;
    private CircleImageView authorAvatar;
    private RoleVoteBean roleVote;
    /**
     * Set in bindViews from allowBlack; true means no hate side, which picks the no-hate title
     * layouts and stops the hate radio from reloading the list.
     */
    private boolean noBlack;
    /**
     * Starts at MAX_VALUE so that onScrollChanged never shows the pinned title before the header
     * has been measured.
     */
    private int headHeight = Integer.MAX_VALUE;
    private int gameIndex;
    private String gameName;
    /**
     * First points at the loading layout, then at the vote layout after onVoteLoaded inflates it.
     */
    private View rootView2;
    /**
     * Built in onVoteLoaded before init, because bindViews calls loadRoleList, which needs it.
     */
    private LinearLayoutManager layoutManager;
    private  VotePresenter presenter;


    /**
     * Reads the "gindex" and "gName" extras, so the starting intent must carry a non-null extras
     * bundle. The loading layout is inflated into contentLayout before the request starts so it is
     * visible while the data loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.introduce_game_vote));
        rootView2 = getLayoutInflater().inflate(R.layout.org_girl_loading, contentLayout).findViewById(R.id.org_girl_loading_layout);
        gameIndex = getIntent().getExtras().getInt("gindex");
        gameName = getIntent().getExtras().getString("gName");
        initLoadingIndicator();
        loadVoteData();
        activeTrackViewScreen();
    }

    private void initLoadingIndicator() {
        ProgressBar circleIndeterminateDrawable = (ProgressBar) rootView2.findViewById(R.id.org_girl_loading__progressbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.org_girl_loading);
        circleIndeterminateDrawable.setIndeterminateDrawable(drawable);

    }

    /**
     * The view is attached before getVoteData so the presenter has a target for onVoteLoaded;
     * onDestroy detaches it.
     */
    private void loadVoteData() {

         presenter = new VotePresenter();
        presenter.attachView(this);

        presenter.getVoteData(gameIndex);
    }

    /**
     * A null result does nothing, so the loading layout stays on screen. removeAllViews must run
     * before init, or the vote layout would be inflated alongside the loading layout.
     */
    public void onVoteLoaded(RoleVoteBean roleVote)
    {
        if (roleVote != null) {
            this.roleVote = roleVote;
            layoutManager = new FullyLinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);

            contentLayout.removeAllViews();
            init();
        }
    }

    /**
     * findview runs bindViews before bindListeners, so the initial setChecked(true) calls in
     * bindListeners happen before the change listeners exist and do not trigger onCheckedChanged.
     */
    @Override
    protected void init() {
        super.init();
        rootView2 = getLayoutInflater().inflate(R.layout.activity_role_vote, contentLayout).findViewById(R.id.activity_role_vote);
        findview();
        bindListeners();
    }


    @Override
    protected void findview() {
        super.findview();
        scrollView = (BCScrollViewNestOut) rootView2.findViewById(R.id.role_vote_scrollview);
        gameNameText = (TextView) rootView2.findViewById(R.id.tv_vote_game_name);
        titleHeadLayout = (LinearLayout) rootView2.findViewById(R.id.title_role_head_layout);
        authorAvatar = (CircleImageView) rootView2.findViewById(R.id.img_vote_author);
        authorWordText = (TextView) rootView2.findViewById(R.id.tv_vote_author_word_detail);
        authorWordLayout = (RelativeLayout) rootView2.findViewById(R.id.author_word_layout);
        containsHateRegularTitle = (LinearLayout) rootView2.findViewById(R.id.contains_hate_regular_title);
        noHateRegularTitle = (LinearLayout) rootView2.findViewById(R.id.no_hate_regular_title);
        containsHateSuspendTitle = (LinearLayout) rootView2.findViewById(R.id.contains_hate_suspend_title);
        noHateSuspendTitle = (LinearLayout) rootView2.findViewById(R.id.no_hate_suspend_title);
        // The regular and pinned radios are found by the same ids inside different containers, so
        // each pair shares one id; onCheckedChanged relies on that.
        regularLikeRadio = (RadioButton) containsHateRegularTitle.findViewById(R.id.game_vote_radio_like_one);
        regularHateRadio = (RadioButton) containsHateRegularTitle.findViewById(R.id.game_vote_radio_hate_one);
        suspendLikeRadio = (RadioButton) containsHateSuspendTitle.findViewById(R.id.game_vote_radio_like_one);
        suspendHateRadio = (RadioButton) containsHateSuspendTitle.findViewById(R.id.game_vote_radio_hate_one);
        scoreLayout = (RelativeLayout) rootView2.findViewById(R.id.game_role_score_layout);
        flowerLayout = (RelativeLayout) rootView2.findViewById(R.id.game_role_flower_layout);
        scoreText = (TextView) rootView2.findViewById(R.id.tv_role_score);
        flowerText = (TextView) rootView2.findViewById(R.id.tv_role_flower);
        scoreHaveText = (TextView) rootView2.findViewById(R.id.tv_role_score_hava);
        flowerHaveText = (TextView) rootView2.findViewById(R.id.tv_role_flower_have);
        roleRecyclerView = (RecyclerView) rootView2.findViewById(R.id.game_role_recyclerview);
        endTimeText = (TextView) rootView2.findViewById(R.id.tv_game_vote_end_time);

        // With nested scrolling off, the outer BCScrollViewNestOut does the scrolling and reports
        // it to onScrollChanged.
        roleRecyclerView.setNestedScrollingEnabled(false);
        roleRecyclerView.setHasFixedSize(true);
        bindViews();
    }

    /**
     * If the vote has ended, the label shows only the "ended" string and both the points and
     * flower rows are hidden; otherwise the label is the end-time string followed by endDay. An
     * empty redName or blackName keeps the layout's default radio text.
     */
    private void bindViews() {
        gameNameText.setText(gameName);

        boolean alreadyEnd = roleVote.alreadyEnd;
        String endText = "";
        if (alreadyEnd) {
            endText = ResourceUtil.getString(R.string.role_vote_end);
        } else {
            endText = ResourceUtil.getString(R.string.role_vote_end_time);
            endText += roleVote.endDay;
        }

        if (alreadyEnd) {
            scoreLayout.setVisibility(View.GONE);
            flowerLayout.setVisibility(View.GONE);
        }

        if (!roleVote.redName.equals("")) {
            regularLikeRadio.setText(roleVote.redName);
            suspendLikeRadio.setText(roleVote.redName);
        }

        if (roleVote.allowBlack.equals("1")) {
            noBlack = false;
            if (!roleVote.blackName.equals("")) {
                regularHateRadio.setText(roleVote.blackName);
                suspendHateRadio.setText(roleVote.blackName);
            }
        } else {
            noBlack = true;
            noHateRegularTitle.setVisibility(View.VISIBLE);
            containsHateRegularTitle.setVisibility(View.GONE);
        }

        // The points row can be hidden here even while the vote is running, and it is also hidden
        // when the vote has ended.
        if (roleVote.allowIntegral.equals("0")) {
            scoreLayout.setVisibility(View.GONE);
        }

        scoreText.setText(roleVote.minIntegral + " " + ResourceUtil.getString(R.string.vote_score_value));
        flowerText.setText(roleVote.minFlower + " " + ResourceUtil.getString(R.string.vote_flower_value));
        // Shows the balances held in the shared login data, padded with spaces; refreshAfterVote
        // later replaces them, formatting the points with CountFormatter.
        scoreHaveText.setText(" " + MyApplication.utilityData.login.money + " ");
        flowerHaveText.setText(" " + MyApplication.utilityData.login.restFlowers + " ");
        endTimeText.setText(endText);

        ImageLoad.getInstance().loadImage(this, 3, roleVote.authorId, authorAvatar, true);

        if (roleVote.intro.equals("")) {
            authorWordLayout.setVisibility(View.GONE);
        } else {
            authorWordText.setText(roleVote.intro);
        }

        // Type 1 is the support side, matching the like radios that bindListeners checks.
        loadRoleList(1);

        observeHeaderHeight();
    }

    private void bindListeners() {

        scrollView.setScrollListener(this);
        regularLikeRadio.setChecked(true);
        suspendLikeRadio.setChecked(true);
        regularLikeRadio.setOnCheckedChangeListener(this);
        regularHateRadio.setOnCheckedChangeListener(this);
        suspendLikeRadio.setOnCheckedChangeListener(this);
        suspendHateRadio.setOnCheckedChangeListener(this);
        rootView2.findViewById(R.id.btn_role_vote_get).setOnClickListener(this);
        rootView2.findViewById(R.id.btn_role_vote_buy).setOnClickListener(this);
    }

    /**
     * Records the header's measured height before every draw, so it follows layout changes.
     * Returning true lets the draw go ahead.
     */
    private void observeHeaderHeight() {
         titleHeadLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
             @Override
            public boolean onPreDraw() {
                headHeight = titleHeadLayout.getMeasuredHeight();
                return true;
            }
        });
    }

    /**
     * 加载角色列表
     *
     * @param voteType 阵营
     */
    private void loadRoleList(int voteType) {
        RoleAdapter adapter = new RoleAdapter(this, gameIndex, voteType, noBlack, roleVote);
        if (roleRecyclerView != null) {
            roleRecyclerView.setLayoutManager(layoutManager);
            roleRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * The points button goes to the points page when the shared isHaveScore flag is set and to the
     * recharge shop otherwise; the flower button always goes to the shop.
     */
    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.btn_role_vote_get:
                EventTracker.onEvent(this, "\u6295\u7968\u754c\u9762-\u79ef\u5206\u83b7\u53d6");
                if (MyApplication.utilityData.isHaveScore) {
                    handleGetScore();
                } else {
                    handleBuy();
                }

                break;
            case R.id.btn_role_vote_buy:
                EventTracker.onEvent(this, "\u6295\u7968\u754c\u9762-\u9c9c\u82b1\u8d2d\u4e70");
                handleBuy();
                break;
        }
    }

    /**
     * Without a network connection only a toast is shown. A user who is not logged in gets a
     * confirm dialog whose positive button starts the login screen for a result. Because
     * onActivityResult refreshes on any result, the balances are re-read after login.
     */
    private void handleGetScore() {
        if (NetworkUtil.isNetworkConnected(this)) {
            if (!MyApplication.utilityData.login.isLogin) {

                new MaterialDialog.Builder(this)
                        .title(ResourceUtil.getString(R.string.home_self_title))
                        .content(ResourceUtil.getString(R.string.vote_to_login_tip))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which)
                            {
                                Intent intent = new Intent(VoteActivity.this, LoginNewActivity.class);
                                startActivityForResult(intent, 289);
                            }
                        })
                        .show();

            } else {
                openScoreWeb();
            }
        } else {
            ToastUtil.show(this, ResourceUtil.getString(R.string.network_abnormal));
        }
    }

    /**
     * Same network and login gates as handleGetScore, but a logged-in user is sent to the recharge
     * shop for a result, so the balances refresh when the user comes back.
     */
    private void handleBuy() {
        if (NetworkUtil.isNetworkConnected(this)) {
            if (!MyApplication.utilityData.login.isLogin) {
                new MaterialDialog.Builder(this)
                        .title(ResourceUtil.getString(R.string.home_self_title))
                        .content(ResourceUtil.getString(R.string.vote_to_login_tip))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which)
                            {
                                Intent intent = new Intent(VoteActivity.this, LoginNewActivity.class);
                                startActivityForResult(intent, 289);
                            }
                        })
                        .show();
            } else {
                Intent intent = new Intent(this, RechargeShopActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            ToastUtil.show(this, ResourceUtil.getString(R.string.network_abnormal));
        }
    }

    /**
     * Example: with headHeight 400, y = 420 shows the pinned title and y = 100 hides it. Which
     * pinned layout is toggled depends on noBlack. The roleVote check skips scroll events that
     * arrive before the data has loaded.
     */
    @Override
    public void onScrollChanged(int y) {
        if (roleVote != null) {
            if (y >= headHeight) {
                if (noBlack) {
                    noHateSuspendTitle.setVisibility(View.VISIBLE);
                } else {
                    containsHateSuspendTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (noBlack) {
                    noHateSuspendTitle.setVisibility(View.GONE);
                } else {
                    containsHateSuspendTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Unchecking events are ignored. Since each regular and pinned pair shares an id, the id test
     * matches a click on either copy; the code then checks the other copy and unchecks the
     * opposite side. Checking the other copy fires this method again, which tries to check the
     * first copy, but that copy is already checked, so no further event follows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            //憎恨方
            if (buttonView.getId() == regularHateRadio.getId()) {
                // With no hate side, choosing hate still syncs the radios but leaves the support
                // list in place.
                if (!noBlack) {
                    loadRoleList(0);
                }

                if (buttonView == suspendHateRadio || buttonView == suspendLikeRadio) {
                    regularHateRadio.setChecked(true);
                } else {
                    suspendHateRadio.setChecked(true);
                }

                regularLikeRadio.setChecked(false);
                suspendLikeRadio.setChecked(false);
            }
            //尊崇方
            if (buttonView.getId() == regularLikeRadio.getId()) {
                loadRoleList(1);
                if (buttonView == suspendHateRadio || buttonView == suspendLikeRadio) {
                    regularLikeRadio.setChecked(true);
                } else {
                    suspendLikeRadio.setChecked(true);
                }

                regularHateRadio.setChecked(false);
                suspendHateRadio.setChecked(false);
            }
        }
    }

    /**
     * Does nothing when webConfig is null. Otherwise it opens the points page in BaseWebActivity,
     * with the login token as a query parameter and sharing turned off.
     */
    private void openScoreWeb() {
        if (MyApplication.webConfig != null) {
            String scoreUrl = MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.utilityData.login.token + "&client=2";
            Intent intent = new Intent(this, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, scoreUrl, ResourceUtil.getString(this, R.string.score_desc)));
            bundle.putBoolean("is_need_share", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Refreshes on every request and result code, including cancels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshAfterVote();
    }

    /**
     * Relies on findview having run, since it writes to scoreHaveText and flowerHaveText.
     */
    public void refreshAfterVote() {
        this.scoreHaveText.setText(CountFormatter.format(MyApplication.utilityData.login.money));
        this.flowerHaveText.setText(MyApplication.utilityData.login.restFlowers);
    }

    /**
     * Pairs with the attachView call in loadVoteData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Plays the reverse of the transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**
     * The three VoteView callbacks do nothing here; the inflated loading layout is what the user
     * sees until onVoteLoaded.
     */
    @Override
    public void showLoadingDialog()
    {}

    @Override
    public void cancelLoadingDialog()
    {}

    @Override
    public void showMsg(String msg)
    {}

    /**
     * Creates the shared property object if needed, and tags it with the activity title and the
     * game index under view_key "gindex" before the base class returns it.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) activityProperties = new JSONObject();
        try {
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this))
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gameIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * getTrackProperties runs first so that activityProperties exists before the screen name is
     * added.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.activeTrackViewScreen();
    }

    /**
     * onCreate has already tracked the first view, so only later resumes track again, and not when
     * the base class flag isFromBackToForeward is set. isFirstToPager is cleared after the first
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromBackToForeward && !isFirstToPager) activeTrackViewScreen();
        isFirstToPager = false;
    }
}
