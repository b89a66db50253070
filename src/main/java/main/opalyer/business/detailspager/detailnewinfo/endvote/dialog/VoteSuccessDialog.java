/*
 * Shows a centred message dialog with a close button as soon as it is constructed. The text comes
 * from the constructor argument. The dialog closes through the close button, the back key or a
 * touch outside. The window width is derived from the screen width in the same way as in
 * EndVoteDialog.
 */
package main.opalyer.business.detailspager.detailnewinfo.endvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;

public final class VoteSuccessDialog {
    private Context context;
    private String message;
    private Dialog dialog;
    private final View view;

    public VoteSuccessDialog(Context mContext, String msg) {
        this.context = mContext;
        this.message = msg;
        this.dialog = new Dialog(context, R.style.Theme_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_end_vote_select_success, (ViewGroup) null);
        view = contentView;
        dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        TextView msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        // The message is set only here, and nothing in the class changes it later.
        msg_tv.setText((CharSequence) message);

        TextView dialog_close = (TextView) view.findViewById(R.id.end_vote_select_dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                VoteSuccessDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // The width is the screen width less dip2px of 36, and the change takes effect
                // only through setAttributes below.
                layoutParams.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 36f);
                layoutParams.gravity = Gravity.CENTER;
                Window window1 = dialog.getWindow();
                window1.setAttributes(layoutParams);
            }
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown from the constructor, so there is no show method and dismiss is the
        // only public control.
        dialog.show();
    }

    /**
     * The isShowing guard means a call after the dialog is already gone does nothing.
     */
    public final void dismiss() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
