/*
 * Declares the callbacks a recharge shop screen receives, on top of LoadingView's. They cover
 * toolbar setup, a loading dialog chosen by an int tag, adverts, the notice and charge updates.
 * They also cover first-charge offers and shop sections, each paired with an error text where one
 * is given. The rest follow a purchase from confirmation through pay status to success or error,
 * plus the friend a recharge goes to and a wrong nickname.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.AdItem;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeUpdate;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.NoticeInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentResult;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeShopSection;

import java.util.List;

/**
 * The recharge shop screen as RechargePresenter drives it.
 */
public interface RechargeView extends LoadingView {

    void initToolbar();

    void showLoadingDialogFor(int tag);

    void showAdvertList(List<AdItem> data);

    void onNoticeLoaded(NoticeInfo noticeInfo);

    void onChargeUpdated(ChargeUpdate update);

    void onFirstChargeLoaded(FirstChargeData data, String errorMessage);

    void onShopInfoLoaded(RechargeShopSection shopInfo, String errmessage, boolean isVipMoney);

    void applyUserInfo(String goodsId);

    void onPayFinished(String tip, boolean isVipWelfare);

    void showBuyConfirm(PaymentResult data);

    void onPayStatus(int status);

    void onBuySuccess(int status);

    void onOrderError(String errormessage, int status);

    void onRequestError(String errorMessage);

    void onFriendPaymentLoaded(FriendPaymentInfo friendPaymentInfo);

    void onNicknameWrong();
}
