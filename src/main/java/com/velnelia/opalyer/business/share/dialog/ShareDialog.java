/*
 * Builds a share sheet anchored to the bottom of the screen that sends a game or a web page to a
 * social platform through ShareSDK, or copies it to the clipboard. For a game, the constructor
 * asks the presenter for the user's share state. The answer in onRewardLoaded then asks for the
 * tier table, and onShareInfoLoaded fills the three reward rows. A tap on a platform composes text
 * and link in shareTo and hands them to the library, whose complete, error and cancel callbacks
 * become messages 1, 2 and 3 for a Handler. A completed game share is reported through the
 * presenter, whose onRewardGranted updates the stored balance and shows the award, while release
 * sets the cancelled flag so later callbacks are dropped.
 */
package com.velnelia.opalyer.business.share.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.share.data.ShareInfo;
import com.velnelia.opalyer.business.share.mvp.SharePresenter;
import com.velnelia.opalyer.business.share.mvp.ShareView;
import com.velnelia.opalyer.business.share.orgmenushare.data.DGameShare;
import com.velnelia.opalyer.business.share.sucessdialog.ShareSucessDialog;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.util.display.DensityUtil;

import java.util.HashMap;
import java.util.Random;

/***
 * 分享的dialog: a game (with the share award of the game) or a web page (with refresh and
 * open-in-browser actions for the page's host).
 */

public class ShareDialog implements DialogInterface.OnCancelListener, View.OnClickListener, ShareView {


    //游戏ID, 0 for a web page
    private int gameId;
    //游戏标题
    private String shareTitle = "";
    //游戏描述
    private String shareDescription = "";
    //分享文案中的人气数
    private int popularityCount;
    //网页分享: 链接, 网络图片, 本地图片, 微博文案
    private String shareUrl = "";
    private String imageUrlNet = "";
    private String imagePath = "";
    private String wbContent = "";
    /**
     * Used for inflating views, resources, toasts, the clipboard and network checks, and held for
     * the dialog's whole life.
     */
    private Context context;
    /**
     * The sheet itself; its cancel, but not a dismiss from code, reaches onCancel and so release.
     */
    private Dialog dialog;
    //rootview
    private RelativeLayout rootLayout;

    //加载框
    public LoadingDialog loadingDialog;
    //点击的tag
    private String shareChannel = "";
    //分享文案ID
    private String shareMsgId = "";
    /**
     * A second cancel control; both cancel views call dialog.cancel(), so both end in release.
     */
    private TextView cancelMainText;
    /**
     * Attached in the constructor and detached in release; the reward state, the tier table and
     * the share report all go through it, and the results come back through the ShareView methods
     * of this class.
     */
    private SharePresenter presenter;
    /**
     * Share state for the game from onRewardLoaded; refreshRewardViews draws nothing until it is
     * set.
     */
    private DGameShare shareReward;
    /**
     * Tier table with first, second and third entries; all three must be non-null for the reward
     * rows to be drawn.
     */
    private ShareInfo shareInfo;
    //奖励的等级
    private int rewardLevel = 0;
    // 是否取消
    private boolean cancelled = false;
    /**
     * Told of a finished share: for a game with the raw flower count granted, for a web page with
     * 0.
     */
    private OnShareFinishListener onShareFinishListener;
    /**
     * Set only by web-page hosts; whether it is null also decides if the refresh and browser
     * entries are visible.
     */
    private ShareActionListener actionListener;
    ///////////////////////////////////////////////////////////////
//popwindow的控件
    private LinearLayout shareWechatLayout;
    private ImageView wechatIcon;
    private TextView wechatText;
    private LinearLayout shareWechatFriendLayout;
    private ImageView wechatFriendIcon;
    private TextView wechatFriendText;
    private LinearLayout shareQqLayout;
    private ImageView qqIcon;
    private TextView qqText;
    private LinearLayout shareZoneLayout;
    private ImageView zoneIcon;
    private TextView zoneText;
    private LinearLayout shareSinaLayout;
    private ImageView sinaIcon;
    private TextView sinaText;
    private LinearLayout shareCopyLayout;
    private ImageView copyIcon;
    private TextView copyText;
    private TextView cancelText;
    private TextView refreshText;
    private TextView browserText;
    //标题
    private TextView titleText;

