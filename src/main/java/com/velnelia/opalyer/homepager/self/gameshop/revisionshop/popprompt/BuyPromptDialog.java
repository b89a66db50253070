package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.popprompt;

import android.content.Context;

import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PayFailDialog;

/**
 * The basket cannot be bought now; shown as soon as it is built.
 */
public class BuyPromptDialog extends PayFailDialog {

    public BuyPromptDialog(Context context) {
        super(context);
    }
}
