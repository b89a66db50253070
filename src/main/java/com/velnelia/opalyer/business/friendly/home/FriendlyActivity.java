/*
 * Shows a user's profile page: a header with avatar, blurred cover, counts, badges and a follow
 * button, above a tab pager of content fragments. initData reads uid and userName from the intent,
 * sets up the toolbars, then sends FriendlyPresenter requests for joined works, badges, follow
 * status and the push and play counts. onJoinWorkLoaded sets hasJoinWork and only then requests
 * the user info, and showUserInfo builds the pager, so the tab set depends on the join-work answer
 * arriving first. The follow button is redrawn from the attentionState values passed to the follow
 * callbacks, and finish returns the last state to the caller as the "status" extra.
 */
package com.velnelia.opalyer.business.friendly.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.track.ViewClickTracker;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.StatusBarUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyView;
import com.velnelia.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;
import com.velnelia.opalyer.business.friendly.joinwork.JoinWorkPager;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import com.velnelia.opalyer.business.friendly.mybadge.MyBadgeFragment;
import com.velnelia.opalyer.business.friendly.palygame.PlayGameFragment;
import com.velnelia.opalyer.business.friendly.pushgame.PushGameFragment;
import com.velnelia.opalyer.business.friendly.recentgame.RecentGameFragment;
import com.velnelia.opalyer.business.friendly.selfdynamic.SelfDynamicFragment;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.business.gamedetail.detail.adapter.TabPagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * onRefresh from SelfDynamicFragment.RefreshCallback is empty, so refresh requests from that tab
 * change nothing here.
 */
