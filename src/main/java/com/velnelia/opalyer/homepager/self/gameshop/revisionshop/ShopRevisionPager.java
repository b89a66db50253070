/*
 * Runs the game shop screen: it lists shop content in a RecyclerView filled through a presenter
 * and takes the user through buying a chosen goods item. A product tap looks the goods up in the
 * global web config; ids 13001 and 13003 first go through a server check and a confirmation
 * dialog, while 13000 and 13002 open the cash desk at once. The pay method picked in the cash desk
 * is routed by startPayment to a WeChat order, the Alipay client, order creation followed by the
 * YiBao pay screen, or a gold payment through the presenter. The fields goods, goodsCount,
 * couponAmount and bonusAmount hold the last selection, and the payment calls read them, so they
 * must be set before startPayment runs. A paid Alipay order, or result code 1 from the YiBao
 * screen, ends in refreshAfterPurchase, which closes the cash desk and reloads the list and
 * account data.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.giftcoupons.GiftCouponsActivity;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.CashDeskView;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CashDeskInfo;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCallback;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCreator;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.mvp.ShopRevisionPresenter;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.mvp.ShopRevisionView;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter.ShopRevisionAdapter;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.FirstChargeEntry;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.IsHaveAppleBasketFlower;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.ShopPic;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.popprompt.BuyPromptDialog;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBuyBasketSuccess;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ShopRevisionView so the presenter, attached in onCreate and detached in onDestroy,
 * can call back into the public show and on methods below.
 */
public class ShopRevisionPager extends BaseBusinessActivity implements ShopRevisionView {

    private ShopRevisionPresenter presenter;

    private RecyclerView recyclerView;

    private ShopRevisionAdapter adapter;

    /**
     * Rebuilt by each showProgressDialog call; showLoadingDialog and cancelLoadingDialog do
     * nothing while it is null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holds the cash desk opened most recently; a new one replaces it on each product or basket
     * flow, and it is dismissed after a purchase succeeds.
     */
    CashDeskView cashDesk;

    /**
     * Set by the last product click; every payment path and isBasketGoods read it, so later steps
     * depend on that lookup having found the goods.
     */
    private DWebConfig.GoodsBean goods;

    /**
     * startYibaoPay sends this value as good_num, not the num passed to startPayment, so the two
     * can differ in the basket flow.
     */
    private int goodsCount;

    /**
     * Filled by setCashDeskInfo and handed to each new CashDeskView.
     */
    private CashDeskInfo cashDeskInfo;

    //订单号
    private String orderId = "";

    private String couponDummy = "";
    //优惠券使用多少币

    private int couponAmount = 0;
    //折扣券使用多少币
    private int bonusAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation, reversed by the pair set in finish.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(ResourceUtil.getString(R.string.game_shop));
        titleView.setTextSize(18);
        // Inflates the shop layout into the base activity's contentLayout, so the title bar set
        // above stays in place.
        View contentView = getLayoutInflater().inflate(R.layout.activity_shop_revision_pager, contentLayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.shop_revision_recyclerview);
        presenter = new ShopRevisionPresenter();
        // The view is attached before init, because init starts presenter requests whose results
        // come back through this activity.
        presenter.attachView(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // The adapter must exist before the presenter loads start, since callbacks such as
        // showAdverts, setCashDeskInfo and showFirstCharge write into it.
        setupRecycler();
        setupAdapterListener();
        presenter.loadShopData();
        presenter.refreshAccountInfo();
        presenter.loadPromotions();
    }