    //奖励模块
    private LinearLayout rewardTitleLayout;
    /**
     * Rows for the first, second and third tier; refreshRewardViews styles them by rewardLevel.
     */
    private RelativeLayout rewardLayout1;
    private RelativeLayout rewardLayout2;
    private RelativeLayout rewardLayout3;
    private TextView rewardMessageText1;
    private TextView rewardMessageText2;
    private TextView rewardMessageText3;
    private TextView rewardFinishText1;
    private TextView rewardFinishText2;
    private TextView rewardFinishText3;
    private TextView flowerCountText1;
    private TextView flowerCountText2;
    private TextView flowerCountText3;
    private TextView scoreCountText1;
    private TextView scoreCountText2;
    private TextView scoreCountText3;

    ////////////////////////////////////////////////////////////////

    /**
     * Shares game gameId: imagePath is the local share image, cover its address on the net;
     * author stands as the description. lotteryFlag and entergame are taken as the callers pass
     * them; nothing here reads them.
     */
    public ShareDialog(Context context, int gameId, String imagePath, String shareTitle, String author, String cover,
                       int popularityCount, boolean lotteryFlag, int entergame) {
        this.context = context;
        this.gameId = gameId;
        this.imagePath = imagePath;
        this.shareTitle = shareTitle;
        this.shareDescription = author;
        this.imageUrlNet = cover;
        this.popularityCount = popularityCount;
        // Order matters: the presenter must exist before loadShareInfo, the dialog must be
        // inflated before initViews searches rootLayout, and the loading dialog must exist before
        // any share can show it.
        initPresenter();
        initLoadingDialog();
        initDialog();
        initViews();
        // Only game shares start the reward load; the chain continues in onRewardLoaded and then
        // onShareInfoLoaded.
        loadShareInfo();
    }

    /**
     * Shares the web page url; wbContent is the text for Weibo.
     */
    public ShareDialog(Context context, String imageUrl, String title, String content, String url, String wbContent) {
        this.context = context;
        this.imageUrlNet = imageUrl;
        this.shareTitle = title;
        this.shareDescription = content;
        this.shareUrl = url;
        this.wbContent = wbContent;
        // Same setup as the game constructor but without the reward load, so gameId stays 0 and
        // shareTo takes the web-page branch.
        initPresenter();
        initLoadingDialog();
        initDialog();
        initViews();
    }

    private void loadShareInfo() {
        if (presenter != null) {
            // gameId is sent as a string; the answer arrives in onRewardLoaded.
            presenter.loadRewardState(String.valueOf(gameId));
        }
    }

