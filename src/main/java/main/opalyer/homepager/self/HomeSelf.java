/*
 * Builds the personal-centre screen: a header with avatar, pendant, name, level, score, flowers,
 * rainbow coins, an orange (HP) count and an author-credit badge, above a menu list whose entries
 * come from resource arrays. Lifecycle hooks build the views and then ask HomeSelfPresenter for
 * data. The presenter answers through the HomeSelfView callbacks, which update the header fields
 * or the HomeSelfAdapter. Most state is read from and written back to the global
 * MyApplication.userData, and the local snapshots uid, isRealName and isLoggedIn are compared
 * against it on resume to decide what to reload. Header taps go through onClick, menu taps through
 * onItemClick, and returning activities are dispatched by request code in onActivityResult.
 */
package main.opalyer.homepager.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.DBox;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.Root.logs.LogUtil;
import main.opalyer.Root.track.ViewTrackHelper;
import main.opalyer.business.WebPageLauncher;
import main.opalyer.business.about.AboutActivity;
import main.opalyer.business.accountsafe.AccountSafeActivity;
import main.opalyer.business.aigift.AiGiftActivity;
import main.opalyer.business.aigift.data.GiftPackBean;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.downgame.DownGameManager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.givefriend.GivingFriendsActivity;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.business.liveness.data.LivenessTaskBean;
import main.opalyer.business.liveness.popwindow.LivenessConfirmDialog;
import main.opalyer.business.liveness.popwindow.LivenessPopWindow;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.mybadge.MyBadgeActivity;
import main.opalyer.business.mybadge.data.DAdornBadge;
import main.opalyer.business.mycard.MyCardActivity;
import main.opalyer.business.myconcern.mvp.MyConcernActivyty;
import main.opalyer.business.mynews.ui.MyNewsActivity;
import main.opalyer.business.selfprofile.PersonalProfilePager;
import main.opalyer.business.settings.SettingsActivity;
import main.opalyer.business.settings.data.DUnnamedInfo;
import main.opalyer.business.softwarewall.SoftwareWallActivity;
import main.opalyer.homepager.self.adapter.HomeSelfAdapter;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.DHomeSelf;
import main.opalyer.homepager.self.data.DMyBadgeList;
import main.opalyer.homepager.self.data.DNewInfo;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.data.UserScoreBean;
import main.opalyer.homepager.self.dialog.ChargeWelfareDialog;
import main.opalyer.homepager.self.dialog.ScoreDetailDialog;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.mvp.HomeSelfPresenter;
import main.opalyer.homepager.self.mvp.HomeSelfView;
import main.opalyer.push.jpush.JPushManager;
import main.opalyer.splash.gameResPath.StoragePathHelper;
import main.opalyer.splash.gameResPath.mvp.GameResPathActivity;

import org.json.JSONObject;

/**
 * Registered as the click listener for the header views, as the presenter's view, and as both
 * listener callbacks of the adapter, so every user action and every loaded result arrives at this
 * one object.
 */
public class HomeSelf extends BaseV4Fragment implements View.OnClickListener, HomeSelfView, HomeSelfAdapter.OnChargeWelfareClickListener, HomeSelfAdapter.OnItemClickListener {
    /**
     * Static, so the value is shared by every instance and is readable from outside. initData
     * copies it from the login state, the logged-out branch of refreshUserInfo forces it to false,
     * and onResume and request 300 copy it again when the global login flag differs. Most menu
     * entries check it before opening a page.
     */
    public static boolean isLoggedIn;
    /**
     * Every outcome of the charge-welfare dialog replaces this value. Success, failure and cancel
     * store a fresh empty PaySucessInfo, and onPayInfo stores the object the dialog passes in.
     */
    public PaySucessInfo paySuccessInfo;
    /**
     * 判断是否刚刚启动
     */
    private boolean isFirstLoad = true;
    /**
     * Snapshot of userData.isRealName. onResume and request 300 compare it with the global flag,
     * and a difference triggers the same reloads as an account switch.
     */
    private boolean isRealName = false; //实名认证标记

    private MainActive mainActivity;
    /**
     * Created with the field so that onAttach can attach this view before createView runs. The
     * request helpers check it for null before calling it.
     */
    private HomeSelfPresenter presenter = new HomeSelfPresenter();

    private RelativeLayout settingLayout;

    private XRecyclerView recyclerView;
    private HomeSelfAdapter adapter;
    private View headerView;
    /**
     * Holds the last count from onBadgeListLoaded. onNewInfoLoaded passes it to adapter.setStatus,
     * so it is 0 in that call if the badge list has not arrived yet.
     */
    private int badgeCount;

    /**
     * Set by onNewInfoLoaded when the notice count is above zero. openNews passes it to the news
     * page and then clears it.
     */
    private boolean hasNotice;
    private boolean hasAt;

    private ImageView settingIcon;
    private ImageView pendantImage;
    private CircleImageView faceImage;
    private TextView nameText;
    private LinearLayout levelLayout;
    private ImageView levelIcon;
    private TextView levelText;

    private ImageView signAuthorIcon;
    private TextView scoreText;
    private TextView scoreTypeText;
    private LinearLayout scoreLayout;
    private TextView flowerText;
    private LinearLayout flowerLayout;
    private TextView rainbowText;
    private LinearLayout rainbowLayout;

    private LinearLayout hpLayout;
    private TextView hpCountText;

    private ImageView unnamedSignIcon;

    /**
     * Id of the account the screen was last built for, taken in createView. If it is null,
     * onResume skips the uid comparison, and only a change in real-name status can then trigger a
     * reload.
     */
    private String uid;
    private String facePath = "";
    private String pendantPath = "";

    private boolean hasLivenessLock = false;
    /**
     * Path of the pendant image currently shown. refreshUserInfo loads a pendant only when the new
     * path differs from this one. The logged-out branch resets it, so after the next login the
     * pendant counts as changed.
     */
    private String lastPendantPath = "";


    /**
     * Copy of webConfig.isShowSendFriend. refreshFragment compares it with the live config and
     * redraws the adapter only when the two differ.
     */
    int showSendFriend = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Menu entries in display order. An index into this list is the position that onItemClick
     * switches on, so the switch cases must follow the order of the resource arrays.
     */
    private List<DHomeSelf> items;
    /**
     * Kept so that onChargeSuccess can dismiss the dialog built in onChargeWelfareLoaded.
     */
    private ChargeWelfareDialog chargeDialog;//首充弹窗

