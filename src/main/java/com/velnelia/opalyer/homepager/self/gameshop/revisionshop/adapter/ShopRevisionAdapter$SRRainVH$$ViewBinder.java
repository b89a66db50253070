/*
 * Binds the prompt and charge text views of an SRRainVH holder by ID, casting each to its field
 * type, and returns an Unbinder whose unbind nulls both fields once.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SRRainVH$$ViewBinder<T extends ShopRevisionAdapter.SRRainVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own UnbinderImpl that clears
    // additional fields.
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.mTvRainbowPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_rainbow_prompt, "field 'mTvRainbowPrompt'"), R.id.tv_rainbow_prompt, "field 'mTvRainbowPrompt'");
    target.mTvRainbowCharge = finder.castView(finder.findRequiredView(source, R.id.tv_rainbow_charge, "field 'mTvRainbowCharge'"), R.id.tv_rainbow_charge, "field 'mTvRainbowCharge'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SRRainVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call: target is nulled after unbind(target) runs, so the holder is only
      // cleared once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvRainbowPrompt = null;
      target.mTvRainbowCharge = null;
    }
  }
}
