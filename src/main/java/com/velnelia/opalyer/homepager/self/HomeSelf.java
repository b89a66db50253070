/*
 * Drives the personal-center tab: a header showing the user's avatar, name, level, score, flowers,
 * rainbow coins and HP above a menu list built from resource arrays. HomeSelfPresenter does the
 * data loading and calls back through the HomeSelfView methods, which write into
 * MyApplication.utilityData and push state into HomeSelfAdapter. initView inflates the views and
 * attaches the presenter, and initData then builds the list and fires the first round of requests.
 * onResume and onActivityResult compare the stored uid and real-name flag with the global ones and
 * reload everything when the account changed. Header clicks and menu-row clicks open other
 * screens, log a stats event and send a click-tracking event.
 */
package com.velnelia.opalyer.homepager.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.stats.StatsUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.about.AboutActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.downgame.DownGameManager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.liveness.LivenessPager;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.mybadge.MyBadgeActivity;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mycard.MyCardActivity;
import com.velnelia.opalyer.business.myconcern.mvp.MyConcernActivyty;
import com.velnelia.opalyer.business.mynews.ui.MyNewsActivity;
import com.velnelia.opalyer.business.selfprofile.PersonalProfilePager;
import com.velnelia.opalyer.business.settings.SettingsActivity;
import com.velnelia.opalyer.business.settings.data.DUnnamedInfo;
import com.velnelia.opalyer.business.softwarewall.SoftwareWallActivity;
import com.velnelia.opalyer.homepager.self.mvp.HomeSelfPresenter;
import com.velnelia.opalyer.homepager.self.mvp.HomeSelfView;
import com.velnelia.opalyer.homepager.self.adapter.HomeSelfAdapter;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.data.DHomeSelf;
import com.velnelia.opalyer.homepager.self.data.DMyBadgeList;
import com.velnelia.opalyer.homepager.self.data.DNewInfo;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.homepager.self.dialog.ChargeWelfareDialog;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import com.velnelia.opalyer.homepager.self.userhp.dialog.HpPromptDialog;
import com.velnelia.opalyer.push.jpush.JPushManager;
import com.velnelia.opalyer.splash.gameResPath.GameResPathManager;
import com.velnelia.opalyer.splash.gameResPath.mvp.GameResPathActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the view for HomeSelfPresenter and as the click and charge-welfare callback for
 * HomeSelfAdapter, which is constructed with this fragment in both roles.
 */
