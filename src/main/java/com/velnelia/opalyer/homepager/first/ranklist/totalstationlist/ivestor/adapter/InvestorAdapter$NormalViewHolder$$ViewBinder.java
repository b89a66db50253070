/*
 * Binds the eleven view fields of a ranked investor row holder to views found in source by id, and
 * returns an unbinder that sets all eleven back to null. The holder's constructor requests this
 * through ButterKnife.bind. bindItem reads every one of these fields, so binding has to finish
 * before any row data is shown. unbind works only once: it clears its stored target after the
 * fields, and a repeated call throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorAdapter$NormalViewHolder$$ViewBinder<T extends InvestorAdapter.NormalViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds only the target, because this binder sets no listeners and has nothing
    // but fields to clear.
    NormalViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of an unexpected type stops the binding with an exception naming the
    // field. The row layout must therefore contain all eleven ids, including investor_game_rv for
    // the nested game list.
    target.mIvInvestorNumber = finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_number, "field 'mIvInvestorNumber'"), R.id.iv_investor_number, "field 'mIvInvestorNumber'");
    target.mTvInvestorNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_number, "field 'mTvInvestorNumber'"), R.id.tv_investor_number, "field 'mTvInvestorNumber'");
    target.mInvestorNumberLayout = finder.castView((View) finder.findRequiredView(source, R.id.investor_number_layout, "field 'mInvestorNumberLayout'"), R.id.investor_number_layout, "field 'mInvestorNumberLayout'");
    target.mIvInvestorHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_head, "field 'mIvInvestorHead'"), R.id.iv_investor_head, "field 'mIvInvestorHead'");
    target.mIvUserHeadSecond = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head_second, "field 'mIvUserHeadSecond'"), R.id.iv_user_head_second, "field 'mIvUserHeadSecond'");
    target.mIvUserHeadThird = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head_third, "field 'mIvUserHeadThird'"), R.id.iv_user_head_third, "field 'mIvUserHeadThird'");
    target.mTvInvestorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_name, "field 'mTvInvestorName'"), R.id.tv_investor_name, "field 'mTvInvestorName'");
    target.mTvInvestorNameIncome = finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_name_income, "field 'mTvInvestorNameIncome'"), R.id.tv_investor_name_income, "field 'mTvInvestorNameIncome'");
    target.mTvInvestorAttention = finder.castView((View) finder.findRequiredView(source, R.id.tv_investor_attention, "field 'mTvInvestorAttention'"), R.id.tv_investor_attention, "field 'mTvInvestorAttention'");
    target.mIvInvestorSign = finder.castView((View) finder.findRequiredView(source, R.id.iv_investor_sign, "field 'mIvInvestorSign'"), R.id.iv_investor_sign, "field 'mIvInvestorSign'");
    target.mInvestorGameRv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_rv, "field 'mInvestorGameRv'"), R.id.investor_game_rv, "field 'mInvestorGameRv'");
    return unbinder;
  }

  protected NormalViewHolderUnbinder<T> createUnbinder(T target) {
    return new NormalViewHolderUnbinder<>(target);
  }

  protected static class NormalViewHolderUnbinder<T extends InvestorAdapter.NormalViewHolder> implements Unbinder {

    private T target;

    protected NormalViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * After this runs, the holder must not be bound again with bindItem, which calls methods on
     * these fields and would hit the nulls.
     */
    protected void clearFields(T target) {
      target.mIvInvestorNumber = null;
      target.mTvInvestorNumber = null;
      target.mInvestorNumberLayout = null;
      target.mIvInvestorHead = null;
      target.mIvUserHeadSecond = null;
      target.mIvUserHeadThird = null;
      target.mTvInvestorName = null;
      target.mTvInvestorNameIncome = null;
      target.mTvInvestorAttention = null;
      target.mIvInvestorSign = null;
      target.mInvestorGameRv = null;
    }
  }
}
