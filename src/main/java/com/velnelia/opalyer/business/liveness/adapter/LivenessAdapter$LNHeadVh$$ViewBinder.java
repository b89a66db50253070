/*
 * Connects the header row's eight views to the fields of an LNHeadVh and clears them again. bind
 * looks each id up in the source, casts it to the field's type and stores it on the target. It
 * then returns a HeadVhUnbinder that holds the same target, and that object's unbind nulls every
 * field once and refuses a second call. LNHeadVh's constructor calls ButterKnife.bind, which runs
 * this, before any field is read.
 */
package com.velnelia.opalyer.business.liveness.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class LivenessAdapter$LNHeadVh$$ViewBinder<T extends LivenessAdapter.LNHeadVh> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and holds the target before the fields are filled. It is made
    // through createUnbinder, so a subclass can return its own unbinder type.
    HeadVhUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source, and castView fails when the
    // view is not the field's type. The quoted field name only appears in those error messages. A
    // failure partway through leaves the earlier fields already set.
    target.mTvLiveness = finder.castView(finder.findRequiredView(source, R.id.tv_today_liveness, "field 'mTvLiveness'"), R.id.tv_today_liveness, "field 'mTvLiveness'");
    target.mTvDisplay = finder.castView(finder.findRequiredView(source, R.id.tv_display_day_liveness, "field 'mTvDisplay'"), R.id.tv_display_day_liveness, "field 'mTvDisplay'");
    target.mTvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mTvBack'"), R.id.iv_back, "field 'mTvBack'");
    target.mLivenessPb = finder.castView(finder.findRequiredView(source, R.id.liveness_pb, "field 'mLivenessPb'"), R.id.liveness_pb, "field 'mLivenessPb'");
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'"), R.id.container_layout, "field 'mContainer'");
    target.mChestLayout = finder.castView(finder.findRequiredView(source, R.id.chest_container_layout, "field 'mChestLayout'"), R.id.chest_container_layout, "field 'mChestLayout'");
    target.mChestTipLayout = finder.castView(finder.findRequiredView(source, R.id.chest_tip_layout, "field 'mChestTipLayout'"), R.id.chest_tip_layout, "field 'mChestTipLayout'");
    target.mChestUnopenLayout = finder.castView(finder.findRequiredView(source, R.id.chest_unopen_rl, "field 'mChestUnopenLayout'"), R.id.chest_unopen_rl, "field 'mChestUnopenLayout'");
    return unbinder;
  }

  protected HeadVhUnbinder<T> createUnbinder(T target) {
    return new HeadVhUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind, so the fields can be nulled there and the target reference
   * dropped afterwards.
   */
  protected static class HeadVhUnbinder<T extends LivenessAdapter.LNHeadVh> implements Unbinder {
    private T target;

    protected HeadVhUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the first unbind nulls target, a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Only the field references are cleared, since bind attached no listeners to these views.
     */
    protected void clearViews(T target) {
      target.mTvLiveness = null;
      target.mTvDisplay = null;
      target.mTvBack = null;
      target.mLivenessPb = null;
      target.mContainer = null;
      target.mChestLayout = null;
      target.mChestTipLayout = null;
      target.mChestUnopenLayout = null;
    }
  }
}
