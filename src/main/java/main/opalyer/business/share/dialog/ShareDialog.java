package main.opalyer.business.share.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.Random;

import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.AppHelper;
import main.opalyer.Root.ConfigManager;
import main.opalyer.Root.EncodeUtil;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.track.ViewTrackHelper;
import main.opalyer.common.utils.DensityUtil;
import main.opalyer.common.utils.NetworkUtil;
import main.opalyer.common.utils.ScreenUtil;
import main.opalyer.business.share.data.ShareContent;
import main.opalyer.business.share.data.ShareId;
import main.opalyer.business.share.data.ShareInfo;
import main.opalyer.business.share.data.ShareReward;
import main.opalyer.business.share.mvp.SharePresenter;
import main.opalyer.business.share.mvp.ShareView;
import main.opalyer.business.share.helper.ShareContentLoader;
import main.opalyer.business.share.helper.ShareSender;
import main.opalyer.business.share.helper.ShareUrlLoader;
import main.opalyer.business.share.sucessdialog.ShareSucessDialog;

/***
 * 分享的dialog
 */

public class ShareDialog implements DialogInterface.OnCancelListener, View.OnClickListener, ShareView {


//游戏ID

    private int gameId;
    //游戏标题
    private String shareTitle = "";
    //游戏描述
    private String shareDescription = "";
    //分享文案中的人气数
    private int popularityCount;
    private Context context;
    private Dialog dialog;
    //rootview
    private RelativeLayout rootLayout;

    //加载框
    public LoadingDialog loadingDialog;
    //点击的tag
    private String shareChannel = "";
    //分享文案ID
    private String shareMsgId = "";
    private TextView cancelMainText;
    private SharePresenter presenter;
    private ShareReward shareReward;
    private ShareInfo shareInfo;
    //奖励的等级
    private int rewardLevel = 0;
    // 是否取消
    private boolean cancelled = false;
    //分享链接前缀
    private String shareBaseUrl = "";
    private RewardListener rewardListener;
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
    //标题
    private TextView titleText;

    //奖励模块
    private LinearLayout rewardTitleLayout;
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
    public ShareDialog(Context context, int gameId, String shareTitle, String shareDescription, int popularityCount) {
        this.context = context;
        this.gameId = gameId;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.popularityCount = popularityCount;
        AppHelper.init(context);
        initPresenter();
        initLoadingDialog();
        initDialog();
        initViews();
        loadShareInfo();
    }

    private void loadShareInfo() {
        if (presenter != null) {
            presenter.loadRewardState(String.valueOf(gameId));
        }
    }

