/*
 * Fills ChargeAdapter.Holder2's TextView and LinearLayout fields from the holder's item view and
 * returns an Unbinder that later nulls them. Each view is found by resource id through the Finder,
 * which fails naming the field when the view is absent, and is then cast to the field's type. The
 * returned Holder2Unbinder works once; a second unbind throws.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChargeAdapter$Holder2$$ViewBinder<T extends ChargeAdapter.Holder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    Holder2Unbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'");
    target.count5TextView = finder.castView(view, R.id.count_5_TextView, "field 'count5TextView'");
    // This resource id matches the one Holder1 uses, so both item layouts must define a view with
    // it.
    view = finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    target.cashDeskChargeTypeLl = finder.castView(view, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    return unbinder;
  }

  protected Holder2Unbinder<T> createUnbinder(T target) {
    return new Holder2Unbinder(target);
  }

  protected static class Holder2Unbinder<T extends ChargeAdapter.Holder2> implements Unbinder {
    private T target;

    protected Holder2Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls both view fields so the holder stops referencing views that were released.
     */
    protected void clearViews(T target) {
      target.count5TextView = null;
      target.cashDeskChargeTypeLl = null;
    }
  }
}
