/*
 * Connects the loading footer holder's progress bar and text to the ids loading_progress and
 * loading_text, and returns an unbinder that nulls both fields again. Unbinding works once: a
 * second unbind throws IllegalStateException because the stored target has already been set to
 * null.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PlayGameAdapter$LoadingVH$$ViewBinder<T extends PlayGameAdapter.LoadingVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LoadingVHUnbinder<T> unbinder = createUnbinder(target);
    // A missing id in the loading layout makes the lookup fail, with the quoted field name in the
    // error.
    target.mProgress = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    target.mTvLoad = (TextView) finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'"), R.id.loading_text, "field 'mTvLoad'");
    return unbinder;
  }

  protected LoadingVHUnbinder<T> createUnbinder(T target) {
    return new LoadingVHUnbinder<T>(target);
  }

  protected static class LoadingVHUnbinder<T extends PlayGameAdapter.LoadingVH> implements Unbinder {
    private T target;

    protected LoadingVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear further fields; unbind calls it before dropping the
     * target.
     */
    protected void clearViews(T target) {
      target.mProgress = null;
      target.mTvLoad = null;
    }
  }
}
