package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Names a shop row's goods (0 flowers, 1 rainbow coins, 2 basket, 3 angel membership); shown as
 * soon as it is built.
 */
public class PromptPopup {
    private static final int[] TITLES = {R.string.revision_shop_flower_charge, R.string.revision_shop_rainbow_charge,
            R.string.revision_shop_basket_month_charge, R.string.revision_shop_angel_charge};

    public PromptPopup(Context context, int type) {
        new MaterialDialog.Builder(context)
                .content(ResourceUtil.getString(TITLES[type]))
                .positiveText(ResourceUtil.getString(R.string.shop_choice_recharge_know))
                .show();
    }
}
