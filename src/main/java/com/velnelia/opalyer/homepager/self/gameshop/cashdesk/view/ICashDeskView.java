/*
 * Callbacks that update the cash desk screen: loading, messages and a friend's nickname lookup.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk.view;

import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;

public interface ICashDeskView {

    void cancelLoadingDialog();

    void showMsg(String msg);

    void onNickNameWrong();

    void onNickNameFound(FriendPaymentInfo message, int type);
}
