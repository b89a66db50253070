/*
 * Binds YearSelectorAdapter.YearViewHolder's single text view by resource id and returns an
 * unbinder that clears it again. The unbinder works once; a second unbind throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class YearSelectorAdapter$YearViewHolder$$ViewBinder<T extends YearSelectorAdapter.YearViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    YearViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports a missing view using the field description, and castView converts
    // it to the field's TextView type.
    target.timeSeletorYearTv = finder.castView((View) finder.findRequiredView(source, R.id.time_seletor_year_tv, "field 'timeSeletorYearTv'"), R.id.time_seletor_year_tv, "field 'timeSeletorYearTv'");
    return unbinder;
  }

  protected YearViewHolderUnbinder<T> createUnbinder(T target) {
    return new YearViewHolderUnbinder<T>(target);
  }

  protected static class YearViewHolderUnbinder<T extends YearSelectorAdapter.YearViewHolder> implements Unbinder {
    private T target;

    protected YearViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so repeated unbinding fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.timeSeletorYearTv = null;
    }
  }
}
