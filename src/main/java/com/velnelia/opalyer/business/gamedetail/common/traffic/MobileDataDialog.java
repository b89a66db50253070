package com.velnelia.opalyer.business.gamedetail.common.traffic;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.util.FileUtil;

/**
 * Asks before a download over mobile data, showing the game's size (and its high-quality size when
 * it has one).
 */
public class MobileDataDialog {

    private final Context context;
    private OnMobileDataConfirmListener listener;

    public MobileDataDialog(Context context) {
        this.context = context;
    }

    public void show(long highSize, long size) {
        String sizeText = FileUtil.formatSize(size) + (highSize > 0 ? " / " + FileUtil.formatSize(highSize) : "");
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.is_load_in_wifi) + "\n" + context.getString(R.string.detail_game_size, sizeText))
                .positiveText(R.string.download)
                .negativeText(R.string.cancel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onConfirm(which != DialogAction.POSITIVE);
                        }
                    }
                })
                .show();
    }

    public void setOnMobileDataConfirmListener(OnMobileDataConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnMobileDataConfirmListener {
        /** abort is true when the user declined. */
        void onConfirm(boolean abort);
    }
}
