/*
 * Binds the charge welfare dialog's layout views to its fields by id and routes clicks on the
 * close and confirm-pay views to the dialog's onViewClicked. bind finds each required view in the
 * source, casts it and stores it on the target. It also records the two clickable views in an
 * unbinder so their listeners can be removed later. unbind clears those listeners and nulls every
 * bound field. It then drops its target, so a second unbind throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.self.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChargeWelfareDialog$$ViewBinder<T extends ChargeWelfareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    DialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    unbinder.closeView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap on close reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mTvRewardContent = finder.castView(finder.findRequiredView(source, R.id.tv_reward_content, "field 'mTvRewardContent'"), R.id.tv_reward_content, "field 'mTvRewardContent'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mChargeRvcycler = finder.castView(finder.findRequiredView(source, R.id.charge_rvcycler, "field 'mChargeRvcycler'"), R.id.charge_rvcycler, "field 'mChargeRvcycler'");
    view = finder.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onViewClicked'");
    target.mTvConfirmPay = finder.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'");
    unbinder.confirmPayView = view;
    // Confirm-pay shares the same handler as close; onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return its own unbinder that clears extra bindings.
   */
  protected DialogUnbinder<T> createUnbinder(T target) {
    return new DialogUnbinder<>(target);
  }

  protected static class DialogUnbinder<T extends ChargeWelfareDialog> implements Unbinder {
    private T target;

    View closeView;

    View confirmPayView;

    protected DialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // Assumes bind ran to completion, since closeView and confirmPayView are only set there.
      closeView.setOnClickListener(null);
      target.mIvClose = null;
      target.mTvContent = null;
      target.mTvRewardContent = null;
      target.mTvPrice = null;
      target.mChargeRvcycler = null;
      confirmPayView.setOnClickListener(null);
      target.mTvConfirmPay = null;
    }
  }
}
