/*
 * Runs a login screen with two tabs, one for phone plus SMS code and one for account plus
 * password, and also offers QQ, WeChat and Weibo sign-in through ShareSDK. Clicks are routed
 * through onClick to small methods that check the input and then call LoginPresenter. The
 * presenter answers through the LoginView callbacks. The loginResult object is handed to the
 * presenter, and onLoginError reads its status to decide whether to open a bind dialog, switch on
 * the captcha row, or only show the message. The needCaptcha flag drives the captcha row's
 * visibility, and that visibility changes the rule refreshButtonStates uses to enable the password
 * button. In onCreate the presenter must exist before findview runs, and setListener must come
 * after findview.
 */
package com.velnelia.opalyer.business.loginnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velnelia.opalyer.CustomControl.CustomDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ActivityStack;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.common.widget.ViewUtil;
import com.velnelia.opalyer.utils.common.PhoneUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.login.bind.ThirdBindBinder;
import com.velnelia.opalyer.business.login.thirdlogin.ThirdLoginHelper;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.business.loginnew.mvp.LoginPresenter;
import com.velnelia.opalyer.business.loginnew.mvp.LoginView;
import com.velnelia.opalyer.business.registernew.RegisterNewActivity;
import com.velnelia.opalyer.business.registernew.RegisterSetActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the LoginView for LoginPresenter and as the callback target for ThirdLoginHelper and
 * ThirdBindBinder, so results from password, SMS and third-party login all return to this single
 * activity.
 */
public class LoginNewActivity extends BaseBusinessActivity implements ThirdBindBinder.Callback, ThirdLoginHelper.Callback, LoginView {

    /* ================= 快速登录组件 ================= */
    private RelativeLayout quickTitleLayout;
    private TextView quickLoginText;
    private View quickBottomLine;
    private LinearLayout quickLoginLayout;
    private EditText quickPhoneEdit;
    private ImageView deletePhoneBtn;
    private EditText quickCodeEdit;
    private TextView sendCodeText;
    private TextView quickLoginBtn;

    /* ================= 密码登录组件 ================= */
    private RelativeLayout passwordTitleLayout;
    private TextView passwordLoginText;
    private View passwordBottomLine;
    private LinearLayout passwordLoginLayout;
    private EditText userEdit;
    private ImageView deleteUserBtn;
    private EditText passwordEdit;
    private ImageView clearPasswordBtn;
    private ImageView showPasswordBtn;
    private RelativeLayout codeLayout;
    private EditText codeEdit;
    private ImageView captchaImage;
    private TextView passwordLoginBtn;
    private TextView forgetText;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView weiboIcon;
    private ImageView hmsIcon;
    private CheckBox agreeCheckBox;
    private TextView privacyText;
    private TextView userAgreeText;
    private RelativeLayout agreeLayout;

    /* ================= 一般变量组件 ================= */
    LoginPresenter presenter;
    private LinearLayout loginLayout;

    /**
     * Records which input type passwordEdit currently has. It starts false (masked) and only
     * togglePasswordVisibility flips it.
     */
    private boolean passwordVisible = false;
    private LoadingDialog loadingDialog;
    /**
     * These are taken from the edit fields when the password-login button is pressed. loginAccount
     * is reused by requestCaptcha and onCaptchaTicket, so a captcha is tied to the last account
     * submitted; it stays null until the first password login.
     */
    private String loginAccount, loginPassword, loginCode;
    /**
     * A single instance is passed into both loginByPassword and loginByThirdParty. onLoginError
     * then reads its status and message, so this field must keep pointing at the same object
     * between a request and its error callback.
     */
    public DResult<Object> loginResult = new DResult<>();
    private CustomDialog messageDialog;
    /**
     * Built afresh in onLoginError for statuses -211 and -201. onBindConfirm and
     * onBindWithPassword dismiss it after their checks pass.
     */
    private ThirdBindBinder thirdBindBinder;
    /**
     * Set in onThirdUserInfo. Both bind callbacks return early while it is still null.
     */
    private DThirdUserInfo thirdUserInfo;
    private ThirdLoginHelper thirdLoginHelper;
    /**
     * Cleared in findview and set true only by status -210 in onLoginError. Because findview runs
     * only from onCreate, the flag stays true for the rest of this activity's life once set.
     */
    private boolean needCaptcha;
    /**
     * Stays empty until onCaptchaTicket stores a ticket. Every password login sends whatever value
     * it holds at that moment.
     */
    private String captchaTicket = "";
    /**
     * Stays empty until onForgotUrlLoaded parses a status-1 reply. openForgetPassword reads it at
     * click time, so a click before that reply opens the web page with an empty URL.
     */
    private String forgotUrl = "";
    /**
     * Read from the "isFromSet" extra. onThirdLoginResult checks it to decide whether to open
     * RegisterSetActivity after a bind.
     */
    private boolean fromSettings = false;

