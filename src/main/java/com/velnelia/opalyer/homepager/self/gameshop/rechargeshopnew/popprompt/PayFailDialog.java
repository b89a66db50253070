package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Tells the user the purchase could not be paid; shown as soon as it is built.
 */
public class PayFailDialog {

    public PayFailDialog(Context context) {
        new MaterialDialog.Builder(context)
                .content(ResourceUtil.getString(R.string.pay_fail))
                .positiveText(ResourceUtil.getString(R.string.shop_choice_recharge_know))
                .show();
    }
}
