/*
 * Fills a ProgressHolder's progress bar and text fields from views found by id in the source. It
 * returns an unbinder that nulls both fields again on its single allowed unbind call; a repeat
 * call throws.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class EditorFavAdapter$ProgressHolder$$ViewBinder<T extends EditorFavAdapter.ProgressHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required; a missing id fails the whole bind before the unbinder is returned.
    view = finder.findRequiredView(source, R.id.footer_pb, "field 'footerPb'");
    target.footerPb = finder.castView(view, R.id.footer_pb, "field 'footerPb'");
    view = finder.findRequiredView(source, R.id.footer_tv, "field 'footerTv'");
    target.footerTv = finder.castView(view, R.id.footer_tv, "field 'footerTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditorFavAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so this check makes any second unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
        target.footerPb = null;
        target.footerTv = null;
    }
  }
}
