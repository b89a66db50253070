/*
 * Binds the footer holder's progress bar and text view by resource id and returns an unbinder that
 * nulls both fields. The binder and unbinder work the same way as the card holder's binder, but
 * there are only two fields, and a second `unbind` throws.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameLoveWallAdapter$ProgressHolder$$ViewBinder<T extends GameLoveWallAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ProgressHolderUnbinder<T> unbinder = createUnbinder(target);
    // `findRequiredView` fails if `footer_pb` is missing from the footer layout, and `castView`
    // gives the holder's progress-bar type.
    target.footerPb = finder.castView((View) finder.findRequiredView(source, R.id.footer_pb, "field 'footerPb'"), R.id.footer_pb, "field 'footerPb'");
    target.footerTv = finder.castView((View) finder.findRequiredView(source, R.id.footer_tv, "field 'footerTv'"), R.id.footer_tv, "field 'footerTv'");
    return unbinder;
  }

  protected ProgressHolderUnbinder<T> createUnbinder(T target) {
    return new ProgressHolderUnbinder<T>(target);
  }

  protected static class ProgressHolderUnbinder<T extends GameLoveWallAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected ProgressHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null `target` means `unbind` has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.footerPb = null;
      target.footerTv = null;
    }
  }
}
