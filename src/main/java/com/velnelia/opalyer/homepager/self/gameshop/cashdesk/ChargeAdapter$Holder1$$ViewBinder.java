/*
 * Fills ChargeAdapter.Holder1's ImageView and LinearLayout fields from the holder's item view and
 * returns an Unbinder that clears them. For each field, bind looks the view up by resource id
 * through the Finder, which fails with a message naming that field if the view is absent, and then
 * casts it to the field's type. The returned Holder1Unbinder keeps the holder until unbind runs; a
 * second unbind throws.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChargeAdapter$Holder1$$ViewBinder<T extends ChargeAdapter.Holder1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    Holder1Unbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.cash_desk_charge_type_iv, "field 'cashDeskChargeTypeIv'");
    target.cashDeskChargeTypeIv = finder.castView(view, R.id.cash_desk_charge_type_iv, "field 'cashDeskChargeTypeIv'");
    view = finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    target.cashDeskChargeTypeLl = finder.castView(view, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
    return unbinder;
  }

  /**
   * A protected factory hook, so a subclass can return its own Holder1Unbinder with extra
   * clearing.
   */
  protected Holder1Unbinder<T> createUnbinder(T target) {
    return new Holder1Unbinder(target);
  }

  protected static class Holder1Unbinder<T extends ChargeAdapter.Holder1> implements Unbinder {
    private T target;

    protected Holder1Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing marks the bindings as released, so any later unbind
      // call throws IllegalStateException instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.cashDeskChargeTypeIv = null;
      target.cashDeskChargeTypeLl = null;
    }
  }
}
