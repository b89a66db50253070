/*
 * Binds the footer holder's progress bar, tip text and container layout by finding each required
 * view id in the source and casting it to its field's type. It then returns an unbinder that later
 * nulls those same three fields. bind calls createUnbinder before any lookup, so a subclass can
 * return an unbinder that clears more fields.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RankFlowerAdapter$BottomViewHolder$$ViewBinder<T extends RankFlowerAdapter.BottomViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mBottomPro =finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'mBottomPro'"), R.id.rv_bottom_pro, "field 'mBottomPro'");
    target.mBottomTips =finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'mBottomTips'"), R.id.rv_bottom_tv, "field 'mBottomTips'");
    target.mBottomLayout =finder.castView(finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'mBottomLayout'"), R.id.rv_bottom_ll, "field 'mBottomLayout'");
    return unbinder;
  }

  protected BottomViewHolderUnbinder<T> createUnbinder(T target) {
    return new BottomViewHolderUnbinder<T>(target);
  }

  protected static class BottomViewHolderUnbinder<T extends RankFlowerAdapter.BottomViewHolder> implements Unbinder {
    private T target;

    protected BottomViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call throws here
      // instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mBottomPro = null;
      target.mBottomTips = null;
      target.mBottomLayout = null;
    }
  }
}
