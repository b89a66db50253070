/*
 * Builds one AlertDialog per badge whose message, positive button and dismiss action depend on
 * type; show and dismiss act on that same dialog. Every type has a close button that only closes
 * it.
 */
package com.velnelia.opalyer.business.mybadge.dialog.adorn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;

/**
 * A badge's detail. type 0: owned, offers to wear it; 1: worn; 2: not received, offers to receive
 * it; 3: receiving failed; 4: received (closing it reloads the badges).
 */
public class AdornBadgeDialog {

    public interface AdornBadgeDialogListener {
        void onReceiveConfirmed();

        void onWearConfirmed();

        void onWearSelectedConfirmed();

        void refreshBadges();
    }

    private final AlertDialog dialog;

    public AdornBadgeDialog(Context context, DBadgeInfo badge, final int type, final AdornBadgeDialogListener listener) {
        // Type 2 shows how the badge is got, 3 and 4 fixed texts, and any other type, 0 and 1
        // included, the badge's description.
        String message = type == 2 ? badge.conditionDesc : type == 3 ? ResourceUtil.getString(R.string.can_not_get_badge)
                : type == 4 ? ResourceUtil.getString(R.string.my_badge_receive_success) : badge.description;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(badge.bName).setMessage(message)
                .setNegativeButton(ResourceUtil.getString(R.string.my_badge_close), null);
        // Only types 0, 2 and 4 add anything; 1 and 3 keep just the close button.
        if (type == 0) {
            builder.setPositiveButton(ResourceUtil.getString(R.string.my_badge_wear), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onWearConfirmed();
                }
            });
        } else if (type == 2) {
            // Type 2's button is labelled receive and reports through onWearSelectedConfirmed.
            builder.setPositiveButton(ResourceUtil.getString(R.string.receive_badge), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onWearSelectedConfirmed();
                }
            });
        } else if (type == 4) {
            // Only type 4 reloads, and it does so on any dismissal: the close button, back or a
            // touch outside.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.refreshBadges();
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
