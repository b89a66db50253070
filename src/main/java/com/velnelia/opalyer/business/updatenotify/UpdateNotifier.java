/*
 * Shows a dialog offering the newer version described by an UpdateInfo. The title is a resource
 * string, a space and info.clientVer. The body is updateTips joined with newlines, or empty when
 * there are none. Only the positive button has a callback; it starts the APK download from
 * info.downUrl. Cancel just closes the dialog. Nothing happens until show() is called.
 */
package com.velnelia.opalyer.business.updatenotify;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.update.ApkDownloader;
import com.velnelia.opalyer.business.update.UpdateInfo;

/**
 * Offers the newer version the server names: its tips, and on "update" the download of its APK.
 */
public class UpdateNotifier {
    private final Context context;
    private final UpdateInfo info;

    public UpdateNotifier(Context context, UpdateInfo info) {
        this.context = context;
        this.info = info;
    }

    public void show() {
        new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(context, R.string.about_find_new_ver) + " " + info.clientVer)
                .content(info.updateTips == null ? "" : TextUtils.join("\n", info.updateTips))
                .positiveText(R.string.update)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // A new downloader is made per tap, so tapping "update" twice on separate
                        // dialogs starts two downloads.
                        new ApkDownloader(context).download(info.downUrl);
                    }
                }).show();
    }
}
