/*
 * Binds the badge holder's image field to the view with id iv_friendly_have_badge in the source,
 * failing when that view is absent, and returns an unbinder that later sets the field back to
 * null.
 */
package com.velnelia.opalyer.business.friendly.mybadge.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class EachBadgeAdapter$BadgeHolder$$ViewBinder<T extends EachBadgeAdapter.BadgeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_friendly_have_badge, "field 'mIvBadge'");
    target.mIvBadge = (ImageView) finder.castView(view, R.id.iv_friendly_have_badge, "field 'mIvBadge'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends EachBadgeAdapter.BadgeHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the first call clears the field and drops the target, so a
      // second call finds the target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mIvBadge = null;
    }
  }
}
