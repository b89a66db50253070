package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Explains a shop tab (0 others, 1 flowers, 2 basket) with the server's prompt text; shown as
 * soon as it is built.
 */
public class PromptDialog {

    public PromptDialog(Context context, int type, String text) {
        int title = type == 1 ? R.string.revision_shop_flower_charge
                : type == 2 ? R.string.revision_shop_basket_month_charge : R.string.revision_shop_rainbow_charge;
        new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(title))
                .content(text)
                .positiveText(ResourceUtil.getString(R.string.shop_choice_recharge_know))
                .show();
    }
}