    private void initViews() {
        //奖励
        rewardTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_reward_title_ll);
        rewardLayout1 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl1);
        rewardLayout2 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl2);
        rewardLayout3 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl3);
        // All three rows hold the same child ids, so each lookup goes through its own row to reach
        // the right copy.
        rewardMessageText1 = (TextView) rewardLayout1.findViewById(R.id.share_reward_message_txt);
        rewardMessageText2 = (TextView) rewardLayout2.findViewById(R.id.share_reward_message_txt);
        rewardMessageText3 = (TextView) rewardLayout3.findViewById(R.id.share_reward_message_txt);
        rewardFinishText1 = (TextView) rewardLayout1.findViewById(R.id.share_reward_message_finish_txt);
        rewardFinishText2 = (TextView) rewardLayout2.findViewById(R.id.share_reward_message_finish_txt);
        rewardFinishText3 = (TextView) rewardLayout3.findViewById(R.id.share_reward_message_finish_txt);
        flowerCountText1 = (TextView) rewardLayout1.findViewById(R.id.share_reward_message_flower_count_txt);
        flowerCountText2 = (TextView) rewardLayout2.findViewById(R.id.share_reward_message_flower_count_txt);
        flowerCountText3 = (TextView) rewardLayout3.findViewById(R.id.share_reward_message_flower_count_txt);
        scoreCountText1 = (TextView) rewardLayout1.findViewById(R.id.share_reward_message_score_count_txt);
        scoreCountText2 = (TextView) rewardLayout2.findViewById(R.id.share_reward_message_score_count_txt);
        scoreCountText3 = (TextView) rewardLayout3.findViewById(R.id.share_reward_message_score_count_txt);

        //分享
        titleText = (TextView) rootLayout.findViewById(R.id.share_nomol_title_txt);
        shareWechatLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_weichat);
        shareWechatFriendLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_weichat_friend);
        shareQqLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_qq);
        shareZoneLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_zone);
        shareSinaLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_sina);
        shareCopyLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_type_copy);
        // The six platform entries share one item layout too; icon and label are found inside each
        // entry and filled at the end of this method.
        wechatIcon = (ImageView) shareWechatLayout.findViewById(R.id.share_type_normol_img);
        wechatFriendIcon = (ImageView) shareWechatFriendLayout.findViewById(R.id.share_type_normol_img);
        qqIcon = (ImageView) shareQqLayout.findViewById(R.id.share_type_normol_img);
        zoneIcon = (ImageView) shareZoneLayout.findViewById(R.id.share_type_normol_img);
        sinaIcon = (ImageView) shareSinaLayout.findViewById(R.id.share_type_normol_img);
        copyIcon = (ImageView) shareCopyLayout.findViewById(R.id.share_type_normol_img);
        wechatText = (TextView) shareWechatLayout.findViewById(R.id.share_type_normol_txt);
        wechatFriendText = (TextView) shareWechatFriendLayout.findViewById(R.id.share_type_normol_txt);
        qqText = (TextView) shareQqLayout.findViewById(R.id.share_type_normol_txt);
        zoneText = (TextView) shareZoneLayout.findViewById(R.id.share_type_normol_txt);
        sinaText = (TextView) shareSinaLayout.findViewById(R.id.share_type_normol_txt);
        copyText = (TextView) shareCopyLayout.findViewById(R.id.share_type_normol_txt);
        cancelText = (TextView) rootLayout.findViewById(R.id.share_nomol_cancel);
        cancelMainText = (TextView) rootLayout.findViewById(R.id.share_nomol_cancel_main);
        refreshText = (TextView) rootLayout.findViewById(R.id.share_nomol_refresh);
        browserText = (TextView) rootLayout.findViewById(R.id.share_nomol_browser);

        // This object handles every click; onClick dispatches on the view id.
        shareWechatLayout.setOnClickListener(this);
        shareWechatFriendLayout.setOnClickListener(this);
        shareQqLayout.setOnClickListener(this);
        shareZoneLayout.setOnClickListener(this);
        shareSinaLayout.setOnClickListener(this);
        shareCopyLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        cancelMainText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        browserText.setOnClickListener(this);


        wechatIcon.setImageResource(R.mipmap.share_wechar);
        wechatText.setText(ResourceUtil.getString(R.string.cg_weixin_share));
        wechatFriendIcon.setImageResource(R.mipmap.share_wechart_friend);
        wechatFriendText.setText(ResourceUtil.getString(R.string.cg_weixin_circle));
        qqIcon.setImageResource(R.mipmap.share_qq);
        qqText.setText(ResourceUtil.getString(R.string.share_QQ));
        zoneIcon.setImageResource(R.mipmap.share_qq_zone);
        zoneText.setText(ResourceUtil.getString(R.string.share_Qzone));
        sinaIcon.setImageResource(R.mipmap.share_sinaweibo);
        sinaText.setText(ResourceUtil.getString(R.string.share_sina_cg));
        copyIcon.setImageResource(R.mipmap.share_copy);
        copyText.setText(ResourceUtil.getString(R.string.share_copy_link));

    }

    private void initDialog() {
        // The root is taken by id from the layout inflated without a parent, then added to the
        // dialog as its content.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.share_nomol, null).findViewById(R.id.share_normol_rl);
        dialog = new Dialog(context, R.style.FullScreenDialog2);
        dialog.addContentView(rootLayout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
        // Touch outside and back both cancel, which calls onCancel and so release.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            // The attributes object is changed in place: the sheet sits at the bottom, spans the
            // screen width and takes its own height. A failure here is only logged.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtil.getScreenWidth(context);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    public void showDialog() {
        // Guard against showing the sheet twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show() {
        showDialog();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Back from the app shared to: the loading dialog goes.
     */
    public void onResume() {
        cancelLoadingDialog();
    }

    private void initLoadingDialog() {
        // An outside touch does not close it, so it stays until a platform result, onResume or
        // showMsg removes it.
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.sharing));
    }

    private void initPresenter() {
        presenter = new SharePresenter();
        // The presenter keeps this object as its view until release detaches it.
        presenter.attachView(this);
    }

    @Override
    public void showLoadingDialog() {
        // The guard keeps repeated shares or reports from stacking a second loading indicator.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void showMsg(String message) {
        // Every message ends the loading state first, so an error from the presenter or a platform
        // leaves no spinner behind.
        cancelLoadingDialog();
        ToastUtil.showToast(context, message);
    }

    public void setOnShareFinishListener(OnShareFinishListener onShareFinishListener) {
        this.onShareFinishListener = onShareFinishListener;
    }

    /**
     * The page host's actions; with a listener the dialog offers refresh and open-in-browser.
     */
    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
        // Needs the views the constructor built; a null listener hides both entries again.
        int visibility = actionListener == null ? View.GONE : View.VISIBLE;
        refreshText.setVisibility(visibility);
        browserText.setVisibility(visibility);
    }

    /**
     * The server granted the award of a share: flowers in hundredths and points.
     */
    @Override
    public void onRewardGranted(DGameShare reward) {
        cancelLoadingDialog();
        // The points granted are added to the stored login balance, so the rest of the app sees
        // the new total without a reload; skipped when no user is logged in.
        if (MyApplication.utilityData != null && MyApplication.utilityData.login != null) {
            MyApplication.utilityData.login.money += reward.integralCount;
        }
        // Example: wildFlowerCount 150 and integralCount 10 show the success dialog with 1.5
        // flowers and 10 points; if both are zero, only a toast is shown.
        if (reward.wildFlowerCount > 0 || reward.integralCount > 0) {
            showSuccessDialog(reward.wildFlowerCount / 100.0, reward.integralCount);
        } else {
            showMsg(ResourceUtil.getString(context, R.string.share_success));
        }
        // The listener receives the raw count, 150 in that example, not the divided value.
        if (onShareFinishListener != null) {
            onShareFinishListener.OnFinish(reward.wildFlowerCount);
        }
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {
        // A null answer leaves any earlier table in place.
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
            refreshRewardViews();
        }
    }

    private void refreshRewardViews() {
        // Both answers are needed; onRewardLoaded sets shareReward before it asks for the table,
        // so this normally draws once the table arrives.
        if (shareInfo != null && shareReward != null) {
            if (shareInfo.getFirst() == null || shareInfo.getSecond() == null || shareInfo.getThird() == null) {
                return;
            }
            //刷新等级
            if (rewardLevel == 1) {
                rewardLayout1.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                scoreCountText1.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                flowerCountText1.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                rewardMessageText1.setTextColor(ResourceUtil.getColor(R.color.color_666666));

            } else if (rewardLevel == 2) {
                rewardFinishText1.setVisibility(View.VISIBLE);
                rewardLayout2.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                flowerCountText2.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                scoreCountText2.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                rewardMessageText2.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            } else if (rewardLevel == 3) {
                rewardFinishText1.setVisibility(View.VISIBLE);
                rewardFinishText2.setVisibility(View.VISIBLE);
                rewardLayout3.setBackgroundResource(R.drawable.xml_666666_circle_4dp);
                flowerCountText3.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                scoreCountText3.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                rewardMessageText3.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            } else if (rewardLevel > 3) {
                rewardFinishText1.setVisibility(View.VISIBLE);
                rewardFinishText2.setVisibility(View.VISIBLE);
                rewardFinishText3.setVisibility(View.VISIBLE);
            }
            rewardMessageText1.setText(ResourceUtil.getString(R.string.share_reward_message_first));
            rewardMessageText2.setText(ResourceUtil.getString(R.string.share_reward_message_second));
            rewardMessageText3.setText(ResourceUtil.getString(R.string.share_reward_message_third));

            // One drawable, bounded to 18dp, is shared by the first two flower labels; the third
            // row's flower count is hidden below.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.share_flower);
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
            flowerCountText1.setCompoundDrawables(drawable, null, null, null);
            flowerCountText1.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
            flowerCountText2.setCompoundDrawables(drawable, null, null, null);
            flowerCountText2.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));


            // Flowers are converted to a double and divided by 100: a value of 250 shows as 2.5.
            flowerCountText1.setText(Double.valueOf(shareInfo.getFirst().getFlower()) / 100 + "");
            flowerCountText2.setText(Double.valueOf(shareInfo.getSecond().getFlower()) / 100 + "");
            //第三个默认隐藏
            flowerCountText3.setVisibility(View.GONE);

            // The score icon goes on all three rows.
            Drawable scoreDrawable = ContextCompat.getDrawable(context, R.mipmap.share_score);
            scoreDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
            scoreCountText1.setCompoundDrawables(scoreDrawable, null, null, null);
            scoreCountText1.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
            scoreCountText2.setCompoundDrawables(scoreDrawable, null, null, null);
            scoreCountText2.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
            scoreCountText3.setCompoundDrawables(scoreDrawable, null, null, null);
            scoreCountText3.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));

            scoreCountText1.setText(shareInfo.getFirst().getScore());
            scoreCountText2.setText(shareInfo.getSecond().getScore());
            scoreCountText3.setText(shareInfo.getThird().getScore());

            //刷新title
            rewardTitleLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * The user's share state on the game: the next share is tier shareNum + 1; past the third
     * all tiers are done.
     */
    @Override
    public void onRewardLoaded(DGameShare rewardState) {
        // A null state stops the chain, so the tier table is never requested.
        if (rewardState != null) {
            this.shareReward = rewardState;
            // shareNum 0 gives level 1, the first tier; shareNum 3 gives 4, past every tier.
            rewardLevel = rewardState.shareNum + 1;
            if (presenter != null) {
                presenter.loadShareInfo();
            }
        }
    }

    public void release() {
        // Drops queued results, so no toast, report or dismiss runs after the sheet is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (presenter != null) {
            // After detaching, presenter results no longer reach this view.
            presenter.detachView();
        }
        // Checked by send, so platform callbacks that arrive later are not queued.
        cancelled = true;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for back, an outside touch and the two cancel buttons, but not for the dismiss in
        // shareTo, so an outgoing share still receives its result.
        release();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Type codes used by shareTo and platformName: 0 WeChat chat, 1 WeChat Moments, 2 QQ, 5
        // Qzone, 4 Sina Weibo, 6 copy link.
        if (v.getId() == R.id.share_nomol_type_weichat) { //分享微信
            shareIfOnline(0);
        } else if (v.getId() == R.id.share_nomol_type_weichat_friend) { //分享微信朋友圈
            shareIfOnline(1);
        } else if (v.getId() == R.id.share_nomol_type_qq) { //分享QQ
            shareIfOnline(2);
        } else if (v.getId() == R.id.share_nomol_type_zone) { //QQ空间
            shareIfOnline(5);
        } else if (v.getId() == R.id.share_nomol_type_sina) { //新浪
            shareIfOnline(4);
        } else if (v.getId() == R.id.share_nomol_type_copy) { //复制分享
            // Copying needs no network, so it skips the check.
            shareTo(6);
        } else if (v.getId() == R.id.share_nomol_refresh || v.getId() == R.id.share_nomol_browser) {
            // The sheet is dismissed, not cancelled, before the host acts, so release does not run
            // here.
            dialog.dismiss();
            if (actionListener != null && v.getId() == R.id.share_nomol_refresh) {
                actionListener.onRefreshPage();
            } else if (actionListener != null) {
                actionListener.onOpenInBrowser();
            }
        } else if (v.getId() == R.id.share_nomol_cancel || v.getId() == R.id.share_nomol_cancel_main) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
        // Records the click with the analytics library after every branch, including ids that
        // match none.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void shareIfOnline(int shareType) {
        // Without a network the share is not started, and one toast joins the network-error and
        // share-failed texts.
        if (NetworkUtil.isNetworkAvailable(context)) {
            shareTo(shareType);
        } else {
            showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
        }
    }


    /**
     * 分享微信,QQ等; a game share needs a logged-in user.
     *
     * @param shareType 分享的类型
     */
    private void shareTo(int shareType) {
        String shareText;
        String url;
        // The channel is stored for the link below and later for reportShare.
        shareChannel = String.valueOf(shareType);
        // Games need a logged-in uid; without one the tap does nothing and the sheet stays open.
        if (gameId > 0) {
            if (MyApplication.utilityData == null || MyApplication.utilityData.login == null
                    || TextUtils.isEmpty(MyApplication.utilityData.login.uid)) {
                return;
            }
            //旧的随机分享词
            shareText = getShareText(shareType, popularityCount);
            // getShareText must run first because it sets shareMsgId, which goes into this link.
            // Example for game 42 shared to QQ:
            // wwwUrl/game/42?stype=1&starget=42&platform=2&share_channel=2&share_msg_id=<chosen
            // id>&android_cur_ver=<version name>.
            url = MyApplication.webConfig.wwwUrl + "/game/" + gameId + "?stype=1&starget=" + gameId
                    + "&platform=2&share_channel=" + shareChannel + "&share_msg_id=" + shareMsgId
                    + "&android_cur_ver=" + MyApplication.settings.getVersionName();
            // The gamelink and gamename placeholders in the text become the link and the game
            // title.
            shareText = shareText.replace("gamelink", url).replace("gamename", shareTitle);
        } else {
            url = shareUrl;
            // Web pages use the caller's Weibo text for Weibo and the description for every other
            // type.
            shareText = shareType == 4 ? wbContent : shareDescription;
        }
        if (shareType == 6) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // If the text already holds the link it is copied as it is; otherwise the link is
            // appended, so a web page copies its description followed by its URL.
            clipboard.setPrimaryClip(ClipData.newPlainText(shareTitle, shareText.contains(url) ? shareText : shareText + url));
            showMsg(ResourceUtil.getString(context, R.string.share_copy_to_clipboard));
            // Copying counts as a completed share: message 1 goes to the handler, which reports a
            // game share or tells the listener 0 for a page.
            handler.sendEmptyMessage(1);
        } else {
            // Any type other than 0, 1, 2 and 5 maps to Sina Weibo in platformName.
            Platform platform = ShareSDK.getPlatform(platformName(shareType));
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(shareTitle);
            params.setText(shareText);
            params.setTitleUrl(url);
            params.setUrl(url);
            params.setImageUrl(imageUrlNet);
            // Both the network cover and the local image path go into the params.
            params.set("imagePath", imagePath);
            // Each callback becomes a handler message, 1 for complete, 2 for error and 3 for
            // cancel; send drops it after release.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    send(1, platform);
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    send(2, platform);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    send(3, platform);
                }
            });
            // The loading dialog stays until a handler message, showMsg or onResume clears it.
            showLoadingDialog();
            platform.share(params);
        }
        // A dismiss rather than a cancel keeps the presenter attached and the handler live for the
        // callbacks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String platformName(int shareType) {
        switch (shareType) {
            case 0:
                return Wechat.NAME;
            case 1:
                return WechatMoments.NAME;
            case 2:
                return QQ.NAME;
            case 5:
                return QZone.NAME;
            default:
                return SinaWeibo.NAME;
        }
    }

    private void send(int what, Platform platform) {
        if (!cancelled) {
            // The platform goes along as msg.obj, so the error branch can read its name and client
            // state.
            handler.sendMessage(handler.obtainMessage(what, platform));
        }
    }

    private String getShareText(int shareType, int popularityCount) {
        // An unknown type gives empty text and leaves shareMsgId unchanged.
        String shareText = "";
        Random random = new Random();
        // An index from 0 to 2 into arrays of three or more entries; the message id comes from the
        // same index as the text, so text and id stay paired.
        int randomInt = random.nextInt(3);
        switch (shareType) {
            case 0: //分享微信和QQ
            case 2:
                String type_id[] = null;
                if (shareType == 0) {
                    type_id = context.getResources().getStringArray(R.array.weichat_share_pagework_id);
                } else {
                    type_id = context.getResources().getStringArray(R.array.qq_share_pagework_id);
                }
                // WeChat chat and QQ draw text from the same array, but each has its own id array.
                shareText = context.getResources().getStringArray(R.array.qq_share_pagework)[randomInt];
                shareMsgId = type_id[randomInt];

                break;
            case 1: //空间和朋友圈
            case 5:
                if (shareType == 5) {
                    type_id = context.getResources().getStringArray(R.array.qq_zone_share_pagework_id);
                } else {
                    type_id = context.getResources().getStringArray(R.array.weichat_zone_share_pagework_id);
                }
                shareText = context.getResources().getStringArray(R.array.qqzone_share_pagework)[randomInt];
                shareMsgId = type_id[randomInt];

                break;
            case 4://新浪
                // Weibo picks among four entries, so both of its arrays need at least four items.
                int randomInt2 = random.nextInt(4);
                String share_sina[] = context.getResources().getStringArray(R.array.sina_share_game);
                String share_sina_id[] = context.getResources().getStringArray(R.array.sina_share_game_id);
                shareText = share_sina[randomInt2];
                shareMsgId = share_sina_id[randomInt2];

                break;
            case 6: //复制内容
                shareText = ResourceUtil.getString(context, R.string.share_to_message_text);
                // Copying always uses the single message text and a fixed id.
                shareMsgId = "22";
                break;
            default:
                break;
        }

        // Example: "Come Popularity now" with popularityCount 1200 splits into "Come " and " now"
        // and becomes "Come 1200 now".
        if (shareText.contains("Popularity")) {
            String strs[] = shareText.split("Popularity");
            shareText = strs[0] + popularityCount + strs[1];
        }
        return shareText;
    }

    /**
     * Bound to the looper of the thread that builds the dialog, so platform callbacks are handled
     * there whatever thread they come from. Field initializers run before the constructor body, so
     * the handler exists before any share starts.
     */
    private Handler handler = new android.os.Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Every result ends the loading state first.
                cancelLoadingDialog();
                if (msg.what == 1) {
                    // A game share completes by reporting to the server, whose answer comes to
                    // onRewardGranted; a page share finishes at once with 0.
                    if (gameId > 0) {
                        reportShare();
                    } else if (onShareFinishListener != null) {
                        onShareFinishListener.OnFinish(0);
                    }
                }
                if (msg.what == 2) {
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
                        // Only a missing client gets a specific tip, and only for WeChat, WeChat
                        // Moments and Qzone; every other error shows the generic failure.
                        if (!platform.isClientValid()) {
                            if (platform.getName().equals("Wechat")) {
                                showMsg(ResourceUtil.getString(context, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("WechatMoments")) {
                                showMsg(ResourceUtil.getString(context, R.string.share_no_wechat_tip));
                            } else if (platform.getName().equals("QZone")) {
                                showMsg(ResourceUtil.getString(context, R.string.share_no_qq_tip));
                            } else {
                                showMsg(ResourceUtil.getString(context, R.string.share_fail));
                            }
                        } else {
                            showMsg(ResourceUtil.getString(context, R.string.share_fail));
                        }
                    } else {
                        showMsg(ResourceUtil.getString(context, R.string.share_fail));
                    }
                }
                if (msg.what == 3) {
                    showMsg(ResourceUtil.getString(context, R.string.share_cancel));
                }
                // Any sheet still showing is closed once a result arrives.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing on a
            // plain Handler.
            return false;
        }
    });


    /**
     * 上报分享
     */
    public void reportShare() {
        // Without a presenter the share goes unreported and no award follows.
        if (presenter != null) {
            showLoadingDialog();
            // The channel and message id are the ones the latest shareTo set; the server's grant
            // comes back to onRewardGranted.
            presenter.reportShare(gameId + "", shareChannel, shareMsgId);
        }
    }

    /**
     * 显示成功分享
     */
    public void showSuccessDialog(double icon, int score) {
        // icon is the flower count already divided by 100.
        new ShareSucessDialog(context, icon, score).showDialog();
    }


    //分享有奖励之后的监听: the flowers granted, in hundredths
    public interface OnShareFinishListener {
        /**
         * icon carries the raw flower count in hundredths, or 0 for web pages.
         */
        void OnFinish(int icon);
    }

    //网页分享框的页面操作
    public interface ShareActionListener {
        /**
         * Called after the sheet has been dismissed.
         */
        void onRefreshPage();

        void onOpenInBrowser();
    }

}
