/*
 * Builds a three-button dialog that names the game in its message and routes the tapped button to
 * one of the listener's three methods. showDialog builds and shows a fresh dialog from the stored
 * builder each time it is called.
 */
package com.velnelia.opalyer.business.gamedetail.common.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.common.listener.OverFifteenListener;

/**
 * Shown after a long play of a game: asks for a comment (confirm) or flowers (cancel), or to stop
 * asking (remember).
 */
public class OverFifteenDialog {

    private final MaterialDialog.Builder builder;

    public OverFifteenDialog(Context context, String gameName, final OverFifteenListener listener) {
        // gameName fills the format argument of the over_fifteen_tip string.
        builder = new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.over_fifteen_tip, gameName))
                .positiveText(R.string.go_comment)
                .negativeText(R.string.right_now_send_flower)
                .neutralText(R.string.no_more_remind)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // onAny fires for every button, so this branch picks the method, and the
                        // else covers the neutral button. The listener is called without a null
                        // check, so it must be non-null.
                        if (which == DialogAction.POSITIVE) {
                            listener.onConfirm();
                        } else if (which == DialogAction.NEGATIVE) {
                            listener.onCancel();
                        } else {
                            listener.onRemember();
                        }
                    }
                });
    }

    public void showDialog() {
        builder.show();
    }
}
