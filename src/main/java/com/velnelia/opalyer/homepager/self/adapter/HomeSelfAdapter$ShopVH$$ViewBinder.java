/*
 * Attaches a ShopVH holder's six view fields to the views with matching ids found in the source,
 * and returns an unbinder that later clears those same fields. Each lookup goes through the
 * Finder: the view is required by id, then cast to the field's type. bind must run before the
 * holder's fields are read, and unbind may run only once per bind.
 */
package com.velnelia.opalyer.homepager.self.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class HomeSelfAdapter$ShopVH$$ViewBinder<T extends com.velnelia.opalyer.homepager.self.adapter.HomeSelfAdapter.ShopVH>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any field is assigned and keeps the target, so the returned
    // object can clear exactly the fields filled below.
    ShopVHUnbinder<T> unbinder = createUnbinder(target);

    // Each lookup passes the id and the field name; the name is text for the error raised when the
    // id is absent or the view has the wrong type.
    target.mIvIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    target.mTvTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"), R.id.tv_title_name, "field 'mTvTitleName'");
    target.mIvArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
    target.mChargeRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.charge_recycler, "field 'mChargeRecycler'"), R.id.charge_recycler, "field 'mChargeRecycler'");
    target.mJumpShopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.jump_shop_layout, "field 'mJumpShopLayout'"), R.id.jump_shop_layout, "field 'mJumpShopLayout'");
    target.mChargeDoubleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.charge_double_layout, "field 'mChargeDoubleLayout'"), R.id.charge_double_layout, "field 'mChargeDoubleLayout'");

    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can supply its own unbinder that also clears
   * extra fields.
   */
  protected ShopVHUnbinder<T> createUnbinder(T target) {
    return new ShopVHUnbinder<>(target);
  }

  protected static class ShopVHUnbinder<T extends com.velnelia.opalyer.homepager.self.adapter.HomeSelfAdapter.ShopVH>
          implements Unbinder {
    private T target;

    protected ShopVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled below after release, so a second unbind call lands here and throws
      // rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Must list the same six fields that bind assigns, or the holder keeps references to views
     * after unbinding.
     */
    protected void releaseViews(T target) {
      target.mIvIcon = null;
      target.mTvTitleName = null;
      target.mIvArrow = null;
      target.mChargeRecycler = null;
      target.mJumpShopLayout = null;
      target.mChargeDoubleLayout = null;
    }
  }
}
