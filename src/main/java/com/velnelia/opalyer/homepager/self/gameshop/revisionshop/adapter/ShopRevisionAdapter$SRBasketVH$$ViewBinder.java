/*
 * Binds eight text views of an SRBasketVH holder and returns an Unbinder that clears them again.
 * The eight are the flower and basket prompts, the charge, month and year buttons, the expiry text
 * and the two price labels. Each lookup goes through findRequiredView, so the layout must contain
 * every listed ID; castView then converts the view to the field's type. The unbind pass nulls the
 * same eight fields that bind set.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SRBasketVH$$ViewBinder<T extends ShopRevisionAdapter.SRBasketVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.mTvFlowerPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_flower_prompt, "field 'mTvFlowerPrompt'"), R.id.tv_flower_prompt, "field 'mTvFlowerPrompt'");
    target.mTvBasketTime = finder.castView(finder.findRequiredView(source, R.id.tv_basket_time, "field 'mTvBasketTime'"), R.id.tv_basket_time, "field 'mTvBasketTime'");
    target.mTvFlowerCharge = finder.castView(finder.findRequiredView(source, R.id.tv_flower_charge, "field 'mTvFlowerCharge'"), R.id.tv_flower_charge, "field 'mTvFlowerCharge'");
    target.mTvBasketPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_basket_prompt, "field 'mTvBasketPrompt'"), R.id.tv_basket_prompt, "field 'mTvBasketPrompt'");
    target.mTvBasketMonth = finder.castView(finder.findRequiredView(source, R.id.tv_basket_month, "field 'mTvBasketMonth'"), R.id.tv_basket_month, "field 'mTvBasketMonth'");
    target.mTvBasketYear = finder.castView(finder.findRequiredView(source, R.id.tv_basket_year, "field 'mTvBasketYear'"), R.id.tv_basket_year, "field 'mTvBasketYear'");
    // The price fields come from IDs whose names differ from the field names: mTvMonthPrice from
    // tv_month_basket_value and mTvYearPrice from tv_year_basket_value.
    target.mTvMonthPrice = finder.castView(finder.findRequiredView(source, R.id.tv_month_basket_value, "field 'mTvMonthPrice'"), R.id.tv_month_basket_value, "field 'mTvMonthPrice'");
    target.mTvYearPrice = finder.castView(finder.findRequiredView(source, R.id.tv_year_basket_value, "field 'mTvYearPrice'"), R.id.tv_year_basket_value, "field 'mTvYearPrice'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SRBasketVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard makes unbind one-shot: after the first call target is null, and a repeat throws
      // instead of touching the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that does the clearing; a subclass that binds extra fields would null them
     * here too.
     */
    protected void unbind(T target) {
      target.mTvFlowerPrompt = null;
      target.mTvBasketTime = null;
      target.mTvFlowerCharge = null;
      target.mTvBasketPrompt = null;
      target.mTvBasketMonth = null;
      target.mTvBasketYear = null;
      target.mTvMonthPrice = null;
      target.mTvYearPrice = null;
    }
  }
}