public class FriendlyActivity extends BaseActivity
        implements FriendlyView, SelfDynamicFragment.RefreshCallback {
    @BindView(R.id.iv_blur_cover)
    ImageView mIvBlurCover;
    @BindView(R.id.friendly_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_friendly_gname)
    TextView mTvName;
    @BindView(R.id.iv_friendly_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_friendly_payattention)
    TextView mTvAt;
    @BindView(R.id.tv_friendly_fans)
    TextView mTvFans;
    @BindView(R.id.tv_friendly_sends)
    TextView mTvPushs;
    @BindView(R.id.tv_friendly_played)
    TextView mTvPlays;
    @BindView(R.id.tv_friendly_author_level)
    TextView mTvLevel;
    @BindView(R.id.iv_friendly_sign)
    ImageView mIvSign;
    @BindView(R.id.iv_friendly_guanfang)
    ImageView mIvSystem;
    @BindView(R.id.iv_friendly_game)
    ImageView mIvGame;
    @BindView(R.id.iv_friendly_attention)
    ImageView mIvAtt;
    @BindView(R.id.tv_friendly_attention)
    TextView mTvPayAtt;
    @BindView(R.id.friendly_pay_attention_layout)
    LinearLayout mPayAttLayout;

    @BindView(R.id.friendly_collapse_toolbarlayout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.friendly_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.friendly_appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.friendly_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_top_user_name)
    TextView mTvTopUserName;

    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;
    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;
    @BindView(R.id.friendly_head_toolbar)
    public Toolbar mHeadToolar;

    @BindView(R.id.iv_friendly_head_prompt)
    public TextView mTvHeadPrompt;

    private FriendlyPresenter presenter;
    /**
     * Filled in initViewPager. Index i is both the pager page and the fragment labelled by
     * tabTitles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last follow status passed to onFollowChanged or onUnfollowChanged. updateAttentionButton and
     * onAttentionClick compare it against raw numbers, and finish sends it back as the result.
     */
    private int attentionState = 0;
    private String uid;
    private String userName;
    public InfoContent info;
    /**
     * Chosen from one of two string arrays in initViewPager. The tab listeners index it by tab
     * position, and it stays null until the pager is built.
     */
    String[] tabTitles;
    /**
     * Set when onFollowChanged lands in updateAttentionButton's final else branch, and cleared
     * when onFollowChanged reports 101. It decides whether the fan count is shown as fansCount or
     * shifted by one.
     */
    private boolean pendingFollow;

    /**
     * Records which of three app bar positions was last seen, so the top name view is only toggled
     * on transitions.
     */
    private enum OffsetState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Null until the first offset callback, so that first callback always counts as a transition.
     */
    private OffsetState offsetState;

    @Override
    public int getLayoutId() {
        setStatusBarDark(false);
        return R.layout.activity_friendly;
    }

    @Override
    public void initViews() {
        // initData sends presenter requests, so it depends on this attach having run first.
        presenter = new FriendlyPresenter();
        presenter.attachView(this);

    }

    @Override
    public void initData() {
        // Extras are read first because initHeadToolbar shows userName and every presenter request
        // passes uid.
        loadIntentExtras();
        initHeadToolbar();
        initLoadingProgress();
        initToolbar();
        // Only the join-work request goes out here; the profile itself is fetched later, from
        // onJoinWorkLoaded.
        loadUserInfo();
        loadUserStats();
        setListener();
    }

    private void loadIntentExtras() {
        uid = getIntent().getStringExtra("uid");
        userName = getIntent().getStringExtra("userName");
    }

    private void initHeadToolbar() {
        // On API 21 and above the toolbar is padded down by the status bar height so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            mHeadToolar.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        }
        //设置用户名
        if (userName != null) {
            mTvHeadPrompt.setText(userName);
        }
        mHeadToolar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition ends in the overridden finish, so the result extra and
                // exit animation still apply.
                android.support.v4.app.ActivityCompat.finishAfterTransition(FriendlyActivity.this);
            }
        });
    }

    private void initLoadingProgress() {
        // Swaps in the app's loading drawable on the progress bar inside loadview.
        ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(FriendlyActivity.this, R.drawable.org_girl_loading));
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Read only by initViewPager, so onJoinWorkLoaded must set it before showUserInfo runs for the
     * extra tab to appear.
     */
    private boolean hasJoinWork = false;
    private void initViewPager() {
        // One Bundle instance, carrying uid and the loaded InfoContent, is set as the arguments of
        // every fragment.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putSerializable("userInfo", info);

        // Order matters because fragments are positional: JoinWorkPager is inserted at index 2, so
        // the title array in use must hold an entry for each of the five or six fragments, or the
        // tabTitles[i] lookup below throws.
        fragments.add(new SelfDynamicFragment());
        fragments.add(new PushGameFragment());
        if (hasJoinWork){
            tabTitles = getResources().getStringArray(R.array.friendly_tab_new_title);
            fragments.add(new JoinWorkPager());
        }else{
            tabTitles = getResources().getStringArray(R.array.friendly_tab_title);
        }

        fragments.add(new RecentGameFragment());
        fragments.add(new PlayGameFragment());
        fragments.add(new MyBadgeFragment());
        for (int i = 0; i < fragments.size(); i++) {
            ((BaseV4Fragment) fragments.get(i)).setTabInfo(i, tabTitles[i]);
            fragments.get(i).setArguments(bundle);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, null);
        mViewPager.setAdapter(adapter);
        // With at most six fragments, a limit of six keeps every page attached once it has been
        // created.
        mViewPager.setOffscreenPageLimit(6);
        mTabLayout.setupWithViewPager(mViewPager);
        mToolbarLayout.setStatusBarScrimColor(ResourceUtil.getColor(R.color.white));
    }

    @Override
    protected void findview() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void clickEvent(int rId) {
        switch (rId) {
            case R.id.friendly_pay_attention_layout:
                onAttentionClick();
                EventTracker.onEvent(this,"friendly-关注");
                break;
        }
    }

    @Override
    protected void setListener() {
        // A single-space title keeps the collapsing toolbar from drawing a visible title.
        mToolbarLayout.setTitle(" ");
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and goes negative while
                // collapsing; reaching minus getTotalScrollRange counts as collapsed. The top name
                // is shown on entering COLLAPSED and hidden only when moving from COLLAPSED to the
                // intermediate range. With a range of 300, going from -300 to -150 hides it, while
                // reaching 0 leaves its visibility unchanged.
                if (verticalOffset == 0) {
                    if (offsetState != OffsetState.EXPANDED) {
                        offsetState = OffsetState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (offsetState != OffsetState.COLLAPSED) {
                        if (mTvTopUserName != null) {
                            mTvTopUserName.setVisibility(View.VISIBLE);
                        }
                        offsetState = OffsetState.COLLAPSED;
                    }
                } else {
                    if (offsetState != OffsetState.INTERNEDIATE) {
                        if (offsetState == OffsetState.COLLAPSED) {
                            if (mTvTopUserName != null) {
                                mTvTopUserName.setVisibility(View.GONE);
                            }
                        }
                        offsetState = OffsetState.INTERNEDIATE;
                    }

                }
            }
        });
        // Retry shows the spinner again and repeats the initData requests: join work, which leads
        // to user info, plus the stats.
        mFaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadview.setVisibility(View.VISIBLE);
                mFaultLayout.setVisibility(View.GONE);
                presenter.getJoinWork(uid, 1);
                loadUserStats();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v4.app.ActivityCompat.finishAfterTransition(FriendlyActivity.this);
            }
        });
        // The activity itself is the listener for the follow layout.
        mPayAttLayout.setOnClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Any exception while tracking, including a null tabTitles or a position past
                    // its end, is caught and printed so tab switching carries on.
                    ViewClickTracker.track(FriendlyActivity.this,String.valueOf(mTabLayout.getId()),mTabLayout.getClass().getName(),tabTitles[tab.getPosition()]
                    ,FriendlyActivity.this.getClass().getName(),mTabLayout.getClass().getName());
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
                    ViewClickTracker.track(FriendlyActivity.this,String.valueOf(mTabLayout.getId()),mTabLayout.getClass().getName(),tabTitles[tab.getPosition()]
                            ,FriendlyActivity.this.getClass().getName(),mTabLayout.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every page selection asks that page's fragment to reload, so data refreshes on each
        // switch, not only the first.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                loadFragmentData(position);
            }
        });

    }

    private void loadUserInfo() {
        presenter.getJoinWork(uid, 1);
    }

    /**
     * Four independent requests. Each callback updates its own views, so they can finish in any
     * order.
     */
    private void loadUserStats() {
        presenter.getBadges(uid);
        presenter.getFollowStatus(uid);
        presenter.getPushCount(1, uid);
        presenter.getPlayCount(1, uid);
    }

    /**
     * resp must be non-null. initViewPager runs before the null check, so the tabs are built even
     * when userInfo is null; only the header views depend on info.
     */
    public void showUserInfo(UserInfoBean resp) {
        info = resp.userInfo;
        initViewPager();
        if (info != null) {
            // When the profile belongs to the logged-in user, the avatar comes from the local
            // login facePath instead of the server's userImg.
            if (MyApplication.utilityData.login != null && MyApplication.utilityData.login.isLogin && MyApplication.utilityData.login.uid.equals(info.uid)) {
                ImageLoad.getInstance().loadImage(this, 3, MyApplication.utilityData.login.facePath, mIvHead, true);
            } else {
              ImageLoad.getInstance().loadImage(this, 3, info.userImg, mIvHead, true);
            }
            ImageLoad.getInstance().displayGaussian(this, info.userImg, mIvBlurCover);
            mTvTopUserName.setText(info.uname);
            mTvName.setText(info.uname);
            mTvAt.setText(CountFormatter.formatCount(info.followCount));
            mTvLevel.setText(CountFormatter.formatText(ResourceUtil.getString(R.string.dialog_paymentmessage_lv), info.userLevel));
            // The sign icon shows only when authorLevel is numeric and at least 2. For example,
            // "3" shows it, while "1" or a non-numeric value hides it.
            if (AuthorLevelChecker.isNumeric(info.authorLevel)) {
                if (Integer.valueOf(info.authorLevel) >= 2) {
                    mIvSign.setVisibility(View.VISIBLE);
                } else {
                    mIvSign.setVisibility(View.GONE);
                }
            } else {
                mIvSign.setVisibility(View.GONE);
            }
            mTvFans.setText(CountFormatter.formatCount(info.fansCount));
        }
        // Reached whether or not info was present, so the loading views go away after any
        // successful response.
        hideLoading();
    }

    /**
     * Shows the message three ways: a toast, the removal of the loading views, and the fault
     * layout text.
     */
    public void showError(String err) {
        ToastUtil.show(FriendlyActivity.this, err);
        hideLoading();
        showFaultTolerant(err);
    }

    /**
     * Both showUserInfo and showError end here, which also hides the head toolbar.
     */
    private void hideLoading() {
        if (mHeadToolar != null) {
            mHeadToolar.setVisibility(View.GONE);
        }
        if (loadview != null) {
            if (loadview.getVisibility() == View.VISIBLE) {
                loadview.setVisibility(View.GONE);
            }
        }
    }

    private void showFaultTolerant(String err) {
        // The text is only set when the layout goes from hidden to visible, so a second error
        // while it is showing keeps the first message.
        if (mFaultLayout.getVisibility() == View.GONE) {
            mFaultLayout.setVisibility(View.VISIBLE);
            if (mTvFaultTolerant != null) {
                mTvFaultTolerant.setText(err);
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String err) {

    }

    /**
     * An entry with a non-empty bigPic goes to mIvSystem when bType is 1 or to mIvGame when bType
     * is 2. A later entry of the same type overwrites the earlier image, and this method never
     * hides either view.
     */
    public void showBadges(List<AdornBadgeEntrty> list) {
        for (int i = 0; i < list.size(); i++) {
            AdornBadgeEntrty entrty = list.get(i);
            if (!TextUtils.isEmpty(entrty.bigPic) && entrty.bType == 1) {
                mIvSystem.setVisibility(View.VISIBLE);
              ImageLoad.getInstance().loadImage(FriendlyActivity.this, 2, entrty.bigPic, mIvSystem, true);
            }
            if (!TextUtils.isEmpty(entrty.bigPic) && entrty.bType == 2) {
                mIvGame.setVisibility(View.VISIBLE);
               ImageLoad.getInstance().loadImage(FriendlyActivity.this, 2, entrty.bigPic, mIvGame, true);
            }
        }
    }

    public void showBadgesError(String err) {
    }

    public void showPushCount(int res) {
        mTvPushs.setText(CountFormatter.formatCount(res));
    }

    public void showPushCountError(String err) {

    }

    public void showPlayCount(int res) {
        mTvPlays.setText(CountFormatter.formatCount(res));
    }

    public void showPlayCountError(String err) {

    }

    /**
     * true marks this as a follow response, which lets updateAttentionButton set or clear
     * pendingFollow.
     */
    public void onFollowChanged(int status) {
        attentionState = status;
        updateAttentionButton(true);
    }

    public void onFollowChangedError(String err) {
        ToastUtil.show(FriendlyActivity.this, err);
    }

    public void onUnfollowChanged(int status) {
        attentionState = status;
        updateAttentionButton(false);
    }

    public void onUnfollowChangedError(String err) {
        ToastUtil.show(FriendlyActivity.this, err);
    }

    /**
     * A null bean or a zero count leaves hasJoinWork as it was. The user info request goes out
     * either way, and its response builds the pager.
     */
    public void onJoinWorkLoaded(JoinWorkBean bean) {
        if (bean != null && bean.getCount() > 0){
            hasJoinWork = true;
        }
        presenter.getUserInfo(uid);
    }

    /**
     * Chooses the action from the button's current text, not from attentionState. The follow label
     * sends changeFollow 1, the followed label sends 0 after a confirmation, and any other label
     * does nothing. A user who is not logged in gets the login prompt instead.
     */
    private void onAttentionClick() {
        String status = mTvPayAtt.getText().toString();
        if (!MyApplication.utilityData.login.isLogin) {
            new LoginPrompt(this, 1, 1).show();
        } else {
            if (status.equals(ResourceUtil.getString(this, R.string.flower_rank_attention))) {
                presenter.changeFollow(uid, 1);
            } else if (status.equals(ResourceUtil.getString(this, R.string.flower_rank_have_attention))) {
                String hintCancelStr = ResourceUtil.getString(this, R.string.yes_or_no_cancel_attention);
                // Status 3 swaps in a different confirmation message. If the chosen string is
                // empty, the unfollow is sent without asking.
                if (attentionState == 3) {
                    hintCancelStr = ResourceUtil.getString(this, R.string.sure_cancel_not_assisant);
                }
                if (TextUtils.isEmpty(hintCancelStr)) {
                    //取消关注
                    presenter.changeFollow(uid, 0);
                } else {
                    LoginPrompt mLoginPrompts = new LoginPrompt(this, 3, hintCancelStr);
                    mLoginPrompts.show();
                    mLoginPrompts.setListener(new LoginPrompt.AttentionDialogListener() {
                        @Override
                        public void onConfirm() {
                            //取消关注
                            presenter.changeFollow(uid, 0);
                        }
                    });
                }
            }
        }
    }

    /**
     * Worked example with info.fansCount 10: a status of 11 shows 11 fans unless pendingFollow is
     * set, in which case it shows 10, and a status of 22 shows 9 with pendingFollow or 10 without
     * it. A status of 33 hides the whole follow layout. Nothing happens if any of the three views
     * is null.
     */
    private void updateAttentionButton(boolean isFollow) {
        if (mTvPayAtt != null && mIvAtt != null && mPayAttLayout != null) {
            if (attentionState == 0) {
                mTvPayAtt.setText(ResourceUtil.getString(this, R.string.flower_rank_pull_black));
                mIvAtt.setVisibility(View.GONE);
            } else if (attentionState == 101) {
                mTvPayAtt.setText(ResourceUtil.getString(this, R.string.flower_rank_attention));
                mIvAtt.setVisibility(View.VISIBLE);
                if (isFollow){
                    pendingFollow = false;
                }

            } else if (attentionState == 11) {
                mTvPayAtt.setText(ResourceUtil.getString(this, R.string.flower_rank_have_attention));
                mIvAtt.setVisibility(View.GONE);
                if (info != null) {
                    if (pendingFollow){
                        mTvFans.setText(CountFormatter.formatCount(info.fansCount));
                    }else{
                        mTvFans.setText(CountFormatter.formatCount(info.fansCount + 1));
                    }
                }
                ToastUtil.show(this, ResourceUtil.getString(this, R.string.flower_rank_add_attention_success));
            } else if (attentionState == 22) {
                mTvPayAtt.setText(ResourceUtil.getString(this, R.string.flower_rank_attention));
                mIvAtt.setVisibility(View.VISIBLE);
                if (info != null) {
                    if (pendingFollow){
                        mTvFans.setText(CountFormatter.formatCount(info.fansCount-1));
                    }else{
                        mTvFans.setText(CountFormatter.formatCount(info.fansCount));
                    }
                }
                ToastUtil.show(this, ResourceUtil.getString(this, R.string.flower_rank_cancel_attention_success));
            } else if (attentionState == 33) {
                mPayAttLayout.setVisibility(View.GONE);
            } else {
                if (isFollow){
                    pendingFollow = true;
                }
                mTvPayAtt.setText(ResourceUtil.getString(this, R.string.flower_rank_have_attention));
                mIvAtt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Result code 1 carries the status as a decimal string; for example, attentionState 11 becomes
     * "11".
     */
    private void setResultStatus() {
        Intent intent = new Intent();
        intent.putExtra("status", attentionState + "");
        setResult(1, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The result is set before super.finish so the caller receives it, and the transition is
     * overridden right after.
     */
    @Override
    public void finish() {
        setResultStatus();
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFromBackToForeward and isFirstToPager are not declared in this class. The current page
        // reloads on resume unless either is set, and the size check covers a resume that happens
        // before the pager is filled.
        if (mViewPager != null && !isFromBackToForeward && !isFirstToPager) {
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem < fragments.size()) {
                loadFragmentData(currentItem);
            }
        }
        // Cleared after the check, so isFirstToPager stops skipping the reload once the first
        // resume has passed.
        isFirstToPager = false;
    }


    @Override
    public JSONObject getTrackProperties() {
        // Makes sure activityProperties exists before the superclass builds the tracking
        // properties.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }

        return super.getTrackProperties();
    }

    /**
     * Dispatches on the fragment's concrete type because each class has its own reloadData.
     * Positions out of range and fragments of any other type are ignored.
     */
    private void loadFragmentData(int position) {
        if (fragments != null && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof SelfDynamicFragment) {
                ((SelfDynamicFragment) fragment).reloadData();
            } else if (fragment instanceof PushGameFragment) {
                ((PushGameFragment) fragment).reloadData();
            } else if (fragment instanceof JoinWorkPager){
                ((JoinWorkPager) fragment).reloadData();
            } else if (fragment instanceof RecentGameFragment) {
                ((RecentGameFragment) fragment).reloadData();
            } else if (fragment instanceof PlayGameFragment) {
                ((PlayGameFragment) fragment).reloadData();
            } else if (fragment instanceof MyBadgeFragment) {
                ((MyBadgeFragment) fragment).reloadData();
            }
        }
    }

    @Override
    public void onRefresh() {

    }
}
