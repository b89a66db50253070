/*
 * Shows a full-width purchase dialog anchored at the bottom for one goods item and gathers what an
 * order needs: paying for oneself or a friend, the quantity, the payment method and, for the
 * flower goods, a voucher. The constructor builds a GoodsOrderInfo, inflates and wires the views,
 * then fills the adapters. The adapters and radio buttons call back into refreshPayMoney and
 * refreshSendFlower, which recompute the shown total, the confirm button state and the voucher
 * amount. Friend nicknames are checked through CashDeskPresenter, whose results come in through
 * onNickNameWrong or onNickNameFound. Confirming hands the gathered values to PayConfirmListener.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.business.gamedetail.common.dialog.DownloadConfirmDialog;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.presenter.CashDeskPresenter;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CashDeskInfo;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.ChargeItem;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CountItem;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.GoodsOrderInfo;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.view.ICashDeskView;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.FriendPaymentInfo;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.ApopPaymentFriendMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for its own clicks, the radio buttons, the three adapters' selection
 * callbacks and the presenter's view interface, so every change of choice lands in this object's
 * fields.
 */
public class CashDeskView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ChargeAdapter.SelectionListener, CountAdapter.OnCountSelectListener,
        SecuritiesKindsAdapter.OnKindSelectListener, ICashDeskView {

    private Context context;
    private String logTag = "CashDeskView";

    @BindView(R.id.charge_o_rg)
    RadioGroup chargeORg;
    @BindView(R.id.charge_self_rb)
    RadioButton chargeSelfRb;
    @BindView(R.id.charge_friend_rb)
    RadioButton chargeFriendRb;
    @BindView(R.id.goods_logo_iv)
    ImageView goodsLogoIv;
    @BindView(R.id.friend_nick_name_rl)
    RelativeLayout friendNickNameRl;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.check_nickname_bt)
    Button checkNicknameBt;
    @BindView(R.id.pay_count_tv)
    TextView payCountTv;
    @BindView(R.id.charge_count_tv)
    TextView chargeCountTv;
    @BindView(R.id.count_rv)
    MaxRecyclerView countRv;
    @BindView(R.id.should_pay_money_tv)
    TextView shouldPayMoneyTv;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.charge_rv)
    MaxRecyclerView chargeRv;
    @BindView(R.id.sure_order_bt)
    Button sureOrderBt;

    @BindView(R.id.sendflower_cashdesk_recycleview)
    MaxRecyclerView sendflowerRv;
    @BindView(R.id.sendflower_cashdesk_txt)
    TextView sendflowerTxt;

    private ImageView searchIcon;
    /**
     * Voucher state sent with the order. All start at 0, so with no voucher list shown the
     * listener receives type 0 and count 0, and index 0 preselects the first voucher when a list
     * is shown.
     */
    private int voucherType = 0;
    private int voucherCount = 0;
    private int voucherIndex = 0;

    @BindView(R.id.cash_desk_content_ll)
    RelativeLayout cashDeskContentLl;
    @BindView(R.id.cash_desk_content_ll_in)
    LinearLayout cashDeskContentLlIn;
    @BindView(R.id.desk_name_tv)
    TextView cashDeskName;

    private View dialogView;
    private Dialog dialog;

    @BindView(R.id.give_flower_ll)
    RelativeLayout giveFlowerrl;

    @BindView(R.id.give_flower_tv_money)
    TextView giveFloweTxt;

    @BindView(R.id.desk_close_ll)
    LinearLayout closeLL;


    private ChargeAdapter chargeAdapter;
    private CountAdapter countAdapter;
    private SecuritiesKindsAdapter securitiesAdapter;

    /**
     * Recipient and quantity state. chargeUid and chargeNickName stay empty until a nickname check
     * succeeds; goodsNum starts at 1 and only refreshPayMoney rewrites it, for the "13000" goods.
     */
    private boolean chargeFriend;
    private String chargeUid;
    private String chargeNickName;
    private int goodsNum;
    /**
     * Set true only by onNickNameFound and reset by the nickname field's text watcher, so editing
     * the name after a check forces a new check before submitOrder proceeds.
     */
    private boolean nickNameChecked;

    private LoadingDialog loadingDialog;

    /**
     * Created with the object and attached first thing in the constructor; release detaches it.
     */
    private CashDeskPresenter presenter = new CashDeskPresenter();

    private GoodsOrderInfo goodsInfo;
    private CashDeskInfo voucherInfo;

    private DWebConfig.GoodsBean goods;

    private PayConfirmListener payListener;

    /**
     * Order matters here: goodsInfo must exist before populateData and getTitle read it, and
     * initViews must fill the view fields before populateData uses them. The loading dialog is
     * created last, so until then showLoading does nothing.
     */
    public CashDeskView(Context context, DWebConfig.GoodsBean goods, int type,
                        CashDeskInfo voucherInfo) {
        presenter.attachView(this);
        this.context = context;
        this.goods = goods;
        this.voucherInfo = voucherInfo;
        createGoodsInfo(type);
        dialog = new Dialog(context, R.style.FullScreenDialog2);
        dialogView = LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk,
                null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is set to the full screen width and height follows the content, with the gravity
        // above keeping the dialog at the bottom.
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        nickNameChecked = false;
        chargeFriend = false;
        chargeUid = "";
        chargeNickName = "";
        goodsNum = 1;
        initViews();
        populateData();
        cashDeskName.setText(getTitle(type));
        initLoadingDialog();
    }

    /**
     * Assigns each view field directly from the inflated dialogView; searchIcon has no binding
     * annotation and is set only here.
     */
    private void initViews() {
        cashDeskContentLl = dialogView.findViewById(R.id.cash_desk_content_ll);
        cashDeskContentLlIn = dialogView.findViewById(R.id.cash_desk_content_ll_in);
        chargeORg = dialogView.findViewById(R.id.charge_o_rg);
        chargeSelfRb = dialogView.findViewById(R.id.charge_self_rb);
        chargeFriendRb = dialogView.findViewById(R.id.charge_friend_rb);
        goodsLogoIv = dialogView.findViewById(R.id.goods_logo_iv);
        nickNameEt = dialogView.findViewById(R.id.nick_name_et);
        checkNicknameBt = dialogView.findViewById(R.id.check_nickname_bt);
        friendNickNameRl = dialogView.findViewById(R.id.friend_nick_name_rl);
        countRv = dialogView.findViewById(R.id.count_rv);
        shouldPayMoneyTv = dialogView.findViewById(R.id.should_pay_money_tv);
        payMoney = dialogView.findViewById(R.id.pay_money);
        chargeRv = dialogView.findViewById(R.id.charge_rv);
        sureOrderBt = dialogView.findViewById(R.id.sure_order_bt);
        payCountTv = dialogView.findViewById(R.id.pay_count_tv);
        chargeCountTv = dialogView.findViewById(R.id.charge_count_tv);
        searchIcon = dialogView.findViewById(R.id.search_c_iv);
        cashDeskName = dialogView.findViewById(R.id.desk_name_tv);
        sendflowerTxt = dialogView.findViewById(R.id.sendflower_cashdesk_txt);
        sendflowerRv = dialogView.findViewById(R.id.sendflower_cashdesk_recycleview);
        giveFlowerrl = dialogView.findViewById(R.id.give_flower_ll);
        giveFloweTxt = dialogView.findViewById(R.id.give_flower_tv_money);
        closeLL = dialogView.findViewById(R.id.desk_close_ll);

        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the field holds text, so it can't be tapped on
                // an empty field.
                if (TextUtils.isEmpty(s.toString())) {
                    searchIcon.setVisibility(View.GONE);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchIcon.setOnClickListener(this);

    }


    private void populateData() {
        if (goodsInfo != null) {
            chargeSelfRb.setText(R.string.charge_self);
            chargeFriendRb.setText(R.string.charge_friend);
            cashDeskContentLl.setOnClickListener(this);
            cashDeskContentLlIn.setOnClickListener(this);
            chargeSelfRb.setOnCheckedChangeListener(this);
            chargeFriendRb.setOnCheckedChangeListener(this);

            // When the goods cannot be bought for a friend, the self/friend choice is hidden and
            // neither the nickname button listener nor the second text watcher is attached.
            if (!goodsInfo.friendChargeable) {
                chargeORg.setVisibility(View.GONE);
            } else {
                chargeORg.setVisibility(View.VISIBLE);
                checkNicknameBt.setOnClickListener(this);
                // A second watcher on the same field: any edit, including clearing it with the
                // search icon, invalidates an earlier successful check.
                nickNameEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        nickNameChecked = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
            goodsLogoIv.setImageResource(goodsInfo.logoResId);
            nickNameEt.clearFocus();

            payCountTv.setText(R.string.pay_count);
            // With a selectable count, a 3-column grid of six CountItem entries (two full rows)
            // replaces the fixed label; otherwise the label shows 1 and no countAdapter is
            // created.
            if (goodsInfo.countSelectable) {
                chargeCountTv.setVisibility(View.GONE);
                List<CountItem> countItems = new ArrayList<>();
                // Both lists offer 5, 10, 20, 50 and 100 with a unit label chosen by goods type,
                // followed by a custom-entry item carrying the self_custom_tip text.
                if (goodsInfo.type == 1) {
                    countItems.add(new CountItem(1, 5, "5 " + ResourceUtil.getString(R.string
                            .rainbow)));
                    countItems.add(new CountItem(1, 10, "10 " + ResourceUtil.getString(R.string
                            .rainbow)));
                    countItems.add(new CountItem(1, 20, "20 " + ResourceUtil.getString(R.string
                            .rainbow)));
                    countItems.add(new CountItem(1, 50, "50 " + ResourceUtil.getString(R.string
                            .rainbow)));
                    countItems.add(new CountItem(1, 100, "100 " + ResourceUtil.getString(R.string
                            .rainbow)));
                    countItems.add(new CountItem(2, 18, ResourceUtil.getString(R.string
                            .self_custom_tip)));
                } else {
                    countItems.add(new CountItem(1, 5, "5 " + ResourceUtil.getString
                            (R.string.share_duo)));
                    countItems.add(new CountItem(1, 10, "10 " + ResourceUtil.getString(R.string
                            .share_duo)));
                    countItems.add(new CountItem(1, 20, "20 " + ResourceUtil.getString(R.string
                            .share_duo)));
                    countItems.add(new CountItem(1, 50, "50 " + ResourceUtil.getString(R.string
                            .share_duo)));
                    countItems.add(new CountItem(1, 100, "100 " + ResourceUtil.getString(R.string
                            .share_duo)));
                    countItems.add(new CountItem(2, 18, ResourceUtil.getString(R.string
                            .self_custom_tip)));

                }
                countRv.setVisibility(View.VISIBLE);
                countAdapter = new CountAdapter(context, countItems);
                countAdapter.setOnCountSelectListener(this);
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                countRv.setLayoutManager(manager);
                countRv.setAdapter(countAdapter);
            } else {
                chargeCountTv.setVisibility(View.VISIBLE);
                chargeCountTv.setText("1");
                countRv.setVisibility(View.GONE);
            }
            shouldPayMoneyTv.setText(R.string.should_pay_money);

            List<ChargeItem> chargeItems = new ArrayList<>();
            // Goods that cannot be bought for a friend get five payment options, the last two
            // sharing the cash_desk_chb icon and the fifth labelled with rainbow_no_enough;
            // friend-chargeable goods get only the first three.
            if (!goodsInfo.friendChargeable) {
                chargeItems.add(new ChargeItem(1, R.drawable.cash_desk_zfb, ""));
                chargeItems.add(new ChargeItem(2, R.drawable.cash_desk_wxzf, ""));
                chargeItems.add(new ChargeItem(3, R.drawable.cash_desk_czk, ""));
                chargeItems.add(new ChargeItem(4, R.drawable.cash_desk_chb, ""));
                chargeItems.add(new ChargeItem(5, R.drawable.cash_desk_chb, ResourceUtil
                        .getString(R.string.rainbow_no_enough)));
            } else {
                chargeItems.add(new ChargeItem(1, R.drawable.cash_desk_zfb, ""));
                chargeItems.add(new ChargeItem(2, R.drawable.cash_desk_wxzf, ""));
                chargeItems.add(new ChargeItem(3, R.drawable.cash_desk_czk, ""));
            }
            chargeAdapter = new ChargeAdapter(context, chargeItems);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            chargeAdapter.setSelectionListener(this);
            chargeRv.setLayoutManager(manager);
            chargeRv.setAdapter(chargeAdapter);
            chargeRv.clearFocus();
            // Runs after chargeAdapter is set because refreshPayMoney reads it; securitiesAdapter
            // does not exist yet, so the voucher part is skipped here and refreshSendFlower is
            // called on its own further down.
            refreshPayMoney();

            sureOrderBt.setOnClickListener(this);
            closeLL.setOnClickListener(this);

            // "13000" is the flower goods; vouchers are only offered there
            if ((goodsInfo.type == 0) && (goodsInfo.goodsId.equals("13000")) && (voucherInfo != null) && (voucherInfo
                    .getVouchers() != null) && (voucherInfo.getVouchers().size() > 0)) {
                // The voucher title, voucher list and gift line are shown together only when all
                // the conditions above hold; otherwise all three are hidden.
                sendflowerTxt.setVisibility(View.VISIBLE);
                sendflowerRv.setVisibility(View.VISIBLE);
                giveFlowerrl.setVisibility(View.VISIBLE);

                try {

                    String totalStr = ResourceUtil.getString(R.string.shop_sendflower_ll_title);

                    SpannableStringBuilder builder = new SpannableStringBuilder
                            (totalStr);
                    int len = totalStr.length();

                    // the last characters of the title are shown smaller and grey
                    int colorLen = 15;

                    // Both spans cover the same last 15 characters; a title shorter than 15 gives
                    // a negative start, setSpan throws, and the catch leaves the text as laid out.
                    builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px
                                    (context, 11f)),
                            len - colorLen,
                            totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new ForegroundColorSpan(ResourceUtil
                                    .getColor(R.color
                                            .color_929292)),
                            len - colorLen,
                            totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sendflowerTxt.setText(builder);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The voucher adapter starts with the order total in whole units for the current
                // count, e.g. price 150 and count 5 give 750 / 100 = 7.
                securitiesAdapter = new SecuritiesKindsAdapter(context, voucherInfo
                        .getVouchers(), (goodsInfo.price * countAdapter.getSelectedCount()) / 100);
                GridLayoutManager sendflowerManager = new GridLayoutManager(context, 3);
                securitiesAdapter.setOnKindSelectListener(this);
                sendflowerRv.setLayoutManager(sendflowerManager);
                sendflowerRv.setAdapter(securitiesAdapter);
                // Fills the gift text and reads voucher index 0, so a voucher type and count are
                // set even before the user taps a voucher.
                refreshSendFlower();
            } else {
                sendflowerTxt.setVisibility(View.GONE);
                sendflowerRv.setVisibility(View.GONE);
                giveFlowerrl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The count and payment callbacks both just recompute, which keeps refreshPayMoney the one
     * place that decides the price text and button state.
     */
    @Override
    public void onCountChanged(int count) {
        refreshPayMoney();
    }

    @Override
    public void onSelected() {
        refreshPayMoney();
    }

    private void createGoodsInfo(int type) {
        goodsInfo = new GoodsOrderInfo(goods.name, goods.goodsId, type, goods.price);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked is handled; the group also reports the other button
        // turning off, and that call is ignored.
        if (isChecked) {
            if (buttonView.getId() == chargeSelfRb.getId()) {
                friendNickNameRl.setVisibility(View.GONE);
                chargeFriend = false;
                // Switching recipient resets the count choice and recomputes the total; goods
                // without a count grid skip both.
                if (countAdapter != null) {
                    countAdapter.resetSelection();
                    refreshPayMoney();
                }
            } else if (buttonView.getId() == chargeFriendRb.getId()) {
                friendNickNameRl.setVisibility(View.VISIBLE);
                chargeFriend = true;
                nickNameEt.setHint(R.string.shop_choice_recharge_nicknameinput);
                if (countAdapter != null) {
                    countAdapter.resetSelection();
                    refreshPayMoney();
                }
            }
        }
    }

    /**
     * Rewrites payMoney and enables or disables the confirm button. It needs chargeAdapter, and
     * for "13000" also countAdapter. On the rainbow path the /100 is integer division, so a price
     * of 150 yields 1.
     */
    private void refreshPayMoney() {
        String price = "";
        // chargeAdapter.hasFourthTypeSelected() picks the branch: the first formats the cost as a
        // whole rainbow amount, the second as a decimal price followed by the pay_for_yibao_unit
        // text.
        if (chargeAdapter.hasFourthTypeSelected()) {
            if (goodsInfo.goodsId.equals("13000")) {
                if (goodsInfo.type == 1) {
                    price = String.format(ResourceUtil.getString(context, R.string
                                    .goods_one_price_format),
                            (goodsInfo.price * countAdapter.getSelectedCount()) / 100);
                } else {
                    price = String.format("%d " + ResourceUtil.getString(R.string.rainbow),
                            (goodsInfo.price * countAdapter.getSelectedCount()) / 100);
                    if (securitiesAdapter != null) {
                        securitiesAdapter.setPayAmount((goodsInfo.price * countAdapter.getSelectedCount()) / 100);
                        refreshSendFlower();
                    }
                }
                goodsNum = countAdapter.getSelectedCount();
                // For the "13000" goods the button state depends only on GameShopUtil.isValidPrice
                // of the selected count, not on the user's rainbow balance.
                if (GameShopUtil.isValidPrice(countAdapter.getSelectedCount())) {

                    chargeAdapter.updateRainbowState(true);
                    sureOrderBt.setEnabled(true);
                } else {
                    chargeAdapter.updateRainbowState(false);
                    sureOrderBt.setEnabled(false);
                }
            } else {
                price = String.format("%d " + ResourceUtil.getString(R.string.rainbow),
                        goodsInfo.price / 100);

                // Other goods compare the integer cost with the logged-in user's restRainbow, e.g.
                // price 500 costs 5, so a balance of 4 disables both the button and the rainbow
                // option.
                if (goodsInfo.price / 100 <= MyApplication.utilityData.login.restRainbow) {
                    chargeAdapter.updateRainbowState(true);
                    sureOrderBt.setEnabled(true);
                } else {
                    chargeAdapter.updateRainbowState(false);
                    sureOrderBt.setEnabled(false);
                }

            }

            // The last three characters are drawn at 10dp; text shorter than three characters
            // makes setSpan throw, and the catch leaves payMoney unchanged.
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px
                                (context, 10f)),
                        price.length() - 3,
                        price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                payMoney.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On this branch the button and the rainbow option are re-enabled unconditionally.
            chargeAdapter.updateRainbowState(true);
            sureOrderBt.setEnabled(true);
            if (goodsInfo.goodsId.equals("13000")) {
                if (goodsInfo.type == 1) {
                    // Here the division is floating point, so price 150 with count 3 gives 4.5
                    // before goods_price_format is applied.
                    price = ResourceUtil.getString(R.string.good_price_log) + " "
                            + String.format(ResourceUtil.getString(context, R
                                            .string.goods_price_format),
                            (float) ((goodsInfo.price * countAdapter.getSelectedCount()) / 100f)) + " " + ResourceUtil
                            .getString(R.string.pay_for_yibao_unit);
                } else {
                    price = ResourceUtil.getString(R.string.good_price_log) + " "
                            + String.format(ResourceUtil.getString(context, R.string
                                            .goods_price_format),
                            (float) ((goodsInfo.price * countAdapter.getSelectedCount()) / 100f)) + " " + ResourceUtil.getString(R
                            .string.pay_for_yibao_unit);

                    if (securitiesAdapter != null) {
                        securitiesAdapter.setPayAmount((goodsInfo.price * countAdapter.getSelectedCount()) / 100);
                        refreshSendFlower();
                    }
                }

                goodsNum = countAdapter.getSelectedCount();
            } else {
                price = ResourceUtil.getString(R.string.good_price_log) + " "
                        + String.format(ResourceUtil.getString(context, R.string.goods_price_format),
                        (float) (goodsInfo.price / 100f)) + " " + ResourceUtil.getString(R.string
                        .pay_for_yibao_unit);
            }
            // The first and last characters shrink to 10dp, leaving the number between them at
            // full size.
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px
                                (context, 10f)),
                        0,
                        1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px
                                (context, 10f)),
                        price.length() - 1,
                        price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                payMoney.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; tapping outside the inner content or on the close row both
        // dismiss and release, after which this object can't show its dialog again.
        if (v.getId() == checkNicknameBt.getId()) {
            checkNickname();
        } else if (v.getId() == sureOrderBt.getId()) {
            submitOrder();
        } else if (v.getId() == searchIcon.getId()) {
            if (nickNameEt != null) {
                nickNameEt.setText("");
            }
        } else if (v.getId() == cashDeskContentLl.getId()) {
            // Dismiss must come before release, because release nulls the dialog reference that
            // dismissDialog needs.
            dismissDialog();
            release();
        } else if (v.getId() == cashDeskContentLlIn.getId()) {
            // clicks on the inner content must not close the dialog
        } else if (v.getId() == closeLL.getId()) {
            dismissDialog();
            release();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(context, R.string.get_info_message));
    }

    /**
     * The isShowing check stops a repeated check from showing it twice; before initLoadingDialog
     * or after release the null check makes this a no-op.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {

    }


    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, showDialog, dismissDialog, showLoading and cancelLoadingDialog do nothing
     * because of their null checks, and the presenter is detached from this view.
     */
    public void release() {
        if (presenter != null) {
            presenter.detachView();
        }

        dialog = null;
        loadingDialog = null;
    }

    /**
     * Shows the loading dialog and passes the typed nickname to the presenter; both reply methods
     * below cancel the loading dialog again.
     */
    private void checkNickname() {


        if (presenter != null) {
            String nickName = nickNameEt.getEditableText().toString();
            showLoading();
            presenter.checkNickName(nickName, 2);
        }
    }

    @Override
    public void onNickNameWrong() {
        cancelLoadingDialog();
        showTip(ResourceUtil.getString(R.string.shop_choice_recharge_nicknamewrong), false);
    }

    @Override
    public void onNickNameFound(FriendPaymentInfo message, int type) {
        cancelLoadingDialog();
        // A null result only closes the loading dialog, so nickNameChecked stays false and
        // submitOrder keeps refusing a friend order; if showing the popup throws, the uid,
        // nickname and flag set before it keep their values.
        if (message != null) {
            try {
                chargeUid = message.getUid();
                chargeNickName = message.getNickName();
                nickNameChecked = true;
                LayoutInflater inflater = LayoutInflater.from(context);
                ApopPaymentFriendMessage apopPaymentFriendMessage = new ApopPaymentFriendMessage(context,
                        inflater, message);
                apopPaymentFriendMessage.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With isConfirm true a dialog with an empty confirm handler is shown; with false, as for a
     * wrong nickname, one with the shop_choice_recharge_know button text.
     */
    private void showTip(String tip, boolean isConfirm) {
        if (isConfirm) {
            DownloadConfirmDialog dialog = new DownloadConfirmDialog(context, 3, tip);
            dialog.show();
            dialog.setOnConfirmListener(new DownloadConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            });
        } else {
            new DownloadConfirmDialog(context, tip, 4, false, ResourceUtil
                    .getString(context, R.string.shop_choice_recharge_know)).show();
        }
    }

    public void setPayListener(PayConfirmListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onVoucherSelected(int position) {
        // Stores the chosen position and recomputes the voucher type and count from it.
        voucherIndex = position;
        refreshSendFlower();
    }


    /**
     * Receives the final order choices; voucharType and voucharCount carry voucherType and
     * voucherCount.
     */
    public interface PayConfirmListener {
        void onPaySelected(int goodsNum,
                           boolean chargeFriend, String chargeUid,
                           String nickName, int chargeType, int voucharType, int voucharCount);
    }

    /**
     * refreshPayMoney calls this only when securitiesAdapter exists, and populateData builds that
     * adapter only after checking voucherInfo and its voucher list are non-null.
     */
    private void refreshSendFlower() {
        if (countAdapter != null) {
            if (giveFloweTxt != null) {
                if (securitiesAdapter != null) {

                    // The gift line shows the adapter's gift count with the share_duo unit, its
                    // last character shrunk to 10dp.
                    String price = securitiesAdapter.getGiftCount() + " " + ResourceUtil.getString(R
                            .string.share_duo);
                    SpannableStringBuilder builder = new SpannableStringBuilder(price);
                    builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px
                                    (context, 10f)),
                            price.length() - 1,
                            price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    giveFloweTxt.setText(builder);

                }
            }

        }


        if (voucherInfo.getVouchers() != null) {
            if (countAdapter != null) {
                // An index past the end of the list leaves the previous voucher type and count in
                // place.
                if (voucherInfo.getVouchers().size() > voucherIndex) {
                    voucherType = voucherInfo.getVouchers().get(voucherIndex).getType();
                    // the voucher never covers more than the order total
                    if (voucherInfo.getVouchers().get(voucherIndex).getCount() >
                            (goodsInfo.price * countAdapter.getSelectedCount()) / 100) {
                        // E.g. price 150 and count 20 give 3000 / 100 = 30, so a voucher worth 50
                        // is sent as 30, while one worth 10 stays 10.
                        voucherCount = (goodsInfo.price * countAdapter.getSelectedCount()) / 100;
                    } else {
                        voucherCount = voucherInfo.getVouchers().get(voucherIndex).getCount();
                    }
                }
            }
        }
    }

    /**
     * A friend order needs a successful nickname check; an order for oneself needs
     * GameShopUtil.isUserInfoReady(). Either failure shows a toast and returns before the listener
     * is called.
     */
    private void submitOrder() {


        if (chargeFriend) {
            if (!nickNameChecked) {
                ToastUtil.show(context, ResourceUtil.getString(context, R.string.check_nick_friend));
                return;
            }
        } else {
            if (!GameShopUtil.isUserInfoReady()) {
                ToastUtil.show(context, ResourceUtil.getString(context, R.string.user_info_init_fail));
                return;
            }
        }
        int chargeType = 0;
        // The payment type is read from the payment grid at submit time, while goodsNum and the
        // voucher values were stored earlier by the refresh methods.
        chargeType = chargeAdapter.getSelectedItemType();

        LogUtil.log(logTag, "goodNum:" + goodsNum);
        LogUtil.log(logTag, "isChargeFriend:" + chargeFriend);
        LogUtil.log(logTag, "chargeUid:" + chargeUid);
        LogUtil.log(logTag, "nickName:" + chargeNickName);
        LogUtil.log(logTag, "chargeType:" + chargeType);
        LogUtil.log(logTag, "voucherType:" + voucherType);
        LogUtil.log(logTag, "voucherCount:" + voucherCount);

        // If no listener was set through setPayListener, confirming only writes the log lines.
        if (payListener != null) {
            payListener.onPaySelected(goodsNum, chargeFriend, chargeUid, chargeNickName,
                    chargeType, voucherType, voucherCount);
        }
    }

    /**
     * Type 1 always gets the rainbow-charge title; otherwise the goodsId picks one of four titles,
     * and any other id falls back to app_name.
     */
    private String getTitle(int type) {
        int id = R.string.app_name;
        if (type == 1) {
            id = R.string.revision_shop_rainbow_charge;
        } else {
            switch (goodsInfo.goodsId) {
                case "13000":
                    id = R.string.revision_shop_flower_charge;
                    break;
                case "13001":
                    id = R.string.revision_shop_basket_month_charge;
                    break;
                case "13003":
                    id = R.string.revision_shop_basket_year_charge;
                    break;
                case "13002":
                    id = R.string.revision_shop_angel_charge;
                    break;
                default:
                    break;
            }
        }
        return ResourceUtil.getString(id);
    }
}