    private void initViews() {
        ViewTrackHelper.trackPageView(context, "");
        //奖励
        rewardTitleLayout = (LinearLayout) rootLayout.findViewById(R.id.share_nomol_reward_title_ll);
        rewardLayout1 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl1);
        rewardLayout2 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl2);
        rewardLayout3 = (RelativeLayout) rootLayout.findViewById(R.id.share_nomol_reward_message_rl3);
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

        shareWechatLayout.setOnClickListener(this);
        shareWechatFriendLayout.setOnClickListener(this);
        shareQqLayout.setOnClickListener(this);
        shareZoneLayout.setOnClickListener(this);
        shareSinaLayout.setOnClickListener(this);
        shareCopyLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        cancelMainText.setOnClickListener(this);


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
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.share_nomol, null).findViewById(R.id.share_normol_rl);
        dialog = new Dialog(context, R.style.FullScreenDialog2);
        dialog.addContentView(rootLayout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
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
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setTextVisible(true);
        loadingDialog.setCancelOutside(false);
        loadingDialog.setText(ResourceUtil.getString(R.string.sharing));
    }

    private void initPresenter() {
        presenter = new SharePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowingLoading()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowingLoading()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void showMsg(String message) {
        cancelLoadingDialog();
        if (message.length() > 6) {
            ToastUtil.showToast(context, message, R.drawable.xml_99000000_circle_4dp, ResourceUtil.getColor(R.color.white), 0, DensityUtil.dip2px(context, 35));
        } else {
            ToastUtil.showToast(context, message, R.drawable.xml_99000000_circle_4dp, ResourceUtil.getColor(R.color.white), DensityUtil.dip2px(context, 190), DensityUtil.dip2px(context, 35));
        }
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onRewardGranted() {
        try {
            if (shareReward != null) {
                //发放奖励后更新个人信息的鹊币数
                if (MyApplication.userData != null && MyApplication.userData.login != null) {
                    MyApplication.userData.login.money += shareReward.score;
                    Double realReward = (double) shareReward.flower / 100;
                    if (shareReward.flowerLimit == 0) {  //奖励上限为0
                        grantReward(realReward);
                        if (rewardListener != null) {
                            rewardListener.onReward(shareReward.flower);
                        }
                    } else {         //有梯度
                        if (Float.valueOf(shareReward.flowerReceived) >= shareReward.flowerLimit) {      //达到梯度
                            grantFullReward();
                            if (rewardListener != null) {
                                rewardListener.onReward(0);
                            }
                        } else { //未达到梯度
                            grantReward(realReward);
                            if (rewardListener != null) {
                                int reward = shareReward.flower;

                                //保证不超过梯度
                                if (shareReward.flower + (Float.valueOf(shareReward.flowerReceived) * 100) >= shareReward.flowerLimit * 100) {

                                    reward = (int) (shareReward.flowerLimit * 100 - Float.valueOf(shareReward.flowerReceived) * 100);
                                }
                                rewardListener.onReward(reward);
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发放分享奖励
     */
    private void grantReward(Double reward) {
        if (shareReward != null) {
            double realReward = reward;
            //保证不超过梯度
            if ((reward + Float.valueOf(shareReward.flowerReceived)) >= shareReward.flowerLimit && shareReward.flowerLimit != 0) {

                realReward = (double) (shareReward.flowerLimit - Float.valueOf(shareReward.flowerReceived));
            }
            switch (shareReward.level) {
                case 1:
                case 2:
                    showSuccessDialog(realReward, shareReward.score);
                    break;
                case 3:
                    showSuccessDialog(-1, shareReward.score);
                    break;
                default:
                    showMsg(ResourceUtil.getString(R.string.share_success));
                    break;
            }
        }

    }

    /**
     * 发放满额时候的奖励
     */
    private void grantFullReward() {
        if (shareReward != null) {
            switch (shareReward.level) {
                case 1:
                case 2:
                case 3:
                    showSuccessDialog(-1, shareReward.score);
                    break;
                default:
                    showMsg(ResourceUtil.getString(context, R.string.share_success));
                    break;
            }
        }
    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
            refreshRewardViews();
        }
    }

    private void refreshRewardViews() {
        if (shareInfo != null && shareReward != null) {
            if (shareInfo.getFirst() == null || shareInfo.getSecond() == null || shareInfo.getThird() == null) {
                return;
            }
            if (rewardLevel < 0) {
                return;
            }


            if (rewardLayout1 == null || rewardLayout2 == null || rewardLayout3 == null) {
                return;
            }
            if (rewardFinishText1 == null || rewardMessageText1 == null || rewardMessageText2 == null || rewardMessageText3 == null || rewardFinishText2 == null || rewardFinishText3 == null) {
                return;
            }
            if (flowerCountText1 == null || flowerCountText2 == null || flowerCountText3 == null) {
                return;
            }
            if (scoreCountText1 == null || scoreCountText2 == null || scoreCountText3 == null) {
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

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.share_flower);
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
            flowerCountText1.setCompoundDrawables(drawable, null, null, null);
            flowerCountText1.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
            flowerCountText2.setCompoundDrawables(drawable, null, null, null);
            flowerCountText2.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));


            flowerCountText1.setText(Double.valueOf(shareInfo.getFirst().getFlower()) / 100 + "");
            flowerCountText2.setText(Double.valueOf(shareInfo.getSecond().getFlower()) / 100 + "");
            //第三个默认隐藏
            flowerCountText3.setVisibility(View.GONE);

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

    @Override
    public void onRewardLoaded(ShareReward rewardState) {
        if (rewardState != null) {
            this.shareReward = rewardState;
            if (rewardState.level >= 0) {
                if (rewardState.level == 0) {
                    rewardState.level = 4;
                }
                rewardLevel = rewardState.level;
                if (presenter != null) {
                    presenter.loadShareInfo();
                }
            }
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (presenter != null) {
            presenter.detachView();
        }
        cancelled = true;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        release();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.share_nomol_type_weichat) { //分享微信
            if (NetworkUtil.isNetworkAvailable(context)) {
                shareChannel = "";
                shareTo(0);
            } else {
                showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_nomol_type_weichat_friend) { //分享微信朋友圈
            if (NetworkUtil.isNetworkAvailable(context)) {
                shareChannel = "";
                shareTo(1);
            } else {
                showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
            }
        } else if (v.getId() == R.id.share_nomol_type_qq) { //分享QQ
            if (NetworkUtil.isNetworkAvailable(context)) {
                shareChannel = "";
                shareTo(2);
            } else {
                showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
            }

        } else if (v.getId() == R.id.share_nomol_type_zone) { //QQ空间
            if (NetworkUtil.isNetworkAvailable(context)) {
                shareChannel = "";
                shareTo(5);
            } else {
                showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
            }

        } else if (v.getId() == R.id.share_nomol_type_sina) { //新浪
            if (NetworkUtil.isNetworkAvailable(context)) {
                shareChannel = "";
                shareTo(4);
            } else {
                showMsg(ResourceUtil.getString(context, R.string.network_abnormal) + ResourceUtil.getString(context, R.string.share_fail));
            }

        } else if (v.getId() == R.id.share_nomol_type_copy) { //复制分享
            shareChannel = "";
            shareTo(6);
        } else if (v.getId() == R.id.share_nomol_cancel || v.getId() == R.id.share_nomol_cancel_main) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 分享微信,QQ等
     *
     * @param shareType 分享的类型
     */
    private void shareTo(final int shareType) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MyApplication.userData != null && MyApplication.userData.login != null && !TextUtils.isEmpty(MyApplication.userData.login.uid) && MyApplication.appInfo != null) {
                        showLoadingDialog();
                        ShareUrlLoader urlLoader = new ShareUrlLoader();
                        urlLoader.setCallback(new ShareUrlLoader.ShareUrlCallback() {
                            @Override
                            public void onUrlLoaded(String shareUrl) {
                                try {
                                    //分享的链接已设置过,拼接,否则用默认的
                                    if (!TextUtils.isEmpty(shareUrl)) {
                                        shareBaseUrl = shareUrl + "/game/";
                                    } else {
                                        shareBaseUrl = "";
                                    }
                                    if (shareChannel.equals("11")) {
                                        doShare(null, shareType);
                                    } else {
                                        //分享前,获取分享的标题等信息
                                        ShareContentLoader contentLoader = new ShareContentLoader();
                                        contentLoader.setCallback(new ShareContentLoader.ShareContentCallback() {
                                            @Override
                                            public void onContentLoaded(ShareContent shareContent) {
                                                doShare(shareContent, shareType);
                                            }
                                        });
                                        contentLoader.load(gameId, shareChannel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        urlLoader.load(gameId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 整体分享
     */
    private void doShare(ShareContent shareContent, int shareType) {
        String shareText = "";
        String encode = EncodeUtil.encode(MyApplication.userData.login.uid.getBytes());
        String imageUrlNet = "";//分享的图片链接
        //图片分享时的链接
        String imageLinkUrl = "";
        //分享链接
        String url = shareBaseUrl + gameId + "?stype=1&starget=" + gameId + "&sflag=" + ShareId.getId(encode) + "&platform=2&share_channel=" + shareChannel;

        String imagePath = "";
        boolean lotteryFlag = false;

        if (shareContent != null && (!TextUtils.isEmpty(shareContent.getText()) || shareContent.getShareImage() == 1)) { //有文案,或者图片分享
            //图片分享
            if (shareContent.getShareImage() == 1) {
                shareType = 9;
                imageUrlNet = shareContent.getImageUrl();
                imageLinkUrl = shareContent.getLink() + "?stype=1&starget=" + gameId + "&sflag=" + ShareId.getId(encode) + "&platform=2&share_channel=" + shareChannel;

                shareTitle = shareContent.getTitle();
                shareDescription = shareContent.getDescription();
                if (!TextUtils.isEmpty(shareContent.getText())) {
                    shareText = shareContent.getText();
                    shareType = 9;
                }


            } else if (!TextUtils.isEmpty(shareContent.getText())) {
                //文案不为空
                url = url + "&share_msg_id=" + shareContent.getMsgId() + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();
                if (shareChannel.equals("1")) {
                    shareText = shareContent.getText() + url;
                } else {
                    shareText = shareContent.getText();
                }

                //是否传了标题和描述
                if (shareContent.getCustomTitle() == 1) {
                    if (!TextUtils.isEmpty(shareContent.getDescription())) {
                        shareDescription = shareContent.getDescription();
                    }
                    if (!TextUtils.isEmpty(shareContent.getTitle())) {
                        shareTitle = shareContent.getTitle();
                    }
                }
            }
        } else {
            //备用方案,旧的随机分享词
            shareText = getShareText(shareType, popularityCount);
            url = url + "&share_msg_id=" + shareMsgId + "&android_cur_ver=" + MyApplication.appInfo.getVersionName();

            if (shareText.contains("gamelink")) {
                shareText = shareText.replaceAll("gamelink", url);
            }
            if (shareText.contains("gamename")) {
                shareText = shareText.replaceAll("gamename", shareTitle);
            }
        }
        String gameIdStr = String.valueOf(gameId);

        try {
            ViewTrackHelper.trackShare(Integer.valueOf(shareChannel), 1, gameIdStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareSender sender = new ShareSender();
        sender.setCallback(new ShareSender.ShareSendCallback() {
            @Override
            public void onShowLoading() {
                showLoadingDialog();
            }

            @Override
            public void onHideLoading() {
                cancelLoadingDialog();
            }

            @Override
            public void onMessage(String message) {
                showMsg(message);
            }

            @Override
            public void onComplete(Platform platform) {
                if (!cancelled) {
                    Message message = handler.obtainMessage();
                    message.obj = platform;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Platform platform) {
                if (!cancelled) {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = platform;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onCancel(Platform platform) {
                if (!cancelled) {
                    Message message = handler.obtainMessage();
                    message.obj = platform;
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onCloseDialog() {
                if (dialog != null) {
                    dialog.cancel();
                }
            }

            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareEnd() {

            }
        });
        sender.share(context, false, shareType, shareTitle, shareText, shareDescription, url, imagePath, lotteryFlag, null, "", null, "", imageUrlNet, imageLinkUrl);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private String getShareText(int shareType, int popularityCount) {
        String shareText = "";
        Random random = new Random();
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
                int randomInt2 = random.nextInt(4);
                String share_sina[] = context.getResources().getStringArray(R.array.sina_share_game);
                String share_sina_id[] = context.getResources().getStringArray(R.array.sina_share_game_id);
                shareText = share_sina[randomInt2];
                shareMsgId = share_sina_id[randomInt2];

                break;
            case 6: //复制内容
                shareText = ResourceUtil.getString(context, R.string.share_to_message_text);
                shareMsgId = "22";
                break;
            default:
                break;
        }

        if (shareText.contains("Popularity")) {
            String strs[] = shareText.split("Popularity");
            shareText = strs[0] + popularityCount + strs[1];
        }
        return shareText;
    }

    private Handler handler = new android.os.Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                cancelLoadingDialog();
                if (msg.what == 1) {
                    reportShare();
                    if (ConfigManager.getInstance().getValue("ADetailShare").equals("0")) {
                        ConfigManager.getInstance().setValue("ADetailShare", "1");
                    }
                }
                if (msg.what == 2) {
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });


    /**
     * 上报分享
     */
    public void reportShare() {
        if (presenter != null) {
            presenter.reportShare(gameId + "", shareChannel, shareMsgId);
        }
    }

    /**
     * 显示成功分享
     */
    public void showSuccessDialog(double icon, int score) {
        new ShareSucessDialog(context, icon, score).showDialog();
    }


    //分享有奖励之后的监听
    public interface RewardListener {
        void onReward(int icon);
    }

}
