/*
 * Binds DateSelectorAdapter.DataViewHolder's single text view by resource id and returns an
 * unbinder that clears it again. The unbinder works once; a second unbind throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DateSelectorAdapter$DataViewHolder$$ViewBinder<T extends DateSelectorAdapter.DataViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DataViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports a missing view using the field description, and castView converts
    // it to the field's TextView type.
    target.timeSeletorDataTv = finder.castView((View) finder.findRequiredView(source, R.id.time_seletor_data_tv, "field 'timeSeletorDataTv'"), R.id.time_seletor_data_tv, "field 'timeSeletorDataTv'");
    return unbinder;
  }

  protected DataViewHolderUnbinder<T> createUnbinder(T target) {
    return new DataViewHolderUnbinder<T>(target);
  }

  protected static class DataViewHolderUnbinder<T extends DateSelectorAdapter.DataViewHolder> implements Unbinder {
    private T target;

    protected DataViewHolderUnbinder(T target) {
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
      target.timeSeletorDataTv = null;
    }
  }
}
