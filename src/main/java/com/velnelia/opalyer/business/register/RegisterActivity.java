/*
 * Registration screen that collects phone, code, nickname and two passwords, and hands them to a
 * RegisterPresenter it creates and attaches in onCreate. Clicks on the get-code text, the register
 * button and the agreement text are dispatched by view id through clickEvent. The presenter runs
 * the network work off the main thread and calls back through the RegisterView methods here. Both
 * showMsg and onRegisterSuccess close the loading dialog that startRegister opens. On success the
 * activity sets RESULT_OK and finishes with a slide-out animation that mirrors the slide-in
 * applied in onCreate.
 */
package com.velnelia.opalyer.business.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.widget.ViewUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.register.mvp.RegisterPresenter;
import com.velnelia.opalyer.business.register.mvp.RegisterView;

public class RegisterActivity extends BaseBusinessActivity implements RegisterView {
    private LinearLayout registerLayout;

    private EditText phoneEt;           //电话号码输入框
    private EditText idCodeEt;           //验证码
    private TextView getCodeTv;         //获取验证码
    private EditText nicknameEt;        //昵称输入框
    private EditText passwordEt;        //密码输入框
    private EditText passwordAgainEt;   //重复密码输入框
    private Button loginBtn;            //注册按钮
    private TextView userServiceTv;     //用户协议

    public LoadingDialog progressDialog;
    private RegisterPresenter presenter;

    /**
     * Last values read from the inputs; they are filled only when getIdCode or startRegister runs,
     * and are null until then.
     */
    private String  phoneNum;               //电话号码
    private String  idCode;                //验证码
    private String  nickname;            //昵称
    private String  password;       //密码
    private String  passwordAgain;     //重复密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation: this screen slides in from the right while the previous one stays in
        // place; finish applies the reverse pair.
        this.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // When inflate is given a root, it attaches the layout and returns that root, not the
        // inflated view (a RelativeLayout here), so register_layout is looked up inside it.
        registerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_register, this.contentLayout)
                .findViewById(R.id.register_layout);

        setTitle(getString(R.string.register));

        // The presenter is attached before setListener runs, so no click can reach it before a
        // view is attached.
        presenter = new RegisterPresenter();
        presenter.attachView(RegisterActivity.this);

        initProgressDialog();

        findview();
        setListener();
    }

    /**
     * 初始化加载对话框
     */
    private void initProgressDialog(){
        // Neither the back key nor a touch outside can cancel the dialog, so it stays up until
        // cancelLoadingDialog runs from a success or message callback.
        progressDialog = new LoadingDialog(this,R.style.App_Progress_dialog_Theme);
        progressDialog.setType(0);
        progressDialog.setMessageText( ResourceUtil.getString(this, R.string.registing));
        progressDialog.setTitle(null);
        progressDialog.setBackCancelable(false);
        progressDialog.setOutsideCancelable(false);
    }

    @Override
    protected void findview() {
        super.findview();
        // Lookups are scoped to registerLayout, which holds the inflated register form inside the
        // base content area.
        if (registerLayout != null) {
            phoneEt = (EditText) registerLayout.findViewById(R.id.register_phone_num_et);
            idCodeEt = (EditText) registerLayout.findViewById(R.id.register_id_code_et);
            getCodeTv = (TextView) registerLayout.findViewById(R.id.register_get_code_tv);
            nicknameEt = (EditText) registerLayout.findViewById(R.id.register_nickname_et);
            passwordEt = (EditText) registerLayout.findViewById(R.id.register_password_et);
            passwordAgainEt = (EditText) registerLayout.findViewById(R.id.register_password_again_et);
            loginBtn = (Button) registerLayout.findViewById(R.id.register_login_btn);
            userServiceTv = (TextView) registerLayout.findViewById(R.id.register_user_service_tv);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
       getCodeTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        userServiceTv.setOnClickListener(this);
    }

    /**
     * Receives the id of a clicked view; only the three views registered in setListener are
     * handled, and any other id does nothing here beyond the base handling.
     */
    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.register_get_code_tv:
                //获取验证码
                getIdCode();
                break;
            case R.id.register_login_btn:
                //注册
                startRegister();
                break;
            case R.id.register_user_service_tv:
                //用户协议
                toUserService();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * 注册
     */
    public void startRegister() {
        // Raw text from all five inputs goes to the presenter without local checks, and the phone
        // number doubles as the account user name.
        phoneNum = phoneEt.getText().toString();
        nickname = nicknameEt.getText().toString();
        idCode = idCodeEt.getText().toString();
        password = passwordEt.getText().toString();
        passwordAgain = passwordAgainEt.getText().toString();
        presenter.register(phoneNum,nickname,password,passwordAgain,idCode);
        // Showing the dialog after the call still comes before any result, because the presenter
        // delivers results on the main thread, which is busy until this method returns.
        showLoadingDialog();
    }

    /**
     * 跳转到用户协议的页面
     */
    public void toUserService() {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The agreement page opens in BaseWebActivity, with the app name passed alongside the page
        // address in a TranBundleData under the extra_bundle key.
        bundle.putSerializable("extra_bundle",new TranBundleData(2,"http://www.rpg-portal.example/user/agreement", ResourceUtil.getString(this,R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取验证码
     */
    public void getIdCode() {
        //发送获取验证码
        phoneNum = phoneEt.getText().toString();
        // The type value mobile becomes the model field of the signed request body built in
        // RegisterModel.
        presenter.sendIdCode(phoneNum,"mobile");
    }

    @Override
    public void onRegisterSuccess() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(this, R.string.register_success));
        // RESULT_OK lets a caller that started this screen for a result know that registration
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetIdCodeSuccess() {
        // Hands the get-code view to ViewUtil's countdown once the server accepts the code
        // request.
        ViewUtil.startCodeCountdown(getCodeTv);
    }

    @Override
    public void showMsg(String msg) {
        // Every error path in the presenter ends here, so the loading dialog closes before the
        // toast appears.
        cancelLoadingDialog();
        ToastUtil.show(this,msg);
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.showLoading();
    }

    @Override
    public void cancelLoadingDialog() {
        progressDialog.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        if (phoneNum != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing transition uses the stay and left-to-right
        // pair instead of the default.
        this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
