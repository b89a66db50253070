/*
 * Wraps a FlowerSendHelper for one game, and show opens it. When a send succeeds, the flowers are
 * added to the displayed game count and to the user's sent-flower record, that record is written
 * to cache, and the optional OnFlowerSentListener is told. A user who is not logged in gets a
 * LoginPrompt instead.
 */
package com.velnelia.opalyer.business.flower;

import android.content.Context;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.flower.FlowerSendHelper;
import com.velnelia.opalyer.business.flower.reward.FlowerReward;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;

/**
 * Sends flowers to a game from the older detail page: asks the count (FlowerSendHelper), then
 * adds the sent flowers to the game's count and to the user's sent-flower cache.
 */
public class SendFlowerDialog {

    public interface OnFlowerSentListener {
        /**
         * Receives the number of flowers just sent, not a running total.
         */
        void onFlowerSent(int totalNum);
    }

    private final FlowerSendHelper helper;
    private OnFlowerSentListener listener;

    public SendFlowerDialog(final Context context, GameDetailBean gameDetail, final GameFlowerBean flower,
                            final SendFlowerByMeBean sendFlowerBean, String gameIndex, String recordGroupId) {
        helper = new FlowerSendHelper(context, gameDetail.gindex, gameDetail.gameName, "", "2");
        helper.setListener(new FlowerSendHelper.FlowerSendListener() {
            @Override
            public void onSendSuccess(int flowerNum, FlowerReward flowerReward) {
                // flower.flower holds the count as a string: "12" plus 3 sent becomes "15", while
                // a null or unparsable value is replaced by the sent number alone, so "3".
                try {
                    flower.flower = String.valueOf(Integer.parseInt(flower.flower) + flowerNum);
                } catch (NumberFormatException | NullPointerException e) {
                    flower.flower = String.valueOf(flowerNum);
                }
                sendFlowerBean.gindex = gameDetail.gindex;
                sendFlowerBean.freshFlowerNum += flowerNum;
                // sum is kept as a float string: "5.0" plus 3 gives "8.0".
                sendFlowerBean.sum = String.valueOf(Float.valueOf(sendFlowerBean.sum) + flowerNum);
                // Written after all three fields change, so the cached record holds the new
                // totals.
                sendFlowerBean.WriteCache();
                if (listener != null) {
                    listener.onFlowerSent(flowerNum);
                }
            }

            @Override
            public void onLogin() {
                new LoginPrompt(context, 1, 1).show();
            }
        });
    }

    public void setOnFlowerSentListener(OnFlowerSentListener listener) {
        this.listener = listener;
    }

    public void show() {
        helper.show();
    }
}
