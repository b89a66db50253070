/*
 * Lets the user change their nickname: it shows the current name, takes a new name typed twice,
 * checks it and, after a confirm popup, asks the presenter to save it. onCreate reads the current
 * name from the intent, binds the layout and attaches the presenter before it initialises the
 * views, an order initViews depends on. submit runs the checks and shows PopModifyNickName for
 * unaccepted terms, a name that is too long, or the final confirmation. The confirm callback shows
 * the loading dialog and calls requestModify. The presenter answers through onModifyResult, which
 * returns the new name to the caller and closes the page.
 */
package com.velnelia.opalyer.business.selfprofile.modifynickname;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.selfprofile.modifynickname.mvp.ModifyNickNamePresenter;
import com.velnelia.opalyer.business.selfprofile.modifynickname.mvp.ModifyNickNameView;
import com.velnelia.opalyer.business.selfprofile.modifynickname.popwindow.PopModifyNickName;

import java.io.UnsupportedEncodingException;

/**
 * 个人中心——修改昵称页面
 */

public class ModifyNickNamePager extends BaseBusinessActivity implements ModifyNickNameView {

    /**
     * Intent extra carrying the current nickname into this page; it is read once in
     * initIntentData.
     */
    public static final String KEY_NICK_NAME = "nick_name";

    public static final String KEY_NICK_NAME_RESULT = "new_nick_name";

    /**
     * Result code passed to setResult on success; a caller must compare against this value of 1.
     */
    public static final int RESULT_OK = 1;

    @BindView(R.id.tv_origin_nick_name)
    TextView mTvOriginNk;

    @BindView(R.id.tv_new_nick_name)
    EditText mEtNewNk;

    @BindView(R.id.tv_new_nick_name_again)
    EditText mEtNewNkAgain;

    @BindView(R.id.cb_terms)
    CheckBox mCbTerms;

    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    @BindView(R.id.tv_sure_modify)
    TextView mTvSureModify;

    private ModifyNickNamePresenter presenter;

    private String originNickName;

    private LoadingDialog loadingDialog;

    private String newNickName;

    private String confirmNickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this page in from the right while the previous one stays; finish plays the
        // reverse.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        initIntentData();
        setTitle(ResourceUtil.getString(R.string.modify_nick_name));
        // The layout is inflated into contentLayout and bound before init, since initViews writes
        // to the bound views.
        ButterKnife.bind(this, LayoutInflater.from(this).inflate(R.layout.activity_modify_nick_name_pager, contentLayout));
        presenter = new ModifyNickNamePresenter();
        presenter.attachView(this);
        init();
    }



    @Override
    protected void init() {
        super.init();
        initViews();
        initLoadingDialog();
    }

    private void initIntentData() {
        originNickName = getIntent().getStringExtra(KEY_NICK_NAME);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.modify_nick_name_operate));
    }

    private void initViews() {
        // A missing or empty extra falls back to the logged-in user's nickname.
        if (!TextUtils.isEmpty(originNickName)){
            mTvOriginNk.setText(originNickName);
        }else{
            mTvOriginNk.setText(MyApplication.utilityData.login.nickName);
        }

        String text = (String) mTvTerms.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colours only the text between the first 《 and the first 》, with the brackets left out.
        // For "a《b》" the brackets sit at 1 and 3, so the span runs from 2 to 3 and covers "b".
        builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.orange_2)), text.indexOf("《")+1, text.indexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTerms.setText(builder);

    }

    @OnClick({R.id.tv_terms, R.id.tv_sure_modify})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_terms:
                initToolbar();
                break;
            case R.id.tv_sure_modify:
                submit();
                break;
        }
    }

    /**
     * @desc 打开用户协议页面
     */
    public void initToolbar() {
        // Opens the agreement page in BaseWebActivity, passing a TranBundleData with the address
        // and the app name under the "extra_bundle" key.
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        String url = "http://www.game-portal.example/user/agreement";
        bundle.putSerializable("extra_bundle",new TranBundleData(2,url,ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 提交
     */
    public void submit() {
        // Both inputs are trimmed, so a name made only of spaces counts as empty below.
        newNickName = mEtNewNk.getText().toString().trim();
        confirmNickName = mEtNewNkAgain.getText().toString().trim();
        // Checks run in this order: terms accepted, then length, then both filled, then both
        // equal. The first failure shows its message and stops.
        if (!mCbTerms.isChecked()) {
            new PopModifyNickName(this, 0).show();
            return;
        }

        try {
            // Length is counted in GB2312 bytes, where a Chinese character takes two bytes and an
            // ASCII character one. Seven Chinese characters plus one letter make 15 bytes and
            // pass; eight Chinese characters make 16 and show the too-long popup. Only the first
            // input is measured, and the equality check below covers the second.
            if (newNickName.getBytes("gb2312").length > 15) {
                //新昵称长度超过15
                new PopModifyNickName(this, 1).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (newNickName.length() == 0 || confirmNickName.length() == 0) {
            showMsg(ResourceUtil.getString(R.string.nick_name_not_null));
            return;
        }
        if (!newNickName.equals(confirmNickName)) {
            showMsg(ResourceUtil.getString(R.string.nick_name_not_common));
        } else {
            // Type 2 is the confirmation popup. The listener is read only when its confirm button
            // is tapped, so setting it after show still takes effect.
            PopModifyNickName name = new PopModifyNickName(this, 2);
            name.show();
            name.setConfirmListener(new PopModifyNickName.ConfirmListener() {
                @Override
                public void onResult(boolean update) {
                    if (update) {
                        if (loadingDialog==null) {
                            initLoadingDialog();
                        }
                        loadingDialog.showLoading();
                        requestModify();
                    }
                }
            });
        }
    }

    private void requestModify() {
        if (presenter!=null) {
            presenter.modifyNickName(newNickName, confirmNickName);
        }
    }

    /**
     * 请求接口回调
     * @param result
     */
    public void onModifyResult(boolean result){
        // Only a successful result is handled here; a false result leaves the page open.
        if (result) {
            loadingDialog.cancelLoading();
            showMsg(ResourceUtil.getString(R.string.modify_nick_name_success));
            resultSet = true;
            Intent intent = new Intent();
            // The returned name is read again from the first input and trimmed.
            intent.putExtra(KEY_NICK_NAME_RESULT, mEtNewNk.getText().toString().trim());

            setResult(RESULT_OK, intent);
            ModifyNickNamePager.this.finish();
        }

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {
        // Dismisses only when the dialog exists and is showing, so extra calls do nothing.
        if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide to the right replaces the default exit animation.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
