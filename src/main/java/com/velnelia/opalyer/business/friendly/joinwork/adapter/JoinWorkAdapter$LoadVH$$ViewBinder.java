/*
 * Fills the progress bar and loading text fields of a LoadVH footer holder by id and returns an
 * Unbinder that clears both. Each required lookup reports the named field if the view is missing.
 */
package com.velnelia.opalyer.business.friendly.joinwork.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class JoinWorkAdapter$LoadVH$$ViewBinder<T extends JoinWorkAdapter.LoadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    JoinWorkAdapter$LoadVH$$ViewBinder.LoadVHUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A required lookup, so a layout without this id fails here rather than binding null.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.loading_text, "field 'mTvLoad'");
    return viewBinding;
  }

  protected JoinWorkAdapter$LoadVH$$ViewBinder.LoadVHUnbinder<T> createUnbinder(
      T target) {
    return new JoinWorkAdapter$LoadVH$$ViewBinder.LoadVHUnbinder<>(target);
  }

  protected static class LoadVHUnbinder<T extends JoinWorkAdapter.LoadVH> implements Unbinder {
    private T target;

    protected LoadVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mProgress = null;
      target.mTvLoad = null;
    }
  }
}
