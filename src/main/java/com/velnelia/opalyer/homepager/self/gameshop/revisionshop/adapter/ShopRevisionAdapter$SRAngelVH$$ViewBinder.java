/*
 * Binds the two text views of an SRAngelVH holder by ID and returns an Unbinder that clears them
 * later. bind looks each view up in source and casts it to the field's type; unbind nulls the same
 * two fields so the holder stops referencing its views.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SRAngelVH$$ViewBinder<T extends ShopRevisionAdapter.SRAngelVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.mTvAngelPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_angel_prompt, "field 'mTvAngelPrompt'"), R.id.tv_angel_prompt, "field 'mTvAngelPrompt'");
    target.mTvAngelOpen = finder.castView(finder.findRequiredView(source, R.id.tv_angel_open, "field 'mTvAngelOpen'"), R.id.tv_angel_open, "field 'mTvAngelOpen'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SRAngelVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first; a subclass can
      // override unbind(T) to clear more fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvAngelPrompt = null;
      target.mTvAngelOpen = null;
    }
  }
}
