/*
 * Builds a dialog at construction naming the friend a recharge is for, and shows it when showPop
 * or show is called; both calls show the same dialog.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;

/**
 * Shows the account a recharge for a friend goes to: nickname and level.
 */
public class ApopPaymentFriendMessage {
    private final MaterialDialog dialog;

    public ApopPaymentFriendMessage(Context context, LayoutInflater inflater, FriendPaymentInfo info) {
        // The content joins the nickname, two spaces, the level label and the level, so nickname N
        // at level 5 reads as "N  <label>5". info must not be null, since its getters are called
        // here.
        dialog = new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(R.string.charge_friend))
                .content(info.getNickName() + "  " + ResourceUtil.getString(R.string.dialog_paymentmessage_lv) + info.getLevel())
                .positiveText(ResourceUtil.getString(R.string.dialog_paymentmessage_close))
                .build();
    }

    public void showPop() {
        dialog.show();
    }

    public void show() {
        dialog.show();
    }
}
