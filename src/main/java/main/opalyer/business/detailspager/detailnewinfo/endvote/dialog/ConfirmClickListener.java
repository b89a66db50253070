/*
 * Handles the confirm button of the end-vote check question. It reads the correct option index
 * from the dialog's vote bean and tests whether the radio button with that index, 1 to 4, is
 * checked. If it is, the dialog's verified listener runs and the dialog is dismissed; otherwise an
 * error toast is shown and the dialog is dismissed as well. Each path records the click with the
 * analytics helper exactly once.
 */
package main.opalyer.business.detailspager.detailnewinfo.endvote.dialog;

import android.view.View;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;

final class ConfirmClickListener implements View.OnClickListener {
    /**
     * The inflated dialog layout, searched for the radio buttons on every click.
     */
    final View dialogView;
    final EndVoteDialog endVoteDialog;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Each of the four blocks returns on success, and a block whose index matches but whose
        // button is unchecked falls through to the last check. Example: correct option 2 with
        // button 1 checked fails the second block, skips the third, and the fourth block's else
        // shows the toast.
        if (EndVoteDialog.getEndVoteBean(endVoteDialog).getVoteVerify().getCorrectOption() == 1) {
            RadioButton end_vote_btn_1 = (RadioButton) this.dialogView.findViewById(R.id.end_vote_btn_1);
            if (end_vote_btn_1.isChecked()) {
                // The listener is fetched at click time, so one set after the dialog was built is
                // still used; it runs before dismiss.
                EndVoteDialog.OnVoteVerifiedListener listener = endVoteDialog.getListener();
                if (listener != null) {
                    listener.onVerified();
                }

                endVoteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }

        if (EndVoteDialog.getEndVoteBean(endVoteDialog).getVoteVerify().getCorrectOption() == 2) {
            RadioButton end_vote_btn_2 = (RadioButton) this.dialogView.findViewById(R.id.end_vote_btn_2);
            if (end_vote_btn_2.isChecked()) {
                EndVoteDialog.OnVoteVerifiedListener listener = endVoteDialog.getListener();
                if (listener != null) {
                    listener.onVerified();
                }

                endVoteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }

        if (EndVoteDialog.getEndVoteBean(endVoteDialog).getVoteVerify().getCorrectOption() == 3) {
            RadioButton end_vote_btn_3 = (RadioButton) this.dialogView.findViewById(R.id.end_vote_btn_3);
            if (end_vote_btn_3.isChecked()) {
                EndVoteDialog.OnVoteVerifiedListener listener = endVoteDialog.getListener();
                if (listener != null) {
                    listener.onVerified();
                }

                endVoteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }

        if (EndVoteDialog.getEndVoteBean(endVoteDialog).getVoteVerify().getCorrectOption() == 4) {
            RadioButton end_vote_btn_4 = (RadioButton) this.dialogView.findViewById(R.id.end_vote_btn_4);
            if (end_vote_btn_4.isChecked()) {
                EndVoteDialog.OnVoteVerifiedListener listener = endVoteDialog.getListener();
                if (listener != null) {
                    listener.onVerified();
                }

                endVoteDialog.dismiss();
            } else {
                ToastUtil.showToast(endVoteDialog.getContext(), ResourceUtil.getString(R.string.end_vote_check_error));
                endVoteDialog.dismiss();
            }
        } else {
            // Also reached for any correct option outside 1 to 4, which no answer can satisfy.
            ToastUtil.showToast(endVoteDialog.getContext(), ResourceUtil.getString(R.string.end_vote_check_error));
            endVoteDialog.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    ConfirmClickListener(View dialogView, EndVoteDialog endVoteDialog) {
        this.dialogView = dialogView;
        this.endVoteDialog = endVoteDialog;
    }
}
