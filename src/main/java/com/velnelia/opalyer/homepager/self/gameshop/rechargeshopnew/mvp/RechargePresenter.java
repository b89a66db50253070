/*
 * Every request goes through load, which runs the query on an io thread and passes its value to
 * the handler on the main thread only while the presenter is alive and has a view. The get and
 * post wrappers turn failures into null, so handlers report errors to the view. The purchase flow
 * shares payToken: requestBasket checks for a running basket, confirmBuy fetches a token, and
 * createOrder sends the token and clears it. Some calls chain others: requestCouponInfo reloads
 * the offers on refresh, and createOrder reloads the account on success.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import android.text.TextUtils;

import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.giftcoupons.data.GiftCouponsConstant;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.EncryptParameter;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.AdItem;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeAmount;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeUpdate;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.NoticeInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentResult;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeShopSection;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.YibaoPayManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The recharge shop's data: the local amount and pay-way lists, the catalogue's basket goods,
 * and the server calls. Each call runs on an io thread and answers the view on the main thread
 * while it is attached.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * Paths relative to webConfig.apiApart; CHECK_PAYEE is also used by CashDeskPresenter.
     */
    public static final String SHOP_INFO = "shop/v1/shop/get_shop_info";
    public static final String CHECK_PAYEE = "shop/v1/shop/check_payee";

    /**
     * Eleven fixed counts per tab; getChargeAmounts adds the custom entry, giving twelve rows.
     */
    private static final int[] FLOWER_AMOUNTS = {6, 10, 20, 50, 100, 200, 300, 500, 1000, 2000, 3000};
    private static final int[] RAINBOW_AMOUNTS = {5, 10, 20, 50, 100, 300, 500, 1000, 2000, 3000, 4000};

    /** The pay token of confirmBuy, sent with a rainbow-coin order. */
    private String payToken = "";

    /**
     * Observable.just("") only starts the chain, and each query ignores the string. subscribeOn
     * puts the query on an io thread, and observeOn moves the handler to the main thread. An
     * exception thrown by the query reaches the error action and is only printed, so the view
     * hears nothing.
     */
    private <T> void load(Func1<String, T> query, final Action1<T> accept) {
        Observable.just("").map(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // The answer can arrive after the screen is destroyed, and this check
                        // drops it then, so handlers call getMvpView() without their own null
                        // check.
                        if (!isOnDestroy && getMvpView() != null) {
                            accept.call(t);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returning null instead of throwing keeps failures on the normal path, where failText turns
     * them into a message.
     */
    private static DResult get(String url, HashMap<String, String> params) {
        try {
            return GameShopUtil.get(url, params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like get, but posts with the given action name.
     */
    private static DResult post(String url, String action, HashMap<String, String> params) {
        try {
            return GameShopUtil.post(url, action, params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: a null result, or one with an empty msg, gives the network_abnormal text; otherwise
     * the server's msg is shown as it is.
     */
    private static String failText(DResult result) {
        return result == null || TextUtils.isEmpty(result.getMsg()) ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg();
    }

    /**
     * Tab 0 lists flowers, tab 2 rainbow coins; both end with the custom amount.
     */
    public List<ChargeAmount> getChargeAmounts(int tab) {
        List<ChargeAmount> amounts = new ArrayList<>();
        // Any tab other than 0 gets the rainbow amounts. On tab 0, count 6 gets the title "6 "
        // plus the flower unit.
        int[] counts = tab == 0 ? FLOWER_AMOUNTS : RAINBOW_AMOUNTS;
        String unit = ResourceUtil.getString(tab == 0 ? R.string.share_duo : R.string.rainbow);
        for (int count : counts) {
            amounts.add(new ChargeAmount(1, count, count + " " + unit));
        }
        // The custom entry starts at count 0, which CountAdapter reads as not yet entered.
        amounts.add(new ChargeAmount(2, 0, ResourceUtil.getString(R.string.self_custom_tip)));
        return amounts;
    }

    /**
     * Tab 0 (flowers) and 1 (basket) may also be paid with rainbow coins; tab 2 (rainbow coins)
     * and 3 (bonus offers) only with money.
     */
    public List<ChargeOption> getChargeOptions(int tab) {
        List<ChargeOption> options = new ArrayList<>();
        // The add order is the display order: WeChat, Alipay, QQ wallet, then rainbow coins. Tabs
        // 0 and 1 get four options and the others three.
        options.add(new ChargeOption(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
        options.add(new ChargeOption(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
        options.add(new ChargeOption(10, R.mipmap.pay_way_qq, ResourceUtil.getString(R.string.paytype_qq)));
        if (tab == 0 || tab == 1) {
            options.add(new ChargeOption(4, R.mipmap.pay_way_rainbow, ResourceUtil.getString(R.string.rainbow)));
        }
        return options;
    }

    /**
     * The catalogue's goods other than those bought by count: the flower baskets.
     */
    public List<DWebConfig.GoodsBean> getGoodsList() {
        List<DWebConfig.GoodsBean> goods = new ArrayList<>();
        // With no config or no goods, the result is an empty list, not null.
        if (MyApplication.webConfig != null && MyApplication.webConfig.goods != null) {
            for (DWebConfig.GoodsBean bean : MyApplication.webConfig.goods) {
                if (bean.type != GameShopUtil.TYPE_COUNT) {
                    goods.add(bean);
                }
            }
        }
        return goods;
    }

    private static ShopInfo shopInfo(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // Shared by requestAdverts and requestNotice, each with its own type value; the response
        // is mapped into ShopInfo.
        return GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + SHOP_INFO, params), ShopInfo.class);
    }

    public void requestAdverts() {
        load(s -> shopInfo(""), info -> {
            if (info != null) {
                // A failed load leaves info null and the adverts unchanged. The list passed on is
                // null when the response has no ads.
                getMvpView().showAdvertList(info.ads);
            }
        });
    }

    /**
     * The notice line and the prompt texts of the tabs.
     */
    public void requestNotice(final String type) {
        load(s -> shopInfo(type), info -> {
            if (info != null) {
                if (info.notice != null) {
                    getMvpView().onNoticeLoaded(info.notice);
                }
                // ShopInfo extends ChargeUpdate, so this same object carries the prompt texts, and
                // it is passed on even without a notice.
                getMvpView().onChargeUpdated(info);
            }
        });
    }

    /**
     * The recharge bonus offers (action get_paysend_good_list).
     */
    public void requestShopActivity() {
        load(s -> {
            HashMap<String, String> params = new HashMap<>();
            params.put(UrlParam.ACTION_KEY, UrlParam.GET_PAYSEND_GOOD_LIST);
            // Goes to apiBaseNew with an action parameter, unlike the apiApart calls. The handler
            // runs on failure too, with the mapped data and the failure text; on success the
            // message is empty.
            return get(MyApplication.webConfig.apiBaseNew, params);
        }, result -> getMvpView().onFirstChargeLoaded(GameShopUtil.dataAs(result, FirstChargeData.class),
                result != null && result.isSuccess() ? "" : failText(result)));
    }

    /**
     * The coupons the user can use; then a non-empty tip (a purchase just made) is shown, and on
     * a refresh the bonus offers are reloaded, since a purchase may have used one.
     */
    public void requestCouponInfo(final String tip, final boolean isRefresh) {
        load(s -> get(MyApplication.webConfig.apiApart + GiftCouponsConstant.ACTION_USER_CAN_USE_VOUCHER_LIST_GET,
                new HashMap<String, String>()), result -> {
            // A section is handed on even when mapping fails, so the view always gets a coupon
            // list. The message is empty on success.
            RechargeShopSection section = GameShopUtil.dataAs(result, RechargeShopSection.class);
            if (section == null) {
                section = new RechargeShopSection();
            }
            getMvpView().onShopInfoLoaded(section, result != null && result.isSuccess() ? "" : failText(result), false);
            if (!TextUtils.isEmpty(tip)) {
                getMvpView().onPayFinished(tip, false);
            }
            if (isRefresh) {
                requestShopActivity();
            }
        });
    }

    /**
     * Reloads the account (flowers, rainbow coins, basket) into the login data.
     */
    public void requestUserInfo() {
        // The reload runs on the io thread. On success the view applies the refreshed login data
        // with an empty tip.
        load(s -> YibaoPayManager.loadUserInfo(), ok -> {
            if (ok) {
                getMvpView().applyUserInfo("");
            } else {
                getMvpView().onRequestError(ResourceUtil.getString(R.string.network_abnormal));
            }
        });
    }

    /**
     * After a payment: reloads the account, then shows the order's success text (empty for none).
     */
    public void queryOrder(final QueryOrderBean order) {
        load(s -> YibaoPayManager.loadUserInfo(), ok -> {
            // The reload result is ignored, so the tip shows whether or not the account reloaded.
            // A missing order, missing data or missing success text each give an empty tip.
            String tip = order != null && order.getData() != null ? order.getData().getSuccessInfo() : "";
            getMvpView().applyUserInfo(tip == null ? "" : tip);
        });
    }

    /**
     * Before a basket is bought: a basket still running asks the user to confirm, else the
     * purchase may go on.
     */
    public void requestBasket() {
        // getBuybasket runs on the io thread and updates the login data read below; false means
        // the request failed.
        load(s -> MyApplication.utilityData.login.getBuybasket(), ok -> {
            if (!ok) {
                getMvpView().onRequestError(ResourceUtil.getString(R.string.network_abnormal));
            } else if (MyApplication.utilityData.login.flowersBasketRest > 0) {
                String end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        .format(MyApplication.utilityData.login.flowerBasketTimeline * 1000L);
                getMvpView().showBuyConfirm(new PaymentResult(ResourceUtil.getString(R.string.basket_will_out_of_time) + " " + end));
            } else {
                // Status 1 here, with no token fetched, is the same value confirmBuy reports when
                // it gets a token.
                getMvpView().onPayStatus(1);
            }
        });
    }

    /**
     * The user confirmed: the server hands out a pay token (status 1) or refuses.
     */
    public void confirmBuy() {
        load(s -> requestPayToken(), status -> getMvpView().onPayStatus(status));
    }

    private int requestPayToken() {
        EncryptParameter token = GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + URLBusinessParam.GET_ENCRYPT_PAY_TOKEN,
                new HashMap<String, String>()), EncryptParameter.class);
        // A failed request or an empty token gives 0 and leaves the old payToken in place.
        if (token == null || TextUtils.isEmpty(token.payToken)) {
            return 0;
        }
        // Written on the io thread; createOrder's query reads it later.
        payToken = token.payToken;
        return 1;
    }

    /**
     * Pays with rainbow coins: type 0 buys count flowers, type 1 the goods goodsId.
     */
    public void createOrder(final int type, final int count, final String goodsId, final int couponMoney, final int couponCount) {
        load(s -> {
            // When confirmBuy did not run, or its token was cleared, a token is fetched here
            // first. If that also fails, the order goes out with an empty pay_token.
            if (TextUtils.isEmpty(payToken)) {
                requestPayToken();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("buy_type", String.valueOf(type));
            params.put("goods_num", String.valueOf(count));
            params.put("goods_id", goodsId);
            // voucher_type carries the coupon's money value, and voucher_count says how many
            // coupons apply.
            params.put("voucher_type", String.valueOf(couponMoney));
            params.put("voucher_count", String.valueOf(couponCount));
            params.put("pay_type", "4");
            params.put("pay_token", payToken);
            String url = MyApplication.webConfig.urlCreateOrder;
            // The action name is the last path segment of the order url, so a url ending in
            // /create_order gives create_order; a url with no slash gives the whole url.
            return post(url, url.substring(url.lastIndexOf('/') + 1), params);
        }, result -> {
            // Cleared whenever an answer is handled, success or failure, so the next order fetches
            // a fresh token.
            payToken = "";
            if (result != null && result.isSuccess()) {
                getMvpView().onBuySuccess(result.getStatus());
                // On success the account is reloaded, so the new balances reach the view.
                requestUserInfo();
            } else {
                // A null result gives status 0 with the network text.
                getMvpView().onOrderError(failText(result), result == null ? 0 : result.getStatus());
            }
        });
    }

    /**
     * Looks up the account a recharge for a friend goes to.
     */
    public void checkNickName(final String nickName) {
        load(s -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("nickname", nickName);
            return GameShopUtil.dataAs(get(MyApplication.webConfig.apiApart + CHECK_PAYEE, params), FriendPaymentInfo.class);
        }, info -> {
            // A response without a uid counts as a wrong nickname.
            if (info != null && !TextUtils.isEmpty(info.getUid())) {
                getMvpView().onFriendPaymentLoaded(info);
            } else {
                getMvpView().onNicknameWrong();
            }
        });
    }

    /**
     * The shop page texts: adverts, notice and the prompt texts.
     */
    static class ShopInfo extends ChargeUpdate {
        /**
         * Package-private fields that Gson fills under their own names, ads and notice, alongside
         * the inherited prompts and charge_info.
         */
        List<AdItem> ads;
        NoticeInfo notice;
    }
}