public class HomeSelf extends BaseV4Fragment implements View.OnClickListener, HomeSelfView
        , HomeSelfAdapter.ChargeWelfareCallback, HomeSelfAdapter.ItemClickListener {


    /**
     * Header layout added to the XRecyclerView as its header; all header widgets below are looked
     * up from it, not from rootView.
     */
    private View headerView;
    private CircleImageView faceImage;
    private TextView nameText;
    private TextView levelText;
    private ImageView settingIcon;
    private TextView scoreTypeText;
    private TextView scoreText;
    private LinearLayout scoreLayout;
    private TextView flowerText;
    private LinearLayout flowerLayout;
    private TextView rainbowText;
    private LinearLayout rainbowLayout;
    private ImageView authorIcon;
    private ImageView unnamedSignIcon;
    private RelativeLayout settingLayout;


    private XRecyclerView recyclerView;
    private HomeSelfAdapter adapter;
    /**
     * Menu rows shown by the adapter; the position of each row must match the indexes the
     * onItemClick switch expects.
     */
    private List<DHomeSelf> itemList;

    /**
     * Host activity captured in onAttach; the cast requires the fragment to be hosted by
     * MainActive.
     */
    private MainActive mainActivity;

    /**
     * Static and public, so every instance shares one login flag; it is copied from the global
     * login state in initItems, onResume and the request-300 result.
     */
    public static boolean isLoggedIn = false;
    /**
     * Derived in onGetNewInfo from the at-count and passed to the adapter there.
     */
    private boolean hasAtMessage;
    /**
     * True when the last new-info response had notices; openMessages hands it to the message
     * screen and then clears it.
     */
    private boolean hasNotice;

    /**
     * Uid seen at the last load; onResume compares it with the global uid to detect an account
     * switch.
     */
    private String userId;
    /**
     * Label sent with the click-tracking event; it is set per branch, so a branch that sets
     * nothing sends whatever the previous click left here.
     */
    private String clickLabel;
    private ImageView levelIcon;
    private LinearLayout levelLayout;
    private TextView hpCountText;
    private LinearLayout hpLayout;
    /**
     * Stays true until initData runs, which keeps onResume from running the account-change checks
     * before the first load.
     */
    private boolean firstLoad = true;
    /**
     * Kept so refreshAfterCharge can dismiss the dialog after a successful payment.
     */
    private ChargeWelfareDialog chargeWelfareDialog;
    /**
     * Real-name state seen at the last load, compared with the global flag in onResume to decide
     * whether to reload.
     */
    private boolean isRealName = false;
    private String facePath = "";
    /**
     * Set when an appointed-time liveness task is found in status 1 with nothing unclaimed; it
     * decides whether the daily tasks are checked.
     */
    private boolean livenessFlag = false;
    /**
     * Badge count from the last badge-list response; reset to 0 in initItems and reused by
     * onGetNewInfo, so a new-info response that arrives before the badge list sends 0.
     */
    private int badgeCount;


    /**
     * Created here and again in initView; both attach this fragment as the view.
     */
    private HomeSelfPresenter presenter = new HomeSelfPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Attaches the presenter as early as possible so callbacks that arrive before initView already
     * have a view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActive.
        mainActivity = (MainActive) getActivity();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Inflates the root and header layouts and records the uid and real-name baseline that
     * onResume later compares against. Any exception is printed and swallowed, so a failure here
     * leaves later fields null.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        try {
            // A null parent is passed, so the inflated root carries no layout params from a
            // container.
            rootView = inflater.inflate(R.layout.home_self, null);
            userId = MyApplication.utilityData.login.uid;
            isRealName = MyApplication.utilityData.isRealName;
            Log.i("HomeSelf", "createFragment: 个人中心页");
            headerView = inflater.inflate(R.layout.home_self_xrv_header, null);
            // Binds the header widgets now so presenter callbacks can write into them; initData
            // binds them again from the same headerView.
            bindHeaderViews();
            presenter = new HomeSelfPresenter();
            presenter.attachView(this);
            // Secondary data is requested before the list and adapter exist; initData builds those
            // later.
            loadSecondaryData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every header widget by id from headerView; initRecyclerView attaches the listeners
     * and refreshUserInfo fills them, so this must run before either.
     */
    private void bindHeaderViews() {
        settingIcon = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_setting);
        faceImage = (CircleImageView) headerView.findViewById(R.id.home_self_xrv_header_face);
        nameText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_name);
        levelLayout = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_lv_ll);
        levelIcon = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_lv_iv);
        levelText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_lv_tv);
        authorIcon = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_signauthor);

        scoreText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_score);
        scoreTypeText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_score_type);
        scoreLayout = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_score_ll);

        flowerText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_flower);
        flowerLayout = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_flower_ll);

        rainbowText = (TextView) headerView.findViewById(R.id.home_self_xrv_header_rainbow);
        rainbowLayout = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_rainbow_ll);

        unnamedSignIcon = (ImageView) headerView.findViewById(R.id.home_self_xrv_header_unnamed_sign);
        settingLayout = (RelativeLayout) headerView.findViewById(R.id.home_self_setting_layout);
        hpCountText = (TextView) headerView.findViewById(R.id.tv_home_self_hp_count);
        hpLayout = (LinearLayout) headerView.findViewById(R.id.home_self_xrv_header_hp);
    }

    /**
     * Chooses one of four name/icon array pairs from two global switches, score support and
     * hasInvestEntry, and builds a DHomeSelf row for each index. The loops stop at the shorter of
     * the two arrays, so a name without an icon, or the reverse, is dropped. The adapter is
     * created here, which is why initData calls this before initRecyclerView.
     */
    private void initItems() {
        // Refreshes the shared login flag before the list is built, because onItemClick gates
        // several rows on it.
        isLoggedIn = MyApplication.utilityData.login.isLogin;
        itemList = new ArrayList<>();
        badgeCount = 0;
        hasAtMessage = false;
        hasNotice = false;
        // With score support, the invest variant adds a row at index 4, and every later row in
        // onItemClick moves down by one.
        if (MyApplication.utilityData.isHaveScore) {
            if (!HomeSelfAdapter.hasInvestEntry()) {
                String[] names = getResources().getStringArray(R.array.home_selfinfo_name);
                TypedArray typedArray = getResources().obtainTypedArray(R.array.home_selfinfo_img);
                // TypedArray.getResourceId with default 0 returns 0 for an entry that is not a
                // resource, so such a row gets icon id 0.
                for (int j = 0; j < typedArray.length() && j < names.length; j++) {
                    int iconId = typedArray.getResourceId(j, 0);
                    DHomeSelf item = new DHomeSelf(names[j], iconId);
                    itemList.add(item);
                }
                // TypedArray is a pooled object and must be recycled after use.
                typedArray.recycle();
            } else {
                String[] names = getResources().getStringArray(R.array.home_selfinfo_invest_name);
                TypedArray typedArray = getResources().obtainTypedArray(R.array
                        .home_selfinfo_invest_img);
                for (int j = 0; j < typedArray.length() && j < names.length; j++) {
                    int iconId = typedArray.getResourceId(j, 0);
                    DHomeSelf item = new DHomeSelf(names[j], iconId);
                    itemList.add(item);
                }
                typedArray.recycle();
            }

        } else {
            if (HomeSelfAdapter.hasInvestEntry()) {
                String[] names = getResources().getStringArray(R.array.home_selfinfo_invest_name_noscore);
                TypedArray typedArray = getResources().obtainTypedArray(R.array.home_selfinfo_invest_img_noscore);
                for (int j = 0; j < typedArray.length() && j < names.length; j++) {
                    int iconId = typedArray.getResourceId(j, 0);
                    DHomeSelf item = new DHomeSelf(names[j], iconId);
                    itemList.add(item);
                }
                typedArray.recycle();
            } else {
                String[] names = getResources().getStringArray(R.array.home_selfinfo_name_noscore);
                TypedArray typedArray = getResources().obtainTypedArray(R.array.home_selfinfo_img_noscore);
                for (int j = 0; j < typedArray.length() && j < names.length; j++) {
                    int iconId = typedArray.getResourceId(j, 0);
                    DHomeSelf item = new DHomeSelf(names[j], iconId);
                    itemList.add(item);
                }
                typedArray.recycle();
            }

        }
        adapter = new HomeSelfAdapter(getContext(), itemList, this, this);
        // Seeds the adapter's WIFI switch from the global setting; onResume later syncs it again
        // if the setting changed elsewhere.
        adapter.setWifiOn(MyApplication.utilityData.inWifi);
    }

    /**
     * Configures the list as a static menu (no pull-to-refresh or load-more), installs the empty
     * footer, header and adapter, and wires the header click targets to onClick. It needs
     * initItems (adapter) and bindHeaderViews (widgets) to have run first.
     */
    private void initRecyclerView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.home_self_xrv);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout
                .xrecyclerviwe_empty_footer, null);
        recyclerView.setFootView(footerView);

        // Passes 1 as the orientation argument, which matches RecyclerView's VERTICAL constant.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), 1, false));
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        scoreLayout.setOnClickListener(this);
        flowerLayout.setOnClickListener(this);
        rainbowLayout.setOnClickListener(this);
        faceImage.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        hpLayout.setOnClickListener(this);

    }


    /**
     * Fills the header from the global login data. The HP text is always set; the rest depends on
     * the login flag, showing real values when logged in and placeholders with level views hidden
     * when logged out. Any exception is printed and swallowed, so one bad field stops the
     * remaining updates without crashing the page.
     */
    private void refreshUserInfo() {
        try {
            // Formats current and maximum HP as "current/max", each passed through
            // ResourceUtil.formatNumber first.
            hpCountText.setText(MessageFormat.format("{0}/{1}", ResourceUtil.formatNumber(MyApplication.utilityData.login.userHp), ResourceUtil.formatNumber(MyApplication.utilityData.login.userMaxHp)));
            if (isLoggedIn) {
                // The unnamed sign is shown only when the user has not passed real-name
                // verification.
                unnamedSignIcon.setVisibility(MyApplication.utilityData.isRealName ? View.GONE : View.VISIBLE);
                levelIcon.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                try {
                    facePath = MyApplication.utilityData.login.facePath;
                    Logger.log("HomeSelf", "headPath:" + facePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Avatar load goes through the shared image loader; facePath keeps its previous
                // value if reading the global path threw.
                ImageLoad.getInstance().loadImage(getContext(), 3, facePath, faceImage, true);
                nameText.setText(MyApplication.utilityData.login.nickName);
                levelText.setText(ResourceUtil.getString(getContext(), R.string
                        .dialog_paymentmessage_lv) + MyApplication.utilityData.login.tatolmoney);
                // Score is shown in both branches, concatenated with an empty string to turn the
                // number into text.
                scoreText.setText(MyApplication.utilityData.login.money + "");
                flowerText.setText(ResourceUtil.formatFlowerCount(MyApplication.utilityData.login.restFlowers));
                rainbowText.setText(ResourceUtil.formatNumber(MyApplication.utilityData.login.restRainbow));
                // When author is null the author icon is left as it was.
                if (MyApplication.utilityData.login.author != null) {
                    try {
                        // The author field is a numeric string: "3" or "2" gives the signed-author
                        // icon, "1" gives the plain one, and a non-number such as "x" throws
                        // NumberFormatException, is caught and also gives the plain icon.
                        if (Integer.valueOf(MyApplication.utilityData.login.author).intValue() >= 2) {
                            authorIcon.setImageResource(R.mipmap.home_self_havesignauthor);
                        } else {
                            authorIcon.setImageResource(R.mipmap.home_self_nosignauthor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        authorIcon.setImageResource(R.mipmap.home_self_nosignauthor);
                    }

                }
            } else {
                isLoggedIn = false;
                nameText.setText(ResourceUtil.getString(getContext(), R.string
                        .home_self_member_no_login));
                flowerText.setText("0");
                rainbowText.setText("0");
                scoreText.setText(MyApplication.utilityData.login.money + "");
                levelIcon.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
                levelText.setVisibility(View.GONE);
                faceImage.setImageResource(R.mipmap.default_face);
                unnamedSignIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Thin wrappers over presenter requests; onActivityResult and onResume call them again after
     * an account switch to reload the page.
     */
    private void reloadMainData() {
        presenter.loadMainData();
    }

    private void loadSecondaryData() {
        presenter.loadSecondaryData();
    }

    private void loadCoreData() {
        presenter.loadCoreData();
    }

    /**
     * Builds the page in dependency order: rows and adapter, header bindings, list wiring, header
     * values, then all presenter requests. Clearing firstLoad first lets later onResume calls run
     * the account and settings checks.
     */
    @Override
    protected void initData() {
        firstLoad = false;
        initItems();
        bindHeaderViews();
        initRecyclerView();
        refreshUserInfo();
        refreshPresenterData();
        reloadMainData();
        loadCoreData();
        requestUserInfo();
        requestActivityInfo();
        requestLivenessInfo();
    }

    /**
     * The presenter null checks in these helpers keep the request methods callable before or after
     * the presenter is attached.
     */
    private void requestUserInfo() {
        if (presenter != null) {
            presenter.requestUserInfo();
        }
    }

    private void requestActivityInfo() {
        if (presenter != null) {
            presenter.requestActivityInfo();
        }

    }


    private void requestLivenessInfo() {
        if (presenter != null) {
            presenter.requestLivenessInfo();
        }
    }

    public void refreshPresenterData() {
        if (presenter != null) {
            presenter.refreshData();
        }

    }

    /**
     * Handles header clicks: each id logs a stats event (except settings, face and HP), opens its
     * target, and sets the tracking label. Flower and rainbow entries ask logged-out users to log
     * in through a confirm dialog, and the face opens the login screen directly.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.home_self_xrv_header_score_ll:
                StatsUtil.onEvent(getContext(), "个人中心-积分说明");
                openScoreWeb();
                clickLabel = "积分";
                break;
            case R.id.home_self_xrv_header_flower_ll:
                StatsUtil.onEvent(getContext(), "个人中心-鲜花");
                if (isLoggedIn) {
                    // interfaceType 0 is passed from the flower entry and from the recharge row,
                    // and 2 from the rainbow entry; RechargeShopActivity reads the value.
                    openRechargeShop(0);
                } else {
                    showConfirmDialog(ResourceUtil.getString(getContext(), R.string
                            .home_self_tips1));
                }
                clickLabel = "鲜花";
                break;
            case R.id.home_self_xrv_header_rainbow_ll:
                StatsUtil.onEvent(getContext(), "个人中心-彩虹币");
                if (isLoggedIn) {
                    openRechargeShop(2);
                } else {
                    showConfirmDialog(ResourceUtil.getString(getContext(), R.string
                            .home_self_tips1));
                }
                clickLabel = "彩虹币";
                break;
            case R.id.home_self_setting_layout:
                openSettings();
                clickLabel = "设置";
                break;

            case R.id.home_self_xrv_header_face:
                if (isLoggedIn) {

                    Intent intent = new Intent(getContext(), FriendlyActivity.class);
                    // Opens the friend page for the current user, keyed by uid, with the nickname
                    // as display name.
                    intent.putExtra("uid", MyApplication.utilityData.login.uid);
                    intent.putExtra("userName", MyApplication.utilityData.login.nickName);
                    startActivity(intent);
                } else {
                    openLogin();
                }
                clickLabel = "头像";
                break;
            case R.id.home_self_xrv_header_hp:
                new HpPromptDialog(getContext()).show();
                clickLabel = "体力";
                break;
        }
        // Runs for every click, including an id not in the switch, which then reuses the previous
        // label.
        trackClick(view, clickLabel);

    }

    /**
     * Opens the score explanation in the shared web activity, adding the login token and client=2
     * as query parameters; nothing happens when webConfig is null.
     */
    private void openScoreWeb() {
        if (MyApplication.webConfig != null) {
            String url = MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.utilityData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            // TranBundleData is built with type 2, the URL and a page title, the same form every
            // web entry in this class uses.
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString
                    (getContext(), R.string.score_desc)));
            bundle.putBoolean("is_need_share", false);//分享的标志
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }


    /**
     * Shows a yes/no dialog with the given message; only the positive button acts, opening the
     * login screen, and the negative button just closes it.
     */
    private void showConfirmDialog(String content) {
        new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(getContext(), R.string
                        .home_self_title))
                .content(content)
                .positiveText(R.string.home_self_yes)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        openLogin();
                    }
                }).show();
    }

    /**
     * Maps a row position to its action; the mapping depends on hasInvestEntry and isHaveScore and
     * must match the array order initItems picked. Without invest entry and with score, positions
     * 0–14 are recharge, liveness, messages, concern, activity, badge, card, redeem code, profile,
     * merchandise, free score, WIFI, storage, push and about; the invest variant puts investment
     * at 4 and shifts the rest by one up to 15.
     */
    @Override
    public void onItemClick(int position, View clickView) {
        // Positions outside the list are ignored entirely, including the tracking call.
        if (position < itemList.size() && position >= 0) {
            switch (position) {
                case 0:
                    if (isLoggedIn) {
                        StatsUtil.onEvent(getContext(), "商城入口");
                        openRechargeShop(0);
                        clickLabel = "充值中心";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips2));
                    }
                    break;
                case 1:
                    if (isLoggedIn) {
                        StatsUtil.onEvent(getContext(), "活跃奖励");
                        openLiveness();
                        clickLabel = "活跃奖励";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips6));
                    }
                    break;
                case 2:
                    if (isLoggedIn) {
                        StatsUtil.onEvent(getContext(), "我的消息入口");
                        openMessages();
                        // Clears the adapter's dot here; openMessages separately clears the notice
                        // dot only when hasNotice was set.
                        adapter.setShowDot(false);
                        clickLabel = "我的消息";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips4));
                    }
                    break;
                case 3:
                    StatsUtil.onEvent(getContext(), "我的关注入口");
                    openConcern();
                    clickLabel = "我的关注";
                    break;
                case 4:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openActivityEntry();
                        clickLabel = "我的活动";
                    } else {
                        StatsUtil.onEvent(getContext(), "作品投资入口");
                        openInvestWorks();
                        clickLabel = "我的投资";
                    }
                    break;
                case 5:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openMyBadge();
                        clickLabel = "我的徽章";
                    } else {
                        openActivityEntry();
                        clickLabel = "我的活动";
                    }
                    break;
                case 6:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openMyCard();
                        clickLabel = "我的卡片";
                    } else {
                        openMyBadge();
                        clickLabel = "我的徽章";
                    }
                    break;
                case 7:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openCdkExchange();
                        clickLabel = "兑换码";
                    } else {
                        openMyCard();
                        clickLabel = "我的卡片";
                    }
                    break;
                case 8:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openPersonalInfo();
                        clickLabel = "个人信息";
                    } else {
                        openCdkExchange();
                        clickLabel = "兑换码";
                    }
                    break;
                case 9:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        StatsUtil.onEvent(getContext(), "我的周边入口");
                        openSurroundings();
                        clickLabel = "我的周边";
                    } else {
                        openPersonalInfo();
                        clickLabel = "个人信息";
                    }
                    break;
                case 10:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        openFreeScoreEntry();
                        clickLabel = "免费获取积分";
                    } else {
                        StatsUtil.onEvent(getContext(), "我的周边入口");
                        openSurroundings();
                        clickLabel = "我的周边";
                    }
                    break;
                // Without score support the list has no WIFI row, so position 11 in the non-invest
                // list is the storage row; positions 12 and 13 shift the same way.
                case 11:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        if (MyApplication.utilityData.isHaveScore) {
                            toggleWifiDownload();
                            clickLabel = "WIFI";
                        } else {
                            changeStorageLocation();
                            clickLabel = "当前缓存路径";

                        }
                    } else {
                        openFreeScoreEntry();
                        clickLabel = "免费获取积分";
                    }

                    break;
                case 12:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        if (MyApplication.utilityData.isHaveScore) {
                            changeStorageLocation();
                            clickLabel = "当前缓存路径";
                        } else {
                            toggleNotify();
                            clickLabel = "消息推送";
                        }
                    } else {
                        if (MyApplication.utilityData.isHaveScore) {
                            toggleWifiDownload();
                            clickLabel = "WIFI";
                        } else {

                            changeStorageLocation();
                            clickLabel = "当前缓存路径";

                        }
                    }
                    break;
                case 13:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        if (MyApplication.utilityData.isHaveScore) {
                            toggleNotify();
                            clickLabel = "消息推送";
                        } else {
                            StatsUtil.onEvent(getContext(), "关于橙光入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    } else {
                        if (MyApplication.utilityData.isHaveScore) {
                            changeStorageLocation();
                            clickLabel = "当前缓存路径";
                        } else {
                            toggleNotify();
                            clickLabel = "消息推送";
                        }
                    }
                    break;
                // Position 14 in the non-invest list exists only with score support, so without it
                // there is no action.
                case 14:
                    if (!HomeSelfAdapter.hasInvestEntry()) {
                        if (MyApplication.utilityData.isHaveScore) {
                            StatsUtil.onEvent(getContext(), "关于橙光入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    } else {
                        if (MyApplication.utilityData.isHaveScore) {
                            toggleNotify();
                            clickLabel = "消息推送";
                        } else {
                            StatsUtil.onEvent(getContext(), "关于橙光入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }
                    break;
                // Only the invest list with score support reaches 16 rows, so 15 acts only in that
                // case.
                case 15:
                    if (HomeSelfAdapter.hasInvestEntry()) {
                        if (MyApplication.utilityData.isHaveScore) {
                            StatsUtil.onEvent(getContext(), "关于橙光入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }
                    break;
            }
            // The label may be stale when the branch taken, for example a logged-out prompt, did
            // not set one.
            trackClick(clickView, clickLabel);
        }


    }

    /**
     * Flips the global push flag, stops or resumes push to match, updates the row hint, persists
     * settings with DBox.Write, and logs the new state appended to the event name, for example
     * "推送状态false" after turning it off.
     */
    private void toggleNotify() {
        MyApplication.utilityData.isNotify = !MyApplication.utilityData.isNotify;
        if (!MyApplication.utilityData.isNotify) {
            JPushManager.getInstance().stopPush(getContext());
        } else {
            JPushManager.getInstance().resumePush(getContext());
        }
        adapter.setShowHint(MyApplication.utilityData.isNotify);
        DBox.Write();
        StatsUtil.onEvent(getContext(), "推送状态" + MyApplication.utilityData.isNotify);
    }

    /**
     * Opens the storage-path chooser with request code 200 only when a removable card exists;
     * otherwise, or while downloads are active, it only shows a toast.
     */
    private void changeStorageLocation() {
        StatsUtil.onEvent(getContext(), "资源存储位置调整");
        // the path may only be changed while no game download is pending
        if (DownGameManager.getInstance().getDownloadingTasks().size() <= 0 &&
                DownGameManager.getInstance().getWaitingTasks().size() <= 0) {
            if (GameResPathManager.getInstance().hasSdCard()) {
                Navigator.startActivityForResult(getActivity(), GameResPathActivity.class, null, 200);
            } else {
                showMsg(ResourceUtil.getString(R.string
                        .store_only_phone_tip));
            }
        } else {
            showMsg(ResourceUtil.getString(R.string
                    .change_warning));
        }
    }

    /**
     * Flips the global WIFI-only loading flag, mirrors it into the adapter and persists it with
     * DBox.Write.
     */
    private void toggleWifiDownload() {
        StatsUtil.onEvent(getContext(), "仅在WIFI环境下加载开关");
        MyApplication.utilityData.inWifi = !MyApplication.utilityData.inWifi;
        adapter.setWifiOn(MyApplication.utilityData.inWifi);
        DBox.Write();
    }

    /**
     * The free-score slot opens the software wall only with score support; without it the same
     * slot acts as the WIFI toggle, which is why the no-score lists have no separate WIFI row
     * there.
     */
    private void openFreeScoreEntry() {
        if (MyApplication.utilityData.isHaveScore) {
            StatsUtil.onEvent(getContext(), "免费获取积分入口");
            openSoftwareWall();
        } else {
            toggleWifiDownload();
        }
    }

    /**
     * The profile, card and badge entries are guarded by the login flag; when logged out they show
     * the login prompt with their own message.
     */
    private void openPersonalInfo() {
        if (isLoggedIn) {
            StatsUtil.onEvent(getContext(), "个人信息");
            openProfile();
        } else {
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips5));
        }
    }

    private void openMyCard() {
        if (isLoggedIn) {
            StatsUtil.onEvent(getContext(), "我的卡片入口");
            openCardActivity();
        } else {
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips5));
        }
    }

    private void openMyBadge() {
        if (isLoggedIn) {
            StatsUtil.onEvent(getContext(), "我的徽章入口");
            openBadgeActivity();
        } else {
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips3));
        }
    }

    /**
     * Opens the investment web page with token and client=2; a null webConfig or login throws
     * inside the try, is printed and nothing opens.
     */
    private void openInvestWorks() {
        try {
            String url = MyApplication.webConfig.userGetWorksInvestEntry + "?token=" + MyApplication.utilityData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2,
                    url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);//分享的标志
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openSurroundings() {
        try {
            // Unlike the other web entries, this URL carries only the token and no client
            // parameter.
            String url = MyApplication.webConfig.homeAmbitus + "?token=" + MyApplication.utilityData.login.token;
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2,
                    url, ResourceUtil.getString(getContext(), R.string.my_suround)));
            bundle.putBoolean("is_need_share", false);//分享的标志
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the recharge shop; the int goes into the "interfaceType" extra as given.
     */
    private void openRechargeShop(int intentType) {
        Intent intent = new Intent(getActivity(), RechargeShopActivity.class);
        intent.putExtra("interfaceType", intentType);
        startActivity(intent);
    }

    private void openLiveness() {
        Intent intent = new Intent(getActivity(), LivenessPager.class);
        startActivity(intent);
    }

    private void openBadgeActivity() {
        Intent intent = new Intent(getActivity(), MyBadgeActivity.class);
        // Badge and card share request code 6, whose result reloads the main data so badge state
        // and level text refresh.
        startActivityForResult(intent, 6);
    }

    private void openCardActivity() {
        Intent intent = new Intent(getActivity(), MyCardActivity.class);
        startActivityForResult(intent, 6);
    }

    private void openConcern() {
        Intent intent = new Intent(getActivity(), MyConcernActivyty.class);
        startActivity(intent);
    }

    private void openSoftwareWall() {
        Intent intent = new Intent(getActivity(), SoftwareWallActivity.class);
        startActivity(intent);
    }

    /**
     * Passes whether unread notices exist, then clears the flag and the adapter's message dot so
     * it stays hidden until the next new-info response.
     */
    private void openMessages() {
        Intent intent = new Intent(getActivity(), MyNewsActivity.class);
        intent.putExtra("isHaveMsg", hasNotice);
        startActivity(intent);
        if (hasNotice) {
            hasNotice = false;
            adapter.setShowMsgDot(hasNotice);
        }
    }

    private void openAbout() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        // The isFromSet extra is set to true on every login launch from this page.
        intent.putExtra("isFromSet", true);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
    }

    private void openProfile() {
        Intent intent = new Intent(getActivity(), PersonalProfilePager.class);
        startActivity(intent);
    }

    //兑换码
    public void openCdkExchange() {
        try {
            String url = MyApplication.webConfig.cdkUrl + "?token=" + MyApplication.utilityData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2,
                    url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);//分享的标志
            bundle.putBoolean("is_self_jump", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the activity web page with token and client=2 through the shared web activity.
     */
    private void openActivityEntry() {
        try {
            String url = MyApplication.webConfig.userGetWorksActivityEntry + "?token=" + MyApplication.utilityData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2,
                    url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share", false);//分享的标志
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to finished child screens by request code: 6 reloads main data, 7 refreshes the
     * basket, 200 redraws the list after a storage path change, and 300 reruns the account-change
     * check also found in onResume. No call in this class uses request code 300.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                reloadMainData();
                break;
            case 7:
                if (MyApplication.utilityData != null && MyApplication.utilityData.login != null) {
                    MyApplication.utilityData.login.getBuybasket();
                }
                break;
            case 200:
                // Only a confirmed path change redraws the rows, so the adapter can show the new
                // storage location.
                if (resultCode == Activity.RESULT_OK) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Syncs the shared login flag, then reloads everything if the uid or
                        // real-name state differs from the baseline kept since the last load.
                        if (MyApplication.utilityData.login.isLogin != isLoggedIn) {
                            isLoggedIn = MyApplication.utilityData.login.isLogin;
                        }
                        //如果用户设置-切换帐号导致userId和用户实名的状态不一样，
                        if ((userId != null && !userId.equals(MyApplication.utilityData
                                .login.uid)) || isRealName != MyApplication.utilityData.isRealName) {
                            userId = MyApplication.utilityData.login.uid;
                            isRealName = MyApplication.utilityData.isRealName;
                            loadCoreData();
                            reloadMainData();
                            loadSecondaryData();
                            requestUserInfo();
                            requestActivityInfo();
                        }
                        // Brings the adapter's WIFI switch in line with the global flag in case a
                        // settings screen changed it.
                        if (adapter != null) {
                            if (MyApplication.utilityData.inWifi != adapter.isWifiOn()) {
                                adapter.setWifiOn(MyApplication.utilityData.inWifi);
                            }
                        }
                        refreshUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Loading indicators are no-ops on this page; presenter calls to them have no visible effect.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * Stores the badge count for later onGetNewInfo calls, pushes it to the adapter and rewrites
     * the level text from the global value.
     */
    @Override
    public void onGetBadgeList(DMyBadgeList badgeList) {
        if (badgeList != null) {
            try {
                badgeCount = badgeList.getBadgeCount();
                adapter.setCount(badgeCount);
                levelText.setText(ResourceUtil.getString(getContext(), R.string
                        .dialog_paymentmessage_lv) + MyApplication.utilityData.login.tatolmoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Turns the at and notice counts into booleans, so a count of 3 becomes true and 0 false, and
     * sends them to the adapter with the stored badge count and the max level.
     */
    @Override
    public void onGetNewInfo(DNewInfo newInfo) {
        if (newInfo != null) {
            try {
                hasAtMessage = newInfo.getAtCount() > 0;
                hasNotice = newInfo.getNoticeCount() > 0;
                adapter.updateState(badgeCount, hasAtMessage, hasNotice, newInfo.getMaxLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the equipped badge on the global login object; nothing on this page redraws from it.
     */
    @Override
    public void onGetAdornBadge(DAdornBadge adornBadge) {
        MyApplication.utilityData.login.adornBadge = adornBadge;
    }

    /**
     * Status 1 marks the account as unnamed; status -1 marks it named and, when the data list has
     * a non-null first entry, copies that login name into global data. Any other status leaves the
     * flag unchanged, and the header is refreshed in every case.
     */
    @Override
    public void onGetUnnamedInfo(DUnnamedInfo unnamedInfo) {
        // Throws NullPointerException when unnamedInfo is null; there is no null check, unlike the
        // other callbacks.
        if (unnamedInfo.getStatus() == 1) {
            MyApplication.utilityData.isUnnamed = true;
        } else if (unnamedInfo.getStatus() == -1) {
            if (unnamedInfo.getData() != null && unnamedInfo.getData().size() != 0 &&
                    unnamedInfo.getData().get(0) != null) {
                MyApplication.utilityData.loginName = unnamedInfo.getData().get(0).getLoginName();
            }
            MyApplication.utilityData.isUnnamed = false;
        }
        refreshUserInfo();
    }

    /**
     * Only status 1 counts as verified; every other value, such as 0 or 2, clears the flag. The
     * local copy is updated too, so onResume does not treat this as an account change and reload.
     */
    @Override
    public void onGetRealNameStatus(int status) {
        MyApplication.utilityData.isRealName = status == 1;
        isRealName = MyApplication.utilityData.isRealName;
        refreshUserInfo();
    }

    /**
     * Stores the class name under a key equal to the class name.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(this.getClass().getName(), this.getClass().getName());
    }

    /**
     * After the first load it syncs the login flag, reloads all data if the uid or real-name state
     * changed, syncs the WIFI switch, refreshes the header and runs the daily refresh. Liveness
     * and core data are requested on every resume once the adapter exists, and exceptions are
     * printed and swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!firstLoad) {
                if (MyApplication.utilityData.login.isLogin != isLoggedIn) {
                    isLoggedIn = MyApplication.utilityData.login.isLogin;
                }
                //如果用户设置-切换帐号导致userId和用户实名的状态不一样，
                if ((userId != null && !userId.equals(MyApplication.utilityData
                        .login.uid)) || isRealName != MyApplication.utilityData.isRealName) {
                    userId = MyApplication.utilityData.login.uid;
                    isRealName = MyApplication.utilityData.isRealName;
                    loadCoreData();
                    reloadMainData();
                    loadSecondaryData();
                    requestUserInfo();
                    requestActivityInfo();
                }
                if (adapter != null) {
                    if (MyApplication.utilityData.inWifi != adapter.isWifiOn()) {
                        adapter.setWifiOn(MyApplication.utilityData.inWifi);
                    }
                }
                refreshUserInfo();
                refreshAfterNewDay();
            }
            // The adapter check works as a readiness gate: before initData there is no list to
            // show liveness state in.
            if (adapter != null) {
                requestLivenessInfo();
                loadCoreData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests daily data and a presenter refresh, then calls isNewDay on the global data; the
     * return value is not used here.
     */
    public void refreshAfterNewDay() {
        if (presenter != null) {
            presenter.requestDailyData();
            presenter.refreshData();
        }
        if (MyApplication.utilityData != null) {
            MyApplication.utilityData.isNewDay();
        }
    }

    /**
     * Detaches the view so late presenter callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    /**
     * Sets the liveness row state from the task list: 2 when an appointed-time task has status 1
     * and unclaimed 0; otherwise 3 when a daily task meets that test; otherwise 1. Logged-out
     * users always get 1. Example: appointed tasks none matching and daily tasks [status 0, status
     * 1/unclaimed 0] leads to setting 1, then 3, so 3 remains.
     */
    @Override
    public void onGetLivenessTasks(List<LivenessTaskBean> tasks) {
        if (adapter != null) {
            if (MyApplication.utilityData.login.isLogin) {

                // Type 0 selects the daily tasks (displayType 1), and type 1 selects all the rest.
                List<LivenessTaskBean> taskForEveryDay = filterLivenessTasks(tasks, 0);
                List<LivenessTaskBean> taskForAppointTime = filterLivenessTasks(tasks, 1);
                for (int j = 0; j < taskForAppointTime.size(); j++) {
                    LivenessTaskBean taskBean = taskForAppointTime.get(j);
                    if (taskBean.status == 1 && taskBean.unclaimed == 0) {
                        livenessFlag = true;
                        adapter.setLivenessState(2);
                        break;
                    } else {
                        livenessFlag = false;
                    }
                }
                if (!livenessFlag) {
                    for (int j = 0; j < taskForEveryDay.size(); j++) {
                        LivenessTaskBean taskBean = taskForEveryDay.get(j);
                        if (taskBean.status == 1 && taskBean.unclaimed == 0) {
                            adapter.setLivenessState(3);
                            break;
                        } else {
                            // A non-matching daily task sets state 1, and a later match in the
                            // same loop overwrites it with 3 before the break.
                            adapter.setLivenessState(1);
                        }
                    }
                }

            } else {
                adapter.setLivenessState(1);
            }
        }
    }

    /**
     * Hands the first-charge data to the adapter and redraws the whole list so the rows that use
     * it update.
     */
    @Override
    public void onGetFirstChargeData(FirstChargeData firstChargeData) {
        if (adapter != null) {
            adapter.setFirstChargeData(firstChargeData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 过滤活跃任务：type 为 0 时取 displayType 为 1 的任务，type 为 1 时取其余任务
     */
    public List<LivenessTaskBean> filterLivenessTasks(List<LivenessTaskBean> tasks, int type) {
        List<LivenessTaskBean> taskBeanList = new ArrayList<>();
        for (int j = 0; j < tasks.size(); j++) {
            LivenessTaskBean taskBean = tasks.get(j);
            if (type == 0) {
                if (taskBean.displayType == 1) {
                    taskBeanList.add(taskBean);
                }
            } else if (type == 1) {
                if (taskBean.displayType != 1) {
                    taskBeanList.add(taskBean);
                }
            }

        }
        return taskBeanList;
    }

    /**
     * Creates the shared tracking properties on first use, adds the page title, and then returns
     * the base class's properties.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", pageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Adds the class's canonical name as the screen name, fills in the title through
     * getTrackProperties, and then lets the base class record the page view.
     */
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

    /**
     * Sends a view-click event with the given label as element content; a null label is put into
     * the map as null.
     */
    public void trackClick(View clickView, String label) {
        HashMap<String, String> extra = EventTracker.newProperties();
        extra.put("$element_content", label);
        EventTracker.trackViewClick(clickView, extra);
    }

    /**
     * Builds the charge-welfare dialog for the tapped item, keeping it in a field; a successful
     * payment refreshes the page and dismisses it, while a failure only shows a toast.
     */
    @Override
    public void onChargeWelfareClick(ChargeWelfareData chargeWelfareData) {
        chargeWelfareDialog = new ChargeWelfareDialog(getContext(), new ChargeWelfareDialog.OnPayResultListener
                () {
            @Override
            public void onPaySuccess() {
                refreshAfterCharge();
            }

            @Override
            public void onPayFailure() {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.pay_fail_by_created_error));
            }
        }, chargeWelfareData);
    }

    /**
     * Runs the daily refresh so charge-dependent data reloads, then dismisses the stored welfare
     * dialog if one was created.
     */
    public void refreshAfterCharge() {
        refreshAfterNewDay();
        if (chargeWelfareDialog != null) {
            chargeWelfareDialog.dismiss();
        }
    }
}
