/*
 * Looks up the three footer views of a RoleRankAdapter.LoadMoreViewHolder by resource id and
 * returns an Unbinder that sets them back to null. bind must run before the holder's fields are
 * read. The returned unbinder works once, and a second unbind call throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RoleRankAdapter$LoadMoreViewHolder$$ViewBinder<T extends RoleRankAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target while the fields
    // are being filled.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
    target.loadingProgress = finder.castView(view, R.id.loading_progress, "field 'loadingProgress'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    return unbinder;
  }

  protected LoadMoreViewHolderUnbinder<T> createUnbinder(T target) {
    return new LoadMoreViewHolderUnbinder<T>(target);
  }

  protected static class LoadMoreViewHolderUnbinder<T extends RoleRankAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected LoadMoreViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag, because it is non-null only until the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Protected so that a subclass can clear more fields; it runs once for each successful unbind.
     */
    protected void clearViews(T target) {
      target.loadingProgress = null;
      target.loadingText = null;
      target.loadingView = null;
    }
  }
}
