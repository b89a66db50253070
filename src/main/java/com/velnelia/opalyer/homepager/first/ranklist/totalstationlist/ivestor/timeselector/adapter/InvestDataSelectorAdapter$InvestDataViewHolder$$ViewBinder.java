/*
 * Attaches a year row's label and month grid to the selector holder's fields, then clears them on
 * unbind. bind takes each view from source by its id and casts it, with the grid cast to the
 * custom grid type the field declares. A missing view fails with the quoted field name.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MyGridView;
import com.velnelia.opalyer.R;

public class InvestDataSelectorAdapter$InvestDataViewHolder$$ViewBinder<T extends InvestDataSelectorAdapter.InvestDataViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textView_invest_year_select, "field 'textViewInvestYearSelect'");
    target.textViewInvestYearSelect = finder.castView(view, R.id.textView_invest_year_select, "field 'textViewInvestYearSelect'");
    view = finder.findRequiredView(source, R.id.gridView_invest_month_select, "field 'gridViewInvestMonthSelect'");
    target.gridViewInvestMonthSelect = finder.castView(view, R.id.gridView_invest_month_select, "field 'gridViewInvestMonthSelect'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears additional fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InvestDataSelectorAdapter.InvestDataViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is set to null once the fields have been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textViewInvestYearSelect = null;
      target.gridViewInvestMonthSelect = null;
    }
  }
}
