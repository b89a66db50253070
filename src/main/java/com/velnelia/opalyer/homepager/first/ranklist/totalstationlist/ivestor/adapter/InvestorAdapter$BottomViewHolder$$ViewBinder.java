/*
 * Fills the progress bar, tip text and layout fields of a footer view holder from the views in
 * source, casting each view to the field's declared type. It returns an unbinder that sets the
 * same three fields back to null. unbind works once, because it nulls its own target reference
 * afterwards and a second call then throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorAdapter$BottomViewHolder$$ViewBinder<T extends InvestorAdapter.BottomViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BottomViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field name into its failure message, so a missing id or a view of the
    // wrong type in the footer layout reports which field failed.
    target.mBottomPro = finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'mBottomPro'"), R.id.rv_bottom_pro, "field 'mBottomPro'");
    target.mBottomTips = finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'mBottomTips'"), R.id.rv_bottom_tv, "field 'mBottomTips'");
    target.mBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'mBottomLayout'"), R.id.rv_bottom_ll, "field 'mBottomLayout'");
    return unbinder;
  }

  protected BottomViewHolderUnbinder<T> createUnbinder(T target) {
    return new BottomViewHolderUnbinder<>(target);
  }

  protected static class BottomViewHolderUnbinder<T extends InvestorAdapter.BottomViewHolder> implements Unbinder {

    private T target;

    protected BottomViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulling the fields releases the holder's references to the footer views; bindFooter would
     * dereference these nulls if it ran again.
     */
    protected void clearFields(T target) {
      target.mBottomPro = null;
      target.mBottomTips = null;
      target.mBottomLayout = null;
    }
  }
}
