/*
 * Runs the game-currency recharge screen with three tabs (tabIndex 0, 1, 2) and a
 * RechargePresenter whose requests answer through the RechargeView callbacks implemented here. The
 * adapter reports selections through ShopActionListener, and each choice updates the shared state:
 * payType, payMode, selectedGoods, coupon values and selectedAmounts, which has one slot per tab.
 * refreshPayState rebuilds that state from defaults after a tab or user-info change, and
 * updatePayPrice shows the price and sets canPay. The pay button goes through onPayClicked to
 * submitPayment, which dispatches on payType to a payment client, to presenter order creation or
 * to the YiBao activity.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.CustomControl.BCScrollViewNestOut;
import com.velnelia.opalyer.CustomControl.FullyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MarqueTextView;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.giftcoupons.GiftCouponsActivity;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.tips.ShopDialog;
import com.velnelia.opalyer.homepager.self.gameshop.tips.delay.DelayedTask;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCallback;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.OrderCreator;
import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.client.PaymentWays;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient.AlipayClient;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatOrder;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.AdItem;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeAmount;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeUpdate;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.NoticeInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentResult;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeShopSection;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter.RechargeShopMainAdapter;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.RechargePresenter;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.mvp.RechargeView;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.ApopPaymentFriendMessage;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.BuyConfirmDialog;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PayFailDialog;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopBuyBasketSuccess;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.ui.YiBaoPayActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 游戏币充值界面 主页面
 */

public class RechargeShopActivity extends BaseBusinessActivity implements RechargeShopMainAdapter.ShopActionListener,RechargeView {

    /**
     * Root of the inflated page layout, looked up by hand in onCreate because it is not one of the
     * ButterKnife-bound fields.
     */
    RelativeLayout rootLayout;

    /***********界面用的数据***********/
    //小鲜花的充值面额
    List<ChargeAmount> flowerItems ;
    //其它tab的充值面额
    List<ChargeAmount> othersItems;
    //鲜花篮的充值面额
    List<DWebConfig.GoodsBean> goodsList;

    //小鲜花的充值选项
    List<ChargeOption> flowerGroups;
    //其它tab的充值选项
    List<ChargeOption> othersGroups;
    //鲜花篮的充值选项
    List<ChargeOption> basketGroups;
    /**
     * Filled from presenter.getChargeOptions(3) and passed to the adapter together with the other
     * three option lists.
     */
    List<ChargeOption> giftGroups;

    //底部支付栏
    @BindView(R.id.rechargeshop_paycount_txt)
    TextView txtPayCount;
    @BindView(R.id.rechargeshop_pay_btm_txt)
    TextView txtPayBtm;
    @BindView(R.id.rechargeshop_main__scrollview)
    BCScrollViewNestOut mScrollView;

    //广告
    @BindView(R.id.shop_revision_advert_one)
    LinearLayout advOneLL;
    @BindView(R.id.shop_revision_advert_two)
    LinearLayout advTwoLL;
    @BindView(R.id.tv_one_adver)
    ImageView advOneImg;
    @BindView(R.id.tv_two_left)
    ImageView advTwoLeftImg;
    @BindView(R.id.tv_two_right)
    ImageView advTwoRightImg;

    //用户信息
    @BindView(R.id.iv_user_head)
    CircleImageView imgUserHead;
    @BindView(R.id.tv_user_name)
    TextView txtUserName;
    @BindView(R.id.tv_user_level)
    TextView txtUserLevel;
    @BindView(R.id.tv_user_flower)
    TextView txtFlowerCount;
    @BindView(R.id.tv_user_rainbow)
    TextView txtRainbowCount;
    @BindView(R.id.txt_basket_endtime)
    TextView txtBasketEndTimeCount;
    @BindView(R.id.tv_user_juan)
    TextView txtQuanCount;


    //公告
    @BindView(R.id.tv_notice_content) MarqueTextView txtNotice;
    @BindView(R.id.rechargeshop_main_noticell) RelativeLayout llNotice;

    @BindView(R.id.flower_txt)
    TextView txtFlower;
    @BindView(R.id.basket_txt) TextView txtBasket;
    @BindView(R.id.other_txt) TextView txtOther;

    @BindView(R.id.rechargeshop_main_recycleview)
    RecyclerView recyclerViewMain;

    /**
     * Null until setupRecyclerView runs; updateTabStyle, updatePayBadges and several callbacks
     * check for null because init reaches them before the adapter exists.
     */
    RechargeShopMainAdapter mainAdapter;

    //界面显示数据/配置数据
    private boolean isRefresh = false;
    /*************数据声明**************/
    private int goodsIndex = 0; //鲜花篮的选中项
    /***********接口获取数据************/
    private DWebConfig.GoodsBean selectedGoods; //选择的物品
    /**
     * Replaced by every showLoadingDialogFor call; showLoadingDialog and cancelLoadingDialog act
     * only on the current instance.
     */
    private LoadingDialog loadingDialog;
    private ProgressDialog progressDialog;
    /**
     * Read by submitPayment to choose the payment route; set from the stored preference in
     * refreshPayState and from the adapter's option lists in the selection callbacks.
     */
    private int payType; //选择的支付方式
    /**
     * Set from the order that startYiBaoPay receives.
     */
    private String orderId = "";
    /**
     * Restored from the saved "is_back" value in onCreate; onSaveInstanceState writes 1.
     */
    private int isBack = 0; //活动销毁后，重建使用到的变量

    private RechargeShopSection shopInfo;//商店活动数据

    /******************************************/
    int tabIndex = 0; //表示页面的tab
    /************埋点数据*****************/
    private int goodsNum; //商品的购买数量

    /**
     * onCountSelected sets 2 or 3 for welfare rows, resetWelfareSelection returns it to 1, and
     * refreshPayState picks 1 or 2; onPayClicked applies coupons only in mode 1 and the gift
     * fields only in mode 2.
     */
    private int payMode = 1;  //1:普通 2:赠送 3:失效
    /************PrefStore*****************/
    private PrefStore payTypeStore;

    /**
     * Request code for the YiBao activity; onActivityResult matches on it.
     */
    private static final int  PAY_YIBAO_CALL_BACK =  0;

    /**
     * The uid the others tab pays for; refreshPayState resets it to the user's own uid, and
     * onFriendPaymentLoaded replaces it with the checked friend's uid.
     */
    private String payeeUid = "";
    private String payeeNickname = "";

    /**
     * Both values come from a coupon in shopInfo: by default the first one, or the one at the
     * chosen position in resetWelfareSelection; both drop to 0 in gift mode and in mode 3.
     */
    private int couponMoney = 0; //优惠券的价值
    private int couponCount = 0; //优惠券使用了多少鲜花


    /**
     * Stays empty until onNoticeLoaded receives both a link and content; while it is empty the
     * notice click does nothing.
     */
    private String noticeUrl = ""; //公告的链接

    //广告信息
    private List<AdItem> adList = new ArrayList<>();

    //据接口数据
    private int giveNum = 0; //赠送的数目

    /**
     * An empty list means no welfare rows, which changes how onCountSelected maps row positions
     * and keeps payMode at 1 in refreshPayState.
     */
    private List<ChargeWelfareData> welfareList = new ArrayList<>();


    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    private RechargePresenter presenter;

    /**
     * One amount per tab, indexed by tabIndex: [0] flower count, [1] basket price divided by 100,
     * [2] others count; updatePayPrice(selectedAmounts[tabIndex]) and onPayClicked read the slot
     * of the current tab.
     */
    private int[] selectedAmounts = new int[3]; //选择的金额
    /**
     * Cleared by updatePayPrice when payType is 4 and GameShopUtil.isValidPrice rejects the price;
     * onPayClicked does nothing while it is false.
     */
    private boolean canPay = true;


