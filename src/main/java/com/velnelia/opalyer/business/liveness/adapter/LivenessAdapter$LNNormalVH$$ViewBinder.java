/*
 * Connects the four views of a task row to the fields of an LNNormalVH and clears them again. bind
 * looks each id up in the source, casts it to the field's type and assigns it. It then returns a
 * NormalVhUnbinder whose unbind nulls those fields once; a second unbind throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.business.liveness.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class LivenessAdapter$LNNormalVH$$ViewBinder<T extends LivenessAdapter.LNNormalVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NormalVhUnbinder<T> unbinder = createUnbinder(target);
    // A missing id, or a view of the wrong type, makes the lookup throw with the field named in
    // its message.
    target.mIvTaskIcon = finder.castView(finder.findRequiredView(source, R.id.iv_liveness_task_icon, "field 'mIvTaskIcon'"), R.id.iv_liveness_task_icon, "field 'mIvTaskIcon'");
    target.mTvTaskName = finder.castView(finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'"), R.id.tv_task_name, "field 'mTvTaskName'");
    target.mTvTaskDecription = finder.castView(finder.findRequiredView(source, R.id.tv_task_decription, "field 'mTvTaskDecription'"), R.id.tv_task_decription, "field 'mTvTaskDecription'");
    target.mTvTaskStatus = finder.castView(finder.findRequiredView(source, R.id.tv_task_status, "field 'mTvTaskStatus'"), R.id.tv_task_status, "field 'mTvTaskStatus'");
    return unbinder;
  }

  protected NormalVhUnbinder<T> createUnbinder(T target) {
    return new NormalVhUnbinder<T>(target);
  }

  protected static class NormalVhUnbinder<T extends LivenessAdapter.LNNormalVH> implements Unbinder {
    private T target;

    protected NormalVhUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Only the references are cleared, because bind set no listeners on these views.
     */
    protected void clearViews(T target) {
      target.mIvTaskIcon = null;
      target.mTvTaskName = null;
      target.mTvTaskDecription = null;
      target.mTvTaskStatus = null;
    }
  }
}
