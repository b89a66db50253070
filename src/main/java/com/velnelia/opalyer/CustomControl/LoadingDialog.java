/*
 * Builds its own content view in code: a vertical, centred column holding an indeterminate
 * spinner, a message line, a horizontal determinate bar and a text line under the bar. The message
 * line shows only when it has text, and the bar and its text take the spinner's place as a pair.
 * The other methods pass on to Dialog's show, dismiss, cancel, isShowing and cancel settings.
 */
package com.velnelia.opalyer.CustomControl;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Missing app widget: a small modal loading dialog (spinner and message), with an optional
 * determinate bar and its text. The callers name the same operations in several ways; each
 * group of names below does one thing.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar spinner;
    private final TextView messageText;
    private final ProgressBar bar;
    private final TextView barText;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // This is 16dp in pixels, used for the padding and, times ten, for the bar width: at
        // density 2 that is 32px of padding and a 320px bar.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        root.addView(spinner);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        // The message line starts hidden, so a dialog with no message shows only the spinner.
        messageText.setVisibility(View.GONE);
        root.addView(messageText);
        // Passing the horizontal style attribute gives a determinate bar rather than a second
        // spinner.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setVisibility(View.GONE);
        root.addView(bar, new LinearLayout.LayoutParams(pad * 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        barText = new TextView(context);
        barText.setGravity(Gravity.CENTER);
        barText.setVisibility(View.GONE);
        root.addView(barText);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        // Null or empty text hides the line, so no blank gap is left under the indicator.
        messageText.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setTip(String message) {
        setMessage(message);
    }

    /** Shows the determinate bar with its text in place of the spinner, or the spinner again. */
    public void setShowProgress(boolean show) {
        // The spinner is hidden whenever the bar shows, so after any call exactly one of the two
        // indicators is visible.
        spinner.setVisibility(show ? View.GONE : View.VISIBLE);
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
        barText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean show) {
        setShowProgress(show);
    }

    /** 0 is the spinner; any other type is the determinate bar. */
    public void setType(int type) {
        setShowProgress(type != 0);
    }

    public void setProgressType(int type) {
        setType(type);
    }

    public void setMax(int max) {
        // Max and progress go to the bar even while it is hidden, so they can be set before
        // setShowProgress(true).
        bar.setMax(max);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    public void setProgressText(String text) {
        // The bar's text is not derived from the progress; callers set it themselves, for example
        // "40/100".
        barText.setText(text);
    }

    public void showDialog() {
        show();
    }

    public void showLoading() {
        show();
    }

    public void dismissDialog() {
        // dismiss closes the dialog without calling an OnCancelListener; the cancel names go
        // through cancel, which notifies that listener and then dismisses.
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void cancelDialog() {
        cancel();
    }

    public void cancelLoading() {
        cancel();
    }

    public boolean isDialogShowing() {
        // True only between show and a dismiss or cancel; all four names give the same answer.
        return isShowing();
    }

    public boolean isShowingDialog() {
        return isShowing();
    }

    public boolean isLoadingShowing() {
        return isShowing();
    }

    public boolean isLoading() {
        return isShowing();
    }

    /** The names below set whether the back key closes the dialog. */
    public void setBackCancelable(boolean cancelable) {
        // With cancelable false, a touch outside does not close the dialog either, whatever the
        // touch-outside setting.
        setCancelable(cancelable);
    }

    public void setCancelOnBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelableOnBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** The names below set whether a touch outside closes the dialog. */
    public void setTouchOutsideCancelable(boolean cancel) {
        // Passing true also makes the dialog cancelable, so the back key closes it as well; this
        // is how Dialog.setCanceledOnTouchOutside behaves.
        setCanceledOnTouchOutside(cancel);
    }

    public void setOutsideCancelable(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCancelOnOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCancelableOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCancelableOnTouch(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setDialogCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
