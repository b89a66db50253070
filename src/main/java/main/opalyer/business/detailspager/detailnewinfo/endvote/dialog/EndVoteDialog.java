/*
 * Builds and immediately shows a centred end-vote dialog from an EndVoteBean. The constructor
 * fills in the vote count and end date. State 0 then shows the check question with its radio
 * options, and state 1 shows the user's recorded vote and reason. The two modes switch the same
 * pair of panels in one layout. Cancel and close just dismiss, while confirm goes to
 * ConfirmClickListener, which calls back through getEndVoteBean, getListener, getContext and
 * dismiss to verify the answer.
 */
package main.opalyer.business.detailspager.detailnewinfo.endvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import main.opalyer.business.detailspager.detailnewinfo.data.EndVoteBean;

public final class EndVoteDialog {

    private Context context;
    private Dialog dialog;
    private EndVoteBean endVoteBean;
    /**
     * Called by ConfirmClickListener after a correct answer; it may stay null, in which case the
     * callback is skipped.
     */
    private EndVoteDialog.OnVoteVerifiedListener listener;
    /**
     * The inflated content view, shared by showCheck, showResult and bindButtons for their view
     * lookups.
     */
    private final View view;

    //回调接口
    public interface OnVoteVerifiedListener {
        void onVerified();
    }

    public EndVoteDialog(Context mContext, EndVoteBean endVoteBean) {
        this.context = mContext;
        this.endVoteBean = endVoteBean;

        dialog = new Dialog(context, R.style.Theme_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_end_vote, (ViewGroup) null);
        view = contentView;
        // The width fills and the height wraps; the window's final width is set further down.
        dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        TextView end_vote_person_num_tv = (TextView) view.findViewById(R.id.end_vote_person_num_tv);
        // String.valueOf is needed because setText with an int would be taken as a string resource
        // id.
        end_vote_person_num_tv.setText(String.valueOf(endVoteBean.getVoteNum()));

        TextView end_vote_date_tv = (TextView) view.findViewById(R.id.end_vote_date_tv);
        end_vote_date_tv.setText(endVoteBean.getVoteEndDate());

        // Any state other than 0 or 1 shows neither mode, leaving the description and both panels
        // as the layout declares them.
        if (endVoteBean.getState() == 0) {
            //显示验证题
            TextView textView_desc_dialog = (TextView) view.findViewById(R.id.textView_desc_dialog);
            textView_desc_dialog.setVisibility(View.VISIBLE);
            showCheck();
        } else if (endVoteBean.getState() == 1) {
            TextView textView_desc_dialog = (TextView) view.findViewById(R.id.textView_desc_dialog);
            textView_desc_dialog.setVisibility(View.GONE);
            showResult();
        }

        // The buttons are bound whatever the state, including the confirm button.
        bindButtons();

        Window window = dialog.getWindow();
        if (window != null) {
            // The attributes are changed and then written back with setAttributes, which is what
            // applies them to the window. The width becomes the screen width less dip2px of 36,
            // and the dialog is centred.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 36f);
                layoutParams.gravity = Gravity.CENTER;
                Window window1 = dialog.getWindow();
                window1.setAttributes(layoutParams);
            }
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // show() runs inside the constructor, so callers get a dialog that is already visible, and
        // the class has no separate show method.
        dialog.show();
    }

    /**
     * A static accessor that ConfirmClickListener uses to read the bean's verify data at click
     * time.
     */
    public static final EndVoteBean getEndVoteBean(EndVoteDialog endVoteDialog) {
        return endVoteDialog.endVoteBean;
    }

    public final Context getContext() {
        return this.context;
    }

    public final OnVoteVerifiedListener getListener() {
        return this.listener;
    }

