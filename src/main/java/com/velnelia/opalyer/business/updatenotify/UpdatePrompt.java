package com.velnelia.opalyer.business.updatenotify;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Tells the user, the first time a version runs, which version the app now is.
 */
public class UpdatePrompt {
    private final Context context;

    public UpdatePrompt(Context context) {
        this.context = context;
    }

    public void show() {
        new MaterialDialog.Builder(context)
                .title(R.string.update_success)
                .content(ResourceUtil.getString(context, R.string.about_org_v) + MyApplication.settings.getVersionName())
                .positiveText(R.string.sure)
                .show();
    }
}
