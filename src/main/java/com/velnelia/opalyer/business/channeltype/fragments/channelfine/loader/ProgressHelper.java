/*
 * Shows one toast, with the success or failure string chosen by the flag given at construction,
 * and does nothing when the activity is null.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.loader;

import android.app.Activity;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;

/**
 * Tells the user how joining or renewing the membership ended.
 */
public class ProgressHelper {
    private boolean done;
    private Activity activity;

    public ProgressHelper(boolean done, Activity activity) {
        this.done = done;
        this.activity = activity;
    }

    public void show() {
        if (activity != null) {
            ToastUtil.show(activity, ResourceUtil.getString(done ? R.string.channel_member_done : R.string.channel_member_failed));
        }
    }
}
