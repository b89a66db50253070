/*
 * Sends the nickname to the payee check on a new background thread, maps the response into a
 * FriendPaymentInfo, and posts the outcome to the main thread. There the view gets either
 * onNickNameFound, with the caller's type passed through unchanged, or onNickNameWrong.
 */
package com.velnelia.opalyer.homepager.self.gameshop.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.view.ICashDeskView;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.RechargePresenter;

import java.util.HashMap;

/**
 * Looks up the account a cash-desk recharge for a friend goes to.
 */
public class CashDeskPresenter extends BasePresenter<ICashDeskView> {

    public void checkNickName(final String nickName, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FriendPaymentInfo info = null;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("nickname", nickName);
                    // Any exception from the request or the mapping is printed and leaves info
                    // null, so the view is told the nickname is wrong and sees no error.
                    info = GameShopUtil.dataAs(GameShopUtil.get(MyApplication.webConfig.apiApart + RechargePresenter.CHECK_PAYEE, params),
                            FriendPaymentInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final FriendPaymentInfo found = info;
                // The main-looper Handler moves the answer onto the UI thread. The final copy
                // found exists because the inner Runnable can only capture final variables, and
                // info is reassigned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The thread may finish after the screen is gone, and this check drops the
                        // answer then.
                        if (isOnDestroy || getMvpView() == null) {
                            return;
                        }
                        // A response without a uid counts as not found, the same as no response at
                        // all.
                        if (found != null && !TextUtils.isEmpty(found.getUid())) {
                            getMvpView().onNickNameFound(found, type);
                        } else {
                            getMvpView().onNickNameWrong();
                        }
                    }
                });
            }
        }).start();
    }
}
