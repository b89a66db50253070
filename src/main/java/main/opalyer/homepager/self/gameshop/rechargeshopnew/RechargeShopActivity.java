/*
 * Runs a recharge shop screen with four tabs (tabIndex 0 to 3) that share one
 * RechargeShopMainAdapter and one pay bar. RechargeShopPresenter supplies goods, pay ways,
 * vouchers, welfare items and covers through the RechargeShopView callbacks. getIsShowTickets
 * calls init, which builds the lists and the adapter. Adapter callbacks fill selectedGoods,
 * payType and the per-tab priceSlots (0 flower, 1 basket, 2 other, 3 ticket). goToPay either
 * checks real name and calls payWithType or, for tabs 1 and 3, waits for onGteBasktRealData.
 * Payment results come back through refreshShopPager and refreshUserInfo, which can open
 * PayFinishPage using paySucessInfo.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import main.opalyer.CustomControl.BCScrollViewNestOut;
import main.opalyer.CustomControl.FullyLinearLayoutManager;
import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.CustomControl.MarqueTextView;
import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.track.ViewTrackHelper;
import main.opalyer.utils.common.DensityUtil;
import main.opalyer.utils.common.KeyboardUtil;
import main.opalyer.utils.common.NetworkUtil;
import main.opalyer.utils.common.RegexUtils;
import main.opalyer.utils.common.SharedPrefHelper;
import main.opalyer.business.WebPageLauncher;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.giftcoupons.GiftCouponsActivity;
import main.opalyer.business.givefriend.share.GivePopAdItemAnimator;
import main.opalyer.business.lantern.LanternInfo;
import main.opalyer.business.lantern.LanternManager;
import main.opalyer.business.lantern.LanternReward;
import main.opalyer.business.liveness.popwindow.MessageDialog;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.GoodsHelper;
import main.opalyer.homepager.self.gameshop.finishpage.PayFinishPage;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.homepager.self.gameshop.ordercreate.OnOrderCreateListener;
import main.opalyer.homepager.self.gameshop.ordercreate.OrderCreator;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import main.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import main.opalyer.homepager.self.gameshop.paymentways.wallet.WalletPayOrder;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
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
import main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter.RechargeShopMainAdapter;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.presenter.RechargeShopPresenter;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.presenter.RechargeShopView;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.ApopPaymentFriendMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBasketLimit;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBasketRebate;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBuyBasketSuccess;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopConfirm;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.realname.RealNameChecker;
import main.opalyer.homepager.self.gameshop.task.TaskPrompt;
import main.opalyer.homepager.self.gameshop.task.check.TaskChecker;
import main.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值首页
 */

public class RechargeShopActivity extends BaseBusinessActivity implements RechargeShopMainAdapter.OnShopListener, RechargeShopView {

    /**
     * 控件
     */
    @BindView(R.id.tv_user_level)
    TextView txtUserLevel;

    @BindView(R.id.tv_user_flower)
    TextView txtFlowerCount;

    @BindView(R.id.tv_user_rainbow)
    TextView txtRainbowCount;

    @BindView(R.id.tv_user_juan)
    TextView txtQuanCount;

    @BindView(R.id.rechargeshop_main_noticell)
    RelativeLayout llNotice;

    @BindView(R.id.rechargeshop_main_recycleview)
    RecyclerView recyclerViewMain;

    @BindView(R.id.tv_notice_content)
    MarqueTextView txtNotice;

    @BindView(R.id.tv_user_name)
    TextView txtUserName;

    @BindView(R.id.iv_user_head)
    CircleImageView imgUserHead;

    @BindView(R.id.flower_txt)
    TextView txtFlower;

    @BindView(R.id.basket_txt)
    TextView txtBasket;

    @BindView(R.id.other_txt)
    TextView txtOther;

    @BindView(R.id.ticket_txt)
    TextView txtTicket;

    @BindView(R.id.txt_basket_endtime)
    TextView txtBasketEndTimeCount;

    @BindView(R.id.basket_img_new)
    ImageView imgBasketNew;

    @BindView(R.id.rechargeshop_choosetab_ticket_ll)
    LinearLayout chooseTabTicketLL;

    @BindView(R.id.rechargeshop_main_choosetab_ll)
    LinearLayout chooseTabLL;

    @BindView(R.id.rechargeshop_gift_img)
    ImageView imgLanten;

    @BindView(R.id.rechargeshop_main__scrollview)
    BCScrollViewNestOut mScrollView;

    @BindView(R.id.txt_pay_count)
    TextView txtPayCount;

    @BindView(R.id.txt_pay_btm)
    TextView txtPayBtm;

    @BindView(R.id.tv_one_adver)
    ImageView advOneImg;

    @BindView(R.id.shop_revision_advert_one)
    LinearLayout advOneLL;

    @BindView(R.id.tv_two_left)
    ImageView advTwoLeftImg;

    @BindView(R.id.shop_revision_advert_two)
    LinearLayout advTwoLL;

    @BindView(R.id.tv_two_right)
    ImageView advTwoRightImg;

    /**
     * Not bound by ButterKnife; onCreate sets it from the view inflated into the base activity's
     * contentLayout.
     */
    RelativeLayout rootLayout;

    @BindView(R.id.rechargeshop_loading)
    View rechargeshopLoading;

    private ProgressDialog progressDialog;
    /**
     * Item count for the current order; goToPay sets it from a price slot, and getPayOrderNumber
     * overwrites it for the order sent to YiBaoPayActivity.
     */
    private int buyCount;

    /**
     * Last voucher answer from the presenter, kept even when it carries no usable entries;
     * updatePayState and selectFlowerDefault read voucher count and rebate from its list.
     */
    private VoucherInfo voucherData;
    /**
     * Receiver uid for paying for someone else; getFriendlyMessageSuccess fills it, and
     * updatePayState resets it to the logged-in user's own uid.
     */
    private String friendUid = "";
    private String friendNickname = "";
    private String orderId = "";
    private String noticeUrl = "";
    /**
     * Preference store "pay_type_key" holding the last pay channel under "pay_type_value";
     * payWithType writes it and updatePayState reads it back as the default channel.
     */
    private SharedPrefHelper payTypeStore;
    /**
     * Non-cancelable progress dialog, replaced by setOperatePrommpt; it stays null until the first
     * call there, so showLoadingDialog and cancelLoadingDialog do nothing before that.
     */
    private LoadingDialog operateDialog;
    /**
     * Position of the chosen basket good; selectBasketData sets it and updatePayState resets it to
     * 0.
     */
    private int basketIndex = 0;
    /**
     * 数据类
     */
    private RechargeShopPresenter presenter;

    /**
     * Goods the next payment is for; every pay path reads its id, name, price and gift lists, so
     * it must be non-null before payWithType runs.
     */
    private DWebConfig.GoodsBean selectedGoods;
    RechargeShopMainAdapter mainAdapter;
    /**
     * Ticket configuration from BasketInfo, passed to the adapter in setupRecyclerView.
     */
    BasketInfo.TicketConfig adapterListener;


    //主界面数据
    List<DWebConfig.GoodsBean> basketGoods;
    /**
     * Basket goods from the presenter's default list; selectBasketData reads it at the same
     * position as basketGoods when the adapter reports a non-zero tag.
     */
    List<DWebConfig.GoodsBean> basketAltGoods;

    private List<DWebConfig.GoodsBean> ticketGoods;
    private List<PayWay> ticketTabs;

    //礼券使用
    private int voucherCount = 0;
    /**
     * Voucher count and rebate sent along with a flower order; several paths reset both to 0
     * whenever vouchers must not apply.
     */
    private int voucherRebate = 0;

    //Tab下标
    int tabIndex = 0;
    //退出标志
    private int backState = 0;

    //价格栏的价格
    private int[] priceSlots = new int[4];
    // 其中0鲜花,1月卡,2充值

    //价格栏支付按钮的状态
    private boolean payEnabled = true;

    /**
     * Cover banners from onGetShopCover; onClick reads entry 0 for the single banner and the left
     * image, and entry 1 for the right image.
     */
    private List<ShopCover> shopCovers = new ArrayList<>();
    /**
     * One pay-way index per tab, all four always set to the same value by choosePayType and handed
     * to the adapter.
     */
    private int[] payTypeSlots = new int[]{0, 0, 0, 0};
    /**
     * Flower pricing mode: 1 for plain options with vouchers, 2 for an unbought welfare item that
     * gives extra flowers, 3 for a welfare item already bought (no gift, no vouchers); goToPay
     * branches on it.
     */
    private int priceMode = 1;
    /**
     * Welfare items from getFuliSucess; when non-empty, flower prices come from its first unbought
     * entry, and selectFlowerData maps the first adapter positions onto it.
     */
    private List<ChargeWelfareData> welfareList = new ArrayList<>();
    //赠送鲜花数目
    private int giveNum = 0;
    List<PayWay> tabsOfType4;

    /**
     * Tag from selectBasketData; any value other than 0 multiplies the displayed price by
     * basketRebate and sends basket purchases through the rebate popup and share flow.
     */
    private int basketMode = 0;
    private int basketRebate = 0;
    private int ticketRebate = 0;

    private int ticketMode = 0;

    /**
     * Item to preselect in the adapter, or -1 for none; intent extras seed it, and goToPay and the
     * tab clicks reset it.
     */
    private int choosePos = -1;

    /**
     * Set by loadShopData when basketGoods holds the id "13013"; it only decides whether the
     * new-badge image on the basket tab is shown.
     */
    private boolean hasBasket13013 = false;

    /**
     * Bonus of the chosen plain flower option, added to the flower count shown on the pay success
     * page.
     */
    private int flowerBonus = 0;

    /**
     * Gift fields passed to every pay channel; goToPay resets both, priceMode 2 sets giftType 7
     * with giftFlowers from giveNum, and the rebate flows set giftType 9.
     */
    private int giftFlowers = 0;

    private int giftType = 0;

    /**
     * Price last shown in the pay bar after any rebate multiplier; checkRealInfo hands it to
     * RealNameChecker.
     */
    private int payAmount = 0;
    /**
     * True once a receiver is confirmed, either by getFriendlyMessageSuccess or by the adapter
     * through payForOther; goToPay on tab 2 only pays for another user when this is set.
     */
    boolean payForFriend = false;

