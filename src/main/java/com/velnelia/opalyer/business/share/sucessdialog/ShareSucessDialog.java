/*
 * Builds one AlertDialog in the constructor, filling share_reward_got with the flowers as text and
 * the score; showDialog shows it.
 */
package com.velnelia.opalyer.business.share.sucessdialog;

import android.app.AlertDialog;
import android.content.Context;

import com.velnelia.opalyer.R;

/**
 * 分享成功的奖励框: the flowers and points a share earned.
 */
public class ShareSucessDialog {

    private final AlertDialog dialog;

    /**
     * The flowers value goes through String.valueOf, so 1.5 shows as "1.5" and 2 shows as "2.0".
     */
    public ShareSucessDialog(Context context, double flowers, int score) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.share_success)
                .setMessage(context.getString(R.string.share_reward_got, String.valueOf(flowers), score))
                .setPositiveButton(R.string.share_reward_done, null)
                .create();
    }

    public void showDialog() {
        dialog.show();
    }
}