    /**
     * The helper is created here with this activity as its callback, so it already exists before
     * onCreate.
     */
    public LoginNewActivity() {
        this.thirdLoginHelper = new ThirdLoginHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into contentLayout from the base class, and the result is kept so
        // that every later findViewById searches under login_layout.
        View view = this.getLayoutInflater().inflate(R.layout.activity_login_new, this.contentLayout);
        this.loginLayout = view.findViewById(R.id.login_layout);
        // A single space is used rather than an empty string, which keeps the title area blank.
        this.setTitle(" ");
        ActivityStack.addActivity(this);
        // The presenter has to be created and attached before findview, because findview calls
        // loadInitialData, which uses it.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        //修改登陆右标题文字颜色
        this.rightTitle.setVisibility(View.VISIBLE);
        this.rightTitle.setText(ResourceUtil.getString(this, R.string.login_regist));
        this.rightTitle.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        // The default of false applies when the caller sends no "isFromSet" extra.
        this.fromSettings = this.getIntent().getBooleanExtra("isFromSet", false);
        // The dialog is created before any view listener exists, so every click handler can use
        // it.
        this.initLoadingDialog();
        // findview fills the view fields first. setListener registers on those fields and ends
        // with refreshButtonStates, which reads them, so swapping these two calls would touch null
        // views.
        this.findview();
        this.setListener();
        // Tracking runs after findview because it attaches properties to the views found there.
        this.bindTrackingProperties();
        this.activeTrackViewScreen();
    }

    /**
     * The dialog ignores both the back key and outside touches, so it stays up until
     * cancelLoadingDialog or showMsg closes it.
     */
    private void initLoadingDialog() {
        this.loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        this.loadingDialog.setBackCancelable(false);
        this.loadingDialog.setTouchOutsideCancelable(false);
    }