    /***********下面两个变量，是管理对方账号的************************/
    boolean isNickChecked = false; //是否检测过了
    /**
     * Together with isNickChecked this gates the others-tab payment: onPayClicked refuses while a
     * nickname is pending but unchecked.
     */
    boolean isNickPending = false; //是否填写过
    /*****************赠送的变量*******************/
    private int giftNum = 0; //赠送的数目
    /**
     * Both are reset to 0 at the start of every onPayClicked and set to giveNum and 7 only for a
     * mode 2 purchase on tab 0; submitPayment passes them to the Alipay, WeChat and PaymentWays
     * clients.
     */
    private int giftDays = 0; //赠送的有效天数


    /**
     * Per-tab marker of the selected payment option, sent to the adapter; updatePayBadges writes
     * the same value into all three slots.
     */
    private int[] payBadges = new int[]{0,0,0};//各tab选中支付方式的标记

    /******************************************************************/

    private static JoinPoint.StaticPart jpSignature;
    static {
        initAspectPoints();
    }

    /**
     * Builds the static join-point description for onClick once, when the class loads; onClick
     * pairs it with each clicked view to form the JoinPoint handed to the tracking aspects.
     */
    private static void initAspectPoints() {
        Factory sFactory = new Factory("RechargeShopActivity.java", RechargeShopActivity.class);
        jpSignature = sFactory.makeSJP("method-execution",
                sFactory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity", "android.view.View", "view", "", "void"), 888);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has saved state; a fresh launch keeps isBack at 0.
        if (savedInstanceState != null) {
            isBack = savedInstanceState.getInt("is_back", 0);
        }
        //左右切入，加上这句
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        // Inflates into the base class's contentLayout; ButterKnife.bind has to follow this, since
        // every bound id is required and lives in this layout.
        View view = getLayoutInflater().inflate(R.layout.rechargeshop_main_activity,contentLayout);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rechargeshop_main_ll);

        ButterKnife.bind(this);


        //初始化
        setTitle(ResourceUtil.getString(R.string.game_shop));
        titleView.setTextSize(18);

        //presenter初始化
        presenter = new RechargePresenter();
        // Attached before init so the requests fired there can report back to this view;
        // loadPresenterLists in init also skips filling the lists when presenter is null.
        presenter.attachView(this); //挂载view

        //数据初始化
        flowerItems = new ArrayList<>();
        // The fields get empty lists here so they are set before init; loadPresenterLists then
        // replaces them with the presenter's lists.
        othersItems = new ArrayList<>();
        goodsList = new ArrayList<>();

        flowerGroups = new ArrayList<>();
        giftGroups = new ArrayList<>();
        othersGroups = new ArrayList<>();
        basketGroups = new ArrayList<>();
        //PrefSotre初始化
        payTypeStore = new PrefStore(MyApplication.appContext,"pay_type_key");

        // Runs last so the views, presenter, lists and preference store it uses are all ready.
        init();
    }

    /**
     * 生命周期
     */
    @Override
    protected void init() {
        // Order matters: the lists are loaded first, the tab is read before the adapter is built
        // so the adapter starts on it, and bindUserInfo runs before setupRecyclerView, so its
        // updatePayBadges call returns early and setupRecyclerView repeats it.
        super.init();
        //初始化一些数据
        loadPresenterLists();

        // When true, queryOrder is also called below, and applyUserInfo will not use a special
        // goods id as the tip.
        isRefresh = getIntent().getBooleanExtra("is_refresh",false);
        //TAB初始化
        initTabFromIntent();
        //Tab
        updateTabStyle(false); //初始化
        //初始化用户信息
        bindUserInfo("",false);
        //初始化RecyclerView
        setupRecyclerView();
        // The screen is first drawn from defaults; these requests fill it in as their callbacks
        // arrive.
        presenter.requestAdverts();
        presenter.requestCouponInfo("",false);
        presenter.requestShopActivity();
        presenter.requestNotice("");

        if (isRefresh) {
            presenter.queryOrder((QueryOrderBean) null);
        }
        presenter.requestUserInfo();
    }


    /**
     * The caller's "interfaceType": 0 flowers, 1 basket, 2 others. A missing or unknown value
     * keeps tab 0. "others" is honoured only while the others tab is visible; otherwise the page
     * stays on tab 0.
     */
    private void initTabFromIntent() {
        //默认是小鲜花tab
        int tab = getIntent().getIntExtra("interfaceType", 0);
        if(tab == 1) {
            tabIndex = 1;
        }else if(tab == 2 && txtOther.getVisibility() == View.VISIBLE) {
            tabIndex = 2;
        }
    }

