/*
 * Drives a login screen with two tabs, a phone-plus-SMS-code login and a user-plus-password login,
 * alongside QQ, WeChat and Weibo sign-in through ShareSDK. Text watchers and the two agreement
 * boxes feed updateButtonStates, which enables each login button only when its fields are filled
 * and its box is ticked. Every network step is handed to a LoginPresenter, and the results come
 * back through the LoginView and ThirdLoginCallback methods, which move the loading dialog,
 * captcha, countdown and binding screens along. The shared result object lr, the captcha sid and
 * the loginType marker carry state between a request and its later callback.
 */
package main.opalyer.business.loginnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.ConfirmDialog;
import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.AppHelper;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.track.ViewTrackHelper;
import main.opalyer.common.utils.KeyboardUtil;
import main.opalyer.common.utils.PhoneUtil;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.detailspager.detailnewinfo.dialog.CommonDialog;
import main.opalyer.business.liveness.popwindow.MessageDialog;
import main.opalyer.business.login.bindorg.LoginBindActivity;
import main.opalyer.business.login.thirdlogin.ThirdLoginManager;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.loginnew.mvp.LoginPresenter;
import main.opalyer.business.loginnew.mvp.LoginView;
import main.opalyer.business.loginnew.utils.CountdownHelper;
import main.opalyer.business.registernew.RegisterNewActivity;
import main.opalyer.business.registernew.RegisterRealNameActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the LoginView for its presenter and as the ThirdLoginCallback for its ThirdLoginManager,
 * so both route their results back into this activity.
 */
public class LoginNewActivity extends BaseBusinessActivity implements ThirdLoginManager.ThirdLoginCallback, LoginView {
    private LinearLayout loginView;

    private RelativeLayout quickTitleLayout;
    private TextView quickTab;
    private View quickTabLine;
    private LinearLayout quickLoginLayout;
    private EditText quickPhoneInput;
    private ImageView  deletePhoneIcon;
    private EditText quickCodeInput;
    private TextView getCodeText;
    private TextView quickLoginButton;

    private RelativeLayout pwTitleLayout;
    private TextView pwTab;
    private View pwTabLine;
    private LinearLayout pwLoginLayout;
    private EditText pwUserInput;
    private ImageView  deleteUserIcon;
    private EditText pwPasswordInput;
    private ImageView  deletePasswordIcon;
    private ImageView  showPasswordIcon;
    private RelativeLayout pwCodeLayout;
    private EditText pwCodeInput;
    private ImageView pwCodeImage;
    private TextView pwLoginButton;
    private TextView forgetPasswordText;

    private ImageView qqLoginIcon;
    private ImageView wechatLoginIcon;
    private ImageView sinaLoginIcon;
    private ImageView hmsLoginIcon;

    private RelativeLayout agreeLayout;
    private CheckBox quickAgreeBox;
    private TextView quickUserAgreeText;
    private TextView quickPrivacyText;
    private CheckBox pwAgreeBox;
    private TextView pwUserAgreeText;
    private TextView pwPrivacyText;

    /**
     * Once a password login fails with status -210 this turns true and is never cleared again, so
     * every later failure also refreshes the captcha and keeps the code row visible.
     */
    private boolean showCodeLayout;
    private boolean fromSettings = false;
    /**
     * Read from the isNeedDialog intent extra; when true, onCreate shows a fixed password-reset
     * notice before the form is built.
     */
    private boolean needDialog = false;
    private boolean passwordVisible = false;

    /**
     * Kept in a field so the dialog's own confirm listener can dismiss it; each limit message
     * replaces it with a new dialog.
     */
    private ConfirmDialog limitDialog;
    /**
     * Serves both as the request code when registration is launched and as the result code set
     * after a password or third-party login succeeds.
     */
    public static final int KEY_LOGIN_CODE = 10010;

    /**
     * Values used here: -1 by default and after any click or failed quick binding, 0 after a
     * WeChat click, and 1 once a WeChat user chooses the visitor path on the binding screen;
     * finishLoginFlow branches on it.
     */
    private int loginType = -1;
    /**
     * Handed to the presenter with each password and third-party login and read back in
     * onLoginFail, whose status decides between binding, showing the captcha, or just a message.
     */
    public DResult<Object> lr = new DResult<>();
    /**
     * Stays empty until onGetSidSuccess stores the id that pairs the captcha image with the next
     * password login.
     */
    private String sid = "";
    /**
     * Empty until onGetFindPasswordUrlSuccess parses a status-1 reply, so the forget-password page
     * and its tracking value use whatever it holds at that moment.
     */
    private String forgotUrl = "";
    /**
     * Set only by passwordLogin; refreshCaptcha and onGetSidSuccess send loginUser with their
     * requests, so it is null until the first password login runs.
     */
    private String loginUser,loginPassword,loginCode;

