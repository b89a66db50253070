/*
 * Binds the view fields of a CashDeskView. Each field is looked up by resource id from a source
 * object through a Finder, cast to the field's declared type and assigned. bind returns an
 * unbinder that holds the same target. Calling its unbind once nulls every field that bind set,
 * and a second call throws. A subclass can override createUnbinder to supply an unbinder whose
 * releaseViews clears more fields.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.R;

/**
 * The type parameter lets a subclass of CashDeskView reuse this binder, since only fields declared
 * on CashDeskView are touched.
 */
public class CashDeskView$$ViewBinder<T extends CashDeskView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; if a required view is missing, the lookup fails and
    // this unbinder never reaches the caller.
    CashDeskViewUnbinder<T> unbinder = createUnbinder(target);
    // Each line does a required lookup, so a layout lacking the id fails with an error that quotes
    // the string describing the field; castView then checks the view against the field's type,
    // e.g. charge_o_rg must be a RadioGroup.
    target.chargeORg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.charge_o_rg, "field 'chargeORg'"), R.id.charge_o_rg, "field 'chargeORg'");
    target.chargeSelfRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.charge_self_rb, "field 'chargeSelfRb'"), R.id.charge_self_rb, "field 'chargeSelfRb'");
    target.chargeFriendRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.charge_friend_rb, "field 'chargeFriendRb'"), R.id.charge_friend_rb, "field 'chargeFriendRb'");
    target.goodsLogoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_logo_iv, "field 'goodsLogoIv'"), R.id.goods_logo_iv, "field 'goodsLogoIv'");
    target.friendNickNameRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.friend_nick_name_rl, "field 'friendNickNameRl'"), R.id.friend_nick_name_rl, "field 'friendNickNameRl'");
    target.nickNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nick_name_tv, "field 'nickNameTv'"), R.id.nick_name_tv, "field 'nickNameTv'");
    target.nickNameEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nick_name_et, "field 'nickNameEt'"), R.id.nick_name_et, "field 'nickNameEt'");
    target.checkNicknameBt = (Button) finder.castView((View) finder.findRequiredView(source, R.id.check_nickname_bt, "field 'checkNicknameBt'"), R.id.check_nickname_bt, "field 'checkNicknameBt'");
    target.payCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_count_tv, "field 'payCountTv'"), R.id.pay_count_tv, "field 'payCountTv'");
    target.chargeCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.charge_count_tv, "field 'chargeCountTv'"), R.id.charge_count_tv, "field 'chargeCountTv'");
    target.countRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.count_rv, "field 'countRv'"), R.id.count_rv, "field 'countRv'");
    target.shouldPayMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.should_pay_money_tv, "field 'shouldPayMoneyTv'"), R.id.should_pay_money_tv, "field 'shouldPayMoneyTv'");
    target.payMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'"), R.id.pay_money, "field 'payMoney'");
    target.chargeRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.charge_rv, "field 'chargeRv'"), R.id.charge_rv, "field 'chargeRv'");
    target.sureOrderBt = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sure_order_bt, "field 'sureOrderBt'"), R.id.sure_order_bt, "field 'sureOrderBt'");
    target.cashDeskContentLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_desk_content_ll, "field 'cashDeskContentLl'"), R.id.cash_desk_content_ll, "field 'cashDeskContentLl'");
    target.cashDeskContentLlIn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_desk_content_ll_in, "field 'cashDeskContentLlIn'"), R.id.cash_desk_content_ll_in, "field 'cashDeskContentLlIn'");
    // Field names and ids need not match: cashDeskName comes from desk_name_tv, and giveFlowerrl,
    // a RelativeLayout, from give_flower_ll.
    target.cashDeskName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.desk_name_tv, "field 'cashDeskName'"), R.id.desk_name_tv, "field 'cashDeskName'");
    target.sendflowerTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendflower_cashdesk_txt, "field 'sendflowerTxt'"), R.id.sendflower_cashdesk_txt, "field 'sendflowerTxt'");
    target.sendflowerRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sendflower_cashdesk_recycleview, "field 'sendflowerRv'"), R.id.sendflower_cashdesk_recycleview, "field 'sendflowerRv'");
    target.giveFlowerrl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.give_flower_ll, "field 'giveFlowerrl'"), R.id.give_flower_ll, "field 'giveFlowerrl'");
    target.giveFloweTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.give_flower_tv_money, "field 'giveFloweTxt'"), R.id.give_flower_tv_money, "field 'giveFloweTxt'");
    target.closeLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.desk_close_ll, "field 'closeLL'"), R.id.desk_close_ll, "field 'closeLL'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own unbinder that releases extra fields.
   */
  protected CashDeskViewUnbinder<T> createUnbinder(T target) {
    return new CashDeskViewUnbinder<>(target);
  }

  protected static class CashDeskViewUnbinder<T extends CashDeskView> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, and the guard in unbind checks
     * exactly that.
     */
    private T target;

    protected CashDeskViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind hits this check and throws instead of clearing an object it no longer
      // holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews has used the target, so the unbinder stops holding the
      // CashDeskView once its fields are released.
      target = null;
    }

    /**
     * Nulls the same 23 fields that bind assigns, so after unbinding the CashDeskView keeps no
     * references to views from the source.
     */
    protected void releaseViews(T target) {
      target.chargeORg = null;
      target.chargeSelfRb = null;
      target.chargeFriendRb = null;
      target.goodsLogoIv = null;
      target.friendNickNameRl = null;
      target.nickNameTv = null;
      target.nickNameEt = null;
      target.checkNicknameBt = null;
      target.payCountTv = null;
      target.chargeCountTv = null;
      target.countRv = null;
      target.shouldPayMoneyTv = null;
      target.payMoney = null;
      target.chargeRv = null;
      target.sureOrderBt = null;
      target.cashDeskContentLl = null;
      target.cashDeskContentLlIn = null;
      target.cashDeskName = null;
      target.sendflowerTxt = null;
      target.sendflowerRv = null;
      target.giveFlowerrl = null;
      target.giveFloweTxt = null;
      target.closeLL = null;
    }
  }
}
