/*
 * Builds a success dialog once at construction, titled with the buy_success text, and shows it on
 * showPop; showPopup makes the same call.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Tells the user a purchase went through, with the server's text when there is one.
 */
public class PopBuyBasketSuccess {
    private final MaterialDialog dialog;

    public PopBuyBasketSuccess(Context context) {
        // With no server text, the buy_success string serves as both the title and the content.
        this(context, ResourceUtil.getString(R.string.buy_success));
    }

    public PopBuyBasketSuccess(Context context, String tip) {
        dialog = new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(R.string.buy_success))
                .content(tip)
                .positiveText(ResourceUtil.getString(R.string.shop_choice_recharge_know))
                .build();
    }

    public void showPop() {
        dialog.show();
    }

    public void showPopup() {
        showPop();
    }
}
