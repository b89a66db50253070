package com.velnelia.opalyer.business.gamedetail.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Tells a logged-out user that the action needs an account; its button opens the login screen.
 * type and from name the asking screen; the prompt is the same for all of them. Built with a
 * message instead, it asks to confirm that message and tells the listener.
 */
public class LoginPrompt {
    private static final String LOGIN = "com.velnelia.opalyer.business.loginnew.LoginNewActivity";

    public interface AttentionDialogListener {
        void onConfirm();
    }

    private final AlertDialog dialog;
    private AttentionDialogListener listener;

    public LoginPrompt(final Context context, int type, int from) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(ResourceUtil.getString(R.string.to_login))
                .setNegativeButton(ResourceUtil.getString(R.string.cancel), null)
                .setPositiveButton(ResourceUtil.getString(R.string.login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        context.startActivity(new Intent().setClassName(context, LOGIN));
                    }
                })
                .create();
    }

    public LoginPrompt(Context context, int type, String message) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(ResourceUtil.getString(R.string.cancel), null)
                .setPositiveButton(ResourceUtil.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }

    /** A prompt with its own text and buttons; confirming tells the listener. */
    public LoginPrompt(Context context, String content, int type, String cancel, String confirm) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }

    public void setListener(AttentionDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }
}
