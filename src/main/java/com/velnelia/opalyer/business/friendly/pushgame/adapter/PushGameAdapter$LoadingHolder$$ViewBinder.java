/*
 * Ties a PushGameAdapter.LoadingHolder to its inflated layout. bind finds the progress bar and the
 * loading text by resource id, casts them and stores them in the holder's fields. It returns an
 * unbinder that later sets those same two fields back to null.
 */
package com.velnelia.opalyer.business.friendly.pushgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PushGameAdapter$LoadingHolder$$ViewBinder<T extends PushGameAdapter.LoadingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present under source; the quoted field name only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.loading_text, "field 'mTvLoad'");
    return unbinder;
  }

  protected PushGameAdapter$LoadingHolder$$ViewBinder.LoadingHolderUnbinder<T> createUnbinder(
      T target) {
    return new LoadingHolderUnbinder<>(target);
  }

  protected static class LoadingHolderUnbinder<T extends PushGameAdapter.LoadingHolder> implements Unbinder {
    private T target;

    protected LoadingHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder works only once: after the first call target is null, so a second call throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mProgress = null;
      target.mTvLoad = null;
    }
  }
}
