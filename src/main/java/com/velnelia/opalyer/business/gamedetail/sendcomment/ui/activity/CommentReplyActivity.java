/*
 * Lets the user write a short game comment, optionally opened with a reply label naming another
 * user, and submits it through CommentPresenter. Setup reads the intent extras and restores any
 * saved draft keyed by game index and "cid". The confirm button validates the text, shows the
 * loading box and asks the presenter to check permission; sendComment posts the comment and
 * records a tracking event. onCommentSent builds a CommentBean from cached per-game data and
 * returns it with result code 1. finish saves or clears the draft depending on whether a comment
 * was sent and what text remains.
 */
package com.velnelia.opalyer.business.gamedetail.sendcomment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.CustomDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.accountsafe.AccountSafeActivity;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.sendcomment.mvp.CommentPresenter;
import com.velnelia.opalyer.business.gamedetail.sendcomment.mvp.CommentView;
import com.velnelia.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;
import com.velnelia.opalyer.business.gamedetail.sendcomment.ui.CommentDraftStore;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;

/**
 * 短评界面
 */
public class CommentReplyActivity extends BaseBusinessActivity implements TextWatcher, CommentView {

    /**
     * 短评内容
     */
    private String content = "";
    /**
     * 用户名
     */
    private String userName;
    /**
     * 短评输入框
     */
    private EditText contentInput;
    /**
     * 过程框
     */
    private LoadingDialog progressDialog;
    /**
     * 游戏id
     */
    private int gameIndex;

    /**
     * Read from the "cid" extra. Together with gameIndex it keys the draft, and it is passed along
     * when sending.
     */
    private String extraParam;

    /**
     * Used only to show the keyboard 200 ms after the input is filled.
     */
    private Handler keyboardHandler = new Handler();
    private Handler resultHandler = new Handler();
    private Handler finishHandler = new Handler();
    /**
     * The reply label plus userName plus a trailing space; it stays empty when no userName was
     * passed.
     */
    private String replyPrefix = "";
    /**
     * Length of the trimmed prefix, compared against the trimmed content in clickEvent.
     */
    private int prefixLength;
    private CommentPresenter commentPresenter;
    private String uid;
    /**
     * A non-empty value makes sendComment record publish way 0.
     */
    private String monthlyCode = "";
    private String draft;
    private String gameName;

    /**
     * 发送评论后就不保存内容了
     */
    private boolean commentSent = false;
    /**
     * 是否有草稿
     */
    private boolean hasDraft = false;
    /**
     * Kept in a field so its own callback can dismiss it.
     */
    CustomDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        // The presenter is attached before the views are built, and onDestroy detaches it.
        commentPresenter = new CommentPresenter();
        commentPresenter.attachView(this);

        initTitleBar();