    //加载presenter初始化lists数据
    private void loadPresenterLists() {
        // Replaces the placeholder lists from onCreate; each getter takes the tabIndex of the tab
        // whose list it fills (0 flowers, 1 basket, 2 others), and 3 for the gift options.
        if(null != presenter) {
            flowerItems = presenter.getChargeAmounts(0);
            othersItems = presenter.getChargeAmounts(2);
            goodsList = presenter.getGoodsList();

            flowerGroups = presenter.getChargeOptions(0);
            othersGroups = presenter.getChargeOptions(2);
            basketGroups = presenter.getChargeOptions(1);
            giftGroups = presenter.getChargeOptions(3);
        }
    }
    /**
     * 初始化RecycleView
     */
    private void setupRecyclerView() {
        //关闭占用滑动事件
        recyclerViewMain.setNestedScrollingEnabled(false);
        //优化
        recyclerViewMain.setHasFixedSize(true);
        //设置数据
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewMain.setLayoutManager(linearLayoutManager);
        //关闭动画
        ((SimpleItemAnimator)recyclerViewMain.getItemAnimator()).setSupportsChangeAnimations(false);
        //初始化adapter
        mainAdapter = new RechargeShopMainAdapter( tabIndex,
                flowerItems,
                othersItems,
                goodsList,
                flowerGroups,
                othersGroups,
                basketGroups,
                giftGroups);

        // The activity receives the adapter's ShopActionListener callbacks, such as
        // onCountSelected, onItemSelected and onPayTypeSelected.
        mainAdapter.setListener(this);

        // updatePayBadges needs mainAdapter, so it is called only after the adapter is set.
        recyclerViewMain.setAdapter(mainAdapter);
        //更新支付方式选中的标志
        updatePayBadges();

        //当滚动事件发生时，prompt消失
        mScrollView.setOnScrollListener(new BCScrollViewNestOut.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Any scroll away from the top hides the soft keyboard through onPromptRequested.
                if (scrollY > 0) {
                    onPromptRequested();
                }
            }
        });
    }


    /**
     * Shows the price of the current selection and decides whether paying is allowed. Example:
     * payType 4 with a price that isValidPrice rejects gives canPay false and a grey button,
     * though the text still shows that price; any other case with price 0 shows 0 on a grey button
     * and leaves canPay true; a non-zero price turns the button orange.
     */
    private void updatePayPrice(int price) {
        // Does nothing while the views are not bound.
        if (null != txtPayCount) {
            if (!GameShopUtil.isValidPrice(price) && payType == 4) {
                canPay = false;
                txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);
            } else {
                canPay = true;
                if(price == 0) {
                    txtPayCount.setText(ResourceUtil.getString(R.string.payprice).replace("{$price}","0"));
                    txtPayBtm.setBackgroundResource(R.color.border_color_DCDCDC);
                    // Returns early so the orange background and the generic text below are not
                    // applied to a zero price.
                    return;
                }
                txtPayBtm.setBackgroundResource(R.color.color_orange_F66F0C);
            }
            txtPayCount.setText(ResourceUtil.getString(R.string.payprice).replace("{$price}","" + price));
        }
    }

    /*************************状态************************/
    //更新Layout的显示
    private void updateTabStyle(boolean isNeedUpdat){
        // All three tabs are reset to white and grey first, so only the selected one ends up
        // highlighted.
        txtFlower.setBackgroundResource(R.color.white);
        txtBasket.setBackgroundResource(R.color.white);
        txtOther.setBackgroundResource(R.color.white);

        txtFlower.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        txtBasket.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        txtOther.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
        // A tabIndex outside 0 to 2 leaves every tab unhighlighted and the adapter's tab
        // unchanged.
        if (tabIndex == 0){
            txtFlower.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtFlower.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (null != mainAdapter) {
                mainAdapter.setTabType(0);
            }
        } else if (tabIndex == 1){
            txtBasket.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtBasket.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (null != mainAdapter) {
                mainAdapter.setTabType(1);
            }
        }else if (tabIndex == 2){
            txtOther.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            txtOther.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
            if (null != mainAdapter) {
                mainAdapter.setTabType(2);
            }
        }

        // 当需要更新时
        if (isNeedUpdat) {
            // A tab change resets the selections and price through refreshPayState; init passes
            // false because bindUserInfo calls it right afterwards.
            refreshPayState();
        }
    }


    /**
     * Used by the basket tab's pay action; the loading dialog that onPayClicked shows stays up
     * until a callback cancels it.
     */
    private void requestShopData(){
        presenter.requestBasket();
    }



    @Override
    public void showAdvertList(List<AdItem> data) {
        // adList keeps the whole list for onClick. Two or more items fill the two-image row with
        // the first two; exactly one fills the single-image row; an empty list changes neither
        // row.
        if (data != null) {
            adList = data;
            if(data.size() >= 2) {
                advTwoLL.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this,7,data.get(0).imageUrl,advTwoLeftImg,true);
                ImageLoad.getInstance().loadImage(this,7,data.get(1).imageUrl,advTwoRightImg,true);
            }else if(data.size() == 1) {
                advOneLL.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(this,0,data.get(0).imageUrl,advOneImg,true);
            }
        }
    }

    @Override
    public void showBuyConfirm(PaymentResult data) {
        // The loading dialog started for the request is closed before any confirmation is offered.
        cancelLoadingDialog();
        if(null != data) {
            if(null != data.tip) {
                // Only a non-null tip produces a confirmation dialog; confirming shows a loading
                // dialog with the tag 1 text and calls presenter.confirmBuy, while cancelling does
                // nothing.
                BuyConfirmDialog buyConfirmDialog = new BuyConfirmDialog(this,data.tip.message,ResourceUtil.getString(R.string.cancel),ResourceUtil.getString(R.string.dub_buy_sure));
                buyConfirmDialog.setCallback(new BuyConfirmDialog.BuyConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoadingDialogFor(1);
                        presenter.confirmBuy();
                    }
                });
            }
        }
    }

    @Override
    public void onPayStatus(int status) {
        cancelLoadingDialog();
        // Status 1 continues the purchase: if selectedGoods is set and the user is logged in, one
        // unit is submitted for the user's own uid with mode 0, no coupon and no gift. Any other
        // status creates a PayFailDialog.
        if(status == 1) {
            // hasNoGoodsInfo shows the error message itself when selectedGoods is missing.
            if (!hasNoGoodsInfo()) {
                if(MyApplication.utilityData == null) {
                    return;
                }

                if(MyApplication.utilityData.login == null) {
                    return;
                }
                submitPayment(payType,
                        0,
                        1,
                        MyApplication.utilityData.login.uid,
                        0,
                        0,
                        0 );
            }
        }else{
            new PayFailDialog(RechargeShopActivity.this);
        }
    }

    @Override
    public void onRequestError(String errorMessage) {
        cancelLoadingDialog();
        showMsg(errorMessage);
    }

    @Override
    public void onBuySuccess(int status) {
        // The success message is left out for the goods ids that isSpecialGoods lists.
        if(!isSpecialGoods()) {
            showMsg(ResourceUtil.getString(R.string.buy_success));
        }
        cancelLoadingDialog();
        dismissProgress();
    }


    @Override
    public void onOrderError(String errormessage, int status) {
        // Both dialogs are closed so the screen is usable again after the message.
        ToastUtil.show(this,errormessage);
        cancelLoadingDialog();
        dismissProgress();
    }

    @Override
    public void applyUserInfo(String goodsId) {
        // For a special goods id outside a refresh launch, a non-empty goodsId goes to
        // bindUserInfo in the tip position and so reaches the success display; every other case
        // rebinds with an empty tip.
        if(isSpecialGoods() && !isRefresh) {
            if(!TextUtils.isEmpty(goodsId)) {
                bindUserInfo(goodsId,true);
                return;
            }
        }
        bindUserInfo("",true);
    }

    /**
     * Refreshes the user panel with the tip, then, only for a non-empty tip, shows the ShopDialog
     * once DelayedTask calls back; an empty tip, as sent from onActivityResult, only refreshes.
     */
    public void showBuyTip(String tip) {
        //显示购买后的个人信息
        bindUserInfo(tip,true);
        try {
            if (!TextUtils.isEmpty(tip)) {
                //延迟处理视图
                DelayedTask delayedTask = new DelayedTask();
                delayedTask.setCallback(new DelayedTask.DelayedCallback() {
                    @Override
                    public void onDelayEnd() {
                        ShopDialog shopDialog = new ShopDialog(RechargeShopActivity.this);
                        shopDialog.showTip();
                    }
                });
                delayedTask.start();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayFinished(String tip, boolean isVipWelfare) {
        // VIP welfare results return at once and leave any dialogs open.
        if(isVipWelfare) {
            return;
        }
        dismissProgress();
        cancelLoadingDialog();
        //显示成功信息
        if (!TextUtils.isEmpty(tip)) {
            showBuySuccess(tip);
        }
    }

    @Override
    public void onShopInfoLoaded(RechargeShopSection shopInfo, String errmessage, boolean isVipMoney) {
        // Kept even when the status is not 1, because refreshPayState and resetWelfareSelection
        // read coupons from it later.
        this.shopInfo = shopInfo;
        if(shopInfo.getStatus() == 1) {
            // Coupon UI appears only for status 1 with a positive coupon count; the first coupon
            // becomes the default couponCount and couponMoney.
            if(shopInfo.getCouponNum() > 0) {
                if(null != mainAdapter) {
                    mainAdapter.setSection(this.shopInfo);
                }
                //优惠券信息
                if(shopInfo.getCoupons() != null && shopInfo.getCoupons().size() > 0) {
                    couponCount = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(0)).getCount();
                    couponMoney = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(0)).getMoney();
                }
                //显示优惠券
                txtQuanCount.setVisibility(View.VISIBLE);
                Drawable quan = ContextCompat.getDrawable(RechargeShopActivity.this, R.mipmap.quan);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // explicitly; 15dp square matches the flower and rainbow icons in bindUserInfo.
                quan.setBounds(0,0, DensityUtil2.dp2px(this,15),DensityUtil2.dp2px(this,15));
                txtQuanCount.setCompoundDrawables(quan,null,null,null);
                txtQuanCount.setText(String.valueOf(shopInfo.getCouponNum()));
            }
        }

        // With isVipMoney the dialogs stay open and errmessage is not shown.
        if(!isVipMoney) {
             dismissAndToast(errmessage);
        }
    }

    @Override
    public void onNoticeLoaded(NoticeInfo noticeInfo) {
        // The row gets its 34dp height and noticeUrl is stored only when both link and content are
        // present; otherwise nothing about the row changes.
        if (!TextUtils.isEmpty(noticeInfo.getUrl()) && !TextUtils.isEmpty(noticeInfo.getContent())) {
            txtNotice.setText(noticeInfo.getContent());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil2.dp2px(this,34)
            );
            llNotice.setLayoutParams(layoutParams);
            noticeUrl = noticeInfo.getUrl();
        }
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onChargeUpdated(ChargeUpdate update) {

        // Updates that arrive before setupRecyclerView are dropped.
        if (null != mainAdapter) {
            mainAdapter.setTab(update);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing before showLoadingDialogFor has created a dialog.
        if(null != loadingDialog && !loadingDialog.isLoadingShowing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(null != loadingDialog && loadingDialog.isLoadingShowing()) {
            loadingDialog.cancelLoading();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void showLoadingDialogFor(int tag) {
        // The previous reference is dropped and a new dialog is built; here it is only created and
        // labelled, showLoadingDialog displays it, and neither back nor an outside touch can
        // cancel it.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(getLoadingText(tag));
        loadingDialog.setCancelableOnBack(false);
        loadingDialog.setCancelableOnTouch(false);
    }

    @Override
    public void onFriendPaymentLoaded(FriendPaymentInfo friendPaymentInfo) {
        cancelLoadingDialog();
        if(null != friendPaymentInfo){
            try {
                // The payee is recorded only while the adapter exists; the flags mark the nickname
                // as checked so onPayClicked lets the others-tab payment through, and item 0 is
                // redrawn without the highlight.
                if (null != mainAdapter ) {
                    payeeUid = friendPaymentInfo.getUid();
                    payeeNickname = friendPaymentInfo.getNickName();
                    //标记显示
                    isNickChecked = true;
                    mainAdapter.nickNameChecked = true;
                    mainAdapter.nickNameHighlighted = false;
                    mainAdapter.notifyItemChanged(0);
                    //显示对方账户信息
                    LayoutInflater inflater = LayoutInflater.from(this);
                    ApopPaymentFriendMessage apopPaymentFriendMessage = new ApopPaymentFriendMessage(this,inflater,friendPaymentInfo);
                    apopPaymentFriendMessage.showPop();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNicknameWrong() {
        // isNickChecked is not set here, so onPayClicked keeps refusing while the nickname is
        // pending.
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamewrong));
    }

    /**
     * Maps a loading tag to its text: 0 uses get_basket_real_info, 1 get_info_message, 2
     * order_creat, and any other value operating.
     */
    private String getLoadingText(int type) {
        int tipId;
        switch (type) {
            case 0:
                tipId = R.string.get_basket_real_info;
                break;
            case 1:
                tipId = R.string.get_info_message;
                break;
            case 2:
                tipId = R.string.order_creat;
                break;
            default:
                tipId = R.string.operating;
                break;
        }
        return ResourceUtil.getString(tipId);
    }

    /**
     * 显示创建订单的提示框
     */
    private void showOrderDialog() {
        // Before LOLLIPOP the dialog uses the default theme instead of App_Progress_dialog_Theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(this);
        } else {
            progressDialog = new ProgressDialog(this, R.style.App_Progress_dialog_Theme);
        }

        progressDialog.setMessage(ResourceUtil.getString(R.string.order_creat));
        // Not cancelable, so it stays until dismissProgress runs from a success, error or finish
        // callback.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 取消创建订单的提示框
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * 创建购买游戏币的订单
     */
    private void createOrderRequest(final String goomsId, int countCharge) {
        // Needs a logged-in user and a goods id for which GameShopUtil.getGoodsType returns zero
        // or more; otherwise only an error message is shown.
        if (MyApplication.utilityData.login != null && !TextUtils.isEmpty(goomsId) && GameShopUtil.getGoodsType(goomsId) >= 0) {
            //显示创建订单的提示语
            showOrderDialog();
            // Goods type 7 orders by count with an empty goods id; every other type orders the
            // goods id with count 0. Both pass the current coupon values.
            if (GameShopUtil.getGoodsType(goomsId) == 7) {
                presenter.createOrder(0,countCharge,"",couponMoney,couponCount);
            } else {
                presenter.createOrder(1,0,goomsId,couponMoney,couponCount);
            }
        } else {
            showMsg(ResourceUtil.getString(R.string.user_info_error));
        }
    }

    //-------------------------下面是按钮响应事件-------------------------//

    public DWebConfig.GoodsBean findGoods(String goodsId) {
        // Linear search of MyApplication.webConfig.goods by exact id; a missing config also shows
        // a network message, and a missing config, an empty list or an unknown id all return null.
        if (MyApplication.webConfig == null){
            ToastUtil.show(this,ResourceUtil.getString(R.string.network_abnormal));
        }else{
            if (MyApplication.webConfig.goods != null && !MyApplication.webConfig.goods.isEmpty()){
                for (DWebConfig.GoodsBean goodsBean : MyApplication.webConfig.goods){
                    if (goodsBean.goodsId.equals(goodsId)){
                        return  goodsBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when selectedGoods has one of the six listed ids; a null selectedGoods gives
     * false.
     */
    private boolean isSpecialGoods() {
        if(null != selectedGoods) {
            if (selectedGoods.goodsId.equals("13001") ||
                    selectedGoods.goodsId.equals("13003") ||
                    selectedGoods.goodsId.equals("13006") ||
                    selectedGoods.goodsId.equals("13007") ||
                    selectedGoods.goodsId.equals("13008") ||
                    selectedGoods.goodsId.equals("13009")) {
                return true;
            }
        }
        return false;
    }

    private void showBuySuccess(String tip) {
        new PopBuyBasketSuccess(this,tip).showPop();
    }
    /**
     * 支付-----
     * 根据不同的支付，存在不同的流程，比如是否要创建订单。
     * @param payType ：
     *  1:支付宝 2:微信 3:易宝 4、10:其它
     */
    private void submitPayment(int payType,int mode,int count,String uid,int couponMoney,int couponCount,int isGift) {
        // Offline, or with a count that is not positive, only a message is shown.
        if (!NetworkUtil.isConnected(this)) {
            showMsg(ResourceUtil.getString(R.string.network_abnormal));
        }else{
            if (count > 0) {
                //埋点购买信息
                try {
                    // Tracking errors are caught so they do not stop the payment; the tracked
                    // amount is price times count, e.g. price 600 and count 2 gives 1200.
                    TrackingUtil.EventTracker.trackPay(this, "",selectedGoods.price * count, payType, count, selectedGoods.goodsId);
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Types 1, 2 and 10 go to client objects that build the order themselves, 3 goes
                // through createOrder2 to the YiBao activity, and 4 goes to the presenter through
                // createOrderRequest; any other value does nothing.
                switch (payType) {
                    case 1: //支付宝支付
                        AlipayClient alipayClient = new AlipayClient(this,mode,selectedGoods.name,selectedGoods.desc,selectedGoods.price,selectedGoods.goodsId,count,uid,couponMoney,couponCount,giftNum,giftDays,0,0,0,isGift,"");
                        alipayClient.alipayCientPay();
                        // On finish with data, the order's success text, or a default tip when
                        // that text is empty, goes to showBuyTip.
                        alipayClient.setOnFinish(new AlipayClient.OnFinish() {
                            @Override
                            public void isOnFinish(QueryOrderBean queryOrderBean) {
                                try {
                                    if (queryOrderBean.getData() != null) {
                                        String tip = queryOrderBean.getData().getSuccessInfo();
                                        if (TextUtils.isEmpty(tip)) {
                                            tip = ResourceUtil.getString(R.string.buy_game_tip7);
                                        }
                                        showBuyTip(tip);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }

                            @Override
                            public void isOnFail(String timetamp, String orderNumber) {
                            }

                        }); //设置完成监听器
                        break;
                    case 2: //微信支付
                        WeichatOrder weichatOrder = new WeichatOrder(this);
                        weichatOrder.createOrder(selectedGoods.goodsId,selectedGoods.name,selectedGoods.desc,selectedGoods.price,count,mode,uid,couponMoney,couponCount,giftNum,giftDays,0,0,0,isGift,"");
                        break;
                    case 3:
                            createOrder2(uid,mode,count); //开始接入易宝支付
                        break;
                    case 4:
                        createOrderRequest(selectedGoods.goodsId,count);
                        break;
                    case 10:
                        PaymentWays paymentWaysClient = new PaymentWays(this);
                        paymentWaysClient.createOrder(selectedGoods.goodsId,selectedGoods.name,selectedGoods.desc,selectedGoods.price,count,mode,uid, couponMoney,couponCount,giftNum,giftDays,0,0,0 , isGift,  "");
                        break;
                    default:

                        break;
                }

                // The chosen payType is stored even for unrecognised values, and refreshPayState
                // uses it as the default next time.
                if (null != payTypeStore){
                    payTypeStore.putString("pay_type_value" ,String.valueOf(payType));
                    payTypeStore.save();
                }
            }else{
                showMsg(ResourceUtil.getString(R.string.charge_count_not_zero));
            }
        }
    }

    public void createOrder2(String  payeeUid, int mode ,int countCharge) {
        OrderCreator creator = new OrderCreator(this);
        // Set before the order is requested because startYiBaoPay sends it as good_num.
        goodsNum = countCharge;
        // GameShopUtil.getChargeType derives the charge type from the goods id and mode; on
        // success the order goes to startYiBaoPay with the payeeUid parameter, not the field, and
        // with mode as its coinType.
        creator.createOrder(payeeUid,selectedGoods.goodsId, CountFormatter.format(countCharge), GameShopUtil.getChargeType(selectedGoods.goodsId, mode),"4",couponMoney,couponCount,0,0,0,0,0,0,"").setOrderCallback(new OrderCallback() {
            @Override
            public void onGetOrderNumber(OrderNumber orderNumber) {
                startYiBaoPay(payeeUid,mode,orderNumber);
            }

            @Override
            public void onGetOrderNumberFail(int type, String errormessage) {

            }
        });
    }

    /**
     * 1、先调用createOrder接口可以得到orderNumber
     * 2、准备商品的信息，数据key-value
     */
    public void startYiBaoPay(String payeeUid,int coinType,OrderNumber data) {
        // coinType 1 also renames the selected goods object itself, not only the name sent.
        // good_num is the goodsNum field, which createOrder2 sets from its count. The price comes
        // from the order, not from the goods. The order id is kept in orderId.
        Intent i = new Intent(this,YiBaoPayActivity.class);
        JSONObject obj = new JSONObject();

        i.putExtra("coin_type",coinType + "");
        i.putExtra("payee_uid",payeeUid);
        orderId = data.orderId;

        try {
            if (coinType == 1) {
                selectedGoods.name = ResourceUtil.getString(R.string.revision_shop_rainbow_charge);
                obj.put("good_name",selectedGoods.name);
            }else{
               obj.put("good_name",selectedGoods.name);
            }

            obj.put("good_descmin",selectedGoods.desc);
            obj.put("price",data.goodsPrice);
            obj.put("good_id",selectedGoods.goodsId);
            obj.put("good_num",goodsNum);
            obj.put("order_id",data.orderId);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        i.putExtra("good_info",obj.toString());

        // The request code lets onActivityResult recognise the YiBao result.
        startActivityForResult(i,PAY_YIBAO_CALL_BACK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case PAY_YIBAO_CALL_BACK: {
                // Result code 1 refreshes the user panel through showBuyTip with an empty tip, so
                // no delayed dialog appears; any other result is ignored.
                if (resultCode == 1) {
                    showBuyTip("");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销view
        if(null != presenter) {
            // Releases the view the presenter was given by attachView in onCreate.
            presenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish to play the exit animation that mirrors the right-to-left
        // entry set in onCreate.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    @Override
    @OnClick({R.id.tv_one_adver,R.id.rechargeshop_pay_btm_txt,R.id.tv_user_juan,R.id.rechargeshop_main_noticell,R.id.flower_txt,R.id.basket_txt,R.id.other_txt,R.id.tv_two_left,R.id.tv_two_right})
    public void onClick(View v) {
        //利用AOP拦截OnClick方法实现点击事件埋点
        JoinPoint joinPoint = Factory.makeJP(jpSignature, this, this, v);
        // Both aspect hooks sit in finally blocks, so tracking runs even when a branch throws; the
        // ButterKnife hook runs before the general view hook.
        try {
            try {
                // Each advert image opens its entry's linkUrl in BaseWebActivity with the app name
                // as title; an empty list or an empty link does nothing.
                if (v.getId() == R.id.tv_one_adver) {
                    if (null != adList && adList.size() > 0) {
                        if (!TextUtils.isEmpty(adList.get(0).linkUrl)) {
                            Intent intent = new Intent(this, BaseWebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_bundle", new TranBundleData(2, adList.get(0).linkUrl, ResourceUtil.getString(R.string.app_name)));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }else if(v.getId() == R.id.tv_two_left) {
                    if (null != adList && adList.size() > 0) {
                        if (!TextUtils.isEmpty(adList.get(0).linkUrl)) {
                            Intent intent = new Intent(this, BaseWebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_bundle", new TranBundleData(2, adList.get(0).linkUrl, ResourceUtil.getString(R.string.app_name)));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }else if(v.getId() == R.id.tv_two_right) {
                    // Needs at least two adverts, since the right image uses the second entry.
                    if (null != adList && adList.size() > 1) {
                        if (!TextUtils.isEmpty(adList.get(1).linkUrl)) {
                            Intent intent = new Intent(this, BaseWebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_bundle", new TranBundleData(2, adList.get(1).linkUrl, ResourceUtil.getString(R.string.app_name)));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                } else if (v.getId() == R.id.rechargeshop_pay_btm_txt){
                    onPayClicked();
                } else if (v.getId() == R.id.tv_user_juan){ //优惠券点击
                    Intent intent = new Intent(this, GiftCouponsActivity.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.rechargeshop_main_noticell){
                    // Opens only after onNoticeLoaded has stored a link, and turns off the share
                    // option for that page.
                    if(!TextUtils.isEmpty(noticeUrl)) {
                        Intent intent = new Intent(this, BaseWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_bundle", new TranBundleData(2, noticeUrl, ResourceUtil.getStringFor(this, R.string.app_name)));
                        bundle.putBoolean("is_need_share", false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else if (v.getId() == R.id.flower_txt) {

                    // Choosing the tab already shown skips refreshPayState, but the nickname state
                    // is still cleared and the adapter reset.
                    if (tabIndex != 0) {
                        tabIndex = 0;
                        //刷新组件
                        updateTabStyle(true);
                    }

                    isNickPending = false;
                    isNickChecked = false;
                    payeeNickname = "";

                    if (null != mainAdapter) {
                        mainAdapter.resetState(false);
                    }

                    onPromptRequested();

                } else if (v.getId() == R.id.basket_txt) {
                    // Same handling as the flower tab, for tab 1.
                    if (tabIndex != 1) {
                        tabIndex = 1;
                        //刷新组件
                        updateTabStyle(true);
                    }

                    isNickPending = false;
                    isNickChecked = false;
                    payeeNickname = "";

                    if (null != mainAdapter) {
                        mainAdapter.resetState(false);
                    }

                    onPromptRequested();
                } else if (v.getId() == R.id.other_txt) {
                    // Same handling again, for tab 2.
                    if (tabIndex != 2) {
                        tabIndex = 2;
                        //刷新组件
                        updateTabStyle(true);
                    }
                    isNickPending = false;
                    isNickChecked = false;
                    payeeNickname = "";

                    if (null != mainAdapter) {
                        mainAdapter.resetState(false);
                    }

                    onPromptRequested();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Read back into isBack by onCreate.
        outState.putInt("is_back",1);
    }

    /**
     * 绑定用户信息
     */
    public void bindUserInfo(final String tip, final boolean isNeedHandle) {
       // Without login data nothing is bound, and refreshPayState is skipped as well.
       if(MyApplication.utilityData == null) {
           return;
       }

       if(MyApplication.utilityData.login == null) {
           return;
       }

       //用户昵称
       String niceName = MyApplication.utilityData.login.nickName;
       txtUserName.setText(niceName);
       //用户头像
        ImageLoad.getInstance().loadImage(this, 3, MyApplication.utilityData.login.facePath, imgUserHead, DensityUtil2.dp2px(this,8), true);
       //用户等级
       String userLevel = ResourceUtil.getString(R.string.dialog_paymentmessage_lv) + MyApplication.utilityData.login.tatolmoney ;
       txtUserLevel.setText(userLevel);
       //鲜花数目
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.user_flower);
        drawable.setBounds(0, 0, DensityUtil2.dp2px(this,15), DensityUtil2.dp2px(this,15));
        txtFlowerCount.setCompoundDrawables(drawable, null, null, null);
        txtFlowerCount.setText(MyApplication.utilityData.login.restFlowers);
        //彩虹
        Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.user_rainbow);
        drawable1.setBounds(0, 0, DensityUtil2.dp2px(this,15), DensityUtil2.dp2px(this,15));
        txtRainbowCount.setCompoundDrawables(drawable1, null, null, null);
        // The rainbow count goes through CountFormatter, while the flower count is set as it
        // arrives.
        txtRainbowCount.setText(CountFormatter.format(MyApplication.utilityData.login.restRainbow));
        //鲜花附加信息
        if (MyApplication.utilityData.login.flowerBasketTimeline == 0) {
            txtBasketEndTimeCount.setVisibility(View.GONE);
        }else{
            txtBasketEndTimeCount.setVisibility(View.VISIBLE);
            // The timeline is multiplied by 1000 to give milliseconds for SimpleDateFormat; a
            // timeline of 0 hides this line instead.
            long timeLong = (long)MyApplication.utilityData.login.flowerBasketTimeline * 1000L;
            String expireTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeLong);
            // flowersBasketRest picks the text: 0 or less shows the expired text in red, more than
            // 7 the end date in grey, and 1 to 7 the remaining days in orange, e.g. 3 puts 3 into
            // {$day}.
            if((long)MyApplication.utilityData.login.flowersBasketRest <= 0L) {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.text_color_E2374C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}", new Object[]{ResourceUtil.getString(R.string.basket_have_out_of_time), expireTime, ResourceUtil.getString(R.string.end_up_time)}));
            } else if((long)MyApplication.utilityData.login.flowersBasketRest > 7L) {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.text_color_8C8C8C));
                txtBasketEndTimeCount.setText(MessageFormat.format("{0} {1} {2}", new Object[]{ResourceUtil.getString(R.string.basket_finishtime), expireTime, ResourceUtil.getString(R.string.basket_overtime)}));
            }
            else {
                txtBasketEndTimeCount.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                txtBasketEndTimeCount.setText(ResourceUtil.getString(R.string.basket_time_lower_seven).replace("{$day}",MyApplication.utilityData.login.flowersBasketRest + ""));
            }
        }

        // Tabs 1 and 2 finish the purchase flow here by closing dialogs, resetting the adapter and
        // showing the tip; tab 0 resets the adapter and hands the tip on to requestCouponInfo
        // instead.
        if(isNeedHandle) {
            if(tabIndex != 0) {
                dismissProgress();
                cancelLoadingDialog();
                if(null != mainAdapter) {
                    mainAdapter.resetState(isNickPending);
                }
                //显示
                if (!TextUtils.isEmpty(tip)) {
                    showBuySuccess(tip);
                }
            }else{
                if(null != mainAdapter) {
                    mainAdapter.resetState(isNickPending);
                }
                presenter.requestCouponInfo(tip,true);
            }
        }
        //刷新支付状态
        refreshPayState();
    }

    /**
     * Rebuilds every per-tab default after a tab switch or a user refresh, then shows the price
     * for the current tab.
     */
    private void refreshPayState() {
        //重置数据
        if(null == selectedAmounts || null == flowerItems || null == goodsList || null == othersItems || selectedAmounts.length < 3 || flowerItems.size() < 0 || goodsList.size() < 0 || othersItems.size() < 0) {
            return;
        }
        //支付类型，不同的界面默认值不同
        String payTypeStr = payTypeStore.getString("pay_type_value","");
        // A stored payType is reused, except that 4 becomes 2 on tab 2; with nothing stored it is
        // 2. Example: a stored "4" on tab 0 stays 4 here and becomes 2 below only if welfareList
        // is non-empty.
        if(!TextUtils.isEmpty(payTypeStr)) {
            if(payTypeStr.equals(String.valueOf(4)) && tabIndex == 2) {
                payType = 2; //微信支付
            }else {
                payType = Integer.valueOf(payTypeStr);
            }
        }else {
            payType = 2; //默认做微信支付
        }
        //默认支付数目
        if(welfareList.size() == 0) {
            // Without welfare rows, tab 0 starts at the first flower amount in mode 1; with them
            // it starts in mode 2 at the first buyable welfare amount that updateGiveNum finds.
            payMode = 1; //普通鲜花支付
            selectedAmounts[0] = flowerItems.get(0).count;
        }else{
            payMode = 2; //赠送商品
            updateGiveNum(); //重新获取赠送的数目
            //当支付方式为4，而且tab在小鲜花上，就变成微信支付
            if(payType == 4 && tabIndex == 0) {
                payType = 2;
            }
        }
        //更新支付的标志
        updatePayBadges();
         //默认优惠券
        couponCount = 0;
        // The coupon resets to the first coupon in shopInfo, or to 0 when there is none.
        couponMoney = 0;
        if(null != shopInfo) {
            if(shopInfo.getCoupons() != null && shopInfo.getCoupons().size() > 0) {
                couponCount = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(0)).getCount();
                couponMoney = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(0)).getMoney();
            }
        }

        //商品的默认选中
        goodsIndex = 0;
        // The basket default is the first goodsList entry looked up in the web config; its amount
        // is price/100, e.g. 3000 gives 30, or 0 when the goods is not found. This local goodsNum
        // is separate from the field.
        DWebConfig.GoodsBean goodsId = null;
        int goodsNum = 0;
        if(goodsList != null && goodsList.size() > 0) {
            goodsId = findGoods(goodsList.get(0).goodsId);
            if(null != goodsId) {
                goodsNum = goodsId.price / 100;
            }
        }

        selectedAmounts[1] = goodsNum;
        // The others tab defaults to its first item.
        selectedAmounts[2] = othersItems.get(0).count; //其它默认选择第一个

        if(MyApplication.utilityData == null) {
           return;
        }

        if(MyApplication.utilityData.login == null) {
            return;
        }
        // 重置一些公共信息
        payeeUid = MyApplication.utilityData.login.uid;
        payeeNickname = "";
        isNickChecked = false;

        //其他Tab类型下的处理
        if(tabIndex == 1) {
            // Tab 1 keeps the earlier selectedGoods if the first basket goods is not found; tabs 0
            // and 2 use the goods with id 13000.
            if(null != goodsId) {
                selectedGoods = goodsId;
            }
        }else{
            selectedGoods =  findGoods("13000");
        }

        // On tab 1 this shows the basket default's price/100.
        updatePayPrice(selectedAmounts[tabIndex]);
    }
    /**
     * 提交用户输入的对方账户进行检测
     * @param nickName 对方账户名称
     */

    @Override
    public void onNickNameSubmitted(String nickName) {
        // Skipped entirely without a presenter; otherwise the tag 1 loading dialog stays up until
        // a callback such as onFriendPaymentLoaded or onNicknameWrong cancels it.
        if (presenter != null){
            //第一步 -> 提交检测对方账号
            presenter.checkNickName(nickName);
            //第二步 -> 显示进度条
            showLoadingDialogFor(1);
            showLoadingDialog();
            //第三步 -> 关闭键盘
            onPromptRequested();
        }
    }
    //-------------------------下面是回调--------------------------//

    /**
     * 小鲜花面额选择的回调
     *
     * @param count 选中面额的位置
     * @param amount 优惠券的位置
     * @param welfare 支付方式的位置
     */

    @Override
    public void onCountSelected(int count, int amount, int welfare) {

        // welfare indexes flowerGroups and must be in range, or the call is ignored; count is a
        // row position starting at 1.
        if (flowerItems != null && flowerGroups != null && welfareList != null && welfare >= 0 && welfare < flowerGroups.size()) {
            ChargeAmount metric;
            // Without welfare rows, row count maps to flowerItems[count - 1], e.g. count 1 picks
            // the first item, and the coupon at position amount becomes the coupon.
            if(welfareList.size() == 0 && flowerItems.size() > count - 1) {
                metric = flowerItems.get(count - 1);
                resetWelfareSelection(amount);
            }else if(count <= welfareList.size()) { //优惠类型

                // Welfare rows come first: row count maps to welfareList[count - 1], and
                // selectedGoods is rebuilt from that entry; its price/100 is the amount, e.g. 600
                // gives 6.
                ChargeWelfareData welfareData = welfareList.get(count - 1); //优惠信息
                metric = new ChargeAmount(1,welfareData.getPrice()  / 100,welfareData.desc);
                selectedGoods = new DWebConfig.GoodsBean(welfareData.name,welfareData.price,welfareData.desc,welfareData.shortDesc,welfareData.goodsId,welfareData.goodsId,1,null);

                //赠送的鲜花数目
                if(welfareData.getBuyStatus() == 0) { //可以购买
                    // Buy status 0 turns on gift mode with the entry's giveNum; any other status
                    // is mode 3, which clears the gift count and both coupon values.
                    giveNum = welfareData.giveNum; //赠送的鲜花数目
                    payMode = 2; //赠送商品模式
                }else{
                    payMode = 3; // 失效商品模式
                    giveNum = 0;
                    couponMoney = 0;
                    couponCount = 0;
                }
            }else { //普通数目
                // Normal rows follow the welfare rows with one extra position between them, so
                // with 2 welfare rows count 4 gives index 0; an index past the list leaves metric
                // null and the price unchanged.
                int index = count - welfareList.size() - 2;
                metric = flowerItems.size() > index ? flowerItems.get(index) : null;
                resetWelfareSelection(amount);
            }
            // The pay type is taken from the chosen flower option even when metric is null.
            payType = flowerGroups.get(welfare).payType;
            if(null != metric) {
                updatePayPrice(metric.count);
                if(null != selectedAmounts && selectedAmounts.length >= 3) {
                    selectedAmounts[0] = metric.count;
                }
            }
        }
    }

    //重置商品选择的状态
    private void resetWelfareSelection(int amount) {
        // Back to mode 1 with goods 13000 and no gift. The coupon values switch to the coupon at
        // amount only when amount is a valid index into shopInfo's coupons; otherwise they keep
        // their earlier values.
        payMode = 1;
        selectedGoods =  findGoods("13000");
        giveNum = 0;
        if (null != shopInfo){
            if (shopInfo.getCoupons() != null && shopInfo.getCoupons().size() > amount) {
                if(amount >= 0) {
                    couponCount = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(amount)).getCount();
                    couponMoney = ((RechargeShopSection.Coupon) shopInfo.getCoupons().get(amount)).getMoney();
                }
            }
        }
    }

    /**
     * 点击鲜花篮的回调
     */
    @Override
    public void onItemSelected(int index, int amount) {

        // Ignored unless both the goods index and the option index are in range. The shown and
        // stored amount is price/100, e.g. 1500 gives 15; selectedGoods comes from the web config
        // and is null when the id is missing there.
        if (basketGroups != null && goodsList != null && index >= 0 && index < goodsList.size() && amount >= 0 && amount < basketGroups.size()) {
            goodsIndex = index;
            selectedGoods = findGoods(goodsList.get(index).goodsId);
            payType = basketGroups.get(amount).payType;
            updatePayPrice(goodsList.get(index).price  / 100);
            if(null != selectedAmounts && selectedAmounts.length >= 3) {
                selectedAmounts[1] = goodsList.get(index).price  / 100;
            }
        }
    }

    /**
     * Adapter返回用户填写对方账户的状态
     * @param nickPending 表示是否填写对方账户
     * @param nick_checked 表示是否检测过了
     * @param nickname 对方账户的昵称
     */

    @Override
    public void onNickNameChanged(boolean nickPending, boolean nick_checked, String nickname) {
        // Copies the adapter's nickname state into the fields onPayClicked checks; clearing the
        // pending flag also hides the keyboard.
        isNickChecked = nick_checked;
        isNickPending = nickPending;
        payeeNickname = nickname;
        //键盘消失
        if(!nickPending) {
            onPromptRequested();
        }
    }

    @Override
    public void onPayTypeSelected(int index, int paytype) {
        // Both indexes are checked against the others lists before use; selectedGoods returns to
        // goods 13000, and the amount becomes the chosen item's count.
        if (othersGroups != null && othersItems != null && othersGroups.size() >= paytype && paytype >= 0 && othersItems.size() >= index && index >= 0) {
            selectedGoods =  findGoods("13000");
            payType = othersGroups.get(paytype).payType;

            updatePayPrice(othersItems.get(index).count);

            if (null != selectedAmounts) {
                selectedAmounts[2] = othersItems.get(index).count;
            }
            onPromptRequested();
        }
    }


    @Override
    public void onFriendChargeChanged(boolean isHaveWelfare) {
        // Posted so the list's screen position is read on a later pass of the UI thread; the
        // scroll view then moves by the list's screen y minus 96dp.
        recyclerViewMain.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                recyclerViewMain.getLocationOnScreen(location);
                //开始滚动
                if (null != mScrollView) {
                    if(isHaveWelfare && shopInfo != null) {
                        if(shopInfo.getCoupons() != null && shopInfo.getCoupons().size() > 0) {
                            mScrollView.scrollBy(0,location[1] - DensityUtil2.dp2px(RechargeShopActivity.this,96));
                        }else{
                            mScrollView.scrollBy(0,location[1] - DensityUtil2.dp2px(RechargeShopActivity.this,96));
                        }
                    }else{
                        mScrollView.scrollBy(0,location[1] - DensityUtil2.dp2px(RechargeShopActivity.this,96));
                    }
                }
            }
        });
    }

    //-------------------------该类的工具方法------------------------------//
    private boolean hasNoGoodsInfo() {
        boolean hasNoGoodsInfo = false;
        // A null selectedGoods is reported to the user here, so callers only need to stop.
        if (selectedGoods == null) {
            showMsg(ResourceUtil.getString(R.string.goods_info_error));
            hasNoGoodsInfo =  true;
        }
        return hasNoGoodsInfo;
    }

    public void onPayClicked() {
            // Nothing happens without login data or while canPay is false. giftNum and giftDays
            // are reset first so values from an earlier payment are not reused.
            if (null != selectedAmounts && null != MyApplication.utilityData && null != MyApplication.utilityData.login && selectedAmounts.length >= 3 &&  canPay) {
                String buyUid = "";
                int pramMode = 0;
                int couponM = 0;
                int couponC = 0;
                int isGift = 0;
                //初始化赠送
                giftNum = 0;
                giftDays = 0;

                if(tabIndex == 0) {
                    // A zero amount on tab 0 returns silently, and the same holds on tab 2.
                    if(selectedAmounts[0] == 0) {
                        return;
                    }
                    buyUid = MyApplication.utilityData.login.uid;
                    goodsNum = selectedAmounts[0];
                    // In mode 1 the coupon count is capped at the amount bought, e.g. 5 flowers
                    // with a 10-flower coupon sends 5; mode 2 sends the gift with a 7-day validity
                    // instead, and mode 3 sends neither.
                    if(payMode == 1 ) { //优惠券模式
                        if (goodsNum < couponCount) {
                            couponCount = goodsNum;
                        }
                        couponC = couponCount;
                        couponM = couponMoney;

                    }else if(payMode == 2) { //赠送模式
                        isGift = 1;
                        giftNum = giveNum; //赠送数目
                        giftDays = 7; //赠送有效期
                    }
                }else if (tabIndex == 1){
                    // The basket tab does not reach submitPayment from here: it shows the tag 0
                    // loading text and asks the presenter for the basket. onPayStatus with status
                    // 1 is what submits one unit of selectedGoods.
                    showLoadingDialogFor(0);
                    showLoadingDialog();
                    requestShopData();
                    return;
                } else{
                    if(selectedAmounts[2] == 0) {
                        return;
                    }
                    //检查是否填写了昵称
                    if (!(!isNickPending || isNickChecked)) {

                        // A nickname that is pending but unchecked blocks payment: the field is
                        // highlighted, and the message depends on whether the nickname is still
                        // empty.
                        if (null != mainAdapter){
                            mainAdapter.highlightNickName();
                        }

                        if (TextUtils.isEmpty(payeeNickname)){
                            showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamenull));
                            return;
                        }else{
                            showMsg(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamecheck));
                            return;
                        }
                    }
                    // The payment goes to a friend only when a nickname is pending and payeeUid is
                    // set; otherwise it uses the user's own uid.
                    if (TextUtils.isEmpty(payeeUid) || !isNickPending) {
                        buyUid = MyApplication.utilityData.login.uid;
                    }else{
                        //替他人付款
                        buyUid = payeeUid;
                    }
                    // This tab passes mode 1 to the payment clients and to createOrder2, while tab
                    // 0 passes 0.
                    pramMode = 1;
                    goodsNum = selectedAmounts[2];
                }
                //开始支付
                submitPayment(payType,pramMode,goodsNum,buyUid,couponM,couponC,isGift);
            }
    }


    @Override
    public void onPromptRequested() {
        //键盘消失
        try {
            // Errors are only logged, so a failure here does not break the scroll or click handler
            // that called it.
            KeyboardUtil.hideSoftInput(this);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updatePayBadges() {
        //更新支付方式的显示
        if(null == payBadges || null == mainAdapter || tabIndex > payBadges.length) {
            return;
        }
        if(payType == 2) {
            payBadges[0] = 0; //微信
            payBadges[1] = 0;
            payBadges[2] = 0;
        }else if(payType == 1){
            payBadges[0] = 1; //支付宝
            payBadges[1] = 1;
            payBadges[2] = 1;
        }else if(payType == 10) {
            payBadges[0] = 2;
            payBadges[1] = 2;
            payBadges[2] = 2;
        }else if(payType == 4) {
            payBadges[0] = 3;
            payBadges[1] = 3;
            payBadges[2] = 3;
        }
        //通知adapter更新
        mainAdapter.setSelectedIndexes(payBadges);
    }
    /*****************对首次充值的回调*******************/
    @Override
    public void onFirstChargeLoaded(FirstChargeData data, String errorMessage) {
        // Welfare rows are taken only for status 1 with a non-empty list, and they put payMode
        // into gift mode.
        if (data != null && data.status == 1 && data.mDataList != null && data.mDataList.size() != 0) {
            welfareList = data.mDataList;
            //设置优惠信息
            if (null != mainAdapter) {
                mainAdapter.setWelfareList(welfareList);
            }

            payMode = 2; // 赠品购买
            //因为存在可能被切走的情况
            if(tabIndex == 0) {

                // Only tab 0 is repriced now, in gift mode with no coupon and with payType 4
                // switched to 2; the other tabs pick up the welfare state in the next
                // refreshPayState.
                updateGiveNum(); //刷新赠送的鲜花数目
                //不使用优惠券
                couponCount = 0;
                couponMoney = 0;

                //支付方式
                if (payType == 4) {
                    payType = 2; //设置为微信支付
                    //标记
                    updatePayBadges();
                }
                updatePayPrice(selectedAmounts[tabIndex]);

                if (null != mainAdapter) {
                    mainAdapter.notifyDataSetChanged();
                }
            }

            dismissAndToast(errorMessage);
        }else{
            //因为接口数据为空也需要初始化一个数据源，因为上面的逻辑是以此为基础
            welfareList = new ArrayList<>();
            // Tab 0 falls back to the first plain flower amount, in mode 1 with goods 13000.
            if(tabIndex == 0) {
                if(flowerItems != null && flowerItems.size() > 0 ) {
                    payMode = 1; // 普通购买模式，
                    selectedGoods  = findGoods("13000"); //默认选择的是普通购买的商品
                    giveNum = 0;

                    updatePayPrice(flowerItems.get(0).count);
                    //第一次加载
                    if(null != selectedAmounts && selectedAmounts.length >= 3) {
                        selectedAmounts[0] = flowerItems.get(0).count;
                    }
                }
            }

            if(null != mainAdapter) {
                // The adapter receives null, not the empty list, to drop its welfare rows.
                mainAdapter.setWelfareList((List<ChargeWelfareData>)null);
                mainAdapter.notifyDataSetChanged();
            }
            dismissAndToast(errorMessage);
        }
    }

    /**
     * 刷新赠送的数目
     */
    public void updateGiveNum() {
        // Takes the first welfare entry with buy status 0: its price/100 becomes the tab 0 amount,
        // e.g. 600 gives 6, and its giveNum becomes the gift count. Without such an entry both
        // stay as they were.
        for (int i = 0; i < welfareList.size(); i++) { //刷新金额
            if(welfareList.get(i).getBuyStatus() == 0) { //可以购买
                selectedAmounts[0] = welfareList.get(i).getPrice() / 100;
                giveNum = welfareList.get(i).giveNum;
                break;
            }
        }
    }

    /**
     * 收取掉进度条，并提示信息
     * @param message 传空字符串不提示
     */
    private void dismissAndToast(String message) {

        // Closes both the order progress dialog and the loading dialog before any message.
        dismissProgress();
        cancelLoadingDialog();
        if(!TextUtils.isEmpty(message)) {
            showMsg(message);
        }
    }
}
