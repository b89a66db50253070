package com.velnelia.opalyer.business.malevote.topview;

/**
 * What the best-role page's head asks of its page.
 */
public interface MaleVoteCallback {
    /** type 0 this week's rank, 1 all time, for the role at position. */
    void switchRankList(int type, int position);

    void notifyRoleScrolled();

    void onLastRoleReached();

    /** currency "flower" or "point"; price is what the gift costs. */
    void sendGift(String currency, String comment, int price, String roleId, String giftId, String imgUrl);

    void changeRole(String roleId);

    void refreshRankings();

    void selectRole(String roleId);

    void showIntroduction();
}