    @Override
    protected void findview() {
        super.findview();
        this.titleLine.setVisibility(View.GONE);
        // View.setForeground only exists from API 23, hence the guard. It clears any foreground
        // drawable set on the right title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.rightTitle.setForeground(null);
        }
        //获取快速登录组件
        this.quickTitleLayout = this.loginLayout.findViewById(R.id.layout_loginTitle_quick);
        this.quickLoginText = this.loginLayout.findViewById(R.id.textView_login_quick);
        this.quickBottomLine = this.loginLayout.findViewById(R.id.view_bottom_quick);
        this.quickLoginLayout = this.loginLayout.findViewById(R.id.layout_login_quick);
        this.quickPhoneEdit = this.loginLayout.findViewById(R.id.editText_quickLogin_phone);
        this.deletePhoneBtn = this.loginLayout.findViewById(R.id.imageView_quickLogin_deletePhone);
        this.quickCodeEdit = this.loginLayout.findViewById(R.id.editText_quickLogin_code);
        this.sendCodeText = this.loginLayout.findViewById(R.id.textView_quickLogin_code);
        this.quickLoginBtn = this.loginLayout.findViewById(R.id.button_quickLogin);
        this.userAgreeText = this.loginLayout.findViewById(R.id.textView_user_agree);
        this.privacyText = this.loginLayout.findViewById(R.id.textView_privacy_policy);
        this.agreeCheckBox = this.loginLayout.findViewById(R.id.checkBox_agree);
        // The agreement starts accepted, so at first the quick-login button depends only on the
        // phone and code fields.
        this.agreeCheckBox.setChecked(true);
        //获取密码登录组件
        this.passwordTitleLayout = this.loginLayout.findViewById(R.id.layout_loginTitle_password);
        this.passwordLoginText = this.loginLayout.findViewById(R.id.textView_login_password);
        this.passwordBottomLine = this.loginLayout.findViewById(R.id.view_bottom_password);
        this.passwordLoginLayout = this.loginLayout.findViewById(R.id.layout_login_password);
        this.userEdit = this.loginLayout.findViewById(R.id.editText_pwLogin_user);
        this.deleteUserBtn = this.loginLayout.findViewById(R.id.imageView_pwLogin_deleteUser);
        this.passwordEdit = this.loginLayout.findViewById(R.id.editText_pwLogin_password);
        this.clearPasswordBtn = this.loginLayout.findViewById(R.id.imageView_pwLogin_deletePassWord);
        this.showPasswordBtn = this.loginLayout.findViewById(R.id.imageView_pwLogin_showPassWord);
        this.codeLayout = this.loginLayout.findViewById(R.id.layout_pwLogin_code);
        this.codeEdit = this.loginLayout.findViewById(R.id.editText_pwLogin_code);
        this.captchaImage = this.loginLayout.findViewById(R.id.imageView_pwLogin_code);
        this.passwordLoginBtn = this.loginLayout.findViewById(R.id.button_pwLogin);
        this.forgetText = this.loginLayout.findViewById(R.id.textView_forget);
        // The captcha row starts hidden. While codeLayout is GONE, refreshButtonStates asks only
        // for an account and a password.
        this.needCaptcha = false;
        this.updateCaptchaVisibility();
        // Init data is requested as soon as the views exist. The forgot-password link only gets
        // its URL once onForgotUrlLoaded receives a status-1 reply.
        this.loadInitialData();
        this.qqIcon = this.loginLayout.findViewById(R.id.imageView_login_byqq);
        this.wechatIcon = this.loginLayout.findViewById(R.id.imageView_login_bywechat);
        this.weiboIcon = this.loginLayout.findViewById(R.id.imageView_login_bysina);
        this.hmsIcon = this.loginLayout.findViewById(R.id.imageView_login_byhms);
        this.agreeLayout = this.loginLayout.findViewById(R.id.layout_agree);
        // This sets the same starting tab state as switchToQuickLogin, but without copying the
        // account field or touching agreeLayout.
        this.quickLoginText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.quickBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.passwordLoginText.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        this.passwordBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        this.passwordLoginLayout.setVisibility(View.GONE);
        this.quickLoginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Turns needCaptcha into the visibility of the captcha row. refreshButtonStates checks that
     * visibility, not the flag, so this must run first whenever the flag changes.
     */
    private void updateCaptchaVisibility() {
        if(this.needCaptcha) {
            this.codeLayout.setVisibility(View.VISIBLE);
        } else {
            this.codeLayout.setVisibility(View.GONE);
        }
    }

    private void loadInitialData() {
        this.presenter.requestInitData();
    }