    /**
     * Written by onClick and onItemClick before trackClick sends it as the $element_content
     * property.
     */
    private String clickLabel; //点击的内容
    /**
     * The author-credit block is shown only when warningline is positive; see refreshUserInfo.
     */
    LinearLayout authorCreditLayout;
    TextView authorCreditTitle;
    TextView authorCreditCount;

    /**
     * The host activity must be a MainActive, otherwise the cast throws. The view is attached here
     * so presenter callbacks can reach the fragment from the start.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActive)getActivity();
        if(presenter!=null){
            presenter.attachView(HomeSelf.this);
        }
    }


    /**
     * Inflates the content and header layouts, takes the uid and real-name snapshots from the
     * global user data, binds the header views, attaches a new presenter and starts the user-info
     * load. Any exception, such as missing login data, is only printed, so later steps may find
     * some fields unset.
     */
    @Override
    protected void createView(LayoutInflater inflater) {
        try {

            // With a null parent the root layout parameters in the XML are not applied; the
            // recycler view is looked up in this view later.
            contentView = inflater.inflate(R.layout.home_self,null);


            uid = MyApplication.userData.login.uid;
            isRealName = MyApplication.userData.isRealName;
            Log.i("HomeSelf", "createFragment: 个人中心页");
            // The header is inflated on its own so that initRecyclerView can hand it to the
            // recycler as the first row.
            headerView = inflater.inflate(R.layout.home_self_xrv_header,null);
            initHeaderViews();

            presenter = new HomeSelfPresenter();
            presenter.attachView(HomeSelf.this);
            requestUserInfo();

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Looks up every header widget by id inside headerView, so headerView must already be
     * inflated. Calling it again simply looks up the same views again.
     */
    private void initHeaderViews() {
        settingIcon = (ImageView)headerView.findViewById(R.id.home_self_xrv_header_setting);
        pendantImage = (ImageView)headerView.findViewById(R.id.home_self_xrv_header_pendant);
        faceImage = (CircleImageView)headerView.findViewById(R.id.home_self_xrv_header_face);
        nameText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_name);
        levelLayout = (LinearLayout)headerView.findViewById(R.id.home_self_xrv_header_lv_ll);
        levelIcon = (ImageView)headerView.findViewById(R.id.home_self_xrv_header_lv_iv);
        levelText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_lv_tv);

        signAuthorIcon = (ImageView)headerView.findViewById(R.id.home_self_xrv_header_signauthor);
        scoreText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_score);
        scoreTypeText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_score_type);
        scoreLayout = (LinearLayout)headerView.findViewById(R.id.home_self_xrv_header_score_ll);
        flowerText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_flower);
        flowerLayout = (LinearLayout)headerView.findViewById(R.id.home_self_xrv_header_flower_ll);
        rainbowText = (TextView)headerView.findViewById(R.id.home_self_xrv_header_rainbow);
        rainbowLayout = (LinearLayout)headerView.findViewById(R.id.home_self_xrv_header_rainbow_ll);
        unnamedSignIcon = (ImageView)headerView.findViewById(R.id.home_self_xrv_header_unnamed_sign);

        settingLayout = (RelativeLayout)headerView.findViewById(R.id.home_self_setting_layout);
        hpCountText = (TextView)headerView.findViewById(R.id.tv_home_self_hp_count);
        hpLayout = (LinearLayout)headerView.findViewById(R.id.home_self_xrv_header_hp);

        authorCreditLayout = (LinearLayout)headerView.findViewById(R.id.author_credit_ll);
        authorCreditTitle=(TextView)headerView.findViewById(R.id.author_credit_txttitle);
        authorCreditCount=(TextView)headerView.findViewById(R.id.author_credit_txt_count);
    }


    /**
     * Chooses one of four name/icon array pairs from two flags: whether the user has score
     * (isHaveScore) and whether the invest entry is enabled. It builds one DHomeSelf per pair and
     * wraps the list in a new adapter. The badge count and the at/notice flags are reset here, so
     * their dots start cleared.
     */
    private void initData() {
        isLoggedIn = MyApplication.userData.login.isLogin;
        items = new ArrayList<>();
        badgeCount = 0;
        hasAt = false;
        hasNotice = false;
        if(MyApplication.userData.isHaveScore){
            String[] content;
            TypedArray icons;
            // With score, the plain arrays are used when the invest entry is off and the invest
            // arrays when it is on. The no-score branch below does the same choice in the opposite
            // order.
            if(!HomeSelfAdapter.isInvestEntryEnabled()) {
                 content = getResources().getStringArray(R.array.home_selfinfo_name);
                 icons = getResources().obtainTypedArray(R.array.home_selfinfo_img);
                // The loop stops at the shorter array, so surplus names or icons are dropped. For
                // example, 20 names and 19 icons give 19 items. getResourceId returns 0 for an
                // entry that is not a resource.
                for (int i = 0; i < icons.length() && i < content.length; i++) {
                    int resId = icons.getResourceId(i, 0);
                    DHomeSelf item = new DHomeSelf(content[i], resId);
                    items.add(item);
                }
                // recycle hands the TypedArray back to the framework; it must not be read after
                // this.
                icons.recycle();
            }else{
                 content = getResources().getStringArray(R.array.home_selfinfo_invest_name);
                 icons = getResources().obtainTypedArray(R.array.home_selfinfo_invest_img);
                for (int i = 0; i < icons.length() && i < content.length; i++) {
                    int resId = icons.getResourceId(i, 0);
                    DHomeSelf item = new DHomeSelf(content[i], resId);
                    items.add(item);
                }
                icons.recycle();
            }

        }else{
            if(HomeSelfAdapter.isInvestEntryEnabled()) {
                String[] content = getResources().getStringArray(R.array.home_selfinfo_invest_name_noscore);
                TypedArray icons = getResources().obtainTypedArray(R.array.home_selfinfo_invest_img_noscore);
                for (int i = 0; i < icons.length() && i < content.length; i++) {
                    int resId = icons.getResourceId(i, 0);
                    DHomeSelf item = new DHomeSelf(content[i], resId);
                    items.add(item);
                }
                icons.recycle();
            }else{
                String[] content = getResources().getStringArray(R.array.home_selfinfo_name_noscore);
                TypedArray icons = getResources().obtainTypedArray(R.array.home_selfinfo_img_noscore);
                for (int i = 0; i < icons.length() && i < content.length; i++) {
                    int resId = icons.getResourceId(i, 0);
                    DHomeSelf item = new DHomeSelf(content[i], resId);
                    items.add(item);
                }
                icons.recycle();
            }
        }

        // This fragment is passed twice, as the charge-welfare listener and as the item click
        // listener.
        adapter = new HomeSelfAdapter(getContext(), items,this,this);
        // The adapter shows the wifi-only switch state; it starts from the stored setting.
        adapter.setWifiOn(MyApplication.userData.inWifi);
        try {
            // webConfig may not be loaded yet. In that case showSendFriend keeps its old value
            // until onResume or refreshFragment reads the config.
            if (MyApplication.webConfig != null) {
                showSendFriend = MyApplication.webConfig.isShowSendFriend;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loading more and pull-to-refresh are turned off because the list is fixed. The empty view
     * and the header are passed to the recycler before the adapter is set, and each header block
     * gets this fragment as its click listener.
     */
    private void initRecyclerView() {
        recyclerView = (XRecyclerView)contentView.findViewById(R.id.home_self_xrv);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerviwe_empty_footer,null);
        recyclerView.o(emptyView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(),1,false));
        recyclerView.n(headerView);
        recyclerView.setAdapter(adapter);
        scoreLayout.setOnClickListener(this);
        flowerLayout.setOnClickListener(this);
        rainbowLayout.setOnClickListener(this);
        faceImage.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        hpLayout.setOnClickListener(this);
        authorCreditLayout.setOnClickListener(this);


    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        try {
            if (isLoggedIn) {
                // Concatenating with "" makes setText take text; an int argument would be read as
                // a string resource id.
                hpCountText.setText(MyApplication.userData.login.userOrange + "");
                // The unnamed sign is shown only to users who have not passed real-name checks.
                unnamedSignIcon.setVisibility(MyApplication.userData.isRealName ? View.GONE : View.VISIBLE);

                levelIcon.setVisibility(View.VISIBLE);
                levelLayout.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                //保存头像路径
                try {
                    // Both paths are read inside their own try, so a failure here still lets the
                    // images and texts below load with the previous paths.
                    facePath = MyApplication.userData.login.facePath;
                    //头像挂件
                    pendantPath = MyApplication.userData.login.pendantImage;
                    LogUtil.logDebug("HomeSelf", "headPath:" + facePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoad.getInstance().loadImage(getContext(), 3, facePath, faceImage, true);

                // The avatar is reloaded on every refresh, but the pendant only when its path
                // changed, which avoids reloading the same image on each resume.
                if (!lastPendantPath.equals(pendantPath)) {
                    ImageLoad.getInstance().loadImage(getContext(), 15, pendantPath, pendantImage, true);
                    lastPendantPath = pendantPath;
                }

                nameText.setText(MyApplication.userData.login.nickName);
                // The level text is the localized prefix followed by tatolmoney; onBadgeListLoaded
                // writes the same text again.
                levelText.setText(ResourceUtil.getString(getContext(), R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney);
                scoreText.setText(MyApplication.userData.login.money + "");
                flowerText.setText(ResourceUtil.formatFlowerCount(MyApplication.userData.login.restFlowers));
                rainbowText.setText(ResourceUtil.formatRainbowCount(MyApplication.userData.login.restRainbow));

                // author is parsed as an integer. A value of 2 or more shows the signed-author
                // icon, lower values show the unsigned icon, and a non-numeric value such as "abc"
                // also falls back to the unsigned icon through the catch. A null author leaves the
                // icon as it was.
                if (MyApplication.userData.login.author != null) {
                    try {
                        if (Integer.valueOf(MyApplication.userData.login.author) >= 2) {
                            signAuthorIcon.setImageResource(R.mipmap.home_self_havesignauthor);

                        } else {
                            signAuthorIcon.setImageResource(R.mipmap.home_self_nosignauthor);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        signAuthorIcon.setImageResource(R.mipmap.home_self_nosignauthor);
                    }
                }
                // warningline chooses the credit style. Zero or less hides the block, 1 uses the
                // green drawables and colour, and any other positive value, for example 2, uses
                // the red ones. The count shown is authorScore in every visible case.
                if (MyApplication.userData.login.warningline>0){
                    authorCreditLayout.setVisibility(View.VISIBLE);
                    authorCreditCount.setText(String.valueOf(MyApplication.userData.login.authorScore));
                    if (MyApplication.userData.login.warningline==1){
                        authorCreditTitle.setBackgroundResource(R.drawable.xml_4fc558_circle_2dp);
                        authorCreditCount.setBackgroundResource(R.drawable.xml_dff9d5_circle_2dp);
                        authorCreditCount.setTextColor(ResourceUtil.getColor(R.color.color_4FC558));
                    }else{
                        authorCreditTitle.setBackgroundResource(R.drawable.xml_e36161_circle_2dp);
                        authorCreditCount.setBackgroundResource(R.drawable.xml_ffe5e5_circle_2dp);
                        authorCreditCount.setTextColor(ResourceUtil.getColor(R.color.color_E36161));
                    }

                }else{
                    authorCreditLayout.setVisibility(View.GONE);
                }
            } else {
                // The score text still reads login.money when logged out, while flowers, rainbow
                // and orange count are forced to "0".
                isLoggedIn = false;
                nameText.setText(ResourceUtil.getString(getContext(), R.string.home_self_member_no_login));
                flowerText.setText("0");
                rainbowText.setText("0");
                hpCountText.setText("0");
                scoreText.setText(MyApplication.userData.login.money + "");
                levelIcon.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
                levelText.setVisibility(View.GONE);
                faceImage.setImageResource(R.mipmap.default_face);
                unnamedSignIcon.setVisibility(View.GONE);
                authorCreditLayout.setVisibility(View.GONE);


                signAuthorIcon.setImageResource(R.mipmap.home_self_nosignauthor);
                // Loading an empty path into the pendant view replaces the old user's pendant, and
                // resetting lastPendantPath makes the next login load its pendant again.
                ImageLoad.getInstance().loadImage(getContext(), 15, "", pendantImage, true);
                lastPendantPath = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已装备的道具
     */
    private void requestAdornBadges() {
        presenter.loadAdornBadge();

    }
    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        presenter.loadUserInfo();

    }

    /**
     * 获取勋章数据
     */
    private void requestBadgeList() {
        presenter.loadBadgeList();
    }

    /**
     * Asks the user to log in, with content chosen by the caller. Only the positive button acts,
     * by opening the login page; the negative button just closes the dialog.
     */
    private void showConfirmDialog(String content) {
        new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(getContext(), R.string.home_self_title))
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
     * The order matters. isFirstLoad is cleared first so later onResume calls run their refresh
     * block. initData must create the adapter before initRecyclerView sets it, and the header
     * views must be bound before listeners are attached and refreshUserInfo fills them. The
     * requests that follow answer asynchronously through the view callbacks.
     */
    @Override
    protected void initFragment() {
        isFirstLoad =false;
        initData();
        initHeaderViews();
        initRecyclerView();
        refreshUserInfo();
        requestAccountStatus();
        requestAdornBadges();
        requestBadgeList();
        requestLiveness();
        requestTaskInfo();
        requestNewInfo();
        requestLevelInfo();

    }
    /**
     * Results arrive in onLivenessTasksLoaded. This is also called after the AI gift page returns
     * and on each resume.
     */
    private void requestLiveness() {
        if(presenter!=null){
            presenter.loadLivenessTasks();
        }
    }
    private void requestTaskInfo() {
        if(presenter!=null){
            presenter.loadTaskInfo();
        }
    }

    private void requestNewInfo() {
        if(presenter!=null){
            presenter.loadNewInfo();
        }
    }

    private void requestLevelInfo(){
        if(presenter!=null){
            presenter.loadLevelInfo();
        }
    }

    /**
     * Public, so code outside the fragment can also trigger the account-status request.
     */
    public void requestAccountStatus(){
        if(presenter!=null){
            presenter.loadAccountStatus();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch(v.getId()){
            // Opens the credit detail dialog. The current score goes into Score1, and only the
            // first two entries of authorScoreLog fill Score2/scoreInfo2 and Score3/scoreInfo3.
            // With a log of three entries the third is ignored; with one entry Score3 stays unset.
            case R.id.author_credit_ll:{
                if (MyApplication.userData!=null&&MyApplication.userData.login!=null){
                    UserScoreBean msg = new UserScoreBean();
                    msg.msgInfo = MyApplication.userData.login.authorWarning;
                    msg.Score1 = MyApplication.userData.login.authorScore+"";
                    if(MyApplication.userData.login.authorScoreLog!=null){
                        for(int i=0;i<MyApplication.userData.login.authorScoreLog.size();i++){
                            if(i==0){
                                msg.Score2 = MyApplication.userData.login.authorScoreLog.get(i).authorScore+"";
                                msg.scoreInfo2 = MyApplication.userData.login.authorScoreLog.get(i).cycleShow;
                            }else if(i==1){
                                msg.Score3 = MyApplication.userData.login.authorScoreLog.get(i).authorScore+"";
                                msg.scoreInfo3 = MyApplication.userData.login.authorScoreLog.get(i).cycleShow;
                            }
                        }
                    }
                    ScoreDetailDialog detailDialog = new ScoreDetailDialog(getContext(),msg);
                    detailDialog.show();
                }else{
                    // Without login data no dialog opens. The view is still recorded for the
                    // auto-tracker, but the early return skips trackClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }



            }break;
            case R.id.home_self_setting_layout:{
                openSettings();
                clickLabel = "设置";
            }break;
            case R.id.home_self_xrv_header_face:
                // A logged-in tap opens the user's own friendly page with uid and nickname; a
                // logged-out tap goes straight to login without the confirm dialog.
                if (isLoggedIn){
                    Intent intent = new Intent(this.getContext(), FriendlyActivity.class);
                    intent.putExtra("uid",MyApplication.userData.login.uid);
                    intent.putExtra("userName",MyApplication.userData.login.nickName);
                    startActivity(intent);
                }else{
                    openLogin();
                }

                clickLabel = "头像";
                break;
            // The score page opens whether or not the user is logged in; openScoreWeb only needs
            // webConfig.
            case R.id.home_self_xrv_header_score_ll:
                AnalyticsUtil.onEvent(getContext(),"个人中心-积分说明");
                openScoreWeb();
                clickLabel = "积分";
                break;
            case R.id.home_self_xrv_header_flower_ll:
                AnalyticsUtil.onEvent(getContext(),"个人中心-鲜花");
                // Flowers open the recharge shop with interface type 0 and rainbow coins with type
                // 2. Logged-out users get the confirm dialog instead.
                if(isLoggedIn){
                    openRecharge(0);
                }else{
                    showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
                }
                clickLabel = "鲜花";
                break;
            case R.id.home_self_xrv_header_rainbow_ll:
                AnalyticsUtil.onEvent(getContext(),"个人中心-彩虹币");
                if(isLoggedIn){
                    openRecharge(2);
                }else{
                    showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
                }
                clickLabel = "彩虹币";
                break;
            case R.id.home_self_xrv_header_hp:
                // The orange-count popup opens for logged-in and logged-out users alike.
                new LivenessPopWindow(getContext()).show();
                clickLabel = "橙子";
                break;
            default:
                break;
        }
        trackClick(v,clickLabel);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the score page URL from webConfig.scoreUrl with the login token and client=2 as query
     * parameters, and opens it in BaseWebActivity without sharing. It does nothing when webConfig
     * is null.
     */
    private void openScoreWeb() {
        if(MyApplication.webConfig!=null){
            String url = MyApplication.webConfig.scoreUrl+"?token="+MyApplication.userData.login.token+"&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.score_desc)));
            bundle.putBoolean("is_need_share",false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Maps a menu position to an action. Positions 0 to 5 have the same meaning in every layout.
     * From 6 on, enabling the invest entry inserts "invest" at 6 and shifts every later entry down
     * by one. The last entries also depend on isHaveScore. Position 200 is not a list index; the
     * adapter's recharge advert uses it.
     */
    @Override
    public void onItemClick(int position, View v) {
        // Positions outside the item list are ignored, except 200. For example, with 19 items a
        // position of 19 is dropped before case 19 is reached.
        if((position<items.size() && position>=0)||position==200){
            switch(position) {
                case 0: {
                    if (isLoggedIn) {
                        AnalyticsUtil.onEvent(getContext(), "商城入口");
                        openRecharge(0);
                        clickLabel = "充值中心";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips2));
                    }
                    break;
                }
                case 1: {
                    if (isLoggedIn) {
                        AnalyticsUtil.onEvent(getContext(), "赠送好友记录入口");
                        openGiving();
                        clickLabel = "赠送好友记录";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
                    }
                    break;
                }
                case 2: {
                    if (isLoggedIn) {
                        AnalyticsUtil.onEvent(getContext(), "Ai礼包入口");
                        openAiGift();
                        clickLabel = "Ai礼包";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
                    }
                    break;
                }
                case 3: {
                    if (isLoggedIn) {
                        AnalyticsUtil.onEvent(getContext(), "活跃奖励");
                        openLiveness();
                        clickLabel = "活跃奖励";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips6));
                    }
                    break;
                }
                case 4: {
                    if (isLoggedIn) {
                        AnalyticsUtil.onEvent(getContext(), "我的消息入口");
                        openNews();
                        // Opening messages clears the adapter's message dot without waiting for
                        // the news page.
                        adapter.setHasMsgDot(false);
                        clickLabel = "我的消息";
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips4));
                    }
                    break;
                }
                case 5: {
                    AnalyticsUtil.onEvent(getContext(), "我的关注入口");
                    openConcern();
                    clickLabel = "我的关注";
                    break;
                }
                // Example of the shift: position 9 opens the card page when the invest entry is
                // off, and the pendant page when it is on.
                case 6: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()) {
                        openActivityEntry();
                        clickLabel = "我的活动";
                    }else{
                        AnalyticsUtil.onEvent(getContext(), "作品投资入口");
                        openInvest();
                        clickLabel = "我的投资";
                    }
                    break;
                }
                case 7: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()){
                        openBadge();
                        clickLabel = "我的徽章";
                    }else {
                        openActivityEntry();
                        clickLabel = "我的活动";
                    }
                    break;
                }
                case 8: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()){
                        openPendant();
                        clickLabel = "头像挂件";
                    }else {
                        openBadge();
                        clickLabel = "我的徽章";
                    }
                    break;
                }
                case 9: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()){
                        openCard();
                        clickLabel = "我的卡片";
                    }else {
                        openPendant();
                        clickLabel = "头像挂件";
                    }
                    break;
                }
                case 10: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()){
                        openCredit();
                        clickLabel="信用积分";
                    }else {
                        openCard();
                        clickLabel = "我的卡片";
                    }
                    break;
                }
                case 11: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()){
                        openCdk();
                        clickLabel="兑换码";
                    }else {
                        openCredit();
                        clickLabel="信用积分";
                    }
                    break;
                }
                case 12: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()) {
                        openPersonalInfo();
                        clickLabel = "个人信息";
                    }else{
                        openCdk();
                        clickLabel="兑换码";
                    }
                    break;
                }
                case 13:if(!HomeSelfAdapter.isInvestEntryEnabled()) {
                    AnalyticsUtil.onEvent(getContext(), "我的周边入口");
                    openSurrounding();
                    clickLabel = "我的周边";
                }else{
                    openPersonalInfo();
                    clickLabel="个人信息";

                }
                break;
                case 14: {
                    if(!HomeSelfAdapter.isInvestEntryEnabled()) {
                        openFreeScore();
                        clickLabel = "免费获取积分";
                    }else {
                        AnalyticsUtil.onEvent(getContext(), "我的周边入口");
                        openSurrounding();
                        clickLabel = "我的周边";
                    }
                    break;
                }
                // The tail depends on both flags. With invest off and score present, 14 is free
                // score, 15 wifi, 16 cache path, 17 push, 18 about. Without score, 15 is cache
                // path, 16 push and 17 about. With invest on, each of these moves down one place.
                case 15: {
                    if (!HomeSelfAdapter.isInvestEntryEnabled()) {
                        if (MyApplication.userData.isHaveScore) {
                            toggleWifiOnly();
                            clickLabel = "WIFI";
                        } else {
                            openCacheSettings();
                            clickLabel = "当前缓存路径";
                        }
                    }else{
                        openFreeScore();
                        clickLabel = "免费获取积分";
                    }
                    break;
                }
                case 16: {
                    if (!HomeSelfAdapter.isInvestEntryEnabled()) {
                        if (MyApplication.userData.isHaveScore) {
                            openCacheSettings();
                            clickLabel = "当前缓存路径";
                        } else {
                            toggleNotify();
                            clickLabel = "消息推送";
                        }
                    }else{
                        if(MyApplication.userData.isHaveScore) {
                            toggleWifiOnly();
                            clickLabel = "WIFI";
                        }else{
                            openCacheSettings();
                            clickLabel = "当前缓存路径";
                        }
                    }
                    break;
                }
                case 17: {
                    if (!HomeSelfAdapter.isInvestEntryEnabled()) {
                        if(MyApplication.userData.isHaveScore) {
                            toggleNotify();
                            clickLabel = "消息推送";
                        }
                        else {
                            AnalyticsUtil.onEvent(getContext(), "关于星云入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }else{
                        if(MyApplication.userData.isHaveScore) {
                         openCacheSettings();
                         clickLabel = "当前缓存路径";
                        }else{
                            toggleNotify();
                            clickLabel = "消息推送";
                        }
                    }
                    break;
                }
                case 18: {
                    if (!HomeSelfAdapter.isInvestEntryEnabled()) {
                        if(MyApplication.userData.isHaveScore) {
                            AnalyticsUtil.onEvent(getContext(), "关于星云入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }else{
                        if (MyApplication.userData.isHaveScore) {
                            toggleNotify();
                            clickLabel = "消息推送";
                        }else {
                            AnalyticsUtil.onEvent(getContext(), "关于星云入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }
                    break;
                }
                case 19: {
                    if (HomeSelfAdapter.isInvestEntryEnabled()){
                        if(MyApplication.userData.isHaveScore) {
                            AnalyticsUtil.onEvent(getContext(), "关于星云入口");
                            openAbout();
                            clickLabel = "关于";
                        }
                    }
                    break;
                }
                // rechargeAdvert.type "1" opens the shop on the basket tab at position 0, and "2"
                // opens jump_url as a web page. Any other type does nothing.
                case 200:{
                    if (isLoggedIn) {
                        if (MyApplication.webConfig.rechargeAdvert.type.equals("1")){
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), RechargeShopActivity.class);
                            intent.putExtra("tab","basket");
                            intent.putExtra("choosePos",0);
                            getActivity().startActivity(intent);
                        }
                        if (MyApplication.webConfig.rechargeAdvert.type.equals("2")){
                            WebPageLauncher.openWebPage(getActivity(), MyApplication.webConfig.rechargeAdvert.jump_url, false);

                        }
                    } else {
                        showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips2));
                    }
                    break;
                }
                default:

                    break;
            }

            trackClick(v,clickLabel);
        }
    }

    /**
     * Flips the global push flag and stops or resumes push to match. It then updates the adapter
     * switch, persists user data through DBox.Write, and logs an event whose name ends with the
     * new state.
     */
    private void toggleNotify(){
        MyApplication.userData.isNotify=!MyApplication.userData.isNotify;
        if(!MyApplication.userData.isNotify){
            JPushManager.getInstance().stopPush(getContext());
        }
        else{
            JPushManager.getInstance().resumePush(getContext());
        }
        adapter.setPendingFlag(MyApplication.userData.isNotify);
        DBox.Write();
        AnalyticsUtil.onEvent(getContext(),"推送状态"+MyApplication.userData.isNotify);
    }

    /**资源存储位置调整**/
    private void openCacheSettings() {
        AnalyticsUtil.onEvent(getContext(),"资源存储位置调整");
        if(DownGameManager.getInstance().getDownloadingTasks().size()<=0 && DownGameManager.getInstance().getWaitingTasks().size()<=0){
            if(StoragePathHelper.getInstance().hasExternalStorage()){
                WebPageLauncher.startForResult(getActivity(), GameResPathActivity.class,null,200);
            }else{
                showMsg(ResourceUtil.getAppString(R.string.store_only_phone_tip));
            }
        }else{
            showMsg(ResourceUtil.getAppString(R.string.change_warning));
        }
    }

    /**仅在WiFi环境下加载**/
    private void toggleWifiOnly(){
        AnalyticsUtil.onEvent(getContext(),"仅在WIFI环境下加载开关");
        MyApplication.userData.inWifi= !MyApplication.userData.inWifi;
        adapter.setWifiOn(MyApplication.userData.inWifi);
        DBox.Write();
    }

    /**免费获取积分入口**/
    private void openFreeScore() {
        if(MyApplication.userData.isHaveScore){
            AnalyticsUtil.onEvent(getContext(),"免费获取积分入口");
            openSoftwareWall();
        }else{
            toggleWifiOnly();
        }
    }
    /**个人信息**/
    private void openPersonalInfo() {
        if(isLoggedIn){
            AnalyticsUtil.onEvent(getContext(),"个人信息");
            openProfile();
        }else{
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
        }
    }

    /**我的卡片**/
    private void openCard() {
        if(isLoggedIn) {
            AnalyticsUtil.onEvent(getContext(), "我的卡片入口");
            openCardActivity();
        }else {
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips5));
        }
    }

    /**我的勋章**/
    private void openBadge() {
        if(isLoggedIn) {
            AnalyticsUtil.onEvent(getContext(), "我的勋章入口");
            openBadgeActivity();
        }else{
            showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips3));
        }
    }
    /**作品投资入口**/
    private void openInvest() {
        try {
            String url = MyApplication.webConfig.userGetWorksInvestEntry +"?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share",false);
            bundle.putBoolean("isNeedContntRight",true);
            bundle.putString("contntRight",ResourceUtil.getAppString(R.string.contntright_invest));
            bundle.putString("contntRightUrl","http://www.gamesite.example/monthly/t_21/1613.shtml");
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**我的周边入口**/
    private void openSurrounding() {
        try {
            String url = MyApplication.webConfig.homeAmbitus +"?token=" + MyApplication.userData.login.token ;
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.my_suround)));
            bundle.putBoolean("is_need_share",false);
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**充值入口**/
    private void openRecharge(int type){
        Intent intent = new Intent(getActivity(), RechargeShopActivity.class);
        intent.putExtra("interfaceType",type);
        startActivity(intent);
    }
    /**活跃奖励**/
    private void openLiveness(){
        Intent intent = new Intent(getActivity(), LivenessPager.class);
        startActivity(intent);
    }

    /**我的勋章徽章**/
    private void openBadgeActivity(){
        Intent intent = new Intent(getActivity(), MyBadgeActivity.class);
        startActivityForResult(intent, 6);
    }
    /**我的卡片**/
    private void openCardActivity(){
        Intent intent = new Intent(getActivity(), MyCardActivity.class);
        startActivityForResult(intent,6);
    }

    /**我的关注**/
    private void openConcern(){
        Intent intent = new Intent(getActivity(), MyConcernActivyty.class);
        startActivity(intent);
    }
    /**免费领取积分**/
    private void openSoftwareWall(){
        Intent intent = new Intent(getActivity(), SoftwareWallActivity.class);
        startActivity(intent);
    }
    /**我的消息**/
    private void openNews(){
        Intent intent = new Intent(getActivity(), MyNewsActivity.class);
        intent.putExtra("isHaveMsg",hasNotice);
        startActivity(intent);
        if (hasNotice){
            hasNotice = false;
            adapter.setHasSecondDot(hasNotice);
        }
    }
    /**关于**/
    private void openAbout(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }
    /**登录**/
    private void openLogin(){
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        intent.putExtra("isFromSet", true);
        startActivity(intent);
    }

    /**开启设置模块**/
    private void openSettings(){
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivityForResult(intent, 500);
    }
    /**个人信息**/
    private void openProfile(){
        Intent intent = new Intent(getActivity(), PersonalProfilePager.class);
        startActivity(intent);
    }
    /**兑换码**/
    public void  openCdk(){
        try {
            String url = MyApplication.webConfig.cdkUrl +"?token=" + MyApplication.userData.login.token + "&client=2";
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share",false);
            bundle.putBoolean("is_self_jump",true);
            intent.putExtras(bundle);
            startActivityForResult(intent,7);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**活动入口**/
    private void openActivityEntry(){
        try{
            String url = MyApplication.webConfig.userGetWorksActivityEntry+"?token="+MyApplication.userData.login.token + "&client=2";

            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.my_invest)));
            bundle.putBoolean("is_need_share",false);
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                requestAdornBadges();
                break;
            case 7:
                if(MyApplication.userData!=null && MyApplication.userData.login!=null)
                    MyApplication.userData.login.getBuybasket();
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 300:
                if(resultCode == Activity.RESULT_OK){
                    try {
                        // Same check as onResume. A changed uid or real-name state reloads badges,
                        // equipped badges, user info, tasks and news, and the wifi switch is
                        // synced only when it differs.
                        if (MyApplication.userData.login.isLogin != isLoggedIn) {
                            //如果登录状态变化了
                            isLoggedIn = MyApplication.userData.login.isLogin;

                        }
                        if((uid != null && !uid.equals(MyApplication.userData.login.uid))||isRealName!=MyApplication.userData.isRealName){
                            //如果账户信息变化了,即切换了账户或实名认证了
                            uid = MyApplication.userData.login.uid;
                            isRealName = MyApplication.userData.isRealName;
                            requestBadgeList();
                            requestAdornBadges();
                            requestUserInfo();
                            requestTaskInfo();
                            requestNewInfo();
                        }
                        if(adapter!=null&&MyApplication.userData.inWifi!=adapter.isWifiOn()) {
                            adapter.setWifiOn(MyApplication.userData.inWifi);
                        }
                        refreshUserInfo();
                        requestLiveness();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }


                break;
            case 500:
                if(MyApplication.userData!=null && MyApplication.userData.login!=null) {
                    if (data!=null){
                        // A true cannelLogin extra shows the success toast; a missing intent or
                        // extra counts as false.
                        boolean cannelLogin = data.getBooleanExtra("cannelLogin", false);
                        if (cannelLogin){
                            showMsg(ResourceUtil.getAppString(R.string.login_register_success));
                        }
                    }
                }
                break;
            case 30002: {
                //刷新任务列表
                requestLiveness();

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(),msg);
    }


    /**
     * Stores the badge count for later setStatus calls, pushes it to the adapter and rewrites the
     * level text. Errors are printed, and a null result is ignored.
     */
    @Override
    public void onBadgeListLoaded(DMyBadgeList data) {
        if (data!=null){
            try {
                badgeCount = data.getBadgeCount();
                adapter.setAwardCount(badgeCount);
                levelText.setText(ResourceUtil.getString(getContext(), R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewInfoLoaded(DNewInfo data) {
        if (data!=null){
            try {
                // Any positive count turns its flag on. For example, 0 at-mentions and 3 notices
                // give hasAt false and hasNotice true.
                hasAt = (data.getAtCount()>0)?true:false;
                hasNotice = (data.getNoticeCount()>0)?true:false;
                adapter.setStatus(badgeCount,hasAt,hasNotice,data.getMaxLevel());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdornBadgeLoaded(DAdornBadge data) {

        // Stores the result on the global login data, where other screens can read the equipped
        // badges.
        MyApplication.userData.login.adornBadge = data;
    }




    @Override
    public void onUnnamedInfoLoaded(DUnnamedInfo data) {
        if(data.getStatus()==1){
            MyApplication.userData.isUnnamed = true;
        }else if(data.getStatus()==-1){
            if(data.getData()!=null && data.getData().size()!=0 && data.getData().get(0)!=null){
                MyApplication.userData.loginName = data.getData().get(0).getLoginName();
            }
            MyApplication.userData.isUnnamed = false;
        }
        refreshUserInfo();
    }

    @Override
    public void onRealNameStatus(int realName) {
        // Only 1 counts as real-named. The local snapshot is updated at the same time, so the next
        // onResume does not see this as an account change.
        MyApplication.userData.isRealName = realName==1?true:false;
        isRealName = MyApplication.userData.isRealName;
        refreshUserInfo();
        if(!MyApplication.userData.isRealName){
            if(presenter!=null) {
                // The register-gift info is requested only for a logged-in, non-real-named user
                // who has registerGifInfo text and did not log in through WeChat.
                if (isLoggedIn && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo) && !MyApplication.userData.isWxLogin) {
                    presenter.loadRegisterGiftInfo();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the class name under its own name as key.
        outState.putString(this.getClass().getName(),this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isFirstLoad) {
                if (MyApplication.userData.login.isLogin != isLoggedIn) {
                    //如果登录状态变化了
                    isLoggedIn = MyApplication.userData.login.isLogin;
                }
                if ((uid != null && !uid.equals(MyApplication.userData.login.uid)) || isRealName != MyApplication.userData.isRealName) {
                    //如果账户信息变化了
                    uid = MyApplication.userData.login.uid;
                    isRealName = MyApplication.userData.isRealName;
                    requestBadgeList();
                    requestAdornBadges();
                    requestUserInfo();
                    requestTaskInfo();
                    requestNewInfo();
                }
                if(adapter!=null&&MyApplication.userData.inWifi!=adapter.isWifiOn()) {
                    adapter.setWifiOn(MyApplication.userData.inWifi);
                }
                refreshUserInfo();
                refreshOnResume();
                //刷新活跃任务
                requestLiveness();

            }
            if (adapter != null) {
                requestLevelInfo();
                requestBadgeList();
            }
            if(MyApplication.webConfig!=null){
                showSendFriend = MyApplication.webConfig.isShowSendFriend;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads first-charge data and account status, lets userData run its new-day check, and
     * clears the self image flag on the main activity. onChargeSuccess also calls it after a
     * payment.
     */
    public void refreshOnResume() {
        if(presenter!=null) {
            presenter.loadFirstCharge();
            presenter.loadAccountStatus();
        }
        if (MyApplication.userData != null) {
            MyApplication.userData.isNewDay();
        }
        try {
            if (((MainActive) getActivity()) != null) {
                ((MainActive) getActivity()).setSelfImg(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog() {

    }


    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Redraws the header and sets the main activity's self image flag to true; refreshOnResume
     * sets it back to false.
     */
    @Override
    public void onLoginStateChanged() {
        refreshUserInfo();
        try {
            if (((MainActive) getActivity()) != null) {
                ((MainActive) getActivity()).setSelfImg(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLivenessTasksLoaded(List<LivenessTaskBean> data) {
        if (adapter != null ) {

            if(MyApplication.userData.login.isLogin) {
                List<LivenessTaskBean> sortTasks03 = filterLivenessTasks(data, 0);
                List<LivenessTaskBean> sortTasks17 = filterLivenessTasks(data, 1);
                for (int i = 0; i < sortTasks17.size(); i++) {
                    LivenessTaskBean livenessTaskBean = sortTasks17.get(i);
                    if (livenessTaskBean.status == 1 && livenessTaskBean.unclaimed == 0) {
                        hasLivenessLock = true;
                        adapter.setLivenessState(2);
                        break;
                    }
                    // If the second list is empty, the loop never runs and hasLivenessLock keeps
                    // its earlier value.
                    hasLivenessLock = false;
                }

                if (!hasLivenessLock) {
                    for (int i = 0; i < sortTasks03.size(); i++) {
                        LivenessTaskBean livenessTaskBean = sortTasks03.get(i);
                        if (livenessTaskBean.status == 1 && livenessTaskBean.unclaimed == 0) {
                            adapter.setLivenessState(3);
                            return;
                        }
                        if (livenessTaskBean.nameForLove == 1) {
                            adapter.setLivenessState(4);
                        } else {
                            adapter.setLivenessState(1);
                        }
                    }
                }
            }else{
                adapter.setLivenessState(1);
            }
        }

    }

    @Override
    public void onFirstChargeLoaded(FirstChargeData data) {
        // Redraws the whole list so the first-charge row reflects the new data.
        if (adapter != null) {
            adapter.setFirstChargeData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * taskType 0 keeps the tasks with displayType 1, taskType 1 keeps all the others, and any
     * other taskType returns an empty list. For example, tasks with display types 1, 2 and 1 give
     * two tasks for type 0 and one for type 1.
     */
    public List<LivenessTaskBean> filterLivenessTasks(List<LivenessTaskBean> livenessTasks, int taskType) {
        List<LivenessTaskBean> sortTasks = new ArrayList<>();
        for (int i = 0; i < livenessTasks.size(); i++) {
            LivenessTaskBean livenessTaskBean = livenessTasks.get(i);
            if (taskType == 0) {
                if (livenessTaskBean.displayType == 1) {
                    sortTasks.add(livenessTaskBean);
                }
            } else if (taskType == 1) {
                if (livenessTaskBean.displayType != 1) {
                    sortTasks.add(livenessTaskBean);
                }
            }
        }
        return sortTasks;
    }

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

    @Override
    public void trackScreen() {
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackScreen();
    }

    /**
     * Adds the label as $element_content to the shared track map and records the click for the
     * given view.
     */
    public void trackClick(View view,String clickLabel){
        HashMap<String, String> hashMap = ViewTrackHelper.getTrackMap();
        hashMap.put("$element_content",clickLabel);
        ViewTrackHelper.trackViewClick(view,hashMap);
    }

    /**
     * @param data 弹窗需要的数据
     */
    @Override
    public void onChargeWelfareLoaded(ChargeWelfareData data) {
        // The dialog is kept in chargeDialog so a successful payment can dismiss it. Every
        // callback leaves paySuccessInfo with a value.
        chargeDialog = new ChargeWelfareDialog(getContext(),
                new ChargeWelfareDialog.ChargeWelfareCallback() {
                    @Override
                    public void onPaySuccess() {
                        onChargeSuccess();
                        paySuccessInfo = new PaySucessInfo();
                    }

                    @Override
                    public void onPayFail() {
                        ToastUtil.show(getContext(), ResourceUtil.getAppString(R.string.pay_fail_by_created_error));
                        paySuccessInfo = new PaySucessInfo();
                    }

                    @Override
                    public void onCancel() {
                        paySuccessInfo = new PaySucessInfo();
                    }

                    @Override
                    public void onPayInfo(PaySucessInfo paySucessInfo) {
                        paySuccessInfo = paySucessInfo;
                    }
                },data,"",false);
    }
    /**
     * Resets the pay info, dismisses the welfare dialog if one exists, and reloads first-charge
     * and account data through refreshOnResume.
     */
    public void onChargeSuccess(){

        paySuccessInfo = new PaySucessInfo();
        if (chargeDialog!=null){
            chargeDialog.dismiss();
        }
        refreshOnResume();
    }
    /**头像挂件入口**/
    private void openPendant(){
        try{
            String url = MyApplication.webConfig.pendantUrl +"?token="+MyApplication.userData.login.token + "&client=2";

            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle",new TranBundleData(2,url, ResourceUtil.getString(getContext(), R.string.my_pendant)));
            bundle.putBoolean("is_need_share",false);
            bundle.putBoolean("is_self_jump",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void openGiving() {
        Intent intent = new Intent(getActivity(), GivingFriendsActivity.class);
        startActivity(intent);
    }

    /**
     * When the adapter's gift count is 0, the uid is sent as a user event first. The countdown and
     * the count are passed to the gift page, and request code 30002 reloads liveness tasks when it
     * returns.
     */
    private void openAiGift() {
        if(adapter.getAiGiftData().getGiftPackNum() == 0){
            try {
                ViewTrackHelper.trackUserEvent(MyApplication.userData.login.uid,"");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(getActivity(), AiGiftActivity.class);
        intent.putExtra("time",adapter.getAiGiftData().getGiftPackCountDown());
        intent.putExtra("giftNum",adapter.getAiGiftData().getGiftPackNum());
        startActivityForResult(intent, 30002);
    }

    @Override
    protected void refreshFragment() {
        super.refreshFragment();
        try {
            if (MyApplication.webConfig != null && showSendFriend != MyApplication.webConfig.isShowSendFriend) {
                showSendFriend = MyApplication.webConfig.isShowSendFriend;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 信用积分
     * */
    private void openCredit(){
        try {
            if(isLoggedIn) {
                String url = MyApplication.webConfig.creditHistory + "?token=" + MyApplication.userData.login.token + "&client=2";
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(getContext(), R.string.userscore)));
                bundle.putBoolean("is_need_share", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                showConfirmDialog(ResourceUtil.getString(getContext(), R.string.home_self_tips1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showRealNameGiftPop(String giftInfo) {
        if (MyApplication.userData!=null && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo)){
            String msg = ResourceUtil.getAppString(R.string.finish_real_name)+MyApplication.userData.registerGifInfo;
            SpannableStringBuilder title = new SpannableStringBuilder(msg);
            title.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_orange_F66F0C)),
                    9,
                    msg.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LivenessConfirmDialog confirmDialog = new LivenessConfirmDialog(getContext(),
                    ResourceUtil.getAppString(R.string.dub_pop_title),
                    "",
                    ResourceUtil.getAppString(R.string.cancel),
                    ResourceUtil.getAppString(R.string.to_real_name),title);
            confirmDialog.setCallback(new LivenessConfirmDialog.PopCallback() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    Intent intent = new Intent(HomeSelf.this.getContext(), AccountSafeActivity.class);
                    HomeSelf.this.startActivity(intent);
                    confirmDialog.dismiss();

                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onAiGiftLoaded(GiftPackBean giftPackBean) {
        if(adapter!=null){
            adapter.setAiGiftData(giftPackBean);
        }
    }
}
