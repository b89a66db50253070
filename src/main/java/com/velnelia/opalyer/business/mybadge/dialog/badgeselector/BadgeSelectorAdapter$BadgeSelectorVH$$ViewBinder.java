/*
 * Binds the four required views of a badge selector row onto a BadgeSelectorVH and returns an
 * Unbinder that clears them again. bind looks each view up by id through the Finder, casts it to
 * the field's type and assigns it. The returned unbinder keeps the target until its single allowed
 * unbind call.
 */
package com.velnelia.opalyer.business.mybadge.dialog.badgeselector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class BadgeSelectorAdapter$BadgeSelectorVH$$ViewBinder<T extends BadgeSelectorAdapter.BadgeSelectorVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BadgeSelectorVHUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, so a row layout missing any of
    // these four ids fails at bind time; the description string names the field in that error.
    target.myBadgeSelectorItemIconIv = finder.castView(finder.findRequiredView(source, R.id.my_badge_selector_item_icon_iv, "field 'myBadgeSelectorItemIconIv'"), R.id.my_badge_selector_item_icon_iv, "field 'myBadgeSelectorItemIconIv'");
    target.myBadgeSelectorItemNameTv = finder.castView(finder.findRequiredView(source, R.id.my_badge_selector_item_name_tv, "field 'myBadgeSelectorItemNameTv'"), R.id.my_badge_selector_item_name_tv, "field 'myBadgeSelectorItemNameTv'");
    target.myBadgeSelectorItemRl = finder.castView(finder.findRequiredView(source, R.id.my_badge_selector_item_rl, "field 'myBadgeSelectorItemRl'"), R.id.my_badge_selector_item_rl, "field 'myBadgeSelectorItemRl'");
    target.myBadgeSelectorItemLl = finder.castView(finder.findRequiredView(source, R.id.my_badge_selector_item_ll, "field 'myBadgeSelectorItemLl'"), R.id.my_badge_selector_item_ll, "field 'myBadgeSelectorItemLl'");
    return viewBinding;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder that also releases extra views.
   */
  protected BadgeSelectorVHUnbinder<T> createUnbinder(T target) {
    return new BadgeSelectorVHUnbinder<>(target);
  }

  protected static class BadgeSelectorVHUnbinder<T extends BadgeSelectorAdapter.BadgeSelectorVH> implements Unbinder {
    private T target;

    protected BadgeSelectorVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after release, so a second unbind is detected and rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind assigned.
     */
    protected void releaseViews(T target) {
      target.myBadgeSelectorItemIconIv = null;
      target.myBadgeSelectorItemNameTv = null;
      target.myBadgeSelectorItemRl = null;
      target.myBadgeSelectorItemLl = null;
    }
  }
}
