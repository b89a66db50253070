/*
 * Every request runs through load: the query runs on an io thread, and its result, null included,
 * reaches the view on the main thread only while the presenter is alive and a view is attached.
 * Server answers come through get, which turns exceptions into null, and through
 * GameShopUtil.dataAs. The basket flow runs checkBasketFlower, then checkBuyBasket once the user
 * accepts. A successful payByGold reloads the account, so the view hears onBuySuccess and later
 * onListRefreshed.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.mvp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.giftcoupons.data.GiftCouponsConstant;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CashDeskInfo;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.EncryptParameter;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.RechargePresenter;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.FirstChargeEntry;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.IsHaveAppleBasketFlower;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.ShopPic;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.YibaoPayManager;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The older shop page's server calls, the same ones the recharge shop makes: adverts, coupons,
 * the first-charge entry, the basket check and payment with rainbow coins.
 */
public class ShopRevisionPresenter extends BasePresenter<ShopRevisionView> {

    /**
     * The "" that just emits is only a trigger, and the query ignores it. Null results are handed
     * on rather than filtered out, so the accept actions deal with null themselves.
     */
    private <T> void load(Func1<String, T> query, final Action1<T> accept) {
        Observable.just("").map(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // A result arriving after the screen is gone is dropped, so the view is
                        // not touched once it is destroyed or detached.
                        if (!isOnDestroy && getMvpView() != null) {
                            accept.call(t);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged and the view gets no callback, so a failed
                        // request leaves the screen as it was.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Issues a GET with no extra parameters; any exception becomes null, which callers pass on to
     * dataAs.
     */
    private static DResult get(String url) {
        try {
            return GameShopUtil.get(url, new HashMap<String, String>());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadShopData() {
        // The adverts and the coupon list are two separate requests, so their answers can reach
        // the view in either order. The advert answer is read as Adverts, and its ads list is
        // shown only when present.
        load(s -> GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + RechargePresenter.SHOP_INFO), Adverts.class), ads -> {
            if (ads != null && ads.pics != null) {
                getMvpView().showAdverts(ads.pics);
            }
        });
        load(s -> GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + GiftCouponsConstant.ACTION_USER_CAN_USE_VOUCHER_LIST_GET),
                CashDeskInfo.class), info -> {
            if (info != null) {
                getMvpView().setCashDeskInfo(info);
            }
        });
    }

    public void loadPromotions() {
        load(s -> GameShopUtil.dataAs(get(MyApplication.webConfig.orangeshopGetFirstChargeEntry), FirstChargeEntry.class), entry -> {
            if (entry != null) {
                getMvpView().showFirstCharge(entry);
            }
        });
    }

    public void refreshAccountInfo() {
        // The view is told onListRefreshed whether or not the reload succeeded, since ok is never
        // looked at.
        load(s -> YibaoPayManager.loadUserInfo(), ok -> getMvpView().onListRefreshed());
    }

    /**
     * A basket still running asks the user first; otherwise the purchase goes on.
     */
    public void checkBasketFlower() {
        load(s -> MyApplication.utilityData.login.getBuybasket(), ok -> {
            // A failed basket load shows the network error and stops the purchase there.
            if (!ok) {
                getMvpView().onErrorMessage(ResourceUtil.getString(R.string.network_abnormal));
            } else if (MyApplication.utilityData.login.flowersBasketRest > 0) {
                IsHaveAppleBasketFlower basket = new IsHaveAppleBasketFlower();
                // The remaining days fill {$day}: with flowersBasketRest 3, the placeholder
                // becomes "3".
                basket.data.msginfo = ResourceUtil.getString(R.string.basket_time_lower_seven)
                        .replace("{$day}", String.valueOf(MyApplication.utilityData.login.flowersBasketRest));
                getMvpView().showBasketDialog(basket);
            } else {
                // With no days left, the purchase goes on without asking, signalled with code 1.
                getMvpView().onBuyBasketCheck(1);
            }
        });
    }

    /**
     * The user confirmed: 1 once the server hands out a pay token.
     */
    public void checkBuyBasket() {
        // A null or empty token yields 0, and any other token yields 1.
        load(s -> payToken(), token -> getMvpView().onBuyBasketCheck(TextUtils.isEmpty(token) ? 0 : 1));
    }

    private static String payToken() {
        EncryptParameter token = GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + URLBusinessParam.GET_ENCRYPT_PAY_TOKEN),
                EncryptParameter.class);
        // Null when the token request failed or gave no data.
        return token == null ? null : token.payToken;
    }

    /**
     * Pays with rainbow coins: type 0 buys num flowers, type 1 the goods goodsId.
     */
    public void payByGold(final int type, final int num, final String goodsId, final int couponAmount, final int bonusAmount) {
        load(s -> {
            try {
                // buy_type, goods_num and goods_id take the arguments as given, couponAmount is
                // sent as voucher_type and bonusAmount as voucher_count, and pay_type is always 4
                // here.
                HashMap<String, String> params = new HashMap<>();
                params.put("buy_type", String.valueOf(type));
                params.put("goods_num", String.valueOf(num));
                params.put("goods_id", goodsId);
                params.put("voucher_type", String.valueOf(couponAmount));
                params.put("voucher_count", String.valueOf(bonusAmount));
                params.put("pay_type", "4");
                // A fresh token is fetched on this same io thread right before the order is
                // posted.
                params.put("pay_token", String.valueOf(payToken()));
                String url = MyApplication.webConfig.urlCreateOrder;
                // The second argument is the URL's last path segment: for a URL ending in
                // /create_order, it is create_order.
                return GameShopUtil.post(url, url.substring(url.lastIndexOf('/') + 1), params);
            } catch (Exception e) {
                // Any failure building or posting the order becomes null, which is reported below
                // as a network error.
                e.printStackTrace();
                return null;
            }
        }, result -> {
            if (result != null && result.isSuccess()) {
                getMvpView().onBuySuccess(result.getStatus());
                // After a success the account is reloaded, so onListRefreshed follows
                // onBuySuccess.
                refreshAccountInfo();
            } else {
                // Null means no answer and shows the network error text; otherwise the server's
                // own message is shown.
                getMvpView().onErrorMessage(result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
            }
        });
    }

    /**
     * The shape of the shop info answer; only its ads list is read.
     */
    static class Adverts {
        @SerializedName("ads")
        List<ShopPic> pics;
    }
}
