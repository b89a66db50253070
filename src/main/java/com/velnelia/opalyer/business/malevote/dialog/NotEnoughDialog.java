/*
 * Builds a MaterialDialog once in the constructor, choosing its text, button label and target by
 * giftType, and show displays it. The positive button starts either the shop, with the "tab" extra
 * set to "flower", or the web page on earning points. The page's details travel in a
 * TranBundleData under "extra_bundle".
 */
package com.velnelia.opalyer.business.malevote.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Tells the user they have too few flowers (giftType 0) or points (1) for a gift. Its button
 * opens the shop's flower tab, or the page on how to earn points.
 */
public class NotEnoughDialog {
    /**
     * Activities are started by their class name as text, so a renamed or moved class fails only
     * when the button is tapped.
     */
    private static final String SHOP = "com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity";
    private static final String WEB = "com.velnelia.opalyer.business.base.BaseWebActivity";

    private final MaterialDialog.Builder builder;

    public NotEnoughDialog(final Context context, final int giftType) {
        builder = new MaterialDialog.Builder(context)
                .content(giftType == 0 ? R.string.male_vote_not_enough_flower : R.string.male_vote_not_enough_point)
                .positiveText(giftType == 0 ? R.string.revision_shop_flower_charge : R.string.score_desc)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    if (giftType == 0) {
                        context.startActivity(new Intent().setClassName(context, SHOP).putExtra("tab", "flower"));
                    } else {
                        Bundle bundle = new Bundle();
                        // The link is scoreUrl followed by the user's token and client=2 as query
                        // parameters.
                        bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.scoreUrl
                                + "?token=" + MyApplication.utilityData.login.token + "&client=2", ResourceUtil.getString(R.string.score_desc)));
                        context.startActivity(new Intent().setClassName(context, WEB).putExtras(bundle));
                    }
                });
    }

    public void show() {
        builder.show();
    }
}
