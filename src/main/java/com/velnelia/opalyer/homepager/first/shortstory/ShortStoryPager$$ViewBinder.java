/*
 * Butter Knife binder for ShortStoryPager. bind looks up the two required views in source by id,
 * casts them into the pager's fields, and returns an unbinder that keeps a reference to the pager.
 * Calling unbind sets those fields to null and then drops the pager reference.
 */
package com.velnelia.opalyer.homepager.first.shortstory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShortStoryPager$$ViewBinder<T extends ShortStoryPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.shortStoryWb = finder.castView(finder.findRequiredView(source, R.id.home_first_guide_wb, "field 'shortStoryWb'"), R.id.home_first_guide_wb, "field 'shortStoryWb'");
    target.shortstoryRefresh = finder.castView(finder.findRequiredView(source, R.id.shortstory_refresh, "field 'shortstoryRefresh'"), R.id.shortstory_refresh, "field 'shortstoryRefresh'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<T>(target);
  }

  protected static class UnbinderImpl <T extends ShortStoryPager> implements Unbinder {
    private T pager;

    protected UnbinderImpl(T target) {
      this.pager = target;
    }

    @Override
    public final void unbind() {
      // A null pager means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (pager == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(pager);
      pager = null;
    }

    protected void clearFields(T target) {
      target.shortStoryWb = null;
      target.shortstoryRefresh = null;
    }
  }
}
