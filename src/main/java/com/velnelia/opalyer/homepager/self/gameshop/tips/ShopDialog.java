/*
 * Keeps the context and, on each showTip, builds and shows a new tip dialog, so two calls put up
 * two dialogs.
 */
package com.velnelia.opalyer.homepager.self.gameshop.tips;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * The shop's tip after a basket purchase: the basket brings flowers every day.
 */
public class ShopDialog {
    /**
     * Held for the life of this object, because the dialog is built only when showTip runs.
     */
    private final Context context;

    public ShopDialog(Context context) {
        this.context = context;
    }

    public void showTip() {
        new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(ResourceUtil.getString(R.string.buy_basket_mini_dsp))
                .positiveText(ResourceUtil.getString(R.string.shop_choice_recharge_know))
                .show();
    }
}
