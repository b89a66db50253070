/*
 * Builds a MaterialDialog titled with the app name whose text inserts the game title into
 * over_fifteen_tip. Its buttons map onto PopOverListener: positive to onComment, negative to
 * onLike, and any other to onNeverShow. The builder is made once in the constructor, and each show
 * call builds and shows a new dialog from it.
 */
package com.velnelia.opalyer.business.gamedetail.popup.view;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.popup.listener.PopOverListener;

/**
 * Shown on return from a long play of a downloaded game: comment, like, or stop asking.
 */
public class PopOverDialog {

    private final MaterialDialog.Builder builder;

    public PopOverDialog(Context context, String title, final PopOverListener listener) {
        builder = new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.over_fifteen_tip, title))
                .positiveText(R.string.go_comment)
                .negativeText(R.string.like_game)
                .neutralText(R.string.no_more_remind)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            listener.onComment();
                        } else if (which == DialogAction.NEGATIVE) {
                            listener.onLike();
                        } else {
                            listener.onNeverShow();
                        }
                    }
                });
    }

    public void show() {
        builder.show();
    }
}
