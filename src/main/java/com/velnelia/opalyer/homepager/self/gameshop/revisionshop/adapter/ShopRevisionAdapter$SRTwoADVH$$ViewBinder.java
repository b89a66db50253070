/*
 * Binds the left and right ImageViews of an SRTwoADVH holder, found by tv_two_left and
 * tv_two_right and cast to the field type, and returns an Unbinder that nulls both.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SRTwoADVH$$ViewBinder<T extends ShopRevisionAdapter.SRTwoADVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    // Lookups run in field order, so a missing left view fails before the right one is looked up.
    target.mTvTwoLeft = finder.castView(finder.findRequiredView(source, R.id.tv_two_left, "field 'mTvTwoLeft'"), R.id.tv_two_left, "field 'mTvTwoLeft'");
    target.mTvTwoRight = finder.castView(finder.findRequiredView(source, R.id.tv_two_right, "field 'mTvTwoRight'"), R.id.tv_two_right, "field 'mTvTwoRight'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SRTwoADVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is null after the first unbind, so a repeat
      // throws IllegalStateException instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTwoLeft = null;
      target.mTvTwoRight = null;
    }
  }
}