        initViews();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.introduce_game_comment));

        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(getString(R.string.sure));
        rightTitle.setOnClickListener(this);
    }

    private void initViews() {
        readIntentExtras(); // 获取外部传入的 参数
        initEditText();
    }

    private void readIntentExtras() {
        userName = getIntent().getStringExtra("userName");
        // "gindex" must be a numeric string; a missing or non-numeric value throws and aborts
        // onCreate.
        gameIndex = Integer.valueOf(getIntent().getStringExtra("gindex"));
        extraParam = getIntent().getStringExtra("cid");
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        monthlyCode = getIntent().getStringExtra("monthlyCode");
        gameName = getIntent().getStringExtra("gameName");
        // The instance is obtained first; draft reads then go through static methods keyed by game
        // index and cid.
        CommentDraftStore.getInstance();
        draft = CommentDraftStore.getDraft(gameIndex, extraParam);
    }

    /**
     * 中间的输入框
     */
    private void initEditText() {
        // 填充输入布局
        View view = LayoutInflater.from(this).inflate(R.layout.activity_comment_reply, contentLayout);
        contentInput = (EditText) view.findViewById(R.id.et_reply_content);

        initProgress();
        initContentText();
    }

    /**
     * 初始化过程框
     */
    private void initProgress() {
        progressDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setLoadingText(getString(R.string.sending_comment));
    }

    /**
     * 初始化发布短评页面
     */
    private void initContentText() {
        // Example: userName "Ann" gives the label followed by "Ann ".
        if (!TextUtils.isEmpty(userName)) {
            replyPrefix = getString(R.string.comment_reply) + userName + " ";
        }
        // A saved draft wins over the prefix. hasDraft lets finish clear that draft even if the
        // user deletes back to the bare prefix.
        if (!TextUtils.isEmpty(draft)) {
            hasDraft = true;
            contentInput.setText(draft);
        } else {
            contentInput.setText(replyPrefix);
        }
        // The watcher callbacks below are all empty, so registering it has no effect on the text.
        contentInput.addTextChangedListener(this);
        // 光标定位到末尾
        Editable editable = contentInput.getText();
        // Puts the cursor after the prefix or draft so typing continues from there.
        Selection.setSelection(editable, editable.length());
        if (!TextUtils.isEmpty(replyPrefix)) {
            prefixLength = replyPrefix.trim().length();
        }
        // used to show keyboard
        keyboardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(CommentReplyActivity.this, contentInput);
            }
        }, 200);
    }

    /**
     * Example: if the trimmed prefix is 9 characters, "<prefix> hi" trims to 12 and 12 − 9 = 3 ≥
     * 1, so it is submitted, while the bare prefix gives 0 and shows an error. If the user removed
     * the prefix, the text must meet the 7-character rule in checkAndSubmit.
     */
    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.title_head_right:
                if (NetworkUtil.isConnected(this)) {
                    // Rebuilds the loading box if it was lost, since initToolbar calls it without
                    // a null check.
                    if (progressDialog == null) {
                        initProgress();
                    }
                    content = contentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(replyPrefix)) {
                        checkAndSubmit();
                    } else if (content.contains(replyPrefix.trim())) {
                        if ((content.length() - prefixLength) < 1) {
                            showInputError();
                        } else {
                            initToolbar();
                        }
                    } else {
                        checkAndSubmit();
                    }
                } else {
                    //无网络
                    ToastUtil.showToast(this, getString(R.string.network_abnormal));
                }
                break;
        }
    }

    /**
     * 显示过程框并提交短评
     */
    public void initToolbar() {
        progressDialog.showLoading();
        commentPresenter.checkCommentPermission();
    }

    /**
     * 检测评论
     */
    private void checkAndSubmit() {
        // At least 7 characters after trimming are required, so a 6-character text is rejected as
        // too short.
        if (TextUtils.isEmpty(content) || content.length() < 7) {
            showInputError();
        } else {
            initToolbar();
        }
    }

    /**
     * Picks the empty-comment message when nothing was typed and the too-short message otherwise.
     */
    private void showInputError() {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, getString(R.string.comment_can_not_null));
        } else {
            ToastUtil.showToast(this, getString(R.string.comment_short));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Sets commentSent first so finish removes the draft instead of saving it. Badge slot 0 takes
     * the system badge and slot 1 the game badge; a slot stays null if that badge is absent.
     */
    public void onCommentSent(SendCommentBean value) {
        commentSent = true;
        progressDialog.dismissLoading();
        ToastUtil.showToast(this, getString(R.string.send_comment_success));
        // Milliseconds here; the CommentBean gets timeStamp / 1000, i.e. seconds.
        long timeStamp = System.currentTimeMillis();
        String[] bedge = new String[2];
        if (MyApplication.utilityData.login.adornBadge.game != null) {
            bedge[1] = MyApplication.utilityData.login.adornBadge.game.bigPic;
        }
        if (MyApplication.utilityData.login.adornBadge.system != null) {
            bedge[0] = MyApplication.utilityData.login.adornBadge.system.bigPic;
        }

        SendFlowerByMeBean flowerBean = new SendFlowerByMeBean();
        // Flower counts and play time come from per-game local caches, not from the server
        // response.
        flowerBean.ReadCache(gameIndex);
        SelfPlayTime playTime = new SelfPlayTime();
        playTime.ReadCache(gameIndex);
        // 设置成功后刷新本地短评
        final CommentBean comment = new CommentBean(value.cid, gameIndex, timeStamp / 1000, flowerBean.freshFlowerNum, content, MyApplication.utilityData.login.device, MyApplication.utilityData.login.facePath, flowerBean.wildFlowerNum, bedge, playTime.runTime);
        OwnGameBadge ownGameBadge = new OwnGameBadge();
        // Current badges are attached only when the badge cache read succeeds.
        if (ownGameBadge.readCache(gameIndex)) {
            comment.mCurrentBadges = ownGameBadge.mOwnGameBadges;
        }
        final CommentReplyActivity activity = this;

        activity.contentInput.setText("");
        // 让键盘先退出
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    KeyboardUtil.hideKeyboard(activity, contentInput);

                    finishHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent();
                            intent.putExtra("comment", comment);
                            setResult(1, intent);
                            activity.finish();

                        }
                    }, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * These CommentView callbacks are empty; this screen drives progressDialog directly instead.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Shows the message and closes the loading box, leaving the screen open for another attempt.
     */
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
        progressDialog.dismissLoading();
    }

    public void showCommentLimitDialog() {
        progressDialog.dismissLoading();
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.app_name))
                .content(ResourceUtil.getString(R.string.can_not_comm_by_limit))
                .positiveText(R.string.i_knewn)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .show();
    }

    /**
     * The comment is sent before tracking, and tracking errors are caught, so they cannot undo the
     * send. Publish way is 0 when monthlyCode is set, otherwise 1 when gameName is set, otherwise
     * 2.
     */
    public void sendComment() {
        commentPresenter.sendComment(gameIndex, extraParam, content,
                MyApplication.utilityData.login.device, monthlyCode);
        // 短评提交了，打点统计提交来源
        try {
            int commentPublishWay;
            if (!TextUtils.isEmpty(monthlyCode)) {
                commentPublishWay = 0;
            } else if (!TextUtils.isEmpty(gameName)) {
                commentPublishWay = 1;
            } else {
                commentPublishWay = 2;
            }

            EventTracker.trackCommentPublish(
                    commentPublishWay, String.valueOf(gameIndex), gameName, uid
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示实名弹窗
     */
    public void showRealNameDialog() {
        progressDialog.dismissLoading();
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.app_name))
                .content(ResourceUtil.getString(R.string.can_not_comm_by_no_real_name))
                .positiveText(R.string.immediate_real_name)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.give_up_real_name)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        goToAccountOrLogin();
                    }
                }).show();
    }

    /**
     * Logged-in users go to account safety; everyone else goes to login first.
     */
    private void goToAccountOrLogin() {
        if (MyApplication.utilityData.login.isLogin) {
            startActivity(new Intent(this, AccountSafeActivity.class));
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentPresenter.detachView();
    }

    /**
     * Example with a 10-character prefix: text equal to the prefix and no earlier draft saves
     * nothing; a 15-character text is saved; an emptied text with an earlier draft removes it.
     * Once a comment is sent, the draft is always removed.
     */
    @Override
    public void finish() {
        super.finish();
        if (!commentSent && contentInput != null) {
            // 未发送评论时，按输入内容保存或清除草稿
            String content = contentInput.getText().toString();
            if (!content.equals(replyPrefix) || hasDraft) {
                CommentDraftStore.getInstance();
                // 如果没有输入更多内容，则清除草稿
                if (TextUtils.isEmpty(content) || content.length() <= replyPrefix.length()) {
                    CommentDraftStore.removeDraft(gameIndex, extraParam);
                } else {
                    CommentDraftStore.saveDraft(gameIndex, extraParam, content);
                }
            }
        } else {
            CommentDraftStore.removeDraft(gameIndex, extraParam);
        }
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    public void showDubPopup(String msg) {
        progressDialog.dismissLoading();
        // The negative label is empty, and only the positive callback dismisses the dialog.
        dialog = new CustomDialog(true, this, ResourceUtil.getString(R.string.dub_pop_title), msg, ResourceUtil.getString(R.string.account_check_know), "", new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveClick() {
                dialog.dismissDialog();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.showDialog();
    }
}
