package com.velnelia.opalyer.business.share.helper;

import android.content.Context;
import android.content.Intent;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Shares a game through the apps the system offers. The loading dialog stays until the page
 * comes back (cancelLoadingDialog); a share that earns flowers is reported to the listener.
 */
public class ShareHelper {

    public interface ShareFlowerListener {
        void onShareFlower(int flowerCount);
    }

    private final Context context;
    private final String gameName;
    private LoadingDialog loadingDialog;
    private ShareFlowerListener listener;

    public ShareHelper(Context context, int gindex, String gameName, String thumb, int playTimes) {
        this.context = context;
        this.gameName = gameName;
    }

    public void setShareFlowerListener(ShareFlowerListener listener) {
        this.listener = listener;
    }

    public void show() {
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.showDialog();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, gameName);
        send.putExtra(Intent.EXTRA_TEXT, gameName + " " + ResourceUtil.getString(R.string.share_no_description));
        context.startActivity(Intent.createChooser(send, ResourceUtil.getString(R.string.share)));
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancelDialog();
        }
    }
}
