/*
 * Runs the password-setting step that follows registration or quick login. The user types a
 * password, and a text watcher keeps the clear, show and next buttons in step with the field. The
 * next button checks the password locally before passing it to RegisterSetPresenter, which replies
 * through the RegisterSetView methods here. Those methods dismiss the loading dialog and either
 * show a toast or leave the screen. The "isFromLogin" intent extra, read once in onCreate, decides
 * whether the skip title button appears, which tracking titles are sent, and where success leads.
 * Every touch-down hides the soft keyboard, and the back key is held back.
 */
package com.velnelia.opalyer.business.registernew;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.registernew.mvp.RegisterSetPresenter;
import com.velnelia.opalyer.business.registernew.mvp.RegisterSetView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @类的功能描述: 设置密码
 */
public class RegisterSetActivity extends BaseBusinessActivity implements RegisterSetView
{
    private LinearLayout rootLayout;

    /*输入密码输入框*/
    private EditText passwordEdit;
    /*删除密码*/
    private ImageView deleteButton;
    /*显示密码*/
    private ImageView showPasswordButton;
    /*是否显示密码*/
    private boolean isShowPassword = false;
    /*下一步*/
    private TextView nextButton;

    /**
     * Created in onCreate before any view wiring; showMsg and cancelLoadingDialog dereference it,
     * so it must exist before the first toast or presenter callback.
     */
    private LoadingDialog loadingDialog;
    /*从登陆界面进来的*/
    private boolean isFromLogin = false;
    /*控制器*/
    private RegisterSetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflates into the inherited contentLayout container, then looks up this screen's own
        // root inside it.
        rootLayout = (LinearLayout)inflater.inflate(R.layout.activity_register_set,contentLayout).findViewById(R.id.layout_register_set);
        setTitle(ResourceUtil.getString(R.string.register_set_pw));
        toolbar.setNavigationIcon(null);
        mPresenter = new RegisterSetPresenter();
        mPresenter.attachView(this);
        // Must be read before findview and trackElementViews, since both branch on it; a missing
        // extra means the registration flow.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        initLoadingDialog();
        findview();
        setListener();
        trackElementViews();
        activeTrackViewScreen();
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so it stays up until
     * cancelLoadingDialog runs.
     */
    private void initLoadingDialog()
    {
        loadingDialog = new LoadingDialog(this,R.style.App_Progress_dialog_Theme);
        loadingDialog.setDialogCancelable(false);
        loadingDialog.setDialogCanceledOnTouchOutside(false);
    }

    @Override
    protected void findview()
    {
        super.findview();
        passwordEdit = (EditText)findViewById(R.id.editText_registerSet_password);
        deleteButton = (ImageView)findViewById(R.id.imageView_registerSet_deletePassWord);
        showPasswordButton = (ImageView)findViewById(R.id.imageView_registerSet_showPassWord);
        nextButton = (TextView)findViewById(R.id.textView_registerSet_next);
        // The skip title button is shown only in the quick-login flow; clicking it in onClick just
        // finishes.
        if (isFromLogin)
        {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(ResourceUtil.getString(R.string.register_jump));
        }
        addSpaceFilter(passwordEdit);
    }



