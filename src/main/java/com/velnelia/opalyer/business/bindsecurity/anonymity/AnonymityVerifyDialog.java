/*
 * Builds an AlertDialog in code from a vertical layout holding a phone field, a get-code text, a
 * code field and two password fields. Tapping get-code checks the phone, starts a countdown and
 * requests a code for that number with the binding use. The positive button checks the fields in
 * order. When they pass, it sends the phone, code and password. Success dismisses the dialog,
 * while failure leaves it open with the server's message.
 */
package com.velnelia.opalyer.business.bindsecurity.anonymity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.bindsecurity.anonymity.data.AnonymityConstant;
import com.velnelia.opalyer.business.bindsecurity.data.BindSecurityConstant;
import com.velnelia.opalyer.common.widget.ViewUtil;
import com.velnelia.opalyer.utils.common.PhoneUtil;

/**
 * Turns a guest (unnamed) account into a named one: a phone checked by an SMS code and a
 * password are bound to it (action user_bind_mobile). The listener hears the bound phone.
 */
public class AnonymityVerifyDialog {

    public interface OnVerifiedListener {
        void onVerified(String result);
    }

    private final Activity activity;
    private final AlertDialog dialog;
    private final EditText phone;
    private final EditText code;
    private final EditText password;
    private final EditText passwordAgain;
    private final TextView getCode;

    public AnonymityVerifyDialog(Activity activity, final OnVerifiedListener listener) {
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        phone = field(layout, R.string.bind_please_input_phone_number, InputType.TYPE_CLASS_PHONE);
        getCode = new TextView(activity);
        getCode.setText(R.string.get_code);
        layout.addView(getCode);
        code = field(layout, R.string.bind_code_can_not_empty, InputType.TYPE_CLASS_NUMBER);
        // Class text with the password variation masks both password fields.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        password = field(layout, R.string.password, hidden);
        passwordAgain = field(layout, R.string.password, hidden);
        // The positive button gets a null listener here; its real listener is set in onShow below.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.bind_now).setMessage(R.string.accountsafe_tip2)
                .setView(layout).setPositiveButton(R.string.sure, null).setNegativeButton(R.string.cancel, null).create();
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        // A button set through the builder dismisses the dialog on every click. Replacing its
        // listener after show keeps the dialog open when a check or the request fails. getButton
        // only returns the button once the dialog is shown, which is why the replacement happens
        // in onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit(listener);
                    }
                });
            }
        });
    }

    /**
     * Adds each field to layout in call order, so the calls above fix the top-to-bottom order of
     * the fields.
     */
    private EditText field(LinearLayout layout, int hint, int inputType) {
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setInputType(inputType);
        layout.addView(edit);
        return edit;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared by sendCode and submit: it shows a toast and returns false when PhoneUtil rejects the
     * text.
     */
    private boolean phoneValid() {
        if (!PhoneUtil.isPhoneNumber(phone.getText().toString())) {
            ToastUtil.show(activity, ResourceUtil.getString(R.string.bind_input_phone_number));
            return false;
        }
        return true;
    }

    private void sendCode() {
        if (!phoneValid()) {
            return;
        }
        // Read now, so the number sent is the one on screen at the tap, even if the field changes
        // before the request runs.
        final String mobile = phone.getText().toString();
        // The countdown starts before the request returns, and resetCodeButton undoes it on
        // failure. A successful send shows nothing.
        ViewUtil.startCodeCountdown(getCode);
        AccountApi.run(() -> AccountApi.action(AnonymityConstant.ACTION_GET_IDENTITY, AccountApi.auth(
                BindSecurityConstant.KEY_SEND_ADDR, mobile, BindSecurityConstant.KEY_MODEL, BindSecurityConstant.MODEL_MOBILE,
                BindSecurityConstant.KEY_USED, BindSecurityConstant.USED_BINDING)), (DResult result) -> {
            if (result == null || !result.isSuccess()) {
                ViewUtil.resetCodeButton(getCode);
                ToastUtil.show(activity, AccountApi.message(result));
            }
        });
    }

    private void submit(final OnVerifiedListener listener) {
        final String mobile = phone.getText().toString();
        final String smsCode = code.getText().toString();
        String pwd = password.getText().toString();
        if (!phoneValid()) {
            return;
        }
        // After the phone check, the checks run in this order and stop at the first failure, each
        // with its own toast: empty code, empty password, then a mismatch. For example, "abc"
        // against "abd" toasts and sends nothing.
        if (smsCode.length() == 0) {
            ToastUtil.show(activity, ResourceUtil.getString(R.string.bind_code_can_not_empty));
        } else if (pwd.length() == 0) {
            ToastUtil.show(activity, AnonymityConstant.PASSWORD_CANNOT_EMPTY);
        } else if (!pwd.equals(passwordAgain.getText().toString())) {
            ToastUtil.show(activity, AnonymityConstant.TIP_MSUTEQUALS);
        } else {
            // The password goes as both password and re-password, since the two fields were
            // already checked equal.
            AccountApi.run(() -> AccountApi.action(AnonymityConstant.ACTION_USER_BIND_MOBILE, AccountApi.auth(
                    BindSecurityConstant.KEY_SEND_ADDR, mobile, BindSecurityConstant.KEY_CODE, smsCode,
                    BindSecurityConstant.KEY_PASSWORD, pwd, BindSecurityConstant.KEY_RE_PASSWORD, pwd)), (DResult result) -> {
                if (result != null && result.isSuccess()) {
                    dialog.dismiss();
                    // The listener gets the phone as typed, not anything taken from the server's
                    // result.
                    listener.onVerified(mobile);
                } else {
                    ToastUtil.show(activity, AccountApi.message(result));
                }
            });
        }
    }
}