    private void setupRecycler() {
        adapter = new ShopRevisionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void setupAdapterListener() {
        adapter.setActionListener(new ShopRevisionAdapter.OnShopActionListener() {
            @Override
            public void onProductClick(String goodsId, int productPrice) {

                // The found goods is kept in the field because the dialogs and payment steps that
                // follow read it rather than taking it as an argument.
                goods = findGoodsById(goodsId);
                if (isGoodsMissing()) {
                    return;
                }
                // Basket ids ask the server first; ids 13000 and 13002 open the cash desk
                // directly; any other id only updates the goods field.
                switch (goodsId) {
                    case "13001":
                    case "13003":
                        // Flag 0 picks the basket info message; the dialog is built first and then
                        // shown by showLoadingDialog.
                        showProgressDialog(0);
                        showLoadingDialog();
                        requestBasketInfo();
                        break;
                    case "13000":
                    case "13002":
                        // The product price from the adapter is passed on as the coin value for
                        // this cash desk and later for startPayment.
                        cashDesk = new CashDeskView(ShopRevisionPager.this, goods, productPrice, cashDeskInfo);
                        cashDesk.showDialog();
                        cashDesk.setPayListener(new CashDeskView.PayConfirmListener() {
                            @Override
                            public void onPaySelected(int goodsNum, boolean isGive, String otherUID, String couponDummy, int payMethod, int couponAmount, int bonusAmount) {
                                //如果没有选择自己 则转赠用户的uid等于输入的otherUID 反之等于自己的uid
                                String recipientUid = isGive ? otherUID : MyApplication.utilityData.login.uid;
                                // Coupon, bonus and count are copied onto the activity because the
                                // payment methods read these fields, not their own arguments.
                                ShopRevisionPager.this.couponAmount = couponAmount;
                                ShopRevisionPager.this.bonusAmount = bonusAmount;
                                ShopRevisionPager.this.goodsCount = goodsNum;
                                startPayment(payMethod, productPrice, goodsNum, recipientUid);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onJuanClick() {
                Intent giftCouponsActivity = new Intent(ShopRevisionPager.this, GiftCouponsActivity.class);
                startActivity(giftCouponsActivity);
            }

            @Override
            public void onUrlClick(String url) {
                // Opens the tapped url in the web activity with type 2 data, the app name as
                // title, and sharing turned off.
                Intent intent = new Intent(ShopRevisionPager.this, BaseWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(ShopRevisionPager.this, R.string.app_name)));
                bundle.putBoolean("is_need_share", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void requestBasketInfo() {
        presenter.checkBasketFlower();
    }

    /**
     * Only builds the dialog; callers pair it with showLoadingDialog. Back and outside taps cannot
     * dismiss it, so it stays up until cancelLoadingDialog runs.
     */
    public void showProgressDialog(int flag) {
        String tip;
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        tip = getLoadingMessage(flag);
        loadingDialog.setTip(tip);
        loadingDialog.setBackCancelable(false);
        loadingDialog.setOutsideCancelable(false);
    }

    /**
     * Maps a flag to a message: 0 gives the basket info text, 2 the order creation text, and any
     * other value, such as the 1 used in showBasketDialog, the generic operating text.
     */
    private String getLoadingMessage(int flag) {
        int tip;
        switch (flag) {
            case 0:
                tip = R.string.get_basket_real_info;
                break;
            case 2:
                tip = R.string.order_creat;
                break;
            default:
                tip = R.string.operating;
                break;
        }
        return ResourceUtil.getString(tip);
    }

    /**************************************PAY PROCESS START*********************************************/
    private void payByGoods(String goodsId, int num) {
        // Rejects the request when there is no login, the id is empty, or GameShopUtil gives a
        // negative goods type.
        if (MyApplication.utilityData.login == null
                || TextUtils.isEmpty(goodsId)
                || GameShopUtil.getGoodsType(goodsId) < 0) {
            showMsg(ResourceUtil.getString(R.string.user_info_error));
        } else {
            // Goods of type 7 are paid by count with an empty id, e.g. num 3 sends (0, 3, ""); any
            // other type sends mode 1 with the goods id and count 0.
            if (GameShopUtil.getGoodsType(goodsId) == 7) {
                presenter.payByGold(0, num, "", couponAmount, bonusAmount);
            } else {
                presenter.payByGold(1, 0, goodsId, couponAmount, bonusAmount);
            }
        }
    }

    /**
     * Toasts and returns null when the web config is missing, returns null without a toast when
     * its goods list is null or empty, and otherwise returns the first bean whose id matches.
     */
    public DWebConfig.GoodsBean findGoodsById(String goodId) {
        if (MyApplication.webConfig == null) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.network_abnormal));
        } else if (MyApplication.webConfig.goods == null || MyApplication.webConfig.goods.isEmpty()) {
            return null;
        } else {
            for (DWebConfig.GoodsBean bean : MyApplication.webConfig.goods) {
                if (bean.goodsId.equals(goodId)) {
                    return bean;
                }
            }
        }
        return null;
    }


    /**
     * Two or more pictures use the two-picture layout and exactly one uses the single layout; an
     * empty list leaves the adapter unchanged.
     */
    public void showAdverts(List<ShopPic> picArray) {
        if (picArray.size() >= 2) {
            adapter.setPics(R.layout.shop_revision_advert_two, picArray);
        } else if (picArray.size() == 1) {
            adapter.setPics(R.layout.shop_revision_advert_one, picArray);
        }
    }

    /**
     * Closes the loader, then shows the server's msginfo text; confirming starts the buy check
     * under a loader with flag 1. Any exception while building, e.g. from missing data, is
     * reported as a network error.
     */
    public void showBasketDialog(IsHaveAppleBasketFlower isHaveAppleBasketFlower) {
        cancelLoadingDialog();
        try {
            new MaterialDialog.Builder(this).
                    title(ResourceUtil.getString(R.string.home_self_title)).
                    content(isHaveAppleBasketFlower.data.msginfo).
                    positiveText(ResourceUtil.getString(R.string.sure)).
                    positiveColor(ResourceUtil.getColor(R.color.orange_2)).
                    onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            showProgressDialog(1);
                            showLoadingDialog();
                            presenter.checkBuyBasket();
                        }
                    }).negativeText(ResourceUtil.getString(R.string.cancel)).
                    negativeColor(ResourceUtil.getColor(R.color.grey_9FA1A5))
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
            showMsg(ResourceUtil.getString(R.string.network_abnormal));
        }
    }

    /**
     * Code 1 lets the basket purchase go on; any other code shows BuyPromptDialog and stops.
     */
    public void onBuyBasketCheck(int code) {
        cancelLoadingDialog();
        if (code != 1) {
            new BuyPromptDialog(this);
            return;
        } else {
            if (isGoodsMissing()) return;
        }
        // The basket cash desk is opened with price 0, unlike the product flow, which passes the
        // tapped price.
        cashDesk = new CashDeskView(ShopRevisionPager.this, goods, 0, cashDeskInfo);
        cashDesk.showDialog();
        cashDesk.setPayListener(new CashDeskView.PayConfirmListener() {
            @Override
            public void onPaySelected(int goodsNum, boolean isGive, String recipientNickname, String couponDummy, int payMethod, int couponAmount, int bonusAmount) {

                //如果没有选择自己 则转赠用户的uid等于输入的otherUID 反之等于自己的uid
                String recipientUid = isGive ? recipientNickname : MyApplication.utilityData.login.uid;
                ShopRevisionPager.this.couponAmount = couponAmount;
                ShopRevisionPager.this.bonusAmount = bonusAmount;
                ShopRevisionPager.this.goodsCount = goodsNum;
                // Coin is fixed at 0 and num at 1 here, while the count chosen in the cash desk is
                // still saved to goodsCount.
                startPayment(payMethod, 0, 1, recipientUid);
            }
        });
    }

    /**
     * Shows a network error toast when no goods was found, so callers can return early.
     */
    private boolean isGoodsMissing() {
        if (goods == null) {
            showMsg(ResourceUtil.getString(R.string.net_error));
            return true;
        }
        return false;
    }

    public void onErrorMessage(String message) {
        cancelLoadingDialog();
        showMsg(message);
    }

    /**
     * Closes the cash desk if one was opened, shows the success toast and hides the loader.
     */
    public void onBuySuccess(int code) {
        if (cashDesk != null) {
            cashDesk.dismissDialog();
        }
        showMsg(ResourceUtil.getString(R.string.buy_success));
        cancelLoadingDialog();
    }

    public void onFetchEmpty(String from, int results) {

    }

    /**
     * After the list redraws, the basket success popup appears only when the current goods is a
     * basket item.
     */
    public void onListRefreshed() {
        adapter.notifyDataSetChanged();
        cancelLoadingDialog();
        if (isBasketGoods())
            showBuySuccessPopup();
    }

    /**
     * Shows the dialog only if one was built and is not already visible, so repeated calls do not
     * stack it.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.cancelDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * The network is checked first and a count of zero or less is refused. Pay type 2 is WeChat, 1
     * Alipay, 3 YiBao through order creation and 4 gold; any other value does nothing.
     */
    private void startPayment(int paytype, int coin, int num, String uid) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            showMsg(ResourceUtil.getString(R.string.network_abnormal));
            return;
        }
        if (num <= 0) {
            showMsg(ResourceUtil.getString(R.string.charge_count_not_zero));
        } else {
            switch (paytype) {
                case 2:
                    // The run of zeros and the empty string pass fixed values for the trailing
                    // order options.
                    new WeichatOrder(this)
                            .createOrder(goods.goodsId, goods.name, goods.desc, goods.price,
                                    num, coin, uid, couponAmount, bonusAmount, 0, 0, 0, 0, 0, 0, "");
                    break;
                case 1:
                    AlipayClient client = new AlipayClient(this, coin, goods.name, goods.desc, goods.price,
                            goods.goodsId, num, uid, couponAmount, bonusAmount, 0, 0, 0, 0, 0, 0, "");
                    client.alipayCientPay();
                    // The listener is registered after the pay call has been started, and only the
                    // finish path acts.
                    client.setOnFinish(new AlipayClient.OnFinish() {
                        @Override
                        public void isOnFinish(QueryOrderBean queryOrderBean) {
                            // The purchase refresh runs only for an order the server reports paid.
                            if (queryOrderBean.getStatus() == 1) {
                                refreshAfterPurchase();
                            }
                        }

                        @Override
                        public void isOnFail(String failStatus, String msg) {
                        }
                    });
                    break;
                case 3:
                    createOrderAndPay(uid, coin, num);
                    break;
                case 4:
                    payByGoods(goods.goodsId, num);
                    break;
            }
        }
    }


    /**
     * The count is formatted with PriceFormatter, the charge type comes from the goods id and
     * coin, and the fixed string 4 is passed as the channel; once an order number comes back, the
     * YiBao screen opens.
     */
    public void createOrderAndPay(final String uid, final int coin, final int num) {
        OrderCreator orderCreator = new OrderCreator(this);
        orderCreator.createOrder(uid, goods.goodsId,
                PriceFormatter.format(num),
                GameShopUtil.getChargeType(goods.goodsId, coin),
                "4",
                couponAmount,
                bonusAmount, 0, 0, 0, 0, 0, 0, "").setOrderCallback(new OrderCallback() {
            @Override
            public void onGetOrderNumber(OrderNumber orderNumber) {
                startYibaoPay(uid, coin, orderNumber);
            }
        });
    }

    /**
     * Builds the goods JSON for the YiBao screen using the server's price from the order, not the
     * config price, and starts it with request code 0, which onActivityResult checks.
     */
    public void startYibaoPay(String uid, int coin, OrderNumber orderNumber) {
        Intent intent = new Intent(this, YiBaoPayActivity.class);
        JSONObject jsonObject = new JSONObject();
        intent.putExtra("coin_type", "" + coin);
        intent.putExtra("payee_uid", uid);
        // Keeps the order id of the last YiBao order on the activity.
        orderId = orderNumber.orderId;
        try {
            // With coin 1, the order is sent under the rainbow charge name. The shared config
            // bean keeps its own name.
            if (coin == 1) {
                jsonObject.put("good_name", ResourceUtil.getString(R.string.revision_shop_rainbow_charge));
            } else {
                jsonObject.put("good_name", goods.name);
            }
            jsonObject.put("good_descmin", goods.desc);
            jsonObject.put("price", orderNumber.goodsPrice);
            jsonObject.put("good_id", goods.goodsId);
            jsonObject.put("good_num", goodsCount);
            jsonObject.put("order_id", orderNumber.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("good_info", jsonObject.toString());
        startActivityForResult(intent, 0);
    }


    /**************************************商品购买方式 END********************************/

    /**************************************回到&销毁 START********************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the YiBao screen, and result code 1 from it counts as a paid order.
        if (requestCode == 0 && resultCode == 1) {
            refreshAfterPurchase();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching stops the presenter from calling back into a destroyed activity.
            presenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Mirrors the animation set in onCreate, so leaving slides the screen back out.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    /**************************************回到&销毁 END********************************/

    /**************************************BuyBasket START********************************/

    public void refreshAfterPurchase() {
        // Shared success path for Alipay and YiBao: closes the cash desk, redraws the list, shows
        // the basket popup when it applies, and asks for account info again as init did.
        if (cashDesk != null) {
            cashDesk.dismissDialog();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //购买苹果花篮成功
        if (isBasketGoods()) {
            showBuySuccessPopup();
        }
        if (presenter != null) {
            presenter.refreshAccountInfo();
        }
    }

    private void showBuySuccessPopup() {
        new PopBuyBasketSuccess(this).showPopup();
    }

    /**
     * Uses the same two ids as the basket case in onProductClick.
     */
    private boolean isBasketGoods() {
        return goods.goodsId.equals("13001") || goods.goodsId.equals("13003");
    }

    /**************************************BuyBasket END********************************/

    public void onNoData() {

    }

    /**
     * The info is always stored, but the coupon count reaches the adapter only when status is 1
     * and the count is not negative, e.g. status 1 with count 0 shows 0, while status 0 leaves the
     * count unchanged.
     */
    public void setCashDeskInfo(CashDeskInfo cashDeskInfo) {
        this.cashDeskInfo = cashDeskInfo;
        if (cashDeskInfo.getStatus() == 1 && cashDeskInfo.getCouponCount() >= 0) {
            if (adapter != null) {
                adapter.setJuanCount(cashDeskInfo.getCouponCount());
            }
        }
    }

    /**
     * The first charge entry is shown only when both its url and its name are non-empty.
     */
    public void showFirstCharge(FirstChargeEntry firstChargeEntry) {
        if (TextUtils.isEmpty(firstChargeEntry.getmUrl())) return;
        if (TextUtils.isEmpty(firstChargeEntry.getName())) return;
        if (adapter != null) {
            adapter.setFirstChargeEntry(firstChargeEntry);
        }
    }

    public void onBasketEmpty() {

    }
}
