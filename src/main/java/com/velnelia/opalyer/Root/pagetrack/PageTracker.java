package com.velnelia.opalyer.Root.pagetrack;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.velnelia.opalyer.Root.AppBarHelper;

/**
 * Missing app helper: page tracking through TCAgent.
 */
public class PageTracker {

    public static void onPageInit(Context context, String page) {
        AppBarHelper.EventTracker.trackPage(context, page);
    }

    public static void onPause(Activity activity) {
        try {
            TCAgent.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