    @Override
    protected void setListener()
    {
        super.setListener();
        deleteButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Runs on every edit, including clear() from the delete button. Non-empty text
                // shows the clear and show buttons and enables next; empty text hides them and
                // disables it.
                if (charSequence.length() > 0)
                {
                    deleteButton.setVisibility(View.VISIBLE);
                    showPasswordButton.setVisibility(View.VISIBLE);
                    nextButton.setClickable(true);
                    // View.setBackground exists from API 16, so older devices keep the old look
                    // while clickability still toggles.
                    if (Build.VERSION.SDK_INT >= 16) nextButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                } else
                {
                    deleteButton.setVisibility(View.GONE);
                    showPasswordButton.setVisibility(View.GONE);
                    nextButton.setClickable(false);
                    if (Build.VERSION.SDK_INT >= 16) nextButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        // The watcher fires only on a change, so the initially empty field needs next disabled
        // here by hand.
        nextButton.setClickable(false);
    }

    /*禁止输入空格*/
    public static void addSpaceFilter(EditText editText)
    {
        // setFilters replaces any filters already on the field. An insertion is dropped only when
        // it is exactly one space; null keeps the input. Pasted text such as "a b" gets through,
        // which is why isPasswordValid checks for spaces again.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                if ( source.equals( " " ) ) return "";
                return null;
            }
        }});

    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            // Skipping closes the screen without setting a password.
            case R.id.title_head_right:
                finish();
                break;
            case R.id.imageView_registerSet_deletePassWord:
                // Clearing fires onTextChanged with empty text, which hides both buttons and
                // disables next. The keyboard is reopened because the touch-down already hid it in
                // dispatchTouchEvent.
                passwordEdit.getText().clear();
                KeyboardUtil.showKeyboard(this,passwordEdit);
                break;
            case R.id.imageView_registerSet_showPassWord:
                if (!isShowPassword)
                {
                    // Changing the input type resets the caret, so it is moved back to the end of
                    // the text; the flag and icon track which variation is active.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPassword = true;
                    passwordEdit.setSelection(passwordEdit.getText().length());
                    showPasswordButton.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_show));
                }else
                {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPassword = false;
                    passwordEdit.setSelection(passwordEdit.getText().length());
                    showPasswordButton.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.login_password_hide));
                }
                KeyboardUtil.showKeyboard(this,passwordEdit);
                break;
            case R.id.textView_registerSet_next:
                submitPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Invalid input only produces a toast. Valid input shows the loading dialog before the
     * presenter call, and showMsg or onSetPasswordSuccess later dismisses it.
     */
    private void submitPassword()
    {
        String password = passwordEdit.getText().toString();
        if (isPasswordValid(password))
        {
            showLoadingMessage("密码设置中...");
            mPresenter.setPassword(password);
        }
    }

    /**
     * Accepts 6 to 16 UTF-16 chars inclusive, with no ideograph in U+4E00 to U+9FA5 and no space,
     * and shows one toast for the first rule broken. For example, "abc12" (5 chars) is too short,
     * "abc中123" fails the pattern, and "abc12345" passes.
     */
    private boolean isPasswordValid(String password) {
        boolean isValid = false;
        if (password.length() < 6 ) {
            showMsg(ResourceUtil.getString(R.string.register_set_pwShort));
        } else if(password.length() > 16) {
            showMsg(ResourceUtil.getString(R.string.register_set_pwLong));
        } else {
            // find() looks for one matching character anywhere in the text, not a whole-string
            // match.
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher m = p.matcher(password);
            boolean flag = m.find();
            if(flag || password.contains(" ")) {
                showMsg(ResourceUtil.getString(R.string.register_set_pwError));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void showLoadingMessage(String msg)
    {
        // If the dialog is already up, the new message is ignored rather than replacing the old
        // one.
        if (!loadingDialog.isDialogShowing())
        {
            loadingDialog.setMessage(msg);
            showLoadingDialog();
        }

    }
    @Override
    public void showLoadingDialog()
    {
        loadingDialog.showDialog();
    }

    @Override
    public void cancelLoadingDialog()
    {
        if (loadingDialog.isDialogShowing()) loadingDialog.dismissDialog();
    }

    @Override
    public void showMsg(String message)
    {
        // Any message dismisses a pending loading dialog first, so validation errors and presenter
        // errors both end the wait state.
        cancelLoadingDialog();
        ToastUtil.showToast(this,message);
    }

    @Override
    public void onSetPasswordSuccess()
    {
        cancelLoadingDialog();
        // Quick login only needed the password, so it just finishes; registration continues to
        // RegisterNameActivity and then closes this screen.
        if (isFromLogin)
        {
            finish();
        }else
        {
            startActivity(new Intent(this,RegisterNameActivity.class));
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the base class skips its back-key handling, so the back
        // key does not leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every touch-down, even one on the password field, hides the keyboard before the event is
        // dispatched; the delete and show buttons reopen it in onClick.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            {
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Attaches click-tracking properties to the four interactive views. Each map holds an element
     * label, a page title that depends on isFromLogin, and whatever setPrePageProperties adds. The
     * labels read skip, quick clear and toggle visible.
     */
    public void trackElementViews()
    {
        Map<String,String> elementProperties = new HashMap<>();
        elementProperties.clear();
        elementProperties.put("$element_content", "跳过");
        if (isFromLogin)
            elementProperties.put("$title", "快捷登录-设置密码");
        else elementProperties.put("$title", "注册-设置密码");
        setPrePageProperties(elementProperties);
        TrackingUtil.EventTracker.setViewProperties(rightTitle, elementProperties);

        elementProperties.clear();
        elementProperties.put("$element_content", "快速清除");
        if (isFromLogin)
            elementProperties.put("$title", "快捷登录-设置密码");
        else elementProperties.put("$title", "注册-设置密码");
        setPrePageProperties(elementProperties);
        TrackingUtil.EventTracker.setViewProperties(deleteButton, elementProperties);

        elementProperties.clear();
        elementProperties.put("$element_content", "切换可见");
        if (isFromLogin)
            elementProperties.put("$title", "快捷登录-设置密码");
        else elementProperties.put("$title", "注册-设置密码");
        setPrePageProperties(elementProperties);
        TrackingUtil.EventTracker.setViewProperties(showPasswordButton, elementProperties);

        // The next button's label follows what success does: "完成" (done) when the screen just
        // finishes, "下一步" (next) when it moves on to RegisterNameActivity.
        elementProperties.clear();
        if (isFromLogin)
        {
            elementProperties.put("$element_content", "完成");
            elementProperties.put("$title", "快捷登录-设置密码");
        }
        else {
            elementProperties.put("$element_content", "下一步");
            elementProperties.put("$title", "注册-设置密码");
        }
        setPrePageProperties(elementProperties);
        TrackingUtil.EventTracker.setViewProperties(nextButton, elementProperties);
    }

    /**
     * @注释：添加主动跟踪页面属性
     */
    @Override
    public JSONObject getTrackProperties() {
        // Creates the inherited properties object on first use, then sets the page title before
        // handing off to the base class.
        if (activityProperties == null) activityProperties = new JSONObject();
        try {
            activityProperties.put("$title", isFromLogin?"快捷登录-设置密码":"注册-设置密码");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Called first so activityProperties is non-null and carries the title before the screen
        // name is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        }catch (Exception e){
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already reported the screen, so the first resume is skipped through
        // isFirstToPager, which is then cleared. Later resumes report again unless
        // isFromBackToForeward is set.
        if (!isFromBackToForeward && !isFirstToPager) activeTrackViewScreen();
        isFirstToPager = false;
    }

}
