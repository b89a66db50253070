/*
 * Wraps a material-dialogs dialog with a title, a message and two buttons, routing the negative
 * button to chooseLeft, the positive one to chooseright and a cancel to cancelEvent. Each callback
 * reads the listener field when it fires, so setListener may come before or after show. With no
 * listener set, taps and cancels do nothing.
 */
package main.opalyer.business.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The two-button question dialog: left and right buttons, and whether a back
 * press or a tap outside closes it (which the listener hears as cancelEvent).
 */
public class ConfirmDialog {
    private final MaterialDialog dialog;
    private Listener listener;

    public ConfirmDialog(Context context, String title, String msg, String left, String right,
                         boolean cancelable, boolean touchOutside) {
        // With autoDismiss off, tapping either button leaves the dialog open, so the listener or
        // caller has to call dismiss. A back press or an outside tap, when cancelable and
        // touchOutside allow it, closes the dialog and reaches onCancel. The left text goes on the
        // negative button and the right text on the positive one.
        dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .negativeText(left)
                .positiveText(right)
                .autoDismiss(false)
                .cancelable(cancelable)
                .canceledOnTouchOutside(touchOutside)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog d, DialogAction which) {
                        if (listener != null) {
                            listener.chooseLeft();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog d, DialogAction which) {
                        if (listener != null) {
                            listener.chooseright();
                        }
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.cancelEvent();
                        }
                    }
                })
                .build();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Needed after a button tap, since button taps do not close this dialog by themselves.
        dialog.dismiss();
    }

    public interface Listener {
        void chooseright();

        void chooseLeft();

        void cancelEvent();
    }
}