    /**
     * Filled by the third-party callback and reused later when the binding screen returns, so
     * bindVisitor and bindOrg do nothing if it is still null.
     */
    private DThirdUserInfo thirdUserInfo;
    private ThirdLoginManager thirdLoginManager = new ThirdLoginManager(this);

    LoginPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * The dialog can't be dismissed by the back key or an outside tap, so only cancelLoadingDialog
     * (directly or through showMsg) ever closes it.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelableOnBack(false);
        loadingDialog.setCanceledOnOutside(false);
    }

    /**
     * The presenter has to be attached before findview runs, because findview already calls
     * loadCaptcha, which calls into the presenter; setListener in turn needs the views findview
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into the base class's contentLayout and keeps its login_layout root,
        // and every later lookup in findview searches from there.
        loginView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_login_new, contentLayout).findViewById(R.id.login_layout);
        setTitle(" ");
        AppHelper.addActivity(this);
        presenter=new LoginPresenter();
        presenter.attachView(this);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(ResourceUtil.getLocalString(this, R.string.login_regist));
        titleRightText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        // isFromSet only matters later, in onQuickLoginSuccess, where a visitor login coming from
        // settings is sent on to real-name registration.
        fromSettings = getIntent().getBooleanExtra("isFromSet", false);
        needDialog = getIntent().getBooleanExtra("isNeedDialog", false);
        if (needDialog) {
            CommonDialog lCommonDialog=new CommonDialog(this, ResourceUtil.getString(R.string.dub_pop_title), "密码重置成功，请使用新密码重新登录。", "", false);
            lCommonDialog.setConfirmText(ResourceUtil.getString(R.string.account_check_know));
            lCommonDialog.showDialog();
        }
        // The loading dialog is built before any click listener exists, since every login path
        // calls showLoadingWithMessage.
        initLoadingDialog();
        findview();
        setListener();
        setSensorClickProperties();
        activeTrackViewScreen();
    }

    /**
     * Looks up every view, hides the base header, starts both agreement boxes unticked and opens
     * on the quick-login tab with the captcha row hidden.
     */
    @Override
    protected void findview() {
        super.findview();
        headerView.setVisibility(View.GONE);
        // View.setForeground only exists from API 23, so older devices keep the title button's
        // default foreground.
        if (Build.VERSION.SDK_INT>=23) {
            titleRightText.setForeground(null);
        }
        quickTitleLayout = loginView.findViewById(R.id.layout_loginTitle_quick);
        quickTab = loginView.findViewById(R.id.textView_login_quick);
        quickTabLine = loginView.findViewById(R.id.view_bottom_quick);
        quickLoginLayout = loginView.findViewById(R.id.layout_login_quick);
        quickPhoneInput = loginView.findViewById(R.id.editText_quickLogin_phone);
        deletePhoneIcon = loginView.findViewById(R.id.imageView_quickLogin_deletePhone);
        quickCodeInput = loginView.findViewById(R.id.editText_quickLogin_code);
        getCodeText = loginView.findViewById(R.id.textView_quickLogin_code);
        quickLoginButton = loginView.findViewById(R.id.button_quickLogin);
        quickUserAgreeText= loginView.findViewById(R.id.textView_user_agree);
        quickPrivacyText= loginView.findViewById(R.id.textView_privacy_policy);
        pwUserAgreeText= loginView.findViewById(R.id.textView_user_agree_pw);
        pwPrivacyText= loginView.findViewById(R.id.textView_privacy_policy_pw);
        quickAgreeBox=loginView.findViewById(R.id.checkBox_agree);
        // Both boxes start unticked, which leaves both login buttons disabled until the user
        // agrees.
        quickAgreeBox.setChecked(false);
        pwAgreeBox=loginView.findViewById(R.id.checkBox_agree_pw);
        pwAgreeBox.setChecked(false);

        pwTitleLayout =  loginView.findViewById(R.id.layout_loginTitle_password);
        pwTab = loginView.findViewById(R.id.textView_login_password);
        pwTabLine = loginView.findViewById(R.id.view_bottom_password);
        pwLoginLayout = loginView.findViewById(R.id.layout_login_password);
        pwUserInput = loginView.findViewById(R.id.editText_pwLogin_user);
        deleteUserIcon = loginView.findViewById(R.id.imageView_pwLogin_deleteUser);
        pwPasswordInput = loginView.findViewById(R.id.editText_pwLogin_password);
        deletePasswordIcon = loginView.findViewById(R.id.imageView_pwLogin_deletePassWord);
        showPasswordIcon = loginView.findViewById(R.id.imageView_pwLogin_showPassWord);
        pwCodeLayout = loginView.findViewById(R.id.layout_pwLogin_code);
        pwCodeInput = loginView.findViewById(R.id.editText_pwLogin_code);
        pwCodeImage = loginView.findViewById(R.id.imageView_pwLogin_code);
        pwLoginButton = loginView.findViewById(R.id.button_pwLogin);
        forgetPasswordText = loginView.findViewById(R.id.textView_forget);

        // Hiding the captcha row first means updateButtonStates later checks only user and
        // password until a -210 failure brings the row back.
        showCodeLayout = false;
        updateCodeLayoutVisibility();
        // Despite the name, this asks the presenter for its initial data and does not fetch a
        // captcha image.
        loadCaptcha();

        qqLoginIcon = loginView.findViewById(R.id.imageView_login_byqq);
        wechatLoginIcon=loginView.findViewById(R.id.imageView_login_bywechat);
        sinaLoginIcon=loginView.findViewById(R.id.imageView_login_bysina);
        hmsLoginIcon=loginView.findViewById(R.id.imageView_login_byhms);
        agreeLayout=loginView.findViewById(R.id.layout_agree);

        // Same tab colours and visibility as switchToQuickLogin, but done here without copying the
        // agreement state or the user text across.
        quickTab.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        quickTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        pwTab.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        pwTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        pwLoginLayout.setVisibility(View.GONE);
        quickLoginLayout.setVisibility(View.VISIBLE);
    }


    /**
     * pwCodeLayout's visibility is what updateButtonStates reads to decide whether the captcha
     * field is required, so call that after changing this.
     */
    private void updateCodeLayoutVisibility() {
        if (showCodeLayout) {
            pwCodeLayout.setVisibility(View.VISIBLE);
        } else {
            pwCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from findview; the captcha image itself only loads through refreshCaptcha.
     */
    private void loadCaptcha() {
        presenter.requestInitData();
    }

    /**
     * Sends every tab, icon, button and link click to onClick, and attaches a text watcher to each
     * input so any edit re-checks the login buttons.
     */
    @Override
    protected void setListener() {
        super.setListener();
        quickTitleLayout.setOnClickListener(this);
        deletePhoneIcon.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        quickLoginButton.setOnClickListener(this);
        quickUserAgreeText.setOnClickListener(this);
        quickPrivacyText.setOnClickListener(this);
        pwUserAgreeText.setOnClickListener(this);
        pwPrivacyText.setOnClickListener(this);
        // Ticking or unticking either agreement box re-runs updateButtonStates, so a login button
        // turns on or off at once without further typing.
        quickAgreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                quickAgreeBox.setChecked(quickAgreeBox.isChecked());
                updateButtonStates();
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        pwAgreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                pwAgreeBox.setChecked(pwAgreeBox.isChecked());
                updateButtonStates();
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // The get-code link starts unclickable; the phone watcher enables it, and turns it orange,
        // as soon as the field holds at least one character.
        getCodeText.setClickable(false);

        pwTitleLayout.setOnClickListener(this);
        deleteUserIcon.setOnClickListener(this);
        deletePasswordIcon.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        pwCodeImage.setOnClickListener(this);
        pwLoginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        sinaLoginIcon.setOnClickListener(this);
        hmsLoginIcon.setOnClickListener(this);

        // Any non-empty phone text shows the clear icon and enables get-code; length and format
        // are only checked when the link or the login button is actually pressed.
        quickPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    deletePhoneIcon.setVisibility(View.VISIBLE);
                    getCodeText.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
                    getCodeText.setClickable(true);
                    updateButtonStates();
                } else {
                    deletePhoneIcon.setVisibility(View.GONE);
                    getCodeText.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
                    getCodeText.setClickable(false);
                    updateButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Both branches just re-check the buttons; the code's length is validated in quickLogin,
        // not here.
        quickCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    updateButtonStates();
                } else {
                    updateButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Shows the clear icon for the user field only while it holds text, then re-checks the
        // password login button.
        pwUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    deleteUserIcon.setVisibility(View.VISIBLE);
                    updateButtonStates();
                } else {
                    deleteUserIcon.setVisibility(View.GONE);
                    updateButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The clear and show-password icons appear together with the first typed character and
        // vanish when the field empties.
        pwPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    deletePasswordIcon.setVisibility(View.VISIBLE);
                    showPasswordIcon.setVisibility(View.VISIBLE);
                    updateButtonStates();
                } else {
                    deletePasswordIcon.setVisibility(View.GONE);
                    showPasswordIcon.setVisibility(View.GONE);
                    updateButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Only matters once the captcha row is visible, since updateButtonStates ignores this
        // field while the row is gone.
        pwCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    updateButtonStates();
                } else {
                    updateButtonStates();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Sets the initial button states, which with empty fields and unticked boxes leaves both
        // buttons disabled.
        updateButtonStates();
    }

    /**
     * Computes each button's state from scratch on every call, so it can be called from any
     * watcher or checkbox in any order.
     */
    private void updateButtonStates() {
        // Password login needs user, password and a ticked box; with the captcha row visible it
        // needs the code as well, e.g. user and password filled, box ticked, code row shown but
        // empty gives a disabled button.
        if (pwCodeLayout.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(pwUserInput.getText().toString()) && !TextUtils.isEmpty(pwPasswordInput.getText().toString())
                    && pwAgreeBox.isChecked()) {
                pwLoginButton.setClickable(true);
                // View.setBackground was added in API 16, so older devices only change
                // clickability and keep their old background.
                if (Build.VERSION.SDK_INT>=16) {
                    pwLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                }
            } else {
                pwLoginButton.setClickable(false);
                if (Build.VERSION.SDK_INT>=16) {
                    pwLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                }
            }
        } else {
            if (!TextUtils.isEmpty(pwUserInput.getText().toString()) && !TextUtils.isEmpty(pwPasswordInput.getText().toString())
                    && !TextUtils.isEmpty(pwCodeInput.getText().toString()) && pwAgreeBox.isChecked()) {
                pwLoginButton.setClickable(true);
                if (Build.VERSION.SDK_INT>=16) {
                    pwLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                }
            } else {
                pwLoginButton.setClickable(false);
                if (Build.VERSION.SDK_INT>=16) {
                    pwLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                }
            }


        }

        // The quick button needs a phone, a code of any length and a ticked box; exact lengths are
        // enforced only when quickLogin runs.
        if (!TextUtils.isEmpty(quickPhoneInput.getText().toString())
                && !TextUtils.isEmpty(quickCodeInput.getText().toString()) && quickAgreeBox.isChecked()) {
            quickLoginButton.setClickable(true);
            if (Build.VERSION.SDK_INT>=16) {
                quickLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
            }
        } else {
            quickLoginButton.setClickable(false);
            if (Build.VERSION.SDK_INT>=16) {
                quickLoginButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
            }
        }
    }

    /**
     * Each case starts one flow; the base class handles its own views first and every click is
     * reported to analytics last.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // Every click resets loginType, so a WeChat marker from an earlier click survives only
        // until the user taps anything else on this screen.
        loginType=-1;
        switch (view.getId()) {
            case R.id.layout_loginTitle_quick:
                switchToQuickLogin();
                break;
            case R.id.layout_loginTitle_password:
                switchToPasswordLogin();
                break;
            case R.id.imageView_login_byqq:
                // QQ and Weibo keep loginType at -1, so only WeChat logins can take the gift
                // dialog path in finishLoginFlow.
                loginByPlatform(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.imageView_login_bywechat:
                loginType=0;
                loginByPlatform(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.imageView_login_bysina:
                loginByPlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.textView_user_agree:
            case R.id.textView_user_agree_pw:
                toUserService();
                break;
            case R.id.textView_privacy_policy:
            case R.id.textView_privacy_policy_pw:
                openPrivacyPolicy();
                break;
            // Clearing the text fires the watcher, which hides the clear icon and disables the
            // login button, then the keyboard is reopened on the same field.
            case R.id.imageView_pwLogin_deleteUser:
                pwUserInput.getText().clear();
                KeyboardUtil.showKeyboard(LoginNewActivity.this, pwUserInput);
                break;

            case R.id.imageView_pwLogin_deletePassWord:
                pwPasswordInput.getText().clear();
                KeyboardUtil.showKeyboard(LoginNewActivity.this,pwPasswordInput);
                break;

            // The keyboard is shown again because tapping the icon would otherwise leave the
            // password field without input.
            case R.id.imageView_pwLogin_showPassWord:
                togglePasswordVisibility();
                KeyboardUtil.showKeyboard(LoginNewActivity.this,pwPasswordInput);
                break;

            case R.id.imageView_pwLogin_code:
                refreshCaptcha();
                break;

            // passwordLogin runs even when the button looks disabled only if the view is
            // clickable, which updateButtonStates controls.
            case R.id.button_pwLogin:
                passwordLogin();
                KeyboardUtil.hideKeyboard(LoginNewActivity.this);
                break;

            case R.id.textView_forget:
                openForgetPassword();
                break;

            case R.id.imageView_quickLogin_deletePhone:
                quickPhoneInput.getText().clear();
                KeyboardUtil.showKeyboard(LoginNewActivity.this,quickPhoneInput);
                break;

            case R.id.textView_quickLogin_code:
                requestSmsCode();
                break;

            case R.id.button_quickLogin:
                quickLogin();
                KeyboardUtil.hideKeyboard(LoginNewActivity.this);
                break;

            // Opens registration with the current tab's user text prefilled only when PhoneUtil
            // accepts it as a phone number; the result comes back in onActivityResult under
            // KEY_LOGIN_CODE.
            case R.id.title_head_right:
                Intent intent= new Intent(LoginNewActivity.this, RegisterNewActivity.class);
                Bundle bundle =  new Bundle();
                String user=null;
                // Only one form is visible at a time, so user comes from the active tab, and it
                // stays null if neither is visible.
                if (quickLoginLayout.getVisibility()==View.VISIBLE) {
                    user=quickPhoneInput.getText().toString();
                } else if (pwLoginLayout.getVisibility()==View.VISIBLE) {
                    user=pwUserInput.getText().toString();
                }

                if (PhoneUtil.isPhoneNumber(user)) {
                    bundle.putString("user",user);
                }
                bundle.putBoolean("isFromLogin", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, KEY_LOGIN_CODE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the privacy policy URL from MyApplication.webConfig in the shared web activity, with
     * the app name as its title and 2 as the first bundle field.
     */
    private void openPrivacyPolicy(){
        Intent intent=new Intent(this,BaseWebActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("extra_bundle",new TranBundleData(2, MyApplication.webConfig.userPrivate, ResourceUtil.getLocalString(this, com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Besides restyling the tabs, carries the agreement tick over and copies the password tab's
     * user text only if it is a phone number, so a plain username is not pasted into the phone
     * field.
     */
    private void switchToQuickLogin() {
        quickTab.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        quickTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        pwTab.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        pwTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        pwLoginLayout.setVisibility(View.GONE);
        quickLoginLayout.setVisibility(View.VISIBLE);
        // Setting the box fires its listener, which re-runs updateButtonStates for the new tab.
        quickAgreeBox.setChecked(pwAgreeBox.isChecked());
        String user=pwUserInput.getText().toString();
        if (!TextUtils.isEmpty(user) && PhoneUtil.isPhoneNumber(user) ){
            quickPhoneInput.setText(user);
        }
    }

    /**
     * Flips between visible-password and password input types and swaps the eye icon to match;
     * passwordVisible records which one is active.
     */
    private void togglePasswordVisibility() {
        if (!passwordVisible) {
            pwPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            // Changing the input type resets the cursor, so it is moved back after the last
            // character, e.g. after "abc123" the cursor sits at position 6.
            pwPasswordInput.setSelection(pwPasswordInput.getText().length());
            showPasswordIcon.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_show));
        } else {
            pwPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            pwPasswordInput.setSelection(pwPasswordInput.getText().length());
            showPasswordIcon.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_hide));
        }
    }

    /**
     * Mirror of switchToQuickLogin, but the phone text is copied into the user field whenever it
     * is non-empty, with no phone-number check.
     */
    private void switchToPasswordLogin(){
        pwTab.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
        pwTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.color_fd751e));
        quickTab.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        quickTabLine.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        quickLoginLayout.setVisibility(View.GONE);
        pwLoginLayout.setVisibility(View.VISIBLE);
        // The agreement tick follows the user across tabs, and the listener re-checks the password
        // button.
        pwAgreeBox.setChecked(quickAgreeBox.isChecked());
        String user=quickPhoneInput.getText().toString();
        if (!TextUtils.isEmpty(user)){
            pwUserInput.setText(user);
        }
    }

    /**
     * Checks the length first and the format second, so a 10-digit entry gets the length message
     * even if the format would also fail; only a valid 11-digit number reaches the presenter with
     * the "mobile" type.
     */
    private void requestSmsCode(){
        String phone=quickPhoneInput.getText().toString();
        if (phone.length()!=11){
            ToastUtil.show(LoginNewActivity.this,ResourceUtil.getString(R.string.login_toast_phoneLength));
        }else if(!PhoneUtil.isPhoneNumber(phone)){
            ToastUtil.show(LoginNewActivity.this,ResourceUtil.getString(R.string.login_toast_phoneError));
        }else {
            presenter.sendVerifyCode(phone, "mobile");
        }
    }

    /**
     * Uses the same phone checks as requestSmsCode, then accepts a code of exactly 4 or 6
     * characters; e.g. "12345" gets the code-error toast and no request is sent.
     */
    private void quickLogin(){
        String phone=quickPhoneInput.getText().toString();
        String code=quickCodeInput.getText().toString();
        if (phone.length()!=11){
            ToastUtil.show(LoginNewActivity.this,ResourceUtil.getString(R.string.login_toast_phoneLength));
        }else if(!PhoneUtil.isPhoneNumber(phone)){
            ToastUtil.show(LoginNewActivity.this,ResourceUtil.getString(R.string.login_toast_phoneError));
        }else  if(code.length()!=4 && code.length()!=6){
            ToastUtil.show(LoginNewActivity.this,ResourceUtil.getString(R.string.login_code_error));
        } else {
            showLoadingWithMessage(ResourceUtil.getString(R.string.logining));
            presenter.loginByCode(phone, code);
        }

    }

    /**
     * The loading dialog opens before the platform login starts; thirdLogin or thirdLoginError
     * later replace or close it.
     */
    private void loginByPlatform(Platform platform){
        showLoadingWithMessage(ResourceUtil.getLocalString(this,R.string.login_tip3));
        thirdLoginManager.login(platform);
    }

    /**
     * Stores user, password and code in fields so a later captcha refresh sends the same user,
     * then sends them together with lr and the current sid, which is empty until a captcha id
     * arrives.
     */
    private void passwordLogin(){
        loginUser=pwUserInput.getText().toString();
        loginPassword=pwPasswordInput.getText().toString();
        loginCode=pwCodeInput.getText().toString();
        showLoadingWithMessage(ResourceUtil.getLocalString(this,R.string.logining));
        presenter.loginByPassword(loginUser,loginPassword,lr,loginCode,sid);
    }

    /**
     * Opens the forget-password URL with share and toolbar turned off; if the URL never arrived,
     * forgotUrl is still the empty string.
     */
    private void openForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, forgotUrl, ResourceUtil.getLocalString(this, com.cjj.R.string.app_name)));
        bundle.putBoolean("is_need_share",false);
        bundle.putBoolean("is_need_toolbar",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same web activity and title as the privacy page, but loads the user agreement URL from
     * webConfig.
     */
    public void toUserService() {
        Intent intent=new Intent(this,BaseWebActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("extra_bundle",new TranBundleData(2, MyApplication.webConfig.agreeMent, ResourceUtil.getLocalString(this, com.cjj.R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The welcome toast is skipped when hasReceiveGif is 1; KEY_LOGIN_CODE is set as the result
     * before finishLoginFlow decides whether to finish at once or after the gift dialog.
     */
    @Override
    public void onLoginSuccess(int hasReceiveGif) {
        if (hasReceiveGif != 1) {
            showMsg(ResourceUtil.getLocalString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        }
        setResult(KEY_LOGIN_CODE);
        finishLoginFlow();
    }

    /**
     * The presenter has already written the outcome into lr, so its status picks the follow-up:
     * -201 or -211 open the binding screen with the saved third-party info, and -210 turns the
     * captcha on for good.
     */
    @Override
    public void onLoginFail() {
        switch (lr.getStatus()) {
            case -201:
            case -211:
                intnetToBind();
                break;
            case -210:
                showCodeLayout = true;
                break;
            default:
                break;
        }

        // Runs for every failure once showCodeLayout has been set, so each retry gets a fresh
        // captcha and sid.
        if (showCodeLayout) {
            refreshCaptcha();
        }

        // showMsg also closes the loading dialog, and the captcha row is shown or hidden last so
        // the next button check sees its new state.
        showMsg(lr.getMsg());
        updateCodeLayoutVisibility();
    }

    /**
     * First step of the captcha chain: the presenter fetches a new sid, onGetSidSuccess requests
     * the image, and onUserGetCodeSuccess displays it.
     */
    private void refreshCaptcha() {
        presenter.requestSid(loginUser);
    }

    /**
     * The stored sid is the one passed with the next password login, so the image and the login
     * request share the same id.
     */
    @Override
    public void onGetSidSuccess(String sid) {
        this.sid = sid;
        presenter.requestCaptchaImage(loginUser,sid);
    }

    @Override
    public void onUserGetCodeSuccess(Bitmap bitmap) {
        pwCodeImage.setImageBitmap(bitmap);
    }

    /**
     * Only a reply whose status is 1 updates forgotUrl; if data is missing, getJSONObject throws,
     * the error is printed and the old URL is kept.
     */
    @Override
    public void onGetFindPasswordUrlSuccess(String response) {
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            // optString returns an empty string when forgot_url is absent, so such a reply also
            // resets forgotUrl to empty.
            if (status == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                forgotUrl = data.optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dropping the marker means finishLoginFlow will not take the WeChat gift-dialog path after a
     * failed binding.
     */
    @Override
    public void onQuickBindingFail() {
        loginType=-1;
    }

    /**
     * Starts the resend countdown on the get-code link only after the presenter confirms the SMS
     * was sent.
     */
    @Override
    public void onGetIdCodeSuccess() {
        CountdownHelper.start(getCodeText);

    }

    /**
     * Shows the presenter's limit message in a one-button dialog whose confirm closes it; cancel
     * does nothing.
     */
    @Override
    public void onShowMsgLimitDialog(String msg) {
        limitDialog = new ConfirmDialog(true, LoginNewActivity.this, ResourceUtil.getString(R.string.dub_pop_title),
                msg, ResourceUtil.getString(R.string.text_know), "", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                limitDialog.dismissDialog();
            }

            @Override
            public void onCancel() {
            }
        });
        limitDialog.showDialog();
    }

    /**
     * The welcome toast is shown only for a non-visitor with hasReceiveGif other than 1, and no
     * result is set before finishing, unlike onLoginSuccess.
     */
    @Override
    public void onQuickLoginSuccess(int hasReceiveGif,boolean isVisitor) {
        if(hasReceiveGif != 1 && !isVisitor){
            showMsg(ResourceUtil.getLocalString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        }
        // A visitor who came here from settings is sent on to real-name registration, and this
        // screen finishes in either case.
        if (isVisitor && fromSettings) {
            Intent intent= new Intent(LoginNewActivity.this, RegisterRealNameActivity.class);
            intent.putExtra("isFromLogin", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The message is set only when no dialog is open, so a call made while one is showing keeps
     * the old text; callers that need new text close the dialog first.
     */
    private void showLoadingWithMessage(String msg) {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.setMessage(msg);
            showLoadingDialog();
        }
    }

    /**
     * Skipped while the activity is finishing, since a dialog cannot be shown on a window that is
     * going away.
     */
    @Override
    public void showLoadingDialog() {
        if (!isFinishing())
            loadingDialog.showDialog();
    }

    /**
     * Safe to call when nothing is showing, which lets showMsg and the third-party callbacks call
     * it unconditionally.
     */
    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isDialogShowing())
            loadingDialog.dismissDialog();
    }

    /**
     * Every presenter message also ends the loading state, so a failure does not leave the spinner
     * up.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        ToastUtil.show(LoginNewActivity.this, msg);
    }

    /**
     * Keeps the user info for a later binding, then switches to the UI thread, because the
     * callback may arrive on another thread and the dialog and presenter calls touch views.
     */
    @Override
    public void thirdLogin(final DThirdUserInfo userInfo) {
        thirdUserInfo = userInfo;
        // The platform-login dialog is closed first so showLoadingWithMessage can reopen it with
        // the logging-in text.
        LoginNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showLoadingWithMessage(ResourceUtil.getLocalString(LoginNewActivity.this, R.string.logining));
                presenter.loginByThird(userInfo,lr);
            }
        });
    }

    /**
     * Moves to the UI thread before closing the dialog and toasting the platform's error text.
     */
    @Override
    public void thirdLoginError(final String msg) {
        LoginNewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * Binds the saved third-party account as a visitor with empty credentials and mode 1; does
     * nothing if no third-party info was received.
     */
    public void bindVisitor() {
        if (null != thirdUserInfo) {
            showLoadingWithMessage(ResourceUtil.getLocalString(this, R.string.logining));
            presenter.bindThirdAccount("", "", thirdUserInfo,1);
        }
    }

    /**
     * Empty or null fields give the login_tip message and passwords shorter than 6 characters give
     * login_tip1, e.g. "abc12" is rejected; otherwise it binds with mode 2 if third-party info
     * exists.
     */
    public void bindOrg(String username, String password) {
        if (null == username || "".equals(username) || null == password || "".equals(password)) {
            showMsg(ResourceUtil.getLocalString(this, R.string.login_tip));
        } else {
            if (password.length() < 6) {
                showMsg(ResourceUtil.getLocalString(this, R.string.login_tip1));
            } else {
                if (null != thirdUserInfo) {
                    showLoadingWithMessage(ResourceUtil.getLocalString(this, R.string.logining));
                    presenter.bindThirdAccount(username, password, thirdUserInfo,2);
                }
            }
        }
    }

    /**
     * Handles two returns: registration under KEY_LOGIN_CODE, and the binding screen under 1304.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // On result 10020 from registration, the returned user is put into both tabs so the user
        // can log in from either one.
        if (resultCode == 10020 && requestCode == KEY_LOGIN_CODE) {
            String username=data.getStringExtra("user");
            quickPhoneInput.setText(username);
            pwUserInput.setText(username);
        }

        // The binding screen's type picks the path: 0 binds as a visitor, 1 binds to the account
        // entered there, and any other value or missing data does nothing.
        if (requestCode==1304 && data!=null ){
            int type = data.getIntExtra("type", -1);
            if (type == 0) {  //游客
                // A WeChat login (0) becomes 1 here, so if a successful login later calls
                // finishLoginFlow, it checks for the registration gift dialog.
                if (loginType == 0) {
                    loginType = 1;
                }
                bindVisitor();
            } else if (type == 1) { //有帐号
                String username = data.getStringExtra("username");
                String password = data.getStringExtra("password");
                bindOrg(username, password);
            }
        }
    }

    /**
     * Any touch-down hides the soft keyboard for the focused view, and the event is still passed
     * on so the tapped view gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back finishes the activity directly without setting a result, and returning false skips the
     * default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tags each tracked view with its analytics properties; one map is cleared and refilled for
     * every view, and each set also gets the previous-page properties from setPrePageProperties.
     */
    public void setSensorClickProperties(){
        Map<String, String> trackProperties=new HashMap<>();
        trackProperties.clear();
        trackProperties.put("$element_content","注册");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(titleRightText,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","快捷登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(quickTab,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(pwTab,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","快速清除");
        trackProperties.put("profile_name","快捷登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(deletePhoneIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","获取验证码");
        trackProperties.put("profile_name","快捷登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(getCodeText,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","登录");
        trackProperties.put("profile_name","快捷登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(quickLoginButton,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","QQ");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(qqLoginIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","微信");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(wechatLoginIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","微博");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(sinaLoginIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","华为");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(hmsLoginIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","勾选");
        trackProperties.put("profile_name","用户协议");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(quickAgreeBox,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","用户协议");
        trackProperties.put("profile_name","用户协议");
        trackProperties.put("click_key","url");
        trackProperties.put("click_value", MyApplication.webConfig.agreeMent);
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(quickUserAgreeText,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","隐私政策");
        trackProperties.put("profile_name","用户协议");
        trackProperties.put("click_key","url");
        trackProperties.put("click_value", MyApplication.webConfig.userPrivate);
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(quickPrivacyText,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","快速清除");
        trackProperties.put("$element_position","1");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(deleteUserIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","快速清除");
        trackProperties.put("$element_position","2");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(deletePasswordIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","切换可见");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(showPasswordIcon,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","验证码图片");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(pwCodeImage,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","登录");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(pwLoginButton,trackProperties);

        trackProperties.clear();
        trackProperties.put("$element_content","忘记密码");
        trackProperties.put("profile_name","密码登录");
        trackProperties.put("click_key","url");
        // forgotUrl is read once when this runs, so the tag holds the value at that time and does
        // not follow later updates.
        trackProperties.put("click_value", forgotUrl);
        trackProperties.put("$title","登录");
        setPrePageProperties(trackProperties);
        ViewTrackHelper.setTrackProperties(forgetPasswordText,trackProperties);
    }

    /**
     * Makes sure activityProperties exists and carries the page title before the base class builds
     * the result.
     */
    @Override
    public JSONObject getTrackProperties() {
        if(activityProperties == null){
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title","登录");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Calls getTrackProperties first so activityProperties is non-null before the screen name is
     * added, then lets the base class send the page view.
     */
    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", getClass().getCanonicalName());
        }catch (Exception e){
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    /**
     * onCreate already sent a page view, so a resume tracks only when neither base flag is set;
     * clearing isFirstToPager makes every later resume eligible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isFromBackToForeward && !isFirstToPager){
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    /**
     * Opens the binding screen with the saved third-party info; its choice comes back in
     * onActivityResult under request code 1304.
     */
    public void intnetToBind() {
        Intent intent = new Intent(this, LoginBindActivity.class);
        intent.putExtra("userinfo", thirdUserInfo);
        startActivityForResult(intent, 1304);
    }

    /**
     * Decides how to leave after a successful login: the WeChat-visitor case (1) may show a gift
     * dialog first, and every other case finishes at once.
     */
    private void finishLoginFlow(){
        // The dialog only appears when user data holds non-empty gift info; otherwise the screen
        // finishes right away.
        if (loginType == 1) {
            if (MyApplication.userData != null && !TextUtils.isEmpty(MyApplication.userData.registerGifInfo)) {
                MyApplication.userData.isWxLogin=true;
                String message = ResourceUtil.getString(R.string.realname_title);
                String beanCount = MyApplication.userData.registerGifInfo;
                message += beanCount;
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                // Colours everything from index 5 to the end; with a five-character title, e.g.
                // title plus "100", only the appended "100" is highlighted.
                builder.setSpan(yellowSpan, 5, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                MessageDialog dialog = new MessageDialog(this, ResourceUtil.getString(R.string.realname_sucess), "", ResourceUtil.getString(R.string.dialog_paymentmessage_close), builder, false);
                dialog.setOnCloseListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onClose() {
                        dialog.dismissDialog();
                        finish();
                    }
                });
                dialog.showDialog();
            } else {
                finish();
            }
        } else {
            // A plain WeChat login (0) only sets the WeChat flag on the user data before
            // finishing, and skips it when no user data exists.
            if (loginType==0 && MyApplication.userData!=null) {
                MyApplication.userData.isWxLogin=true;
            }
            finish();
        }
    }

}
