/*
 * Builds a dialog titled with the gift id that shows the price with its unit and takes optional
 * words. The words go to the listener's onConfirm, and onDismiss runs whenever the dialog is
 * dismissed, so it can follow an onConfirm.
 */
package com.velnelia.opalyer.business.malevote.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Confirms a gift for a role and takes the words the user sends with it (may be empty).
 */
public class PopupWordEditor {

    public interface EditorListener {
        void onConfirm(String comment);

        void onDismiss();
    }

    private final MaterialDialog.Builder builder;

    public PopupWordEditor(Context context, String giftId, int giftType, int price, String roleImgUrl, final EditorListener listener) {
        // giftType 0 picks the flower unit and any other value the score unit; for example, price
        // 10 with type 0 reads as 10 followed by the flower-value text. The true argument lets the
        // words be empty, which reach onConfirm as an empty string.
        builder = new MaterialDialog.Builder(context).title(giftId)
                .content(price + " " + ResourceUtil.getString(giftType == 0 ? R.string.vote_flower_value : R.string.vote_score_value))
                .input("", "", true, (dialog, input) -> listener.onConfirm(input.toString()))
                .negativeText(R.string.cancel)
                .dismissListener(dialog -> listener.onDismiss());
    }

    /**
     * Each call shows a new dialog from the same builder.
     */
    public void show() {
        builder.show();
    }
}
