package com.velnelia.opalyer.business.registernew;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.CustomDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.utils.common.DateUtils;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.utils.common.PhoneUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.loginnew.mvp.CountDownHelper;
import com.velnelia.opalyer.business.registernew.mvp.RegisterPresenter;
import com.velnelia.opalyer.business.registernew.mvp.RegisterView;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.localnotify.data.bean.LocalNotifyEvent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterNewActivity extends BaseBusinessActivity implements RegisterView {

    private RelativeLayout       rootView;
    private EditText             userEditText, codeEditText;
    private TextView             getCodeTextView, registerButton, loginTextView;
    private ImageView            imageView_register_delete;
    private Boolean isFromLogin = true;
    private RegisterPresenter    registerPresenter;
    private LoadingDialog        loadingDialog;
    private CustomDialog         tipDialog;

    private CheckBox   agreeCheckBox;
    private TextView   userAgreeTextView;
    private TextView   privacyPolicyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating into contentLayout attaches the layout there. rootView must be set here
        // because findview() looks up the checkbox and the agreement links through it.
        View view = inflater.inflate(R.layout.activity_register_new, contentLayout);
        rootView = (RelativeLayout) view.findViewById(R.id.layout_register_new);
        setTitle(ResourceUtil.getString(R.string.register));
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
        initLoadingDialog();
        findview();
        // Must run after findview(), which creates userEditText, and before setListener(). The
        // prefilled phone number then exists when setListener() sets the initial state of the code
        // button.
        initIntentData();
        setListener();
        trackViewElements();  //跟踪事件
        activeTrackViewScreen();
    }

    private void initLoadingDialog() {

        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setBackCancelable(false);
        loadingDialog.setTouchOutsideCancelable(false);
    }

    @Override
    protected void findview() {
        super.findview();
        userEditText = (EditText) findViewById(R.id.editText_register_user);
        imageView_register_delete = (ImageView) findViewById(R.id.imageView_register_delete);
        codeEditText = (EditText) findViewById(R.id.editText_register_code);
        getCodeTextView = (TextView) findViewById(R.id.textView_register_code);
        registerButton = (TextView) findViewById(R.id.button_register);
        loginTextView = (TextView) findViewById(R.id.textView_login);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox_agree);
        userAgreeTextView = (TextView) rootView.findViewById(R.id.textView_user_agree);
        privacyPolicyTextView = (TextView) rootView.findViewById(R.id.textView_privacy_policy);
        agreeCheckBox.setChecked(true);
    }

    private void initIntentData() {

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            String user = intent.getExtras().getString("user", "");
            isFromLogin = intent.getExtras().getBoolean("isFromLogin", true);
            if (!TextUtils.isEmpty(user)) {
                userEditText.setText(user);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageView_register_delete.setOnClickListener(this);
        getCodeTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        userAgreeTextView.setOnClickListener(this);
        privacyPolicyTextView.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                agreeCheckBox.setChecked(agreeCheckBox.isChecked());
                updateRegisterButtonState();
            }
        });
        // The TextWatcher below is added after initIntentData() has filled in the number, so it
        // never saw that text. This block repeats its non-empty branch for the prefilled case.
        getCodeTextView.setClickable(false);
        if (userEditText.getText().length() != 0) {
            getCodeTextView.setClickable(true);
            getCodeTextView.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
            imageView_register_delete.setVisibility(View.VISIBLE);
        }

        userEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0) {
                    imageView_register_delete.setVisibility(View.VISIBLE);
                    getCodeTextView.setTextColor(ResourceUtil.getColor(R.color.color_fd751e));
                    getCodeTextView.setClickable(true);
                    updateRegisterButtonState();
                } else {
                    imageView_register_delete.setVisibility(View.GONE);
                    getCodeTextView.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
                    getCodeTextView.setClickable(false);
                    updateRegisterButtonState();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    updateRegisterButtonState();
                } else {
                    updateRegisterButtonState();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                String name = userEditText.getText().toString();
                if (PhoneUtil.isPhoneNumber(name)) {
                    intent.putExtra("user", name);
                }
                // Every way back (toolbar, back key, the login link when isFromLogin) returns
                // result code 10020. The number is returned as "user" only if it passes
                // PhoneUtil.isPhoneNumber, so the caller may get an empty intent.
                setResult(10020, intent);
                finish();
            }
        });

        // Sets the starting state. The text and checkbox listeners only fire on later changes.
        updateRegisterButtonState();
    }

    private void updateRegisterButtonState() {

        // Register is enabled only when the phone field is non-empty, the code field is non-empty
        // and the agreement is checked. Phone length and format are checked later, in
        // submitRegister().
        if (TextUtils.isEmpty(userEditText.getText().toString()) || TextUtils.isEmpty(codeEditText.getText().toString()) || !agreeCheckBox.isChecked()) {
            registerButton.setClickable(false);
            // setBackground needs API 16. On older devices only clickability changes, so the
            // button looks the same in both states.
            if (Build.VERSION.SDK_INT >= 16) {
                registerButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
            }
        } else {
            registerButton.setClickable(true);
            if (Build.VERSION.SDK_INT >= 16) {
                registerButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textView_user_agree:
                openUserAgreement();
                break;
            case R.id.textView_privacy_policy:
                openPrivacyPolicy();
                break;
            case R.id.imageView_register_delete:
                // Clearing the text fires the TextWatcher. That hides this icon and disables the
                // code button again.
                userEditText.getText().clear();
                KeyboardUtil.showKeyboard(this, userEditText);
                break;
            case R.id.textView_register_code:
                requestVerifyCode();
                break;
            case R.id.button_register:
                submitRegister();
                break;
            case R.id.textView_login:
                Intent intent = new Intent();
                // isFromLogin defaults to true when the intent has no extra. In that case this
                // screen returns to its caller instead of opening a new login screen.
                if (isFromLogin) {
                    String name = userEditText.getText().toString();
                    if (PhoneUtil.isPhoneNumber(name)) {
                        intent.putExtra("user", name);
                    }
                    setResult(10020, intent);
                    finish();
                } else {
                    intent.setClass(this, LoginNewActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void openPrivacyPolicy() {

        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData transBean = new TranBundleData(2, MyApplication.webConfig.userPrivate, ResourceUtil.getContextString(this, R.string.app_name));
        bundle.putSerializable("extra_bundle", transBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void submitRegister() {

        String name = userEditText.getText().toString();
        String code = codeEditText.getText().toString();
        // The exact length of 11 is checked before the format. A 10-digit entry shows the length
        // message, not the format error.
        if (name.length() != 11) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.login_toast_phoneLength));
            return;
        }
        if (!PhoneUtil.isPhoneNumber(name)) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.login_toast_phoneError));
            return;
        }
        // The loading dialog cannot be dismissed by back or by touching outside. It stays until
        // showMsg() or cancelLoadingDialog() closes it.
        showLoadingDialogWithMessage(ResourceUtil.getContextString(this, R.string.registering));
        registerPresenter.register(name, code);
    }

    public void openUserAgreement() {

        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        TranBundleData transBean = new TranBundleData(2, MyApplication.webConfig.agreeMent, ResourceUtil.getContextString(this, R.string.app_name));
        bundle.putSerializable("extra_bundle", transBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void requestVerifyCode() {

        String name = userEditText.getText().toString();
        if (name.length() != 11) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.login_toast_phoneLength));
            return;
        }
        if (!PhoneUtil.isPhoneNumber(name)) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.login_toast_phoneError));
            return;
        }
        registerPresenter.getVerifyCode(name, "mobile");
    }

    @Override
    public void onRegisterSuccess() {

        showMsg(ResourceUtil.getContextString(this, R.string.register_success));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = DateUtils.formatCurrentDate(format);
        // uid is parsed with Integer.parseInt, so a missing or non-numeric uid at this point
        // throws. The time is stored twice: once as a yyyy-MM-dd day string and once as epoch
        // milliseconds in string form.
        DatabaseHelper.insertNotifyEvent(new LocalNotifyEvent("5", "register_event", Integer.parseInt(MyApplication.utilityData.login.uid), time, System.currentTimeMillis() + "", 0, null));
        // Both the previous activity and this one finish. Neither stays beneath the setup screen.
        MyApplication.getPreviousActivity().finish();
        // 跳转初始化信息界面
        Intent intent = new Intent(this, RegisterSetActivity.class);
        // The setup screen is told it was not reached from login.
        intent.putExtra("isFromLogin", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCodeCountdownStart() {
        // The countdown starts only when the presenter reports that the code request started, not
        // when the button is tapped.
        CountDownHelper.startCountDown(getCodeTextView);
    }

    @Override
    public void showCustomDialog(String msg) {
        // tipDialog is replaced on each call. onConfirm dismisses whichever dialog is current, so
        // an earlier unclosed dialog is no longer reachable from here.
        tipDialog = new CustomDialog(true, this, ResourceUtil.getString(R.string.dub_pop_title), msg, ResourceUtil.getString(R.string.text_know), "", new CustomDialog.CustomDialogCallback() {
            @Override
            public void onConfirm() {
                tipDialog.dismissDialog();
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.showDialog();
    }

    private void showLoadingDialogWithMessage(String msg) {
        // If the dialog is already showing, its text is left as it is and it is not shown again.
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.setLoadingText(msg);
            showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.showLoading();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void showMsg(String msg) {

        // Every message also closes the loading dialog. The presenter's result messages therefore
        // end the registering state.
        cancelLoadingDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is fully consumed here (returns true without calling super), so it behaves the same
        // as the toolbar arrow.
        boolean r = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                String name = userEditText.getText().toString();
                if (PhoneUtil.isPhoneNumber(name)) {
                    intent.putExtra("user", name);
                }
                setResult(10020, intent);
                finish();
                break;
            default:
                r = super.onKeyDown(keyCode, event);
                break;
        }
        return r;
    }

    /**
     * 点击空白区域隐藏键盘
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The keyboard hides on every ACTION_DOWN, including touches on the input fields. The
        // event is still passed on, so focus and clicks work as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void trackViewElements() {
        // One map is reused for every view. It is cleared before each block so keys such as
        // click_key and profile_name from one view are not included in the next one's set.
        Map<String, String> properties = new HashMap<>();
        properties.clear();
        properties.put("$element_content", "快速清除");
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(imageView_register_delete, properties);

        properties.clear();
        properties.put("$element_content", "获取验证码");
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(getCodeTextView, properties);

        properties.clear();
        properties.put("$element_content", "注册");
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(registerButton, properties);

        properties.clear();
        properties.put("$element_content", "勾选");
        properties.put("profile_name", "用户协议");
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(agreeCheckBox, properties);

        properties.clear();
        properties.put("$element_content", "服务协议");
        properties.put("profile_name", "用户协议");
        properties.put("click_key", "url");
        properties.put("click_value", MyApplication.webConfig.agreeMent);
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(userAgreeTextView, properties);

        properties.clear();
        properties.put("$element_content", "隐私政策");
        properties.put("profile_name", "用户协议");
        properties.put("click_key", "url");
        properties.put("click_value", MyApplication.webConfig.userPrivate);
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(privacyPolicyTextView, properties);

        properties.clear();
        properties.put("$element_content", "去登录");
        properties.put("$title", "注册");
        setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(loginTextView, properties);
    }

    @Override
    public JSONObject getTrackProperties() {

        // activityProperties is created lazily here. activeTrackViewScreen() calls this first so
        // the put of $screen_name never hits null.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already tracks the first screen view. Later resumes track again only when not
        // flagged as coming back to the foreground.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }

        // Cleared after the first resume so later resumes are tracked.
        isFirstToPager = false;
    }
}
