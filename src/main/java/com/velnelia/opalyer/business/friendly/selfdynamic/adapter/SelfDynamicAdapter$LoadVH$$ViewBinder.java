/*
 * Binds the loading-row holder: bind finds the progress bar and text view by id and stores them on
 * the target, and the returned unbinder nulls both fields on its single permitted unbind.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SelfDynamicAdapter$LoadVH$$ViewBinder<T extends SelfDynamicAdapter.LoadVH>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LoadUnbinder<T> unbinder = createUnbinder(target);


    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so both views are
    // mandatory.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.loading_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.loading_text, "field 'mTvLoad'");
    return unbinder;
  }

  protected LoadUnbinder<T> createUnbinder(T target) {
    return new LoadUnbinder<T>(target);
  }

  protected static class LoadUnbinder<T extends SelfDynamicAdapter.LoadVH> implements Unbinder {
    private T target;

    protected LoadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a repeated unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the two fields that bind assigned.
     */
    protected void clearFields(T target) {
      target.mProgress = null;
      target.mTvLoad = null;
    }
  }
}
