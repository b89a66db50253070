/*
 * Collects user feedback: a contact field, game name, story and opinion, submitted with the
 * confirm button. clickEvent checks the contact field, copies the inputs into a DFeedBack, and
 * then initToolbar shows a loading dialog and hands the encoded record to FeedBackPresenter. The
 * presenter reports back through the FeedBackView methods: onSubmitSuccess clears the inputs, and
 * showMsg dismisses the dialog and shows a toast. The presenter is attached in onCreate before any
 * click can submit and detached in onDestroy. init must precede the clicks because it creates
 * feedBack and the dialog, and findview must precede setListener because the buttons are assigned
 * there.
 */
package com.velnelia.opalyer.business.feedback;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.AppDataManager;
import com.velnelia.opalyer.common.utils.StringEncoder;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.feedback.mvp.FeedBackPresenter;
import com.velnelia.opalyer.business.feedback.mvp.FeedBackView;
import com.velnelia.opalyer.business.feedback.data.DFeedBack;

/**
 * "意见反馈的展示页面"
 */

public class FeedBackActivity extends BaseBusinessActivity  implements FeedBackView {

    public LinearLayout rootLayout;
    private EditText phoneEt;
    private EditText gameNameEt;
    private EditText gameStoryEt;
    private EditText opinionEt;
    private Button cancelBtn;
    private Button sureBtn;
    private FeedBackPresenter presenter;
    private LoadingDialog loadingDialog;
    private DFeedBack feedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base contentLayout, and the root is found by id inside
        // it.
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_feed_back, contentLayout).findViewById(R.id.feed_back_ll);
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
        setTitle(ResourceUtil.getString(this, R.string.feed_back));
        init();
        findview();
        setListener();

    }

    @Override
    protected void findview() {
        super.findview();
        phoneEt = (EditText) rootLayout.findViewById(R.id.feed_back_phone_et);
        // The device string becomes the hint, so the contact check below can pass even when
        // nothing is typed.
        phoneEt.setHint(MyApplication.utilityData.login.device);

        gameNameEt = (EditText) rootLayout.findViewById(R.id.feed_back_game_name_et);
        gameStoryEt = (EditText) rootLayout.findViewById(R.id.feed_back_game_story_et);
        opinionEt = (EditText) rootLayout.findViewById(R.id.feed_back_opinion_et);
        cancelBtn = (Button) rootLayout.findViewById(R.id.feed_back_cancel_btn);
        sureBtn = (Button) rootLayout.findViewById(R.id.feed_back_sure_btn);
    }

    @Override
    protected void init() {
        super.init();
        feedBack = new DFeedBack();
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(this, R.string.operating));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both buttons use the activity as their listener; their ids are handled in clickEvent.
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.feed_back_cancel_btn:
                AppBarHelper.EventTracker.trackEvent(this, "意见反馈-取消");
                finish();
                break;
            case R.id.feed_back_sure_btn:
                AppBarHelper.EventTracker.trackEvent(this, "意见反馈-确定");
                // Submission proceeds when either the typed text or the hint is non-empty;
                // otherwise the feed_back_tip1 message is shown instead.
                if ((phoneEt.getText() != null && !phoneEt.getText().toString().equals("")) || (phoneEt.getHint() != null && !phoneEt.getHint().toString().equals(""))) {
                    feedBack.userID = MyApplication.utilityData.login.uid;
                    feedBack.gameName = gameNameEt.getText().toString();
                    // Concatenates the typed text, the hint, "--" and the device; for example,
                    // text "abc" with hint and device both "X1" gives "abcX1--X1".
                    feedBack.deviceModel = phoneEt.getText().toString() + phoneEt.getHint().toString() + "--"
                            + MyApplication.utilityData.login.device;
                    // storeReward is always "0" and logString always empty for this screen.
                    feedBack.storeReward = "0";
                    feedBack.story = gameStoryEt.getText().toString();
                    feedBack.suggest = opinionEt.getText().toString();
                    feedBack.logString = "";
                    // Despite its name, this call performs the submission.
                    initToolbar();
                } else {
                    showMsg(ResourceUtil.getString(this, R.string.feed_back_tip1));
                }
                break;
        }

    }

    private void initToolbar() {
        showLoadingDialog();
        // BeString serializes the record with this context, StringEncoder encodes it, and the
        // presenter receives the encoded string.
        if (presenter != null)
            presenter.submitFeedBack(StringEncoder.encode(feedBack.BeString(this)));
        // sync runs after the submit request, even when there is no presenter.
        AppDataManager.getInstance().sync();
    }

    @Override
    public void onSubmitSuccess(String message) {
        // showMsg also dismisses the loading dialog.
        showMsg(message);
        gameNameEt.setText("");
        gameStoryEt.setText("");
        // The contact text is cleared too, but the device hint stays, so the next submit still
        // passes the check.
        phoneEt.setText("");
        opinionEt.setText("");

    }

    @Override
    public void showMsg(String msg) {
        // Any message shown through this method ends the loading state before the toast appears.
        cancelLoadingDialog();
        ToastUtil.show(this,msg);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Releases the view attached to the presenter in onCreate, before the base teardown.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide-in that onCreate set.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
