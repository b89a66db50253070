/*
 * Connects the shop row holder's fields to views in its inflated layout, and later releases them.
 * bind looks up each of nine view ids in the source, casts the view where the field type needs it,
 * stores it on the holder and returns an unbinder from createUnbinder. That unbinder's unbind sets
 * the same fields back to null once. A second call fails, because its target reference is already
 * gone.
 */
package main.opalyer.homepager.self.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class HomeSelfAdapter$ShopVH$$ViewBinder<T extends HomeSelfAdapter.ShopVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder or
    // clearViews decides what unbind will later clear.
    ShopVHUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout. The quoted last argument names
    // the field in that failure message.
    target.mIvIcon = finder.castView(finder.<View>findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    target.mTvTitleName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"), R.id.tv_title_name, "field 'mTvTitleName'");
    target.mIvArrow = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
    target.mChargeRecycler = finder.castView(finder.<View>findRequiredView(source, R.id.charge_recycler, "field 'mChargeRecycler'"), R.id.charge_recycler, "field 'mChargeRecycler'");
    target.mJumpShopLayout = finder.castView(finder.<View>findRequiredView(source, R.id.jump_shop_layout, "field 'mJumpShopLayout'"), R.id.jump_shop_layout, "field 'mJumpShopLayout'");
    target.mChargeDoubleLayout = finder.castView(finder.<View>findRequiredView(source, R.id.charge_double_layout, "field 'mChargeDoubleLayout'"), R.id.charge_double_layout, "field 'mChargeDoubleLayout'");
    // These two fields are plain View, so no cast step is applied.
    target.viewBtmCharge = finder.findRequiredView(source, R.id.view_btm_charge, "field 'viewBtmCharge'");
    target.viewBtmShop = finder.findRequiredView(source, R.id.view_btm_shop, "field 'viewBtmShop'");
    target.ivBFlower = finder.castView(finder.<View>findRequiredView(source, R.id.basket_flower_active, "field 'ivBFlower'"), R.id.basket_flower_active, "field 'ivBFlower'");
    return unbinder;
  }

  protected ShopVHUnbinder<T> createUnbinder(T target) {
    return new ShopVHUnbinder<T>(target);
  }

  protected static class ShopVHUnbinder<T extends HomeSelfAdapter.ShopVH> implements Unbinder {
    private T target;

    protected ShopVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks whether unbinding already happened. It is nulled after clearing, so a
      // repeated call throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mIvIcon = null;
      target.mTvTitleName = null;
      target.mIvArrow = null;
      target.mChargeRecycler = null;
      target.mJumpShopLayout = null;
      target.mChargeDoubleLayout = null;
      target.viewBtmCharge = null;
      target.viewBtmShop = null;
      target.ivBFlower = null;
    }
  }
}
