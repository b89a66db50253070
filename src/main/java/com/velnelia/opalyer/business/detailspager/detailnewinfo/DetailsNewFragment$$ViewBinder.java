/*
 * Binds the fragment's contentRv field to the view with id content_rv through ButterKnife's
 * Finder, and returns an Unbinder that later sets that field back to null. bind must run before
 * unbind, and a second unbind throws.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DetailsNewFragment$$ViewBinder<T extends DetailsNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when content_rv is absent, so a layout without that id stops binding
    // here instead of leaving contentRv null.
    target.contentRv = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'contentRv'"), R.id.content_rv, "field 'contentRv'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends DetailsNewFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.contentRv = null;
    }
  }
}
