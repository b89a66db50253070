/*
 * Binds the single ImageView of an SROneADVH holder, found by tv_one_adver and cast to the field
 * type, and returns an Unbinder that nulls it.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SROneADVH$$ViewBinder<T extends ShopRevisionAdapter.SROneADVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.mTvOneAdver = finder.castView(finder.findRequiredView(source, R.id.tv_one_adver, "field 'mTvOneAdver'"), R.id.tv_one_adver, "field 'mTvOneAdver'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SROneADVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call nulls target after clearing mTvOneAdver;
      // unbind(T) is the overridable clearing step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvOneAdver = null;
    }
  }
}
