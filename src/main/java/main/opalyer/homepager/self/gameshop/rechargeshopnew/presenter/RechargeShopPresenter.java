/*
 * Drives the data flow of the recharge shop screen. Each load or pay method pairs a query object,
 * which fetches a value mostly from a RechargeShopModel, with an accept callback that reports a
 * value of that type to the attached RechargeShopView. The build and get methods assemble option,
 * pay-way and goods lists directly. Several callbacks start further loads: a successful rainbow
 * purchase refreshes user data and loads vouchers, a refreshing voucher load fetches rebate info,
 * and rebate info in turn loads either the basket, tickets and ticket detail, or the first-charge
 * gift. Static state on MyApplication, webConfig goods and userData login, is read by the goods
 * helpers and the order refresh.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.presenter;

import android.text.TextUtils;

import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DWebConfig;
import main.opalyer.MyApplication;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.business.base.presenter.impl.BasePresenter;
import main.opalyer.business.base.view.ivew.BaseView;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.AppleBalance;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PayWay;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.RebateInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeOption;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopCover;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopGoodsTip;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketDetail;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketInfo;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.VoucherInfo;

import rx.b.e;

public class RechargeShopPresenter extends BasePresenter {

    /**
     * Created with the presenter and used by every model query below; some query bodies test it
     * for null first and others call it directly.
     */
    private RechargeShopModel model = new RechargeShopModel();

    /**
     * Narrows the generic attach to the recharge view type; a BaseView that is not a
     * RechargeShopView fails with a ClassCastException before anything is attached.
     */
    @Override
    public void attachView(BaseView mvpView) {
        attachRechargeView((RechargeShopView) mvpView);
    }

    /**
     * Returns the same attached view as getRechargeView, typed as BaseView.
     */
    @Override
    public BaseView getMvpView() {
        return getRechargeView();
    }

    /**
     * Stores the view through BasePresenter; every callback below reads it back through
     * getRechargeView, so no screen updates happen before this has run.
     */
    public void attachRechargeView(RechargeShopView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Casts whatever BasePresenter holds; callbacks test this for null before use, so null means
     * no view is attached.
     */
    public RechargeShopView getRechargeView() {
        return (RechargeShopView) super.getMvpView();
    }

    //网络请求读取商城封面
    public void loadShopCover() {
        // Every async method here has this shape: the first object's call casts its argument to
        // String and forwards it to query, which ignores it, and the second object's call casts
        // its argument to the type query returns and hands it to accept. For covers, a null list
        // is dropped silently, so the view keeps whatever it already shows.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public List<ShopCover> query(String s) {
                List<ShopCover> result = null;
                if (model != null) {
                    result = model.getShopCover();
                }
                return result;

            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((List<ShopCover>) o);
            }

            public void accept(List<ShopCover> shopCovers) {
                if (!isOnDestroy && getRechargeView() != null && shopCovers != null) {
                    getRechargeView().onGetShopCover(shopCovers);

                }

            }
        });
    }

    //网络请求读取背包数量
    public void loadBasketCount(final int type) {
        // The result starts at -1, so a missing model, or a model result of -1, counts as failure;
        // any value of zero or above, an empty basket of 0 included, is reported as real data.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public Integer query(String s) {
                Integer result = -1;
                if (model != null) {
                    result = model.getBasketCount();
                }
                return result;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((Integer) o);
            }

            public void accept(Integer integer) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (integer >= 0) {
                        // type is passed back unchanged so the view can tell which caller asked;
                        // loadAppleBalance passes 3.
                        getRechargeView().onGteBasktRealData(integer, type);
                    } else {
                        getRechargeView().onGteBasktRealDataFail(ResourceUtil.getString(R.string.network_abnormal));
                    }
                }
            }
        });
    }

    //苹果余额
    public void loadAppleBalance() {
        // The type field of AppleBalance decides the outcome: 1 moves on to a basket count, 0
        // hands the balance to the view, and null or any other type is shown as a network error.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public AppleBalance query(String s) {
                AppleBalance results = null;
                if (model != null) {
                    results = model.getAppleBalance();
                }
                return results;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((AppleBalance) o);
            }

            public void accept(AppleBalance result) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (result != null) {
                        if (result.type == 1) {
                            // Example: type 1 calls loadBasketCount(3), whose success arrives at
                            // onGteBasktRealData(count, 3); this method makes no other view call
                            // on that path.
                            loadBasketCount(3);
                            return;
                        }
                        if (result.type == 0) {
                            getRechargeView().onGetHaveAPPleBF(result);
                            return;
                        }
                    }
                    // no result or an unknown type
                    getRechargeView().cancelLoadingDialog();
                    getRechargeView().showMsg(ResourceUtil.getString(R.string.network_abnormal));
                }
            }
        });
    }

    //彩虹币购买
    public void payWithRainbow(final int count, final int gameId, final String diskName, final int buyHours, final int tab, final int taskId) {
        // query passes every purchase argument to the model without a model null check; count is
        // also captured for the callbacks, so success and failure both report the quantity asked
        // for.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public QueryOrderBean query(String s) {

                return model.payWithRainbow(count, gameId, diskName, buyHours, tab, taskId);
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((QueryOrderBean) o);
            }

            public void accept(QueryOrderBean queryOrderBean) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (queryOrderBean != null) {
                        // Status 1 is the only success; any other status shows the server's getMsg
                        // text together with count.
                        if (queryOrderBean.getStatus() == 1) {
                            getRechargeView().onGetRainbowBuyResult(count);
                            getRechargeView().setOperatePrommpt(0);
                            getRechargeView().showLoadingDialog();
                            // refreshOrderStatus re-reads user data with this order, and
                            // loadVoucher("", false) updates vouchers; because isrefresh is false,
                            // that voucher load does not go on to loadRebateInfo.
                            refreshOrderStatus(queryOrderBean);
                            loadVoucher("", false);

                        } else {
                            getRechargeView().onGetRainbowBuyResultFail(queryOrderBean.getMsg(), count);
                        }
                    } else {
                        getRechargeView().onGetRainbowBuyResultFail(ResourceUtil.getString(R.string.network_abnormal), count);
                    }
                }
            }
        });

    }

    //刷新订单状态
    public void refreshOrderStatus(final QueryOrderBean queryOrderBean) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            // getBuybasket is called first and its return value is not used; the result is then
            // getUserInfo's Boolean, but only if the model is present, and stays false otherwise.
            public Boolean query(String s) {
                Boolean result = false;
                MyApplication.userData.login.getBuybasket();
                if (model != null) {
                    result = MyApplication.userData.login.getUserInfo();
                }
                return result;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((Boolean) o);
            }

            public void accept(Boolean result) {
                if (!isOnDestroy && getRechargeView() != null) {
                    // A false result ends here with no view call, so a refresh that fails gives
                    // the view no signal.
                    if (result) {
                        if (queryOrderBean != null && queryOrderBean.getData() != null) {
                            // shareid stays empty unless the info bean carries a non-empty share
                            // id; with no order data at all the view receives two empty strings.
                            String shareid = "";
                            if (queryOrderBean.getData().getInfoBean() != null && !TextUtils.isEmpty(queryOrderBean.getData().getInfoBean().getShareId())) {
                                shareid = queryOrderBean.getData().getInfoBean().getShareId();
                            }
                            getRechargeView().onGetRefreshResultSuccess(queryOrderBean.getData().getSuccessInfo(), shareid);
                        } else {
                            getRechargeView().onGetRefreshResultSuccess("", "");
                        }
                    }
                }
            }
        });
    }

    //加载购物券
    public void loadVoucher(final String from, final boolean isrefresh) {
        // Success and failure both pass from and isrefresh back to the view, so one voucher
        // callback can serve several callers.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public VoucherInfo query(String s) {
                VoucherInfo queryOrderBean = model.getVoucher();
                return queryOrderBean;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((VoucherInfo) o);
            }

            public void accept(VoucherInfo iNetBean) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (iNetBean != null) {
                        getRechargeView().onGetVoucherSucess(iNetBean, from, isrefresh);
                    } else {
                        getRechargeView().onGetVoucherFail(from, isrefresh);
                    }
                    // The rebate step runs after either outcome, so a failed voucher load with
                    // isrefresh true still calls loadRebateInfo(false, from), which then loads the
                    // first-charge gift.
                    if (isrefresh) {
                        loadRebateInfo(false, from);
                    }
                }
            }
        });
    }

    //加载首充信息
    public void loadFirstCharge() {
        // A null FirstChargeInfo is reported through onGetFirstChargFail, unlike the cover and
        // goods-tip loads, which stay silent on null.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public FirstChargeInfo query(String s) {
                FirstChargeInfo queryOrderBean = model.getFirstCharge();
                return queryOrderBean;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((FirstChargeInfo) o);
            }

            public void accept(FirstChargeInfo firstChargeInfo) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (firstChargeInfo != null) {
                        getRechargeView().onGetFirstChargSucess(firstChargeInfo);
                    } else {
                        getRechargeView().onGetFirstChargFail();
                    }
                }
            }
        });
    }

    //读取商品描述
    public void loadShopGoodsTip() {
        // Only a non-null tip reaches the view; a null result produces no callback at all.
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public ShopGoodsTip query(String s) {
                ShopGoodsTip queryOrderBean = model.getShopGoodsTip();
                return queryOrderBean;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((ShopGoodsTip) o);
            }

            public void accept(ShopGoodsTip shopGoodsTip) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (shopGoodsTip != null) {
                        getRechargeView().onGetShopGoodsTip(shopGoodsTip);
                    }
                }
            }
        });
    }

    /**
     * plat is handed to the model unchanged. Unlike most callbacks here, accept checks only that a
     * view is attached, not isOnDestroy, and reports a null result through getFriendlyMessageFail.
     */
    public void loadFriendlyMessage(final String plat) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public FriendlyMessage query(String s) {
                FriendlyMessage results = null;
                if (model != null) {
                    results = model.getFriendlyMessage(plat);
                }
                return results;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((FriendlyMessage) o);
            }

            public void accept(FriendlyMessage friendlyMessage) {
                if (friendlyMessage != null) {
                    if (getRechargeView() != null) {
                        getRechargeView().getFriendlyMessageSuccess(friendlyMessage);
                    }
                } else {
                    if (getRechargeView() != null) {
                        getRechargeView().getFriendlyMessageFail();
                    }
                }

            }
        });
    }

    /**
     * Builds the amount grid. Tab 0 gives eleven type 1 entries from 6 to 3000 labelled with the
     * share_duo string; every other tab gives eleven entries from 5 to 4000 labelled with the
     * rainbow string. Both lists end with one type 2 custom entry whose amount is 0, and
     * rebateInfo is read only for tab 0; null is accepted and adds no rebates.
     */
    public List<RechargeOption> buildRechargeOptions(int buyTab, RebateInfo rebateInfo) {
        List<RechargeOption> options = new ArrayList<>();
        if (buyTab == 0) {
            options.add(new RechargeOption(1, 6, 6 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 10, 10 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 20, 20 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 50, 50 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 100, 100 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 200, 200 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 300, 300 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 500, 500 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 1000, 1000 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 2000, 2000 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(1, 3000, 3000 + " " + ResourceUtil.getString(R.string.share_duo)));
            options.add(new RechargeOption(2, 0, ResourceUtil.getString(R.string.self_custom_tip)));
            // attach rebate data to the options with a matching amount
            if (rebateInfo != null && rebateInfo.getItems() != null && rebateInfo.getItems().size() > 0) {
                for (int j = 0; j < rebateInfo.getItems().size(); j++) {
                    for (int i = 0; i < options.size(); i++) {
                        if (rebateInfo.getItems().get(j).getAmount() == options.get(i).amount) {
                            options.get(i).rebateText = rebateInfo.getItems().get(j).getRebateText();
                            options.get(i).rebate = rebateInfo.getItems().get(j).getRebate();
                            break;
                        }
                    }
                }
            }
        } else {
            options.add(new RechargeOption(1, 5, 5 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 10, 10 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 20, 20 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 50, 50 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 100, 100 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 300, 300 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 500, 500 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 1000, 1000 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 2000, 2000 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 3000, 3000 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(1, 4000, 4000 + " " + ResourceUtil.getString(R.string.rainbow)));
            options.add(new RechargeOption(2, 0, ResourceUtil.getString(R.string.self_custom_tip)));
        }
        return options;
    }

    /**
     * Builds the payment choices by tab: tab 3 gives two entries with codes 2 and 1, tabs 2 and 4
     * add code 10 for three, and any other tab also adds code 4, labelled with the rainbow string,
     * for four. Each entry pairs a code with a mipmap icon and a label.
     */
    public List<PayWay> buildPayWays(int buyTab) {
        List<PayWay> payWays = new ArrayList<>();
        if (buyTab == 4) {
            payWays.add(new PayWay(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
            payWays.add(new PayWay(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
            payWays.add(new PayWay(10, R.mipmap.pay_way_qq, ResourceUtil.getString(R.string.paytype_qq)));

        } else if (buyTab == 3) {
            payWays.add(new PayWay(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
            payWays.add(new PayWay(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
        } else if (buyTab == 2) {
            payWays.add(new PayWay(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
            payWays.add(new PayWay(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
            payWays.add(new PayWay(10, R.mipmap.pay_way_qq, ResourceUtil.getString(R.string.paytype_qq)));
        } else {
            payWays.add(new PayWay(2, R.mipmap.pay_way_weichar, ResourceUtil.getString(R.string.weixin_pay)));
            payWays.add(new PayWay(1, R.mipmap.pay_way_aripay, ResourceUtil.getString(R.string.paytype_aripay)));
            payWays.add(new PayWay(10, R.mipmap.pay_way_qq, ResourceUtil.getString(R.string.paytype_qq)));
            payWays.add(new PayWay(4, R.mipmap.pay_way_rainbow, ResourceUtil.getString(R.string.rainbow)));
        }
        return payWays;
    }

    /**
     * Filters the global web-config goods down to five fixed goods ids, keeping config order and
     * any repeats; a missing or empty config gives an empty list, and null entries are skipped.
     */
    public List<DWebConfig.GoodsBean> getSpecialGoods() {
        List<DWebConfig.GoodsBean> goods = new ArrayList<>();
        if (MyApplication.webConfig != null && MyApplication.webConfig.goods != null && !MyApplication.webConfig.goods.isEmpty()) {
            for (DWebConfig.GoodsBean goodsBean : MyApplication.webConfig.goods) {
                if (goodsBean == null) {
                    continue;
                }
                String id = goodsBean.goodsId;
                if ("13006".equals(id) || "13007".equals(id) || "13008".equals(id) || "13009".equals(id) || "13013".equals(id)) {
                    goods.add(goodsBean);
                }
            }
        }
        return goods;
    }


    /**
     * Only a non-null result is forwarded, and only when a view is attached; isOnDestroy is not
     * checked here, and a null result gives no callback. from and isrefresh pass through to
     * getFuliSucess.
     */
    public void loadFirstChargeGift(final String from, final boolean isrefresh) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public FirstChargeData query(String s) {
                FirstChargeData result = null;
                if (model != null) {
                    result = model.getFirstChargeGift();
                }
                return result;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((FirstChargeData) o);
            }

            public void accept(FirstChargeData iNetBean) {
                if (iNetBean != null) {
                    if (getRechargeView() != null) {
                        getRechargeView().getFuliSucess(iNetBean, from, isrefresh);
                    }
                }
            }
        });
    }

    /**
     * Always returns exactly three entries: each slot starts as an empty GoodsBean and is replaced
     * by the config goods with id 13013 for slot 0, 13006 for slot 1 and 13009 for slot 2.
     * Example: a config holding only 13006 yields placeholder, that goods, placeholder. If an id
     * appears twice the later entry wins, and other ids are ignored.
     */
    public List<DWebConfig.GoodsBean> getDefaultGoods() {
        List<DWebConfig.GoodsBean> goodses = new ArrayList<>();
        goodses.add(new DWebConfig.GoodsBean());
        goodses.add(new DWebConfig.GoodsBean());
        goodses.add(new DWebConfig.GoodsBean());
        if (MyApplication.webConfig != null && MyApplication.webConfig.goods != null && !MyApplication.webConfig.goods.isEmpty()) {
            for (DWebConfig.GoodsBean goodsBean : MyApplication.webConfig.goods) {
                if (goodsBean == null) {
                    continue;
                }
                String goodsId = goodsBean.goodsId;
                if ("13013".equals(goodsId)) {
                    goodses.set(0, goodsBean);
                } else if ("13006".equals(goodsId)) {
                    goodses.set(1, goodsBean);
                } else if ("13009".equals(goodsId)) {
                    goodses.set(2, goodsBean);
                }
            }
        }
        return goodses;
    }

    /**
     * Turns each basket group into one GoodsBean whose gifts are copied field by field into new
     * BasketGiftBean objects. A null basket or a count of 0 returns an empty list without reading
     * the groups; otherwise the groups and every group's gift list must be non-null. The group's
     * goods id fills three of the constructor's arguments, beside the name, the price, an empty
     * string and the constant 1.
     */
    public List<DWebConfig.GoodsBean> buildBasketGoods(BasketInfo basketInfo) {
        List<DWebConfig.GoodsBean> goods = new ArrayList<>();
        if (basketInfo == null || basketInfo.getCount() == 0) {
            return goods;
        }
        for (int i = 0; i < basketInfo.getGroups().size(); i++) {
            List<DWebConfig.GoodsBean.BasketGiftBean> gifts = new ArrayList<>();
            for (int j = 0; j < basketInfo.getGroups().get(i).getGifts().size(); j++) {
                DWebConfig.GoodsBean.BasketGiftBean giftBean = new DWebConfig.GoodsBean.BasketGiftBean();
                giftBean.giftDesc = basketInfo.getGroups().get(i).getGifts().get(j).getGiftDesc();
                giftBean.giftUrl = basketInfo.getGroups().get(i).getGifts().get(j).getGiftUrl();
                giftBean.giftName = basketInfo.getGroups().get(i).getGifts().get(j).getGiftName();
                gifts.add(giftBean);
            }
            goods.add(new DWebConfig.GoodsBean(basketInfo.getGroups().get(i).getGoodsId(),
                    basketInfo.getGroups().get(i).getGoodsName(),
                    basketInfo.getGroups().get(i).getGoodsId(),
                    basketInfo.getGroups().get(i).getGoodsId(),
                    basketInfo.getGroups().get(i).getPrice(),
                    "",
                    1,
                    gifts));
        }
        return goods;
    }


    /**
     * The basket result, null or not, goes straight on to loadTicketInfo with no view or
     * isOnDestroy check, so the view hears nothing until the ticket detail step.
     */
    public void loadBasket() {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public BasketInfo query(String s) {
                BasketInfo basketInfo = model.getBasket();
                return basketInfo;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((BasketInfo) o);
            }

            public void accept(BasketInfo basketInfo) {
                loadTicketInfo(basketInfo);
            }
        });
    }

    /**
     * basketInfo is captured and carried forward so the final view callback sees basket, ticket
     * info and ticket detail together; null results are passed along rather than filtered.
     */
    public void loadTicketInfo(final BasketInfo basketInfo) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public TicketInfo query(String s) {
                TicketInfo ticketInfo = model.getTicketInfo();
                return ticketInfo;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((TicketInfo) o);
            }

            public void accept(TicketInfo ticketInfo) {
                if (!isOnDestroy && getRechargeView() != null) {
                    showTicketsState(basketInfo, ticketInfo);
                }
            }
        });
    }

    /**
     * Last step of the basket chain: it fetches TicketDetail and hands all three results, any of
     * which may be null, to getIsShowTickets in one call.
     */
    public void showTicketsState(final BasketInfo iNetBean, final TicketInfo ticketInfo) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public TicketDetail query(String s) {
                TicketDetail ticketDetail = model.getTicketDetail();
                return ticketDetail;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((TicketDetail) o);
            }

            public void accept(TicketDetail ticketDetail) {
                if (!isOnDestroy && getRechargeView() != null) {
                    getRechargeView().getIsShowTickets(iNetBean, ticketInfo, ticketDetail);
                }
            }
        });
    }

    /**
     * isbasket picks the follow-up: true starts loadBasket and its ticket chain, false starts
     * loadFirstChargeGift(from, false). The follow-up is started before getRebateInfoFinsh is
     * called, and rebateInfo reaches the view even when null.
     */
    public void loadRebateInfo(final boolean isbasket, final String from) {
        rx.c_2.a("").c(new e() {
            @Override
            public Object call(Object o) {
                return query((String) o);
            }

            public RebateInfo query(String s) {
                RebateInfo info = model.getRebateInfo();
                return info;
            }
        }).b(rx.f.a_2.c()).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                accept((RebateInfo) o);
            }

            public void accept(RebateInfo rebateInfo) {
                if (!isOnDestroy && getRechargeView() != null) {
                    if (isbasket) {
                        loadBasket();
                    } else {
                        loadFirstChargeGift(from, false);
                    }
                    getRechargeView().getRebateInfoFinsh(rebateInfo, isbasket);
                }
            }
        });
    }
}
