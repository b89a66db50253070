/*
 * Shows and hides the soft keyboard through InputMethodManager. Showing focuses the given view
 * first. Hiding uses the view's window token, and the Activity form takes the currently focused
 * view. The showSoftInput and hideSoftInput methods are aliases of the other two.
 */
package com.velnelia.opalyer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Missing app helper: show and hide the soft keyboard.
 */
public class KeyboardUtil {

    public static void showKeyboard(Context context, View view) {
        // The input method shows the keyboard for the focused view, so focus comes first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An activity with no focused view passes null here, and then nothing is hidden.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard from the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
