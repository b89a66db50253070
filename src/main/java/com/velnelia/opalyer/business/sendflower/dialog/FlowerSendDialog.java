/*
 * Wraps FlowerSendHelper. Each open builds a fresh helper for the given game, passes only the sent
 * count on to the listener, and answers the helper's login request with a LoginPrompt.
 */
package com.velnelia.opalyer.business.sendflower.dialog;

import android.content.Context;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.flower.FlowerSendHelper;
import com.velnelia.opalyer.business.flower.reward.FlowerReward;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;

/**
 * The older detail page's flower button: asks the count and sends it to the game
 * (FlowerSendHelper); a guest is asked to log in.
 */
public class FlowerSendDialog {
    private final Context context;
    private OnFlowerSendListener listener;

    public FlowerSendDialog(Context context) {
        this.context = context;
    }

    public void setOnFlowerSendListener(OnFlowerSendListener listener) {
        this.listener = listener;
    }

    public void open(int gindex) {
        // A new helper is made on every call, so nothing from an earlier open carries over into
        // this one.
        FlowerSendHelper helper = new FlowerSendHelper(context, gindex, "", "", "1");
        helper.setListener(new FlowerSendHelper.FlowerSendListener() {
            @Override
            public void onSendSuccess(int flowerNum, FlowerReward flowerReward) {
                // The listener is optional; the FlowerReward the helper reports is dropped here.
                if (listener != null) {
                    listener.onFlowerSent(flowerNum);
                }
            }

            @Override
            public void onLogin() {
                // A guest gets the login prompt instead of a send; the listener hears nothing.
                new LoginPrompt(context, 1, 1).show();
            }
        });
        helper.show();
    }
}