    public final void setListener(OnVoteVerifiedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the user's own vote. Vote 1 shows select1 and falls back to the end_vote_null text
     * when the cause is empty. Vote 2 shows select2 and does the same. Any other
     * value leaves both texts as in the layout.
     */
    private final void showResult() {
        // The mirror of showCheck: it switches the title, shows the result panel and hides the
        // check panel.
        View view = this.view;
        TextView textView_dialog_title = (TextView) view.findViewById(R.id.textView_dialog_title);
        textView_dialog_title.setText(ResourceUtil.getString(R.string.end_vote));

        LinearLayout end_vote_check_ll = (LinearLayout) view.findViewById(R.id.end_vote_check_ll);
        end_vote_check_ll.setVisibility(View.GONE);

        LinearLayout end_vote_result_ll = (LinearLayout) view.findViewById(R.id.end_vote_result_ll);
        end_vote_result_ll.setVisibility(View.VISIBLE);

        if (this.endVoteBean.getUserVote() == 1) {
            TextView end_vote_select_tv = (TextView) view.findViewById(R.id.end_vote_select_tv);
            end_vote_select_tv.setText(ResourceUtil.getString(R.string.end_vote_select1));

            String userCause = this.endVoteBean.getUserCause();
            if (TextUtils.isEmpty(userCause)) {
                TextView end_vote_reason_tv = (TextView) view.findViewById(R.id.end_vote_reason_tv);
                end_vote_reason_tv.setText(ResourceUtil.getString(R.string.end_vote_my_reason) + ResourceUtil.getString(R.string.end_vote_null));
            } else {
                TextView end_vote_reason_tv = (TextView) view.findViewById(R.id.end_vote_reason_tv);
                end_vote_reason_tv.setText(ResourceUtil.getString(R.string.end_vote_my_reason) + this.endVoteBean.getUserCause());
            }

        } else if (this.endVoteBean.getUserVote() == 2) {
            TextView end_vote_select_tv = (TextView) view.findViewById(R.id.end_vote_select_tv);
            end_vote_select_tv.setText(ResourceUtil.getString(R.string.end_vote_select2));

            String userCause = this.endVoteBean.getUserCause();
            TextView end_vote_reason_tv = (TextView) view.findViewById(R.id.end_vote_reason_tv);
            end_vote_reason_tv.setText(ResourceUtil.getString(R.string.end_vote_my_reason) + (TextUtils.isEmpty(userCause) ? ResourceUtil.getString(R.string.end_vote_null) : userCause));
        }
    }

    /**
     * Needs at least two options, since items 0 and 1 are read unconditionally. Three options
     * reveal button 3, and four reveal buttons 3 and 4. Any other size, such as five, leaves
     * buttons 3 and 4 as the layout declares them, and options past the fourth are never shown.
     */
    private final void showCheck() {
        View view = this.view;
        TextView textView_dialog_title = (TextView) view.findViewById(R.id.textView_dialog_title);
        textView_dialog_title.setText(ResourceUtil.getString(R.string.end_vote_check));

        LinearLayout end_vote_check_ll = (LinearLayout) view.findViewById(R.id.end_vote_check_ll);
        end_vote_check_ll.setVisibility(View.VISIBLE);

        LinearLayout end_vote_result_ll = (LinearLayout) view.findViewById(R.id.end_vote_result_ll);
        end_vote_result_ll.setVisibility(View.GONE);

        TextView end_vote_check_question_tv = (TextView) view.findViewById(R.id.end_vote_check_question_tv);
        end_vote_check_question_tv.setText(endVoteBean.getVoteVerify().getProblem());

        RadioButton end_vote_btn_1 = (RadioButton) view.findViewById(R.id.end_vote_btn_1);
        end_vote_btn_1.setText(endVoteBean.getVoteVerify().getOption().get(0));

        RadioButton end_vote_btn_2 = (RadioButton) view.findViewById(R.id.end_vote_btn_2);
        end_vote_btn_2.setText(endVoteBean.getVoteVerify().getOption().get(1));

        if (endVoteBean.getVoteVerify().getOption().size() == 3) {
            RadioButton end_vote_btn_3 = (RadioButton) view.findViewById(R.id.end_vote_btn_3);
            end_vote_btn_3.setVisibility(View.VISIBLE);

            RadioButton end_vote_btn_3_ = (RadioButton) view.findViewById(R.id.end_vote_btn_3);
            end_vote_btn_3_.setText(endVoteBean.getVoteVerify().getOption().get(2));
        }

        // The two size checks are independent, and for size 4 only this block runs, so button 3 is
        // filled here as well.
        if (endVoteBean.getVoteVerify().getOption().size() == 4) {
            RadioButton end_vote_btn_3 = (RadioButton) view.findViewById(R.id.end_vote_btn_3);
            end_vote_btn_3.setVisibility(View.VISIBLE);

            RadioButton end_vote_btn_3_ = (RadioButton) view.findViewById(R.id.end_vote_btn_3);
            end_vote_btn_3_.setText(endVoteBean.getVoteVerify().getOption().get(2));

            RadioButton end_vote_btn_4_ = (RadioButton) view.findViewById(R.id.end_vote_btn_4);
            end_vote_btn_4_.setVisibility(View.VISIBLE);

            RadioButton end_vote_btn_4 = (RadioButton) view.findViewById(R.id.end_vote_btn_4);
            end_vote_btn_4.setText(endVoteBean.getVoteVerify().getOption().get(3));
        }


    }

    /**
     * Cancel and close only dismiss and never call the listener, so confirm is the only path to
     * onVerified.
     */
    private final void bindButtons() {
        final View dialogView = this.view;
        TextView end_vote_dialog_cancel = (TextView) dialogView.findViewById(R.id.end_vote_dialog_cancel);
        end_vote_dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                EndVoteDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView end_vote_dialog_confirm = (TextView) dialogView.findViewById(R.id.end_vote_dialog_confirm);
        // One listener instance holds the view and this dialog, so it reads the bean and the
        // listener afresh on each click.
        end_vote_dialog_confirm.setOnClickListener(new ConfirmClickListener(dialogView, this));
        TextView end_vote_dialog_close = (TextView) dialogView.findViewById(R.id.end_vote_dialog_close);
        end_vote_dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                EndVoteDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    /**
     * The isShowing guard means a second call after the dialog has closed does nothing.
     */
    public final void dismiss() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
