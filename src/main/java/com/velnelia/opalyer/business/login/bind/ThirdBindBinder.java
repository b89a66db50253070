/*
 * Builds one AlertDialog in the constructor with a username field and a masked password field,
 * titled with the third-party nickname. It reports the user's choice to a Callback: the positive
 * button passes the typed account and password, and the negative button asks for a new account.
 * The dialog is kept, so show and dismiss can be called more than once.
 */
package com.velnelia.opalyer.business.login.bind;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

/**
 * Asked when a third-party sign-in has no account yet: bind it to an existing account (account
 * and password) or go on with a new account made for it.
 */
public class ThirdBindBinder {

    public interface Callback {
        /** Go on with a new account for the third-party user. */
        void onBindConfirm();

        void onBindWithPassword(String username, String password);
    }

    private final AlertDialog dialog;

    public ThirdBindBinder(Activity activity, DThirdUserInfo info, final Callback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText username = new EditText(activity);
        username.setHint(R.string.user_name);
        final EditText password = new EditText(activity);
        password.setHint(R.string.password);
        // The text class combined with the password variation masks the characters; the variation
        // alone sets no input class.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(username);
        layout.addView(password);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(info == null ? "" : info.nickName)
                .setMessage(R.string.third_bind_tip)
                .setView(layout)
                .setPositiveButton(R.string.bind_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The fields are read at click time, so the callback gets whatever is
                        // typed then, including empty strings.
                        callback.onBindWithPassword(username.getText().toString(), password.getText().toString());
                    }
                })
                .setNegativeButton(R.string.third_bind_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onBindConfirm();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check lets dismiss be called when the dialog was never shown or is already
        // closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
