/*
 * Shows a list dialog with a title, a close button and a RecyclerView whose adapter is built from
 * the summary, the dialog itself and the owner flag. The constructor shows the dialog at once.
 * When the adapter reports a selection, the choice is passed on to this class's listener and the
 * dialog is cancelled. The listener is looked up at selection time, so setListener can be called
 * after the constructor.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;

public class UpGameDialog {

    private TextView titleText;
    private RecyclerView recyclerView;
    private TextView closeText;

    private Dialog dialog;

    private UpGameDialogItem adapter;

    private OnUpGameSelectListener listener;
    private UpGameSummary summary;

    //添加监听
    public void setListener(OnUpGameSelectListener listener) {
        this.listener = listener;
    }

    //回调接口
    public interface OnUpGameSelectListener {
        void onSelect(String cpsId, int cType, int total);
    }

    public UpGameDialog(Context context, String title,
                        UpGameSummary summary, boolean isOwner) {
        this.summary = summary;
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.pop_upgame_dialog, null);
        bindViews(layout);
        titleText.setText(title);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        // Touches outside do not close the dialog, but the back key does; the close text is the
        // other way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The dialog is shown before the adapter is created, and the adapter is then given this
        // same dialog instance.
        dialog.show();

        adapter = new UpGameDialogItem(summary, dialog, isOwner);
        adapter.setListener(new UpGameDialogItem.OnItemSelectListener() {
            @Override
            public void onSelect(String cpsId, int cType, int total) {
                // The outer listener runs first and the dialog is cancelled afterwards, so the
                // callback still sees the dialog open.
                if (UpGameDialog.this.listener != null) {
                    UpGameDialog.this.listener.onSelect(cpsId, cType, total);
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void bindViews(RelativeLayout layout) {
        titleText = (TextView) layout.findViewById(R.id.pop_details_studio_title);
        recyclerView = (RecyclerView) layout.findViewById(R.id.pop_details_studio_recyclerview);
        closeText = (TextView) layout.findViewById(R.id.pop_details_studio_close);
    }

    /**
     * Only useful to reopen the dialog after it was cancelled, since the constructor already shows
     * it; a dialog that is showing is left as it is.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
