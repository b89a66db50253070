/*
 * Shows the orange-coupon rules as a MaterialDialog with a title, the rule text and one confirm
 * button. Each show call builds a new dialog, so nothing is kept between calls.
 */
package com.velnelia.opalyer.business.liveness.popwindow;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * The rules of the orange coupons.
 */
public class RulePopWindow {
    private final Context context;

    public RulePopWindow(Context context) {
        this.context = context;
    }

    public void show() {
        new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(R.string.orange_rule_title))
                .content(ResourceUtil.getString(R.string.orange_rule))
                .positiveText(ResourceUtil.getString(R.string.sure))
                .show();
    }
}
