package com.velnelia.opalyer.business.gamedetail.common.listener;

/**
 * The choices of OverFifteenDialog: write a comment, send flowers, or stop asking for this game.
 */
public interface OverFifteenListener {
    void onConfirm();

    void onCancel();

    void onRemember();
}