    @Override
    protected void setListener() {
        super.setListener();

        /* ================= 快速登录组件事件 ================= */
        this.quickTitleLayout.setOnClickListener(this);
        this.deletePhoneBtn.setOnClickListener(this);
        this.sendCodeText.setOnClickListener(this);
        this.quickLoginBtn.setOnClickListener(this);
        this.userAgreeText.setOnClickListener(this);
        this.privacyText.setOnClickListener(this);
        // Any change to the agreement box re-checks the quick-login button, which needs the box
        // ticked.
        this.agreeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginNewActivity.this.agreeCheckBox.setChecked(LoginNewActivity.this.agreeCheckBox.isChecked());
                LoginNewActivity.this.refreshButtonStates();
            }
        });
        // Send-code starts unclickable. The phone watcher switches it on once the phone field
        // holds any text, and the phone format is checked only later in sendQuickLoginCode.
        this.sendCodeText.setClickable(false);

        /* ================= 密码登录组件事件 ================= */
        this.passwordTitleLayout.setOnClickListener(this);
        this.deleteUserBtn.setOnClickListener(this);
        this.clearPasswordBtn.setOnClickListener(this);
        this.showPasswordBtn.setOnClickListener(this);
        this.captchaImage.setOnClickListener(this);
        this.passwordLoginBtn.setOnClickListener(this);
        this.forgetText.setOnClickListener(this);
        this.qqIcon.setOnClickListener(this);
        this.wechatIcon.setOnClickListener(this);
        this.weiboIcon.setOnClickListener(this);
        this.hmsIcon.setOnClickListener(this);

        /* ================= 通用组建事件 ================= */
        this.quickPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    LoginNewActivity.this.deletePhoneBtn.setVisibility(View.VISIBLE);
                    LoginNewActivity.this.sendCodeText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
                    LoginNewActivity.this.sendCodeText.setClickable(true);
                    LoginNewActivity.this.refreshButtonStates();
                } else {
                    LoginNewActivity.this.deletePhoneBtn.setVisibility(View.GONE);
                    LoginNewActivity.this.sendCodeText.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
                    LoginNewActivity.this.sendCodeText.setClickable(false);
                    LoginNewActivity.this.refreshButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.quickCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    LoginNewActivity.this.refreshButtonStates();
                } else {
                    LoginNewActivity.this.refreshButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The account field shows its clear icon only while it has text, then re-checks the
        // buttons.
        this.userEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    LoginNewActivity.this.deleteUserBtn.setVisibility(View.VISIBLE);
                    LoginNewActivity.this.refreshButtonStates();
                } else {
                    LoginNewActivity.this.deleteUserBtn.setVisibility(View.GONE);
                    LoginNewActivity.this.refreshButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The clear and show-password icons appear and disappear together with the password text.
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    LoginNewActivity.this.clearPasswordBtn.setVisibility(View.VISIBLE);
                    LoginNewActivity.this.showPasswordBtn.setVisibility(View.VISIBLE);
                    LoginNewActivity.this.refreshButtonStates();
                } else {
                    LoginNewActivity.this.clearPasswordBtn.setVisibility(View.GONE);
                    LoginNewActivity.this.showPasswordBtn.setVisibility(View.GONE);
                    LoginNewActivity.this.refreshButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The captcha input only matters to the button rule while codeLayout is visible, but every
        // edit re-checks.
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    LoginNewActivity.this.refreshButtonStates();
                } else {
                    LoginNewActivity.this.refreshButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This must come after all the setOnClickListener calls above. Registering a click
        // listener makes a view clickable, so only this final pass leaves the login buttons
        // unclickable while the fields are still empty.
        this.refreshButtonStates();
    }

    /**
     * Enables or disables both login buttons from the current field contents. The password button
     * needs an account and a password while the captcha row is hidden. Once the row shows, it also
     * needs a captcha, so for example account "abc", password "secret" and an empty captcha leave
     * it disabled. The quick button needs a phone, a code and a ticked agreement box.
     */
    private void refreshButtonStates() {
        if (this.codeLayout.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(this.userEdit.getText().toString()) || TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
                this.passwordLoginBtn.setClickable(false);
                // View.setBackground is only available from API 16. Below that the button keeps
                // its background and only its clickability changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.passwordLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                }
            } else {
                this.passwordLoginBtn.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.passwordLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                }
            }
        } else {
            if (!TextUtils.isEmpty(this.userEdit.getText().toString()) && !TextUtils.isEmpty(this.passwordEdit.getText().toString()) && !TextUtils.isEmpty(this.codeEdit.getText().toString())) {
                this.passwordLoginBtn.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.passwordLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                }
            } else {
                this.passwordLoginBtn.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.passwordLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                }
            }
        }

        if (TextUtils.isEmpty(this.quickPhoneEdit.getText().toString()) || TextUtils.isEmpty(this.quickCodeEdit.getText().toString())
                || !this.agreeCheckBox.isChecked()) {
            this.quickLoginBtn.setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.quickLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
            }
        } else {
            this.quickLoginBtn.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.quickLoginBtn.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The title_head_right case below handles the
        // right-hand register title that is set up in onCreate.
        super.onClick(v);
        switch(v.getId()) {
            case R.id.layout_loginTitle_password:
                this.switchToPasswordLogin();
                break;
            case R.id.imageView_quickLogin_deletePhone:
                // After clearing, the keyboard is reopened on the same field so the user can
                // retype straight away.
                this.quickPhoneEdit.getText().clear();
                KeyboardUtil.showSoftInput(this, this.quickPhoneEdit);
                break;
            case R.id.button_quickLogin:
                // The keyboard is hidden after the login request is issued, so the loading dialog
                // is not covered.
                this.quickLogin();
                KeyboardUtil.hideSoftInput(this);
                break;
            case R.id.layout_loginTitle_quick:
                this.switchToQuickLogin();
                break;
            case R.id.textView_quickLogin_code:
                this.sendQuickLoginCode();
                break;
            case R.id.title_head_right:
                // The register screen is opened for a result. The visible tab's text is passed as
                // "user" only when PhoneUtil accepts it as a phone number. Request code 10010
                // matches the check in onActivityResult.
                Intent intent = new Intent(this, RegisterNewActivity.class);
                Bundle bundle = new Bundle();
                String userName = null;
                if(this.quickLoginLayout.getVisibility() == View.VISIBLE) {
                    userName = this.quickPhoneEdit.getText().toString();
                } else if(this.passwordLoginLayout.getVisibility() == View.VISIBLE) {
                    userName = this.userEdit.getText().toString();
                }
                if(PhoneUtil.isPhoneNumber(userName)) {
                    bundle.putString("user", userName);
                }
                bundle.putBoolean("isFromLogin", true);
                intent.putExtras(bundle);
                this.startActivityForResult(intent, 10010);
                break;
            case R.id.textView_user_agree:
                this.openUserAgreement();
                break;
            case R.id.imageView_pwLogin_deleteUser:
                this.userEdit.getText().clear();
                KeyboardUtil.showSoftInput(this, this.userEdit);
                break;
            case R.id.imageView_pwLogin_deletePassWord:
                this.passwordEdit.getText().clear();
                KeyboardUtil.showSoftInput(this, this.passwordEdit);
                break;
            case R.id.imageView_pwLogin_showPassWord:
                // The keyboard is reopened after toggling so that typing can continue in the
                // changed field.
                this.togglePasswordVisibility();
                KeyboardUtil.showSoftInput(this, this.passwordEdit);
                break;
            case R.id.button_pwLogin:
                this.passwordLogin();
                KeyboardUtil.hideSoftInput(this);
                break;
            case R.id.textView_forget:
                this.openForgetPassword();
                break;
            case R.id.imageView_pwLogin_code:
                // Tapping the captcha image fetches a fresh captcha for loginAccount.
                this.requestCaptcha();
                break;
            case R.id.imageView_login_byqq:
                // ShareSDK looks up each platform by its NAME constant, and all three go through
                // the same loading and helper path.
                this.loginWithPlatform(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.imageView_login_bywechat:
                this.loginWithPlatform(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.imageView_login_bysina:
                this.loginWithPlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.textView_privacy_policy:
                this.openPrivacyPolicy();
                break;
        }
    }

    /**
     * Opens BaseWebActivity with a TranBundleData under "extra_bundle" that carries type 2, the
     * privacy URL from MyApplication.webConfig and the app name as title.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.userPrivate,
                ResourceUtil.getString(this, R.string.app_name)));
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Highlights the quick tab and shows the agreement row, which is hidden on the password tab.
     * The account text is carried over only when it is non-empty and looks like a phone number, so
     * an email-style account is not copied.
     */
    private void switchToQuickLogin() {
        this.quickLoginText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.quickBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.passwordLoginText.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        this.passwordBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        this.passwordLoginLayout.setVisibility(View.GONE);
        this.quickLoginLayout.setVisibility(View.VISIBLE);
        this.agreeLayout.setVisibility(View.VISIBLE);
        String phone = this.userEdit.getText().toString();
        if(!TextUtils.isEmpty(phone) && PhoneUtil.isPhoneNumber(phone)) {
            this.quickPhoneEdit.setText(phone);
        }
    }

    /**
     * Switches between the visible-password and masked-password input types. setInputType can move
     * the cursor, so setSelection puts it back at the end of the text each time. The icon is
     * swapped to match the new state.
     */
    private void togglePasswordVisibility() {
        if(!passwordVisible) {
            this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.passwordVisible = true;
            this.passwordEdit.setSelection(this.passwordEdit.getText().length());
            this.showPasswordBtn.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_show));
        } else {
            this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.passwordVisible = false;
            this.passwordEdit.setSelection(this.passwordEdit.getText().length());
            this.showPasswordBtn.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_hide));
        }
    }

    /**
     * Highlights the password tab and hides the agreement row. Unlike the reverse switch, any
     * non-empty phone text is copied into the account field without a format check.
     */
    private void switchToPasswordLogin() {
        this.passwordLoginText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.passwordBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        this.quickLoginText.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        this.quickBottomLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        this.quickLoginLayout.setVisibility(View.GONE);
        this.passwordLoginLayout.setVisibility(View.VISIBLE);
        this.agreeLayout.setVisibility(View.GONE);
        String phone = this.quickPhoneEdit.getText().toString();
        if(!TextUtils.isEmpty(phone)) {
            this.userEdit.setText(phone);
        }
    }

    /**
     * Length is checked before format. A 10-digit entry gets the length toast, while an
     * 11-character entry that PhoneUtil rejects gets the format toast. Only a passing number is
     * sent, with type "mobile".
     */
    private void sendQuickLoginCode() {
        String phone = this.quickPhoneEdit.getText().toString();
        if(phone.length() != 11) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.login_toast_phoneLength));
        } else if(!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.login_toast_phoneError));
        } else {
            this.presenter.sendVerifyCode(phone, "mobile");
        }
    }

    /**
     * Checks run in order: phone length 11, phone format, then code length 4 or 6, so a 5-digit
     * code such as "12345" is rejected. The loading dialog appears only when every check passes.
     */
    private void quickLogin() {
        String phone = this.quickPhoneEdit.getText().toString();
        String code = this.quickCodeEdit.getText().toString();
        if(phone.length() != 11) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.login_toast_phoneLength));
        } else if(!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.login_toast_phoneError));
        } else if(code.length() != 4 && code.length() != 6) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.login_code_error));
        } else {
            this.showLoadingWithMessage(ResourceUtil.getString(R.string.logining));
            this.presenter.loginByCode(phone, code);
        }
    }

    /**
     * The loading dialog stays up until onThirdUserInfo replaces it or onThirdLoginError closes
     * it.
     */
    private void loginWithPlatform(Platform platform) {
        this.showLoadingWithMessage(ResourceUtil.getString(this, R.string.login_tip3));
        this.thirdLoginHelper.login(platform);
    }
    /**
     * No local validation happens here because refreshButtonStates keeps the button unclickable
     * while required fields are empty. The values are stored in fields so that later captcha
     * requests reuse the same account.
     */
    private void passwordLogin() {
        this.loginAccount = this.userEdit.getText().toString();
        this.loginPassword = this.passwordEdit.getText().toString();
        this.loginCode = this.codeEdit.getText().toString();
        this.showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));
        this.presenter.loginByPassword(this.loginAccount, this.loginPassword, this.loginResult, this.loginCode, this.captchaTicket);
    }


    /**
     * The link opens in BaseWebActivity without share or toolbar. It uses forgotUrl as it stands
     * at click time.
     */
    private void openForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, this.forgotUrl, ResourceUtil.getString(this, R.string.app_name)));
        bundle.putBoolean("is_need_share", false);
        bundle.putBoolean("is_need_toolbar", false);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Same launch pattern as openPrivacyPolicy, but with the agreement URL and the default share
     * and toolbar extras.
     */
    public void openUserAgreement() {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.agreeMent,
                ResourceUtil.getString(this, R.string.app_name)));
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * A result code of 1 finishes silently. Any other code first shows a welcome-back toast with
     * the stored nickname, and that toast also closes the loading dialog.
     */
    @Override
    public void onLoginSuccess(int resultCode) {
        if(resultCode != 1) {
            this.showMsg(ResourceUtil.getString(this, R.string.login_welcome_back) + MyApplication.utilityData.login.nickName);
        }
        this.finish();
    }

    /**
     * Statuses -211 and -201 open the bind dialog for the pending third-party user, and -210
     * switches on the captcha. Because needCaptcha stays true, every later failure also fetches a
     * fresh captcha. showMsg closes the loading dialog. The row visibility is updated before the
     * buttons are re-checked so the three-field rule applies.
     */
    @Override
    public void onLoginError() {
        switch(this.loginResult.getStatus()) {
            case -211:
            case -201:
                this.thirdBindBinder = new ThirdBindBinder(this, this.thirdUserInfo, this);
                this.thirdBindBinder.show();
                break;
            case -210:
                this.needCaptcha = true;
                break;
            default:
                break;
        }
        if (this.needCaptcha) {
            this.requestCaptcha();
        }
        this.showMsg(this.loginResult.getMsg());
        this.updateCaptchaVisibility();
        this.refreshButtonStates();
    }

    /**
     * The captcha is requested for loginAccount, the account from the most recent password login.
     */
    private void requestCaptcha() {
        this.presenter.requestCaptcha(this.loginAccount);
    }

    /**
     * The ticket is stored for the next passwordLogin, and the image for that same account and
     * ticket is loaded right away.
     */
    @Override
    public void onCaptchaTicket(String ticket) {
        this.captchaTicket = ticket;
        this.presenter.loadCaptchaImage(loginAccount, ticket);
    }

    @Override
    public void showCaptchaImage(Bitmap bitmap) {
        this.captchaImage.setImageBitmap(bitmap);
    }

    /**
     * Only a reply whose "status" is 1 sets forgotUrl. A missing "data" object throws
     * JSONException, which is caught and leaves the old value. A missing "forgot_url" key gives an
     * empty string.
     */
    @Override
    public void onForgotUrlLoaded(String content) {
        try {
            JSONObject res = new JSONObject(content);
            if(res.optInt("status") == 1) {
                JSONObject data = res.getJSONObject("data");
                this.forgotUrl = data.optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendCodeDone() {
    }

    @Override
    public void showSendCodeTip() {
        ViewUtil.startCodeCountdown(this.sendCodeText);
    }

    /**
     * A new dialog replaces messageDialog on each call. Only the positive button has an action,
     * which is to dismiss the dialog; the negative label is empty.
     */
    @Override
    public void showCustomDialog(String content) {
        this.messageDialog = new CustomDialog(true, this, ResourceUtil.getString(R.string.dub_pop_title),
            content, ResourceUtil.getString(R.string.text_know), "", new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveClick() {
                LoginNewActivity.this.messageDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        this.messageDialog.show();
    }

    // 实现 ThirdLoginHelper.Callback接口 //
    @Override
    public void onThirdLoginResult(int resultCode, boolean bindFlag) {
        if(resultCode != 1 && !bindFlag) {
            this.showMsg(ResourceUtil.getString(this, R.string.login_welcome_back) + MyApplication
                    .utilityData.login.nickName);
        }
        if(bindFlag && this.fromSettings) {
            Intent intent = new Intent(this, RegisterSetActivity.class);
            intent.putExtra("isFromLogin", true);
            this.startActivity(intent);
        }
        this.finish();
    }

    /**
     * If a dialog is already showing, the message is left unchanged. That is why onThirdUserInfo
     * cancels before calling this to show a new text.
     */
    private void showLoadingWithMessage(String content) {
        if(!this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(content);
            this.showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Showing a dialog on a finishing activity is skipped, so late callbacks do not open one.
        if(!this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        this.cancelLoadingDialog();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onThirdUserInfo(final DThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginNewActivity.this.cancelLoadingDialog();
                LoginNewActivity.this.showLoadingWithMessage(ResourceUtil.getString(LoginNewActivity.this, R.string.logining));
                presenter.loginByThirdParty(thirdUserInfo, loginResult);
            }
        });
    }

    @Override
    public void onThirdLoginError(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginNewActivity.this.cancelLoadingDialog();
                LoginNewActivity.this.showMsg(msg);
            }
        });
    }


    // 实现 ThirdBindBinder.Callback接口 //
    @Override
    public void onBindConfirm() {
        if(this.thirdUserInfo == null) {
            return;
        }
        this.thirdBindBinder.dismiss();
        this.showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));
        this.presenter.bindThirdAccount("", "", this.thirdUserInfo, 1);
    }

    @Override
    public void onBindWithPassword(String username, String password) {
        if(username != null && !"".equals(username) && password != null && !"".equals(password)) {
            if(password.length() < 6) {
                this.showMsg(ResourceUtil.getString(this, R.string.login_tip1));
            } else {
                if(this.thirdUserInfo == null) {
                    return;
                }
                this.thirdBindBinder.dismiss();
                this.showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));
                this.presenter.bindThirdAccount(username, password, this.thirdUserInfo, 2);
            }
        } else {
            this.showMsg(ResourceUtil.getString(this, R.string.login_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==10020&&requestCode==10010){
            String userName=data.getStringExtra("user");
            this.quickPhoneEdit.setText(userName);
            this.userEdit.setText(userName);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            returnValue = false;
        }else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    /**
     * Attaches click-tracking properties to each login view. One map is cleared before each view
     * so keys such as profile_name or click_key from the previous view do not carry into the next
     * set. The URL values come from the fields as they stand during onCreate.
     */
    public void bindTrackingProperties() {
        Map<String, String> properties = new HashMap<>();
        properties.clear();
        properties.put("$element_content", "注册");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.rightTitle, properties);
        properties.clear();
        properties.put("$element_content", "快捷登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.quickLoginText, properties);
        properties.clear();
        properties.put("$element_content", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.passwordLoginText, properties);
        properties.clear();
        properties.put("$element_content", "快速清除");
        properties.put("profile_name", "快捷登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.deletePhoneBtn, properties);
        properties.clear();
        properties.put("$element_content", "获取验证码");
        properties.put("profile_name", "快捷登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.sendCodeText, properties);
        properties.clear();
        properties.put("$element_content", "登录");
        properties.put("profile_name", "快捷登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.quickLoginBtn, properties);
        properties.clear();
        properties.put("$element_content", "QQ");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.qqIcon, properties);
        properties.clear();
        properties.put("$element_content", "微信");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.wechatIcon, properties);
        properties.clear();
        properties.put("$element_content", "微博");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.weiboIcon, properties);
        properties.clear();
        properties.put("$element_content", "华为");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.hmsIcon, properties);
        properties.clear();
        properties.put("$element_content", "勾选");
        properties.put("profile_name", "用户协议");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.agreeCheckBox, properties);
        properties.clear();
        properties.put("$element_content", "用户协议");
        properties.put("profile_name", "用户协议");
        properties.put("click_key", "url");
        properties.put("click_value", MyApplication.webConfig.agreeMent);
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.userAgreeText, properties);
        properties.clear();
        properties.put("$element_content", "隐私政策");
        properties.put("profile_name", "用户协议");
        properties.put("click_key", "url");
        properties.put("click_value", MyApplication.webConfig.userPrivate);
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.privacyText, properties);
        properties.clear();
        properties.put("$element_content", "快速清除");
        // Position "1" and "2" separate the two "快速清除" clear buttons on the password tab, account
        // first and then password.
        properties.put("$element_position", "1");
        properties.put("profile_name", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.deleteUserBtn, properties);
        properties.clear();
        properties.put("$element_content", "快速清除");
        properties.put("$element_position", "2");
        properties.put("profile_name", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.clearPasswordBtn, properties);
        properties.clear();
        properties.put("$element_content", "切换可见");
        properties.put("profile_name", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.showPasswordBtn, properties);
        properties.clear();
        properties.put("$element_content", "验证码图片");
        properties.put("profile_name", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.captchaImage, properties);
        properties.clear();
        properties.put("$element_content", "登录");
        properties.put("profile_name", "密码登录");
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.passwordLoginBtn, properties);
        properties.clear();
        properties.put("$element_content", "忘记密码");
        properties.put("profile_name", "密码登录");
        properties.put("click_key", "url");
        properties.put("click_value", this.forgotUrl);
        properties.put("$title", "登录");
        this.setPrePageProperties(properties);
        EventTracker.setViewProperties(this.forgetText, properties);
    }

    @Override
    public JSONObject getTrackProperties() {
        if (null == activityProperties) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", "登录");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        this.getTrackProperties();
        try {
            activityProperties.put("$screen_name",
                    LoginNewActivity.this.getClass().getCanonicalName());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.isFromBackToForeward && !this.isFirstToPager) {
            this.activeTrackViewScreen();
        }
        this.isFirstToPager = false;
    }
}
