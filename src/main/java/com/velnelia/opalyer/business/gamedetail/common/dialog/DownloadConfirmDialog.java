/*
 * Builds a Material dialog titled with the app name and passes a confirm tap to whichever of two
 * listeners is set. Both show methods build and show a dialog from the stored builder. The
 * listeners are read only when the button is tapped, so they may be set after showing, as
 * MobileDataDialog does.
 */
package com.velnelia.opalyer.business.gamedetail.common.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;

/**
 * A message with a confirm button (its text, or "OK" when empty) and, when asked for, a cancel
 * button. Type 3 is a question with both buttons.
 */
public class DownloadConfirmDialog {

    /**
     * Kept as a builder rather than a built dialog, so each show call makes a new dialog with the
     * same settings.
     */
    private final MaterialDialog.Builder builder;
    private DownloadConfirmListener downloadConfirmListener;
    private OnConfirmListener onConfirmListener;

    public DownloadConfirmDialog(Context context, String message, int type, boolean showCancel, String confirmText) {
        builder = new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(message)
                .positiveText(TextUtils.isEmpty(confirmText) ? context.getString(R.string.sure) : confirmText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // When both listeners are set, the download listener runs first, then the
                        // confirm listener.
                        if (downloadConfirmListener != null) {
                            downloadConfirmListener.onConfirm();
                        }
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm();
                        }
                    }
                });
        // The cancel button gets no callback, so a cancel tap reaches neither listener.
        if (showCancel) {
            builder.negativeText(R.string.cancel);
        }
    }

    public DownloadConfirmDialog(Context context, int type, String message) {
        // Example: type 3 passes showCancel true, while type 1 passes false and shows only the
        // confirm button. The empty confirmText makes the button fall back to the sure string.
        this(context, message, type, type == 3, "");
    }

    public void show() {
        builder.show();
    }

    public void showDialog() {
        builder.show();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public interface DownloadConfirmListener {
        void onConfirm();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
