/*
 * Binds the loading footer holder's progress bar and text view from its layout, and returns an
 * unbinder that nulls both fields again.
 */
package com.velnelia.opalyer.business.friendly.recentgame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * 代码由工具生成，请勿修改！
 */
public class RecentGameAdapter$LoadHolder$$ViewBinder<T extends RecentGameAdapter.LoadHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LoadHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field if the id is absent; castView then
    // converts the view to the field's declared type.
    target.mProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'mProgress'"), R.id.loading_progress, "field 'mProgress'");
    target.mTvLoad = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mTvLoad'"), R.id.loading_text, "field 'mTvLoad'");
    return unbinder;
  }

  protected LoadHolderUnbinder<T> createUnbinder(T target) {
    return new LoadHolderUnbinder<T>(target);
  }

  protected static class LoadHolderUnbinder<T extends RecentGameAdapter.LoadHolder> implements Unbinder {
    private T target;

    protected LoadHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Overridable, so a subclass unbinder can clear further fields.
     */
    protected void unbindViews(T target) {
      target.mProgress = null;
      target.mTvLoad = null;
    }
  }
}
