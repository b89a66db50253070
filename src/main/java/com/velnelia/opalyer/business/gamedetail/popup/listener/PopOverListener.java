package com.velnelia.opalyer.business.gamedetail.popup.listener;

/**
 * The choices of PopOverDialog.
 */
public interface PopOverListener {
    void onComment();

    void onLike();

    void onNeverShow();
}
