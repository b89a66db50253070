/*
 * Builds a dialog from the static MemberStatus fields: the end date with a renew button for a
 * member, or the member description with a join button otherwise. A tap on the button passes the
 * current status to the callback. dismiss closes the dialog, and finish also drops it.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.loader;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.member.MemberStatus;

/**
 * The member centre of the member channel: shows the user's member state and offers to join or
 * renew; the choice goes to the callback, which reports back through dismiss or finish.
 */
public class ChannelFineLoader {
    private Activity activity;
    private ChannelFineLoaderCallback callback;
    /**
     * Set by start; null before start and after finish.
     */
    private AlertDialog dialog;

    public ChannelFineLoader(Activity activity, ChannelFineLoaderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        // Only the exact status "NOTMEMBER" counts as not a member. Any other status, "OUTOFDATE"
        // among them, gets the end date and the renew button.
        boolean member = !"NOTMEMBER".equals(MemberStatus.status);
        // "${date}" in the expiry string is replaced with MemberStatus.expireDate.
        String state = member ? ResourceUtil.getString(R.string.qing_expirationDate).replace("${date}", MemberStatus.expireDate)
                : ResourceUtil.getString(R.string.qing_memberDesc);
        dialog = new AlertDialog.Builder(activity)
                .setMessage(state)
                .setPositiveButton(member ? R.string.qing_renew : R.string.qing_openMember, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only the status is passed; the callback decides what to do with it.
                        callback.updateMemberInfo(MemberStatus.status);
                    }
                })
                .show();
    }

    public void dismiss() {
        // Dismisses only a dialog that exists and is showing, so it can be called before start or
        // twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void finish() {
        dismiss();
        // After this, dismiss does nothing until start builds a new dialog.
        dialog = null;
    }

    public interface ChannelFineLoaderCallback {
        void updateMemberInfo(String memberInfo);
    }
}