    /**
     * Adapter's "pay for another user" switch; when set, buildPaySuccessInfo skips building a
     * success page.
     */
    boolean payForOtherFlag = false;

    /**
     * Read from the IS_NEED_REFRESH extra; when true, init asks for an order status refresh and
     * onGetRefreshResultSuccess drops the order number.
     */
    private boolean initialized = false;

    /**
     * Flag from TicketInfo passed to the adapter; refreshUserInfo clears it after a basket
     * purchase of id "13013".
     */
    int shopFlag = 0;

    /**
     * Discounts keyed by string ids; after a basket purchase, refreshUserInfo sets the state of
     * the matching entry to 0 unless its type is 1.
     */
    Map<String, TicketDetail.Discount> discountMap = new HashMap<>();

    /**
     * Rebate data used to build flower options and to attach rebate messages to welfare items with
     * the same price.
     */
    RebateInfo rebateInfo;

    public static final int SHOP_CODE = 0x33;
    public static final int checkname = 0X00001;

    public static final int ORDER = 2;
    /**
     * Compared with basketMode in submitOrder: when they are equal, a rainbow basket purchase is
     * sent with count 0 and no gift type.
     */
    public static final int basketType = 0;
    /**
     * Actual pay channel code, not a tab position; payWithType routes 1 to AlipayClient, 2 to
     * WeichatOrder, 3 to the YiBaoPay order, 4 to the rainbow payment and 10 to WalletPayOrder.
     */
    private int payType;
    /**
     * Success page content, built by buildPaySuccessInfo before paying; a non-empty title decides
     * whether PayFinishPage opens, and tab switches and the finish page result replace it with a
     * new instance.
     */
    public PaySucessInfo paySucessInfo = new PaySucessInfo();
    /**
     * Blocks a second PayFinishPage while one is open; onActivityResult clears it for request
     * 1824.
     */
    boolean finishShown = false;
    public static final String IS_BACK = "is_back";
    public static final String IS_NEED_REFRESH = "is_refresh";
    public static final String IS_BOTTOM = "is_bottom";

