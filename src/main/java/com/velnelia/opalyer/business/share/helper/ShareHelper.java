package com.velnelia.opalyer.business.share.helper;

import android.content.Context;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;

/**
 * Shares a game through the app's ShareDialog: the share is reported to the server, and the
 * flowers it earns (in hundredths) go to the listener. The dialog's loading dialog goes when the
 * page comes back (cancelLoadingDialog).
 */
public class ShareHelper {

    public interface ShareFlowerListener {
        void onShareFlower(int flowerCount);
    }

    private final ShareDialog shareDialog;

    public ShareHelper(Context context, int gindex, String gameName, String thumb, int playTimes) {
        shareDialog = new ShareDialog(context, gindex, OrgConfigPath.PathBase + "share.png", gameName, "", thumb, playTimes, false, 0);
    }

    public void setShareFlowerListener(final ShareFlowerListener listener) {
        shareDialog.setOnShareFinishListener(new ShareDialog.OnShareFinishListener() {
            @Override
            public void OnFinish(int icon) {
                listener.onShareFlower(icon);
            }
        });
    }

    public void show() {
        shareDialog.showDialog();
    }

    public void cancelLoadingDialog() {
        shareDialog.cancelLoadingDialog();
    }
}
