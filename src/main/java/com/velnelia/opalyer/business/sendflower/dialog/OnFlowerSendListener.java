package com.velnelia.opalyer.business.sendflower.dialog;

/**
 * Told how many flowers FlowerSendDialog sent.
 */
public interface OnFlowerSendListener {
    void onFlowerSent(int flowerNum);
}
