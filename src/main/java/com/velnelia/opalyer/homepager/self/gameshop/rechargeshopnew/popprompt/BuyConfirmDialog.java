/*
 * Builds and shows a two-button purchase question in the constructor, then reports the tap through
 * BuyConfirmCallback. Because the dialog is already on screen, setCallback has to follow
 * construction and only needs to happen before the user taps.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks the user to confirm a purchase; shown as soon as it is built.
 */
public class BuyConfirmDialog {
    /**
     * Read when a button is tapped, not when the dialog is built; while it is null, a tap reports
     * nothing.
     */
    private BuyConfirmCallback callback;

    public BuyConfirmDialog(Context context, String message, String cancelText, String confirmText) {
        new MaterialDialog.Builder(context)
                .content(message)
                .negativeText(cancelText)
                .positiveText(confirmText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .show();
    }

    public void setCallback(BuyConfirmCallback callback) {
        this.callback = callback;
    }

    public interface BuyConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
