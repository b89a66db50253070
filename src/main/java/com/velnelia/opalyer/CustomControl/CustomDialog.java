package com.velnelia.opalyer.CustomControl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Missing app widget: a title/message dialog with a positive button and, when its text is not
 * empty, a negative one.
 */
public class CustomDialog extends AlertDialog {

    /**
     * The callers override different pairs of names, so each name passes on to the next:
     * onPositive → onPositiveClick → onConfirm, and onNegative → onNegativeClick → onCancel.
     */
    public interface CustomDialogCallback {
        default void onPositive() {
            onPositiveClick();
        }

        default void onPositiveClick() {
            onConfirm();
        }

        default void onConfirm() {
        }

        default void onNegative() {
            onNegativeClick();
        }

        default void onNegativeClick() {
            onCancel();
        }

        default void onCancel() {
        }
    }

    public CustomDialog(boolean cancelable, Context context, String title, String message,
                        String positiveText, String negativeText, final CustomDialogCallback callback) {
        super(context);
        setCancelable(cancelable);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, positiveText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        if (!TextUtils.isEmpty(negativeText)) {
            setButton(BUTTON_NEGATIVE, negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onNegative();
                    }
                }
            });
        }
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
