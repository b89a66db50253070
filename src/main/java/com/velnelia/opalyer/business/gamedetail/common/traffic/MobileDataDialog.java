package com.velnelia.opalyer.business.gamedetail.common.traffic;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.gamedetail.common.dialog.DownloadConfirmDialog;
import com.velnelia.opalyer.util.FileUtil;
import com.velnelia.opalyer.util.common.NetworkUtil;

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

    /**
     * Runs start when a game's download may begin, as both detail pages ask it: at once on
     * network type 1 (Wi-Fi). On mobile data the Wi-Fi-only setting shows its warning instead
     * (confirming only clears the setting and persists it; it does not start the download), or
     * this dialog asks with the game's sizes. Offline, a toast says so.
     */
    public static void confirmDownload(Context context, long highSize, long size, final Runnable start) {
        if (!NetworkUtil.isConnected(context)) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.no_net));
        } else if (NetworkUtil.getNetworkType(context) == 1) {
            start.run();
        } else if (MyApplication.utilityData.inWifi) {
            DownloadConfirmDialog dialog = new DownloadConfirmDialog(context, ResourceUtil.getString(R.string.is_load_in_wifi), 3, true, "");
            dialog.showDialog();
            dialog.setDownloadConfirmListener(new DownloadConfirmDialog.DownloadConfirmListener() {
                @Override
                public void onConfirm() {
                    MyApplication.utilityData.inWifi = false;
                    DBox.Write();
                }
            });
        } else {
            MobileDataDialog dialog = new MobileDataDialog(context);
            dialog.show(highSize, size);
            dialog.setOnMobileDataConfirmListener(new OnMobileDataConfirmListener() {
                @Override
                public void onConfirm(boolean abort) {
                    if (!abort) {
                        start.run();
                    }
                }
            });
        }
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