    /**
     * Rebuilt by each setupLantenWidget call; the icon click listener uses whichever instance is
     * current.
     */
    LanternManager lantenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // backState is only ever set from IS_BACK, which onSaveInstanceState writes as 1.
        if (savedInstanceState != null) backState = savedInstanceState.getInt(IS_BACK, 0);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Views must be inflated into the base layout before ButterKnife.bind, or every @BindView
        // field would stay null.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.rechargeshop_main_activity, contentLayout).findViewById(R.id.rechargeshop_main_ll);
        ButterKnife.bind(this);
        setTitle(ResourceUtil.getString(R.string.game_shop));
        titleView.setTextSize(18);
        // Needs rechargeshopLoading, so it must run after bind.
        setLoadingDrawable();
        presenter = new RechargeShopPresenter();
        presenter.attachRechargeView(this);
        // Empty lists so that any code reading them before loadShopData replaces them finds
        // non-null, empty lists.
        flowerGoods = new ArrayList<>();
        otherGoods = new ArrayList<>();
        basketGoods = new ArrayList<>();
        flowerTabs = new ArrayList<>();
        tabsOfType4 = new ArrayList<>();
        otherTabs = new ArrayList<>();
        basketTabs = new ArrayList<>();
        basketAltGoods = new ArrayList<>();
        ticketGoods = new ArrayList<>();
        ticketTabs = new ArrayList<>();
        payTypeStore = new SharedPrefHelper(MyApplication.AppContext, "pay_type_key");
        // Only the rebate request starts here; init runs later, from getIsShowTickets.
        presenter.loadRebateInfo(true, "");
    }

    @Override
    protected void init() {
        // Order matters: loadShopData fills the lists that initTabFromIntent clamps choosePos
        // against, and setupRecyclerView builds the adapter with the final tabIndex and choosePos.
        super.init();
        loadShopData();
        initialized = getIntent().getBooleanExtra(IS_NEED_REFRESH, false);
        initTabFromIntent();
        //选择栏位样式
        updateTabStyle(false);
        // Not in order-result mode, so this only draws user info and then runs updatePayState.
        refreshUserInfo("", false, "");
        setupRecyclerView();
        presenter.loadShopCover();
        presenter.loadVoucher("", false);
        presenter.loadFirstCharge();
        presenter.loadFirstChargeGift("", true);
        // In this mode the refresh result passes no order number to refreshUserInfo, because
        // onGetRefreshResultSuccess checks !initialized.
        if (initialized)
            presenter.refreshOrderStatus(null);
        presenter.loadShopGoodsTip();


    }

    /*******************************************
     * 初始化部分
     *******************************************/
    private void initTabFromIntent() {
        // Tab names map to indexes; "others" and "tickets" are taken only when their tab view is
        // visible, and an empty or unknown value keeps the current tabIndex.
        String pos = getIntent().getStringExtra("tab");
        choosePos = getIntent().getIntExtra("choosePos", -1);
        if (!TextUtils.isEmpty(pos)) {
            if (pos.equals("flower")) tabIndex = 0;
            else if (pos.equals("basket")) tabIndex = 1;
            else if (pos.equals("others") && txtOther.getVisibility() == View.VISIBLE)
                tabIndex = 2;
            else if (pos.equals("tickets") && txtTicket.getVisibility() == View.VISIBLE)
                tabIndex = 3;
        }
        // A preselection past the end of the chosen tab's list becomes -1; for example, choosePos
        // 5 on tab 1 with 3 basket goods gives -1.
        if (tabIndex == 0) {
            if (choosePos >= flowerGoods.size()) choosePos = -1;
        } else if (tabIndex == 1) {
            if (choosePos >= basketGoods.size()) choosePos = -1;
        } else if (tabIndex == 2) {
            if (choosePos >= otherGoods.size()) choosePos = -1;
        } else if (tabIndex == 3) {
            if (choosePos >= ticketGoods.size()) choosePos = -1;
        }

        // Collapses any negative value to -1, the "no preselection" marker.
        if (choosePos <= -1) choosePos = -1;
        // 8 到 16 岁的实名用户默认进入月卡栏
        if (choosePos == -1 && tabIndex == 0) {
            // realNameAge 16 is excluded; this runs only when nothing was preselected and the user
            // is still on the flower tab.
            if (MyApplication.userData != null && MyApplication.userData.login != null) {
                int t = MyApplication.userData.login.realNameAge;
                if (t >= 8 && t < 16){
                    tabIndex = 1;
                    choosePos = 1;
                }
            }
        }
    }


    /*
    Data的界面数据加载
     */

    private void loadShopData() {
        if (presenter != null) {
            // Option lists for tabs 0 and 2 use rebateInfo, which may still be null here;
            // getRebateInfoFinsh rebuilds the flower list when rebates arrive.
            flowerGoods = presenter.buildRechargeOptions(0, rebateInfo);
            otherGoods = presenter.buildRechargeOptions(2, rebateInfo);
            basketGoods = presenter.getSpecialGoods();
            basketAltGoods = presenter.getDefaultGoods();
            // ticketState comes from getIsShowTickets, which sets it before calling init.
            ticketGoods = presenter.buildBasketGoods(ticketState);
            flowerTabs = presenter.buildPayWays(0);
            otherTabs = presenter.buildPayWays(2);
            basketTabs = presenter.buildPayWays(1);
            tabsOfType4 = presenter.buildPayWays(4);
            ticketTabs = presenter.buildPayWays(3);
            // Stops at the first match; the flag only drives the badge on the basket tab.
            for (int i = 0; i < basketGoods.size(); i++) {
                if (basketGoods.get(i).goodsId.equals("13013")) {
                    hasBasket13013 = true;
                    break;
                }
            }
            if (hasBasket13013) imgBasketNew.setVisibility(View.VISIBLE);

            setupLantenWidget();
        }
    }

    /*************************
     * 主界面初始化部分
     ***************************/
    //数据
    List<RechargeOption> flowerGoods;
    List<RechargeOption> otherGoods;

    //Tab相关数据
    List<PayWay> flowerTabs;
    List<PayWay> basketTabs;
    List<PayWay> otherTabs;

    /**
     * 填充数据
     */
    private void setupRecyclerView() {
        // The list sits inside mScrollView, which does the scrolling; clickMore also scrolls that
        // outer view, not the list.
        recyclerViewMain.setNestedScrollingEnabled(false);// 禁止嵌套滑动
        recyclerViewMain.setHasFixedSize(true);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.c(true);
        recyclerViewMain.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerViewMain.getItemAnimator()).setSupportsChangeAnimations(false);
        mainAdapter = new RechargeShopMainAdapter(tabIndex, flowerGoods, otherGoods, basketGoods, flowerTabs, otherTabs, basketTabs,
                tabsOfType4, basketAltGoods, ticketGoods, ticketTabs);
        mainAdapter.setOnShopListener(RechargeShopActivity.this);
        // These setters must follow construction; later calls (setDiscountMap, setShopFlag,
        // setChoosePos) push updates to this same adapter.
        mainAdapter.setChoosePos(choosePos);
        mainAdapter.setTicketConfig(adapterListener);
        mainAdapter.setShopFlag(shopFlag);
        mainAdapter.setDiscountMap(discountMap);
        recyclerViewMain.setAdapter(mainAdapter);
        // choosePayType does nothing while mainAdapter is null, so it only takes effect from here
        // on.
        choosePayType();

        mScrollView.setOnScrollChangedListener(new BCScrollViewNestOut.OnScrollChangedListener() {
            @Override
            public void OnDo(int x) {
                // 滑动时收起键盘
                if (x > 0) {
                    // Any scroll offset above 0 closes the soft keyboard, such as the one opened
                    // for the receiver nickname field.
                    hideInputWindow();
                }
            }
        });
    }

    /**
     * 更新支付内容
     */
    private void updatePayPrice(int price) {
        // price is in whole units; callers divide goods prices by 100 first.
        if (txtPayCount != null) {
            // Rainbow payment (payType 4) for an amount canPayByRainbow rejects greys out the
            // button and blocks goToPay, but the price is still written below.
            if (!GoodsHelper.canPayByRainbow(price) && payType == 4) {
                payEnabled = false;
                txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);
            }
            else {
                payEnabled = true;
                // A zero price shows 0 with a grey button and returns early, so payAmount keeps
                // its previous value.
                if (price == 0) {
                String p = ResourceUtil.getString(R.string.payprice).replace("{$price}", "0");
                txtPayCount.setText(p);
                txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);

                return;
                }
                txtPayBtm.setBackgroundResource(R.color.color_orange_F66F0C);

            }
            // Rebate modes multiply the unit price by the rebate count; for example, price 30 with
            // basketRebate 3 shows and stores 90.
            if (tabIndex == 1 && basketMode != 0) {
                price = price * basketRebate;
            } else if (tabIndex == 3 && ticketMode != 0) {
                price = price * ticketRebate;
            }
            payAmount = price;
        String p = ResourceUtil.getString(R.string.payprice).replace("{$price}", "" + price);
            txtPayCount.setText(p);
    }
}

    /*************************
     * 主界面逻辑部分
     *********************************/

    /**
     * 配置普通样式和选中样式
     */
    private void updateTabStyle(boolean isUpdatePrice) {
        //初始化
        txtFlower.setBackgroundResource(R.color.white);
        // All four tabs are first reset to the plain style so that exactly one ends up
        // highlighted.
        txtBasket.setBackgroundResource(R.color.white);
        txtOther.setBackgroundResource(R.color.white);
        txtTicket.setBackgroundResource(R.color.white);

        txtFlower.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        txtBasket.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        txtOther.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        txtTicket.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));

        if (tabIndex == 0)//设置鲜花选中
        {
            txtFlower.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtFlower.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if(mainAdapter != null) mainAdapter.setTabIndex(0);
        } else if (tabIndex == 1)//设置月卡
        {
            txtBasket.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtBasket.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if(mainAdapter != null)mainAdapter.setTabIndex(1);
        } else if (tabIndex == 2)//设置帮人充值
        {
            txtOther.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtOther.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if(mainAdapter != null)mainAdapter.setTabIndex(2);
        } else if (tabIndex == 3) {
            txtTicket.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtTicket.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (mainAdapter != null) {
                mainAdapter.setTabIndex(3);
            }
        }
        // Only switches from onClick and backFromQuan ask for this; it reloads the default price
        // and pay channel for the new tab.
        if (isUpdatePrice)
            updatePayState();
    }

    private void checkBasketStatus() {
        presenter.checkBasketBuy();
    }

    /**
     * 配置顶部广告
     */
    @Override
    public void onGetShopCover(List<ShopCover> data) {
        // Two or more covers use the two-image row with the first two entries, exactly one uses
        // the single banner, and null or empty shows neither row.
        if (data != null) {
            shopCovers = data;
            if (data.size() >= 2) {

                advTwoLL.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this, 7, data.get(0).imageUrl, advTwoLeftImg, true);
                ImageLoad.getInstance().loadImage(this, 7, data.get(1).imageUrl, advTwoRightImg, true);
            } else if (data.size() == 1) {
                advOneLL.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this, 0, data.get(0).imageUrl, advOneImg, true);

            }
        }
    }

    @Override
    public void onGetHaveAPPleBF(AppleBalance data) {
        // Shows the server message as a confirmation; on confirm it sets the prompt text for model
        // 1 and asks the presenter for basket count 1.
        cancelLoadingDialog();
        if (data == null || data.info == null) return;
        new PopConfirm(this, data.info.message, ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.dub_buy_sure)).setOnButtonListener(new PopConfirm.OnButtonListener() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onSure() {
                setOperatePrommpt(1);
                presenter.loadBasketCount(1);
            }
        });
    }


    @Override
    public void onGteBasktRealData(int Type, int result) {
        cancelLoadingDialog();
        // Any Type other than 1 only shows the limit popup with the result code.
        if (Type != 1) {
            new PopBasketLimit(this, result);
        } else if (!checkGoodsInfoMissing() && MyApplication.userData != null && MyApplication.userData.login != null) {
            // Result 1 follows the basket rebate rule and any other result the ticket rule; in
            // both, the value passed as payAmount to checkRealInfo is the rebate count, or 1
            // without a rebate.
            if (result == 1) {
                if (basketRebate > 0 && basketMode != 0) {
                    new PopBasketRebate(this, basketMode, basketRebate, new PopBasketRebate.OnBuyListener() {
                        @Override
                        public void onBuy() {
                            // giftType 9 is set only once the user confirms the basket rebate
                            // popup; on the ticket path it is set before the popup is shown.
                            giftType = 9;
                            checkRealInfo(payType, 0, basketRebate, MyApplication.userData.login.uid, 0, 0, 0);
                        }
                    });
                } else {
                    checkRealInfo(payType, 0, 1, MyApplication.userData.login.uid, 0, 0, 0);
                }
            } else {
                if (ticketRebate > 0 && ticketMode != 0) {
                    giftType = 9;
                    new PopBasketRebate(this, 4, ticketRebate, new PopBasketRebate.OnBuyListener() {
                        @Override
                        public void onBuy() {
                            checkRealInfo(payType, 0, ticketRebate, MyApplication.userData.login.uid, 0, 0, 0);
                        }
                    });
                } else {
                    checkRealInfo(payType, 0, 1, MyApplication.userData.login.uid, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onGteBasktRealDataFail(String message) {
        cancelLoadingDialog();
        showMsg(message);
    }

    @Override
    public void onGetRainbowBuyResult(int modifiedCount) {
        // Only closes the dialogs; balances and pages are refreshed through other callbacks.
        cancelLoadingDialog();
        dismissOrderProgress();
    }

    @Override
    public void onGetRainbowBuyResultFail(String message, int payType) {
        ToastUtil.show(this, message);
        cancelLoadingDialog();
        dismissOrderProgress();
    }

    //服务器数据刷新
    @Override
    public void onGetRefreshResultSuccess(String ordernum, String shareId) {
        // The order number is passed on only for one of the listed goods ids or a ticket good, and
        // only when the screen was not opened in refresh mode; otherwise refreshUserInfo gets an
        // empty one.
        if (needsRefreshForGoods() && !initialized && !TextUtils.isEmpty(ordernum)) {
            refreshUserInfo(ordernum, true, shareId);
        } else {
            refreshUserInfo("", true, shareId);
        }
    }

    public void refreshShopPager(String order_id, String shareId) {
        // Order-result mode: redraws user info, settles rebate and share state and may open the
        // finish page.
        refreshUserInfo(order_id, true, shareId);
        // Builds a new LanternManager and reloads the lantern icon after a payment.
        setupLantenWidget();
        try {
            // Task checks run only after an order with a message; TaskPrompt is shown only when
            // TaskChecker reports that a task is done.
            if ((!TextUtils.isEmpty(order_id))) {
                TaskChecker audioHelper = new TaskChecker();
                audioHelper.setOnTaskListener(new TaskChecker.OnTaskListener() {
                    @Override
                    public void onTaskDone() {
                        new TaskPrompt(RechargeShopActivity.this).show();
                    }
                });
                audioHelper.check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetVoucherFail(String message, boolean notShow) {
        // Without vouchers, the flower order sends a count and rebate of 0 and the count badge is
        // hidden.
        if (mainAdapter != null) mainAdapter.setHaveVoucher(false);
        voucherCount = 0;
        voucherRebate = 0;
        if (txtQuanCount != null) {
            txtQuanCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetVoucherSucess(VoucherInfo data, String message, boolean notShow) {
        voucherData = data;
        // Status 1 with a positive count loads the first list entry as the current voucher; status
        // 1 with count 0 clears everything; any other status leaves the earlier voucher values in
        // place.
        if (data.getStatus() == 1) {
            if (data.getCount() > 0) {
                if (mainAdapter != null)
                    mainAdapter.setVoucherInfo(voucherData);
                if (data.getList() != null && data.getList().size() > 0) {
                    voucherCount = data.getList().get(0).getCount();
                    voucherRebate = data.getList().get(0).getRebate();
                }
                txtQuanCount.setVisibility(View.VISIBLE);
                Drawable dra = ContextCompat.getDrawable(this, R.mipmap.quan);
                // 15dp square icon, the same size refreshUserInfo uses for the flower and rainbow
                // icons.
                dra.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
                txtQuanCount.setCompoundDrawables(dra, null, null, null);
                txtQuanCount.setText("" + data.getCount());
            } else {
                if (mainAdapter != null) mainAdapter.setHaveVoucher(false);
                voucherCount = 0;
                voucherRebate = 0;
                if (txtQuanCount != null) {
                    txtQuanCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onGetFirstChargSucess(FirstChargeInfo data) {
        // The notice bar only gets its 34dp height when both the link and the text are present;
        // onClick opens noticeUrl and ignores taps while it is empty.
        if (!TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getNotice())) {
            txtNotice.setText(data.getNotice());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtil.dip2px(this, 34));
            llNotice.setLayoutParams(lp);
            noticeUrl = data.getUrl();
        }
    }

    @Override
    public void onGetFirstChargFail() {
    }

    @Override
    public void onGetShopGoodsTip(ShopGoodsTip goodstip) {
        if (mainAdapter != null) {
            mainAdapter.setGoodsTip(goodstip);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Needs a prior setOperatePrommpt; goToPay and checkNickname call that first so the right
        // text is shown.
        if (operateDialog != null) {
            if (!operateDialog.isShowing()) operateDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (operateDialog != null) {
            if (operateDialog.isShowing()) operateDialog.cancel();
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void setOperatePrommpt(int model) {
        // Each call makes a new dialog with the text for model; it is not shown here.
        if (operateDialog != null) {
            operateDialog = null;
        }
        operateDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        operateDialog.setMessage(getOperateMessage(model));
        operateDialog.setCancelable(false);
        operateDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void getFriendlyMessageSuccess(FriendlyMessage data) {
        cancelLoadingDialog();
        if (data != null) {
            try {
                if (mainAdapter != null) {
                    //购买人赋值
                    friendUid = data.getUid();
                    friendNickname = data.getNickname();
                    payForFriend = true;
                    mainAdapter.friendChecked = true;
                    mainAdapter.nicknameError = false;
                    mainAdapter.notifyItemChanged(0);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    new ApopPaymentFriendMessage(this, inflater, data).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getFriendlyMessageFail() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamewrong));
    }

    private String getOperateMessage(int model) {
        // Model 1 means getting info, 0 means basket real-name info, 2 means order creation; any
        // other value uses the generic text.
        int value = R.string.operating;
        if (model == 1) value = R.string.get_info_message;
        else if (model == 0)
            value = R.string.get_basket_real_info;
        else if (model == 2) value = R.string.order_creat;
        return ResourceUtil.getString(value);
    }

    private void showOrderProgress() {
        // The themed dialog is used only from Lollipop on; older versions use the default style.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            progressDialog = new ProgressDialog(this, R.style.App_Progress_dialog_Theme);
        else progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtil.getString(R.string.order_creat));
        progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
        progressDialog.show();
    }

    private void dismissOrderProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }


    private void submitOrder(String code, int count) {
        // An empty code, no login or a negative goods type stops with an error toast and no
        // progress dialog.
        if (MyApplication.userData.login == null || TextUtils.isEmpty(code) || GoodsHelper.getGoodsType(code) < 0) {
            showMsg(ResourceUtil.getString(R.string.user_info_error));
            return;
        }
        showOrderProgress();
        // Goods type 7 is paid as rainbow mode 0 with vouchers; other goods use mode 1, with the
        // count and giftType only when basketMode differs from basketType.
        if (GoodsHelper.getGoodsType(code) == 7) {
            presenter.payWithRainbow(0, count, "", voucherRebate, voucherCount, 0);
        } else {
            if (basketMode != basketType) {
                presenter.payWithRainbow(1, count, code, voucherRebate, voucherCount, giftType);
            } else {
                /**
                 * 購買月卡
                 */
                presenter.payWithRainbow(1, 0, code, voucherRebate, voucherCount, 0);
            }
        }
    }


    /********************
     * 接口实现
     ********************/

    /**
     * 获取商品信息
     */
    public DWebConfig.GoodsBean getGoodsInfo(String id) {
        // A missing web config also shows a network toast; an empty goods list or an unknown id
        // returns null with no toast.
        if (MyApplication.webConfig == null) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.network_abnormal));
        } else if (MyApplication.webConfig.goods == null || MyApplication.webConfig.goods.isEmpty()) {
            return null;
        } else {
            for (DWebConfig.GoodsBean goodsData : MyApplication.webConfig.goods) {
                // Returns the first entry with this id, not a copy, so changes to the result
                // change the web config entry.
                if (goodsData.goodsId.equals(id)) {
                    return goodsData;
                }
            }
        }
        return null;
    }


    private boolean needsRefreshForGoods() {
        boolean mark = false;
        // Marks the goods as a ticket good when its id matches any ticket entry; a null
        // selectedGoods gives false.
        if (ticketGoods != null && ticketGoods.size() > 0) {
            for (int i = 0; i < ticketGoods.size(); i++) {
                if (selectedGoods != null && ticketGoods.get(i).goodsId.equals(selectedGoods.goodsId)) {
                    mark = true;
                }
            }
        }
        return (selectedGoods != null && (selectedGoods.goodsId.equals("13001") || selectedGoods.goodsId.equals("13003") || selectedGoods.goodsId.equals("13006") || selectedGoods.goodsId.equals("13007") || selectedGoods.goodsId.equals("13008")
                || selectedGoods.goodsId.equals("13009") || selectedGoods.goodsId.equals("13013") || mark)) ? true : false;
    }

    private void showBuyBasketSuccess(String message) {
        new PopBuyBasketSuccess(this, message).show();
    }

    @Override
    public void hideInputWindow() {
        try {
            KeyboardUtil.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectTickettData(int pos, int payType, int idType, int discount) {
        // pos is the good's position in ticketGoods and payType is an index into ticketTabs; the
        // channel code is read from that PayWay.
        if (ticketGoods != null && ticketTabs != null && basketIndex >= 0 && basketIndex < ticketGoods.size() && payType >= 0 && payType < ticketTabs.size()) {
            ticketMode = idType;
            ticketRebate = discount;
            selectedGoods = ticketGoods.get(pos);
            this.payType = ticketTabs.get(payType).payType;
            updatePayPrice(ticketGoods.get(pos).price / 100);
            // Slot 3 keeps the ticket price so updateTabStyle and updatePayState can show it
            // again.
            if (priceSlots != null && priceSlots.length >= 3) {
                priceSlots[3] = ticketGoods.get(pos).price / 100;
            }
        }
    }

    public void choosePayType() {
        // payType 2, 1, 10 and 4 map to pay-way indexes 0, 1, 2 and 3, and all four slots get the
        // same value; any other payType leaves the slots as they were.
        if (payTypeSlots != null && mainAdapter != null && tabIndex <= payTypeSlots.length) {
            if (payType == 2) {
                payTypeSlots[0] = 0;
                payTypeSlots[1] = 0;
                payTypeSlots[2] = 0;
                payTypeSlots[3] = 0;
            } else if (payType == 1) {
                payTypeSlots[0] = 1;
                payTypeSlots[1] = 1;
                payTypeSlots[2] = 1;
                payTypeSlots[3] = 1;
            } else if (payType == 10) {
                payTypeSlots[0] = 2;
                payTypeSlots[1] = 2;
                payTypeSlots[2] = 2;
                payTypeSlots[3] = 2;
            }else if (payType == 4) {
                payTypeSlots[0] = 3;
                payTypeSlots[1] = 3;
                payTypeSlots[2] = 3;
                payTypeSlots[3] = 3;
            }
            mainAdapter.setPayTypes(payTypeSlots);
        }
    }

    @Override
    public void getFuliSucess(FirstChargeData data, String order_id, boolean lockShowOrder) {
        // Welfare items apply only for status 1 and a non-empty list; otherwise the flower tab
        // falls back to the first plain option.
        if (data != null && data.status == 1 && data.mDataList != null && data.mDataList.size() != 0) {
            welfareList = data.mDataList;
            boolean isExisted = false;
            if (rebateInfo != null && rebateInfo.getList() != null && rebateInfo.getList().size() > 0) {
                // Each rebate entry tags the first welfare item with the same price; for example,
                // a rebate entry with price 600 gives its rebateMsg to the first welfare item
                // priced 600.
                for (int i = 0; i < rebateInfo.getList().size(); i++) {
                    for (int j = 0; j < welfareList.size(); j++) {
                        if (rebateInfo.getList().get(i).getPrice() == welfareList.get(j).price) {
                            welfareList.get(j).rebateMsg = rebateInfo.getList().get(i).getRebateMsg();
                            isExisted = true;
                            break;
                        }
                    }
                }
            }
            if (mainAdapter != null) {
                mainAdapter.setHasRebate(isExisted);
                mainAdapter.setWelfareList(welfareList);
            }
            // Without a preselection, the flower tab switches to the first unbought welfare price,
            // drops vouchers and moves rainbow payment to channel 2.
            if (choosePos == -1) {
                priceMode = 2;
                if (tabIndex == 0) {
                    changePriceFlower();
                    voucherCount = 0;
                    voucherRebate = 0;
                    if (payType == 4){
                        payType = 2;
                        choosePayType();
                    }
                    updatePayPrice((priceSlots[tabIndex]));
                    if (mainAdapter != null) {
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Cleared on every call, so an intent preselection only affects the first welfare
            // load.
            choosePos = -1;
            // In order-result mode, refreshUserInfo has already handled the order, so this only
            // closes the dialogs; otherwise the order message goes to handlePayResult.
            if (lockShowOrder) {
                dismissOrderProgress();
                cancelLoadingDialog();
            } else handlePayResult(order_id);

        } else {
            welfareList = new ArrayList<>();
            if (tabIndex == 0 && flowerGoods != null && flowerGoods.size() > 0) {
                priceMode = 1;
                // Falls back to the first plain flower option with goods "13000" and no gift
                // flowers.
                selectedGoods = getGoodsInfo("13000");
                giveNum = 0;
                updatePayPrice(flowerGoods.get(0).value);
                if (priceSlots != null && priceSlots.length >= 3) {
                    priceSlots[0] = flowerGoods.get(0).value;
                }
            }

            if (mainAdapter != null) {
                mainAdapter.setWelfareList(null);
                mainAdapter.notifyDataSetChanged();
            }
            if (lockShowOrder) {
                dismissOrderProgress();
                cancelLoadingDialog();
            } else handlePayResult(order_id);
        }
    }

    public void changePriceFlower() {
        // Uses the first entry with buyStatus 0: a price of 600 gives slot 0 the value 6. If every
        // item was bought, slot 0 and giveNum keep their old values.
        for (int i = 0; i < welfareList.size(); i++) {
            if (welfareList.get(i).getBuyStatus() == 0) {
                priceSlots[0] = welfareList.get(i).getPrice() / 100;
                giveNum = welfareList.get(i).giveNum;
                break;
            }
        }
    }


    private void handlePayResult(String order_id) {
        // Both dialogs close before any page or toast appears.
        dismissOrderProgress();
        cancelLoadingDialog();
        if (!TextUtils.isEmpty(order_id)) {
            // Copies from the first "有效期" up to and including the first "日": with the first at
            // index 4 and "日" at index 12, the text is characters 4 to 12.
            if (!TextUtils.isEmpty(paySucessInfo.title) && order_id.contains("有效期")) {
                int start = order_id.indexOf("有效期");
                int end = order_id.indexOf("日") + 1;
                paySucessInfo.validTime = order_id.subSequence(start, end).toString();
            }
            if (!TextUtils.isEmpty(paySucessInfo.title)) {
                openPayFinishPage();
            } else {
                // Without a prepared success page, the server message itself is shown as a toast.
                showMsg(order_id);
            }
        } else {
            if (!TextUtils.isEmpty(paySucessInfo.title)) {
                openPayFinishPage();
            }
        }
    }


    /**
     * Kept as a field so onResume can forward to the popup that is currently open.
     */
    GivePopAdItemAnimator giveFriendHelper;

    public void share(int giveNum, String orderid, int type) {
        // Maps the share type to the popup's own code: 1 to 7, 2 to 9, 0 to 4, anything else to
        // 10.
        if (type == 1) {
            giveFriendHelper = new GivePopAdItemAnimator(this, giveNum, orderid, 7, "");
        } else if (type == 2) {
            giveFriendHelper = new GivePopAdItemAnimator(this, giveNum, orderid, 9, "");
        } else if (type == 0) {
            giveFriendHelper = new GivePopAdItemAnimator(this, giveNum, orderid, 4, "");
        } else {
            giveFriendHelper = new GivePopAdItemAnimator(this, giveNum, orderid, 10, "");
        }
        giveFriendHelper.show();
    }

    @Override
    public void getIsShowTickets(BasketInfo basketInfo, TicketInfo ticketInfo, TicketDetail ticketDetail) {
        if (rechargeshopLoading != null) {
            rechargeshopLoading.setVisibility(View.GONE);
        }
        // No basket info, or showState 0, hides the ticket tab and sets the weight sum to 3 so the
        // other three tabs fill the row.
        if (basketInfo == null) {
            chooseTabLL.setWeightSum(3);
            chooseTabTicketLL.setVisibility(View.GONE);
        } else {
            if (basketInfo.getShowState() == 0) {
                chooseTabLL.setWeightSum(3);
                chooseTabTicketLL.setVisibility(View.GONE);
            }
            adapterListener = basketInfo.getTicketConfig();
        }
        // May be null; loadShopData passes it as-is to buildBasketGoods.
        this.ticketState = basketInfo;
        if(ticketInfo != null)
        shopFlag = ticketInfo.flag;
        if(ticketDetail != null)
        discountMap = ticketDetail.discounts;
        // Every call runs init again, which rebuilds the lists and the adapter and sends all the
        // loads again.
        init();
    }

    BasketInfo ticketState;

    private void setLoadingDrawable() {
        ProgressBar mProgress = (ProgressBar) rechargeshopLoading.findViewById(R.id.main_page_loading);
        mProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));//设置自定义的加载图片
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (giveFriendHelper != null) {
            giveFriendHelper.onResume();
        }
    }

    private void buildPaySuccessInfo(int type, int payCount, int voucherNum, int voucherCount_) {
        // Rebate purchases and paying for another user build no success page, so paySucessInfo
        // keeps whatever it held, normally a new empty instance from a tab switch.
        if (basketMode != 0 || ticketMode != 0 || payForOtherFlag)
            return;
        //鲜花
        if (selectedGoods.goodsId.equals("13000")) {
            // type 1 means a rainbow purchase of goods "13000", so the count is shown as rainbow.
            if (type == 1) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + payCount + ResourceUtil.getString(R.string.home_self_ge) + ResourceUtil.getString(R.string.rainbow);
                PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                giftInfo.imageRes = R.mipmap.rain_shop;
                giftInfo.text = payCount + ResourceUtil.getString(R.string.home_self_ge);
                paySucessInfo.gifts = new ArrayList<PaySucessInfo.GiftInfo>();
                paySucessInfo.gifts.add(giftInfo);
            } else {
                int flowerCount;
                // giftType 7 (welfare gift) doubles the count; otherwise vouchers and the option
                // bonus are added. For example, 6 paid, voucherNum 2, voucherCount_ 3 and bonus 1
                // gives 6 + 2 × 3 + 1 = 13.
                if (giftType == 7) {
                    flowerCount = payCount + payCount;
                } else
                    flowerCount = voucherCount_ * voucherNum + payCount + flowerBonus;
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + flowerCount + ResourceUtil.getString(R.string.share_tip_part2_flower1);
                PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                giftInfo.imageRes = R.mipmap.flower_shop;
                giftInfo.text = flowerCount + ResourceUtil.getString(R.string.share_duo);
                paySucessInfo.gifts = new ArrayList<PaySucessInfo.GiftInfo>();
                paySucessInfo.gifts.add(giftInfo);

            }
        }
        //月卡
        else if (selectedGoods.goodsId.equals("13013") || selectedGoods.goodsId.equals("13006") || selectedGoods.goodsId.equals("13007") || selectedGoods.goodsId.equals("13008") || selectedGoods.goodsId.equals("13009")) {
            // Each listed basket id gets its own title string; any other id on this branch falls
            // back to the year string.
            if (selectedGoods.goodsId.equals("13013")) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.baseket_sevenday);
            } else if (selectedGoods.goodsId.equals("13006")) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.one_mouth_basket);
            } else if (selectedGoods.goodsId.equals("13007")) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.three_mouth_basket);
            } else if (selectedGoods.goodsId.equals("13008")) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.six_mouth_basket);
            } else {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.year_basket);
            }
            PaySucessInfo.GiftInfo basketInfo = new PaySucessInfo.GiftInfo();
            basketInfo.imageRes = R.mipmap.user_basket;
            basketInfo.text = selectedGoods.desc;
            paySucessInfo.gifts = new ArrayList<PaySucessInfo.GiftInfo>();
            paySucessInfo.basketGifts = new ArrayList<PaySucessInfo.GiftInfo>();
            paySucessInfo.gifts.add(basketInfo);
            if (!TextUtils.isEmpty(selectedGoods.votePackage)) {
                PaySucessInfo.GiftInfo voteInfo = new PaySucessInfo.GiftInfo();
                voteInfo.imageRes = R.mipmap.tickrt_user;
                voteInfo.text = selectedGoods.votePackage;
                paySucessInfo.gifts.add(voteInfo);
            }
            // Basket gift images go to basketGifts, kept apart from the card and vote entries in
            // gifts.
            for (int i = 0; i < selectedGoods.giftList.size(); i++) {
                PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                giftInfo.imageUrl = selectedGoods.giftList.get(i).giftUrl;
                giftInfo.text = selectedGoods.giftList.get(i).giftDesc;
                paySucessInfo.basketGifts.add(giftInfo);
            }
        }
        //票券
        else {
            boolean isTicket = false;
            // Ticket goods are recognised by id; goods that are neither flowers, listed baskets
            // nor tickets leave paySucessInfo as it was.
            if (ticketGoods != null && ticketGoods.size() > 0) {
                for (int i = 0; i < ticketGoods.size(); i++) {
                    if (ticketGoods.get(i).goodsId.equals(selectedGoods.goodsId)) {
                        isTicket = true;
                        break;
                    }
                }
            }
            if (isTicket) {
                paySucessInfo.title = ResourceUtil.getString(R.string.liveness_rewaed) + ResourceUtil.getString(R.string.givefriends_forloveadv_money);
                paySucessInfo.gifts = new ArrayList<PaySucessInfo.GiftInfo>();

                for (int i = 0; i < selectedGoods.giftList.size(); i++) {
                    PaySucessInfo.GiftInfo giftInfo = new PaySucessInfo.GiftInfo();
                    giftInfo.imageUrl = selectedGoods.giftList.get(i).giftUrl;
                    giftInfo.text = selectedGoods.giftList.get(i).giftName;
                    paySucessInfo.gifts.add(giftInfo);
                }
            }
        }
    }

    private void openPayFinishPage() {
        // Ignores repeat calls until the finish page returns with request 1824.
        if (!finishShown) {
            dismissOrderProgress();
            cancelLoadingDialog();
            finishShown = true;
            Intent toOrderDetail = new Intent(this, PayFinishPage.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("sucess_info", paySucessInfo);
            toOrderDetail.putExtras(bundle);
            startActivityForResult(toOrderDetail, 1824);
        }
    }

    public void backFromQuan() {
        // Coupons page result 2308: returns to the flower tab with the first item chosen and all
        // rebate, receiver and success state cleared. Expects mainAdapter to exist.
        choosePos = 0;
        if (tabIndex != 0) {
            tabIndex = 0;
            updateTabStyle(true);
        }
        basketRebate = 0;
        basketMode = 0;
        ticketRebate = 0;
        ticketMode = 0;
        payForOtherFlag = false;
        payForFriend = false;
        friendNickname = "";
        hideInputWindow();
        paySucessInfo = new PaySucessInfo();
        mainAdapter.setChoosePos(choosePos);
        mainAdapter.setHaveVoucher(true);
        mainAdapter.refreshPayForOther(payForOtherFlag,true);
        if (welfareList != null && welfareList.size() > 0) {
            mainAdapter.setWelfareList(welfareList);
        }
    }

    @Override
    public void getRebateInfoFinsh(RebateInfo data, boolean notShowOrder) {
        rebateInfo = data;
        // With notShowOrder false and the flower list already built, rebuilds the flower options
        // with the new rebates and redraws the adapter.
        if (flowerGoods != null && !notShowOrder) {
            flowerGoods = presenter.buildRechargeOptions(0, data);
            if (mainAdapter != null) {
                mainAdapter.setFlowerGoods(flowerGoods);
                mainAdapter.notifyDataSetChanged();
            }
        }
    }

    public void checkRealInfo(final int payType, final int type, final int payAmount, final String uid,
                              final int voucherNum, final int voucherCount, final int isUseVoucher) {
        // Rainbow payment (4) skips the real-name check; any other channel pays only when
        // RealNameChecker reports no binding is needed, and cancelling does nothing.
        if (payType != 4) {
            new RealNameChecker(this, new RealNameChecker.OnCheckListener() {
                @Override
                public void onChecked(boolean needBind) {
                    if (!needBind) {
                        payWithType(payType, type, payAmount, uid, voucherNum, voucherCount, isUseVoucher);
                    }
                }

                @Override
                public void onCancel() {
                }
            }).check(RechargeShopActivity.this.payAmount, 0);
        } else
            payWithType(payType, type, payAmount, uid, voucherNum, voucherCount, isUseVoucher);
    }

    private void payWithType(int payType, int type, int amount, String uid, int voucherNum, int voucherCount, int isUseVoucher) {
        // Network and amount checks come before tracking, building the success info and
        // dispatching, so a rejected attempt changes none of them.
        if (!NetworkUtil.isConnected(this)) {
            showMsg(ResourceUtil.getString(R.string.network_abnormal));
            return;
        }
        if (amount <= 0) {
            showMsg(ResourceUtil.getString(R.string.charge_count_not_zero));
            return;
        }
        try{
            // Tracks price × amount with the raw goods price; any exception is only printed, so
            // tracking cannot stop a payment.
            ViewTrackHelper.trackPay(this, "", selectedGoods.price*amount, payType, amount, selectedGoods.goodsId);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Built before the channel starts so the success data is ready when any result callback
        // arrives.
        buildPaySuccessInfo(type, amount, voucherNum, voucherCount);
        switch (payType) {
            case 1:
                AlipayClient payClient = new AlipayClient(this, type, selectedGoods.name, selectedGoods.desc, selectedGoods.price, selectedGoods.goodsId, amount, uid, voucherNum, voucherCount, giftFlowers, giftType, 0, 0, 0, isUseVoucher, "", "");
                payClient.alipayCientPay();
                payClient.setOnFinish(new AlipayClient.OnFinish() {
                    @Override
                    public void isOnFinish(QueryOrderBean payCode) {
                        try {
                            // A successful query refreshes the page with the server message, or
                            // the default buy tip when it is empty, plus any share id for the
                            // rebate share popup.
                            if (payCode.getData() != null) {
                                String msg = payCode.getData().getSuccessInfo();
                                String shareId = "";
                                if (payCode.getData().getInfoBean() != null && !TextUtils.isEmpty(payCode.getData().getInfoBean().getShareId())) {
                                    shareId = payCode.getData().getInfoBean().getShareId();
                                }
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ResourceUtil.getString(R.string.buy_game_tip7);
                                }
                                refreshShopPager(msg, shareId);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void isOnFail(String message, String code) {

                    }
                });
                break;
            case 2:
                new WeichatOrder(this).createOrder(selectedGoods.goodsId, selectedGoods.name, selectedGoods.desc, selectedGoods.price, amount, type, uid, voucherNum, voucherCount, giftFlowers, giftType, 0, 0, 0, isUseVoucher, "", "");

                break;
            case 3:
                // The second argument lands in the parameter named payamount, which is used as the
                // coin type; the third is the item count.
                getPayOrderNumber(uid, type, amount);
                break;
            case 4:
                submitOrder(selectedGoods.goodsId, amount);
                break;
            case 10:
                new WalletPayOrder(this).createOrder(selectedGoods.goodsId, selectedGoods.name, selectedGoods.desc, selectedGoods.price, amount, type, uid, voucherNum, voucherCount, giftFlowers, giftType, 0, 0, 0, isUseVoucher, "", "");
                break;
        }

        // Any channel code is stored, even one with no case; updatePayState turns it back into
        // payType on the next refresh.
        if (payTypeStore != null) {
            payTypeStore.putString("pay_type_value", String.valueOf(payType));
            payTypeStore.commit();
        }
    }

    public void getPayOrderNumber(String uid, int payamount, int buycount) {
        OrderCreator orderNumber = new OrderCreator(this);
        // The "4" argument and the coin type from GoodsHelper.getCoinType go to OrderCreator with
        // the formatted count; a failed order creation does nothing.
        buyCount = buycount;
        orderNumber.createOrder(uid, selectedGoods.goodsId, RegexUtils.formatNumber(buycount), GoodsHelper.getCoinType(selectedGoods.goodsId, payamount), "4", voucherRebate, voucherCount, 0, 0, 0, 0, 0, 0, "", "").setListener(new OnOrderCreateListener() {
            @Override
            public void onGetOrderNumber(OrderNumber data) {
                orderYeepay(uid, payamount, data);
            }

            @Override
            public void onGetOrderNumberFail(int number, String msg) {

            }
        });
    }

    public void orderYeepay(String uid,  int coinType, OrderNumber data){
        Intent toNextActivity = new Intent(this, YiBaoPayActivity.class);
        JSONObject jsonObject = new JSONObject();
        toNextActivity.putExtra("coin_type", coinType+"");
        toNextActivity.putExtra("payee_uid", uid);
        orderId = data.orderId;
        try {
            // Coin type 1 renames selectedGoods itself to the rainbow charge name, which also
            // renames the web config entry when selectedGoods came from getGoodsInfo.
            if (coinType == 1) {
                selectedGoods.name = ResourceUtil.getString(R.string.revision_shop_rainbow_charge);
                jsonObject.put("good_name", selectedGoods.name );
            } else {
                jsonObject.put("good_name", selectedGoods.name);
            }
            jsonObject.put("good_descmin", selectedGoods.desc);
            // The price comes from the created order, not from selectedGoods.
            jsonObject.put("price", data.goodsPrice);
            jsonObject.put("good_id", selectedGoods.goodsId);
            // good_num comes from the buyCount field, which getPayOrderNumber sets from the count
            // passed to it.
            jsonObject.put("good_num", buyCount);
            jsonObject.put("order_id", data.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toNextActivity.putExtra("good_info", jsonObject.toString());
        // Request 0: onActivityResult refreshes the page when this returns with result code 1.
        startActivityForResult(toNextActivity, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the YiBaoPay screen, 1824 the finish page, and 2308 the coupons page with
        // result 2308.
        if (requestCode == 0 && resultCode == 1) {
            refreshShopPager("", "");
        } else if (requestCode == 1824) {
            finishShown = false;
            paySucessInfo = new PaySucessInfo();
        } else if (requestCode == 2308 && resultCode == 2308) {
            backFromQuan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this finished activity.
        if (presenter != null)
            presenter.detachView();

    }

    @Override
    public void finish() {
        super.finish();
        // Matches the slide-in set in onCreate with the reverse slide-out.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    @OnClick({R.id.txt_pay_btm, R.id.tv_user_juan, R.id.rechargeshop_main_noticell, R.id.flower_txt, R.id.basket_txt, R.id.other_txt, R.id.ticket_txt,R.id.tv_one_adver,R.id.tv_two_left,R.id.tv_two_right})
    public void onClick(View v) {
        // The single banner and the left image both open cover 0, the right image opens cover 1,
        // and each needs a non-empty link.
        if (v.getId() == R.id.tv_one_adver){
            if (shopCovers != null && shopCovers.size() > 0) {
                if (!TextUtils.isEmpty(shopCovers.get(0).linkUrl)) {
                    Intent intent = new Intent(this,BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_bundle",new TranBundleData(2
                            ,shopCovers.get(0).linkUrl,ResourceUtil.getString(R.string.app_name)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if (v.getId() == R.id.tv_two_left){
            if (shopCovers != null && shopCovers.size() > 0) {
                if (!TextUtils.isEmpty(shopCovers.get(0).linkUrl)) {
                    Intent intent = new Intent(this,BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_bundle",new TranBundleData(2
                            ,shopCovers.get(0).linkUrl,ResourceUtil.getString(R.string.app_name)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if (v.getId() == R.id.tv_two_right){
            if (shopCovers != null && shopCovers.size() > 1) {
                if (!TextUtils.isEmpty(shopCovers.get(1).linkUrl)) {
                    Intent intent = new Intent(this,BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_bundle",new TranBundleData(2
                            ,shopCovers.get(1).linkUrl,ResourceUtil.getString(R.string.app_name)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if (v.getId() == R.id.txt_pay_btm) {
            goToPay();
        } else if (v.getId() == R.id.tv_user_juan) {//打开优惠券界面
            startActivityForResult(new Intent(this, GiftCouponsActivity.class), 2308);
        } else if (v.getId() == R.id.rechargeshop_main_noticell) {
            if (TextUtils.isEmpty(noticeUrl))
                return;
            Intent intent = new Intent(this, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2
                    , noticeUrl, ResourceUtil.getStringWithContext(this, R.string.app_name)));
            // Turns off sharing on the notice page.
            bundle.putBoolean("is_need_share", false);

            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.flower_txt) {
            // updateTabStyle runs only on a real tab change, but the rebate, receiver and success
            // state is reset even when the current tab is tapped again.
            if (tabIndex != 0) {
                tabIndex = 0;
                updateTabStyle(true);
            }
            choosePos = -1;
            basketRebate = 0;
            basketMode = 0;
            ticketRebate = 0;
            ticketMode = 0;
            payForOtherFlag = false;
            payForFriend = false;
            friendNickname = "";
            if(mainAdapter != null)
            mainAdapter.refreshPayForOther(false,false);
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.basket_txt) {
            if (tabIndex != 1) {
                tabIndex = 1;
                updateTabStyle(true);
            }

            // The basket tab preselects position 1 and pushes mode 0 to the adapter before
            // redrawing.
            choosePos = 1;
            basketRebate = 0;
            basketMode = 0;
            ticketRebate = 0;
            ticketMode = 0;
            payForOtherFlag = false;
            payForFriend = false;
            friendNickname = "";
            if(mainAdapter != null){
                mainAdapter.setBasketMode(basketMode);
                mainAdapter.setChoosePos(choosePos);
                mainAdapter.refreshPayForOther(false,true);
            }
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.other_txt) {
            if (tabIndex != 2) {
                tabIndex = 2;
                updateTabStyle(true);
            }
            choosePos = -1;
            basketRebate = 0;
            basketMode = 0;
            ticketRebate = 0;
            ticketMode = 0;
            payForOtherFlag = false;
            payForFriend = false;
            friendNickname = "";
            if(mainAdapter != null)
            mainAdapter.refreshPayForOther(false,false);
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        } else if (v.getId() == R.id.ticket_txt) {
            if (tabIndex != 3) {
                tabIndex = 3;
                updateTabStyle(true);
            }
            choosePos = -1;
            basketRebate = 0;
            ticketMode = 0;
            basketMode = 0;
            payForOtherFlag = false;
            payForFriend = false;
            friendNickname = "";
            if (mainAdapter != null) {
                mainAdapter.setTicketMode(ticketMode);
                mainAdapter.refreshPayForOther(false,false);
            }
            hideInputWindow();
            paySucessInfo = new PaySucessInfo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(IS_BACK, 1);
    }

    public void refreshUserInfo(final String order_id, final boolean lockShowOrder, String shareId) {
        // Without a login nothing is drawn, and updatePayState is not called either.
        if (MyApplication.userData == null || MyApplication.userData.login == null) return;
        String nickName = MyApplication.userData.login.nickName;
        txtUserName.setText(nickName);
        ImageLoad.getInstance().loadImage(this, 3, MyApplication.userData.login.facePath, imgUserHead, DensityUtil.dip2px(this, 8), true);
        String lv = ResourceUtil.getString(R.string.dialog_paymentmessage_lv) + MyApplication.userData.login.tatolmoney;
        txtUserLevel.setText(lv);
        Drawable dra = ContextCompat.getDrawable(this, R.mipmap.user_flower);
        dra.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        txtFlowerCount.setCompoundDrawables(dra, null, null, null);
        txtFlowerCount.setText(MyApplication.userData.login.restFlowers);
        Drawable draa = ContextCompat.getDrawable(this, R.mipmap.user_rainbow);
        draa.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        txtRainbowCount.setCompoundDrawables(draa, null, null, null);
        txtRainbowCount.setText(RegexUtils.formatNumber(MyApplication.userData.login.restRainbow));
        if (MyApplication.userData.login.flowerBasketTimeline == 0) {
            txtBasketEndTimeCount.setVisibility(View.GONE);
        } else {
            txtBasketEndTimeCount.setVisibility(View.VISIBLE);
            // The timeline is in seconds and becomes milliseconds for SimpleDateFormat.
            long timelineTemp = MyApplication.userData.login.flowerBasketTimeline * 1000L;
            String str = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.CHINA);
            String date = sdf.format(timelineTemp);
            // 0 or fewer days left shows the expired text in red, more than 7 shows the end date
            // in grey, and 1 to 7 shows the day count in orange; for example, 3 days fills {$day}
            // with 3.
            if (MyApplication.userData.login.flowersBasketRest <= 0) {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.text_color_E2374C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}",
                        ResourceUtil.getString(R.string.basket_have_out_of_time),
                        date,
                        ResourceUtil.getString(R.string.end_up_time)));
            } else if (MyApplication.userData.login.flowersBasketRest > 7) {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.text_color_8C8C8C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}",
                        ResourceUtil.getString(R.string.basket_finishtime),
                        date,
                        ResourceUtil.getString(R.string.basket_overtime)));
            } else {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                txtBasketEndTimeCount.setText(ResourceUtil.getString(R.string.basket_time_lower_seven).replace("{$day}", MyApplication.userData.login.flowersBasketRest + ""));
            }
        }
        boolean state = false;
        if (lockShowOrder) {
            // Order-result handling for tabs 1 to 3; the flower tab only redraws and reloads
            // vouchers with the order id.
            if(tabIndex != 0){
                dismissOrderProgress();
                cancelLoadingDialog();
                // A rebate basket purchase with a share id opens the share popup (mode 1 as type
                // 0, 2 as type 1, others as 3) and then sets basketMode to 1, not 0.
                if (tabIndex == 1 && basketMode != 0 && !TextUtils.isEmpty(shareId)) {
                    if (basketMode == 1)
                        share(basketRebate, shareId, 0);
                    else if (basketMode == 2)
                        share(basketRebate, shareId, 1);
                    else
                        share(basketRebate, shareId, 3);
                    basketMode = 1;
                    mainAdapter.setBasketMode(basketMode);
                    state = false;
                } else if (tabIndex == 3 && ticketMode != 0 && !TextUtils.isEmpty(shareId)) {
                    share(ticketRebate, shareId, 2);
                    state = false;
                } else
                    if (!TextUtils.isEmpty(order_id)) {
                        if (!TextUtils.isEmpty(paySucessInfo.title)) {
                            if (order_id.contains("有效期")) {
                                int start = order_id.indexOf("有效期");
                                int end = order_id.indexOf("日") + 1;
                                paySucessInfo.validTime = order_id.subSequence(start, end).toString();
                            }
                            state = true;
                        } else {
                            showBuyBasketSuccess(order_id);
                            state = false;
                        }
                    } else {
                        if (!TextUtils.isEmpty(paySucessInfo.title)) {
                            state = true;
                        }
                    }
                    // Runs after any of the branches above, so the rebate counts are cleared even
                    // after a share.
                    basketRebate = 0;
                    ticketRebate = 0;
                    if(mainAdapter != null){
                        // Only a plain basket purchase gets here: choosePos returns to 1 and the
                        // discount entry for the bought id is turned off unless its type is 1.
                        if (tabIndex == 1 && basketMode == 0) {//进入月卡界面
                            choosePos = 1;
                            if (selectedGoods.goodsId.equals("13013")) {
                                // For "13013", a set shopFlag is cleared first and discount "10"
                                // is left unchanged in that case.
                                if (shopFlag == 1) {
                                    shopFlag = 0;
                                    mainAdapter.setShopFlag(shopFlag);
                                } else {
                                    if (discountMap.get("10") != null) {
                                        if (discountMap.get("10").type != 1) {
                                            discountMap.get("10").state = 0;
                                            mainAdapter.setDiscountMap(discountMap);
                                        }
                                    }
                                }
                            }
                            if (selectedGoods.goodsId.equals("13007")) {
                                if (discountMap.get("4") != null) {
                                    if (discountMap.get("4").type != 1) {
                                        discountMap.get("4").state = 0;
                                        mainAdapter.setDiscountMap(discountMap);
                                    }
                                }
                            }
                            if (selectedGoods.goodsId.equals("13007")) {
                                if (discountMap.get("5") != null) {
                                    if (discountMap.get("5").type != 1) {
                                        discountMap.get("5").state = 0;
                                        mainAdapter.setDiscountMap(discountMap);
                                    }
                                }
                            }
                            if (selectedGoods.goodsId.equals("13008")) {
                                if (discountMap.get("6") != null) {
                                    if (discountMap.get("6").type != 1) {
                                        discountMap.get("6").state = 0;
                                        mainAdapter.setDiscountMap(discountMap);
                                    }
                                }
                            }
                            if (selectedGoods.goodsId.equals("13009")) {
                                if (discountMap.get("7") != null) {
                                    if (discountMap.get("7").type != 1) {
                                        discountMap.get("7").state = 0;
                                        mainAdapter.setDiscountMap(discountMap);
                                    }
                                }
                            }
                            mainAdapter.setChoosePos(choosePos);
                            mainAdapter.refreshPayForOther(payForOtherFlag, true);
                        } else {
                            mainAdapter.refreshPayForOther(payForOtherFlag, false);
                        }
                    }
                if (presenter != null) {
                    presenter.loadVoucher(order_id, false);
                }
            }else{
                if(mainAdapter != null)
                    mainAdapter.refreshPayForOther(payForOtherFlag,false);
                presenter.loadVoucher(order_id,true);
            }

        }
        // Always runs last, so the pay bar shows the current tab's default price after any result.
        updatePayState();
        if (state) {
            openPayFinishPage();
        }
    }


    /**
     * 更新状态
     */
    private void updatePayState() {
        // Needs at least one flower and one other option; otherwise nothing is recomputed.
        if (priceSlots == null || flowerGoods == null || basketGoods == null || otherGoods == null || priceSlots.length < 4
                || flowerGoods.size() < 1 || basketGoods.size() < 0 || otherGoods.size() < 1)
            return;
        String payMode = payTypeStore.getString("pay_type_value", "");
        if (!TextUtils.isEmpty(payMode)) {
            // A stored rainbow channel on tabs 2 and 3, or channel 10 on tab 3, falls back to 2;
            // any other stored value is used as it is, and no stored value means 2.
            if (payMode.equals(String.valueOf(4)) && tabIndex == 2
                    || payMode.equals(String.valueOf(4)) && tabIndex == 3
                    || payMode.equals(String.valueOf(10)) && tabIndex == 3) {
                payType = 2;
            } else payType = Integer.valueOf(payMode);
        } else payType = 2;
        if (welfareList.size() == 0) {
            priceMode = 1;
            priceSlots[0] = flowerGoods.get(0).value;
        } else {
            priceMode = 2;
            changePriceFlower();
            // With welfare items the flower tab never keeps rainbow payment.
            if (payType == 4 && tabIndex == 0) {
                payType = 2;
            }
        }
        choosePayType();
        voucherCount = 0;
        voucherRebate = 0;
        // Vouchers go back to the first entry of the last voucher answer, or 0 when there is none.
        if (voucherData != null && voucherData.getList() != null && voucherData.getList().size() > 0) {
            voucherCount = voucherData.getList().get(0).getCount();
            voucherRebate = voucherData.getList().get(0).getRebate();
        }
        basketIndex = 0;
        DWebConfig.GoodsBean goods = null;
        int price = 0;
        if (basketGoods != null && basketGoods.size() > 0) {
            goods = getGoodsInfo(basketGoods.get(0).goodsId);
            // Slot 1 uses the web config price of the first basket good, so price 1800 shows 18;
            // an unknown id gives 0.
            if (goods != null)
                price = goods.price / 100;
        }
        priceSlots[1] = price;
        priceSlots[2] = otherGoods.get(0).value;
        // Slot 3, the receiver reset and the pay bar update happen only with a login.
        if (MyApplication.userData != null && MyApplication.userData.login != null) {
            friendUid = MyApplication.userData.login.uid;
            friendNickname = "";
            payForFriend = false;
            DWebConfig.GoodsBean sicGoods = null;
            int priceGes = 0;
            if (ticketGoods != null && ticketGoods.size() > 0) {
                sicGoods = ticketGoods.get(0);
                if (sicGoods != null)
                    priceGes = sicGoods.price / 100;
            }
            // Tab 1 and tab 3 select their first goods when present; tabs 0 and 2 both select
            // goods "13000".
            if (tabIndex == 1) {//月卡
                if (goods != null)
                    selectedGoods = goods;
            } else if (tabIndex == 3) {
                if (sicGoods != null)
                    selectedGoods = sicGoods;
            } else {//鲜花
                selectedGoods = getGoodsInfo("13000");
            }
            priceSlots[3] = priceGes;
            updatePayPrice(priceSlots[tabIndex]);
        }
    }


    @Override
    public void checkNickname(String nickname) {
        if (presenter != null) {
            // getFriendlyMessageSuccess and getFriendlyMessageFail both cancel the dialog shown
            // here.
            presenter.loadFriendlyMessage(nickname);
            setOperatePrommpt(1);
            showLoadingDialog();
            hideInputWindow();
        }
    }

    @Override
    public void selectFlowerData(int pos, int voucherPos, int payType) {
        if (flowerGoods == null || flowerTabs == null || welfareList == null
                || payType < 0 || payType >= flowerTabs.size())
            return;
        RechargeOption result = null;
        flowerBonus = 0;
        // pos starts at 1. Without welfare items, pos 1 is flowerGoods[0]; with welfare items,
        // positions 1 to W are welfare entries and plain options start at W + 2, so with 2 welfare
        // items pos 4 is flowerGoods[0].
        if (welfareList.size() == 0 && flowerGoods.size() > pos - 1) {
            result = flowerGoods.get(pos - 1);
            flowerBonus = flowerGoods.get(pos - 1).bonus;
            selectFlowerDefault(voucherPos);
        } else if (pos <= welfareList.size()) {
            ChargeWelfareData data = welfareList.get(pos - 1);
            // Welfare entries become a one-off GoodsBean built from the entry's own fields instead
            // of a web config lookup.
            result = new RechargeOption(1, data.getPrice() / 100, data.desc);
            selectedGoods = new DWebConfig.GoodsBean(data.name, data.price, data.desc, data.shortDesc, data.goodsId, data.goodsId, 1, null);
            if (data.getBuyStatus() == 0) {
                giveNum = data.giveNum;
                priceMode = 2;

            } else {
                priceMode = 3;
                giveNum = 0;
                voucherCount = 0;
                voucherRebate = 0;
            }
        } else {
            if (flowerGoods.size() > pos - welfareList.size() - 2) {
                result = flowerGoods.get(pos - welfareList.size() - 2);
                flowerBonus = flowerGoods.get(pos - welfareList.size() - 2).bonus;
            }
            selectFlowerDefault(voucherPos);
        }

        // payType here is an index into flowerTabs; the stored value is that PayWay's channel
        // code.
        this.payType = flowerTabs.get(payType).payType;

        if (result != null) {
            updatePayPrice(result.value);
            if (priceSlots != null && priceSlots.length >= 3) {
                priceSlots[0] = result.value;
            }
        }
    }


    private void selectFlowerDefault(int voucherPos) {
        priceMode = 1;

        selectedGoods = getGoodsInfo("13000");
        giveNum = 0;
        // An out-of-range voucherPos keeps the previous voucher count and rebate.
        if (voucherData != null && voucherData.getList() != null && voucherData.getList().size() > voucherPos && voucherPos >= 0) {
            voucherCount = voucherData.getList().get(voucherPos).getCount();
            voucherRebate = voucherData.getList().get(voucherPos).getRebate();
        }
    }

    @Override
    public void selectBasketData(int pos, int payType, int tag, int discount) {
        if (basketTabs == null || basketGoods == null || pos < 0 || pos >= basketGoods.size() || payType < 0 || payType >= basketTabs.size())
            return;
        basketIndex = pos;
        // A non-zero tag reads the goods at the same position in basketAltGoods, which must be at
        // least as long as basketGoods.
        this.basketMode = tag;
        this.basketRebate = discount;
        if (tag == 0) {
            selectedGoods = getGoodsInfo(basketGoods.get(pos).goodsId);
            this.payType = basketTabs.get(payType).payType;
            updatePayPrice(basketGoods.get(pos).price / 100);
            if (priceSlots != null && priceSlots.length >= 3) {
                priceSlots[1] = basketGoods.get(pos).price / 100;
            }
        } else {
            selectedGoods = getGoodsInfo(basketAltGoods.get(pos).goodsId);
            this.payType = basketTabs.get(payType).payType;
            updatePayPrice(basketAltGoods.get(pos).price / 100);
            if (priceSlots != null && priceSlots.length >= 3) {
                priceSlots[1] = basketAltGoods.get(pos).price / 100;
            }
        }
    }

    @Override
    public void payForOther(boolean check, boolean haveFriend, String name) {
        payForFriend = haveFriend;
        payForOtherFlag = check;
        friendNickname = name;
        // The keyboard closes only when the switch is turned off; the receiver name stays as
        // typed.
        if (!check) hideInputWindow();
    }

    @Override
    public void selectOtherData(int pos, int payType) {
        if (otherTabs == null || otherGoods == null || otherTabs.size() < payType || payType < 0 || otherGoods.size() < pos || pos < 0)
            return;

        // Paying for another user always buys goods "13000"; the option only sets the amount.
        selectedGoods = getGoodsInfo("13000");
        this.payType = otherTabs.get(payType).payType;
        updatePayPrice(otherGoods.get(pos).value);
        if (priceSlots != null) {
            priceSlots[2] = otherGoods.get(pos).value;
        }
        hideInputWindow();
    }

    @Override
    public void clickMore(final boolean haveTicket) {
        // Posted so the list is laid out before its position is read.
        recyclerViewMain.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                recyclerViewMain.getLocationOnScreen(location);
                if (mScrollView != null) {
                    if (haveTicket && voucherData != null && voucherData.getList() != null && voucherData.getList().size() > 0) {
                        // Scrolls so the list top sits 96dp below the top of the screen; at
                        // density 3, a list at y = 500 scrolls by 500 − 288 = 212.
                        mScrollView.scrollBy(0, (location[1] - DensityUtil.dip2px(RechargeShopActivity.this, 96)));
                    } else
                    mScrollView.scrollBy(0, (location[1] - DensityUtil.dip2px(RechargeShopActivity.this, 96)));
                }
            }
        });
    }


    private boolean checkGoodsInfoMissing() {
        boolean state=false;
        if (selectedGoods == null) {
            state = true;
            ToastUtil.show(this, ResourceUtil.getString(R.string.goods_info_error));
        }
        return state;
    }


    /**
     * 支付
     */
    public void goToPay() {
        // A disabled pay button or a missing login does nothing; choosePos and the gift fields are
        // cleared only after this check passes.
        if (priceSlots == null || MyApplication.userData == null || MyApplication.userData.login == null || priceSlots.length < 3 || !payEnabled)
            return;
        choosePos = -1;
        giftFlowers = 0;
        giftType = 0;
        int type = 1;
        String uid;
        int voucherNum;
        int voucherUseCount;
        int isShowOrder;
        if (tabIndex == 0) {
            if (priceSlots[0] == 0) return;
            uid = MyApplication.userData.login.uid;
            // On the flower tab, the price slot is also the count; priceMode 1 caps vouchers at
            // that count, so 6 bought with 10 vouchers uses 6.
            buyCount = priceSlots[0];
            if (priceMode == 1) {
                if (buyCount < voucherCount) voucherCount = buyCount;
                voucherNum = voucherRebate;
                voucherUseCount = voucherCount;
                type = 0;
                isShowOrder = 0;
            } else if (priceMode == 2) {
                giftFlowers = giveNum;
                giftType = 7;
                voucherUseCount = 0;
                voucherNum = 0;
                isShowOrder = 1;
                type = 0;
            } else {
                voucherUseCount = 0;
                voucherNum = 0;
                type = 0;
                isShowOrder = 0;
            }
        } else if (tabIndex == 1) {
            // Basket purchases do not pay here: mode 0 checks the basket status and other modes
            // ask for basket count 1, and the flow continues in the presenter callbacks.
            setOperatePrommpt(0);
            showLoadingDialog();
            if (basketMode == 0) {
                checkBasketStatus();
            } else if (presenter != null) {
                presenter.loadBasketCount(1);
            }
            return;
        } else {
            if (tabIndex == 2) {//去支付给他人充值
                if (priceSlots[2] == 0) return;
                // Pays for self when the switch is off, or for the confirmed receiver; otherwise
                // it shows the nickname tip and stops. Tab 2 leaves type at 1, while tab 0 sets it
                // to 0.
                if (!payForOtherFlag || payForFriend) {
                    if (!TextUtils.isEmpty(friendUid) && payForOtherFlag)
                        uid = friendUid;
                    else
                        uid = MyApplication.userData.login.uid;
                    buyCount = priceSlots[2];
                    voucherUseCount = 0;
                    voucherNum = 0;
                    isShowOrder = 0;
                } else {
                    if (mainAdapter != null)
                        mainAdapter.showNicknameTip();
                    if (TextUtils.isEmpty(friendNickname))
                        showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamenull));
                    else
                        showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamecheck));
                    return;
                }
            } else {
                // Ticket purchases also continue through the basket count check, with count 3.
                setOperatePrommpt(0);
                showLoadingDialog();
                if (presenter != null) {
                    presenter.loadBasketCount(3);
                }
                return;
            }
        }
        checkRealInfo(payType, type, buyCount, uid, voucherNum, voucherUseCount, isShowOrder);
    }

    private void setupLantenWidget() {
        lantenManager = new LanternManager(this, new LanternManager.OnLanternListener() {
            @Override
            public void onGetLantern(LanternInfo data) {
                // Shows the icon only when the data says to show it and has an icon URL; otherwise
                // it is hidden.
                if (imgLanten != null) {
                    if (data != null && data.isShow() && !TextUtils.isEmpty(data.getIconUrl())) {
                        ImageLoad.getInstance().loadImage(RechargeShopActivity.this, 15, data.getIconUrl(), imgLanten, true);
                        imgLanten.setVisibility(View.VISIBLE);
                    } else {
                        imgLanten.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGetReward(final LanternReward data) {
                // A reward hides the icon and shows a dialog; confirming opens the jump URL only
                // for jump type 1 with a non-empty URL.
                if (data != null && imgLanten != null && data.getDetail() != null) {
                    imgLanten.setVisibility(View.GONE);
                    final MessageDialog dialog = new MessageDialog(RechargeShopActivity.this, data.getTitle(), data.getDetail().getContent(), data.getDetail().getButtonText(), null, true);
                    dialog.setListener(new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            if (data != null && data.getDetail() != null && data.getDetail().getJumpType() == 1 && !TextUtils.isEmpty(data.getDetail().getJumpUrl())) {
                                WebPageLauncher.open(RechargeShopActivity.this, data.getDetail().getJumpTitle(), "", data.getDetail().getJumpUrl(), "");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        lantenManager.loadLantern(4, "", false);
        if (imgLanten != null) {
            imgLanten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the lantenManager field, so a click after setupLantenWidget runs again
                    // goes to the newest manager.
                    lantenManager.clickLantern(4, "", true);
                }
            });
        }
    }
}
