/*
 * Connects the five header views of PlayGameAdapter.HeadViewHolder to their layout ids and later
 * releases them. bind looks up each required view in the source, checks its class and stores it in
 * the holder's field, then returns the unbinder built by createUnbinder. That unbinder's unbind
 * nulls the same five fields once and refuses a second call.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PlayGameAdapter$HeadViewHolder$$ViewBinder<T extends PlayGameAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HeadViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // inflated header, and castView checks that the view's class matches the field.
    target.mTvRuntime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_all_runtime, "field 'mTvRuntime'"), R.id.tv_all_runtime, "field 'mTvRuntime'");
    target.mTvRuntimeSort = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_runtime_sort, "field 'mTvRuntimeSort'"), R.id.tv_runtime_sort, "field 'mTvRuntimeSort'");
    target.mRSLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.runtime_sort_layout, "field 'mRSLayout'"), R.id.runtime_sort_layout, "field 'mRSLayout'");
    target.mTvflowerSort = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_sendflower_sort, "field 'mTvflowerSort'"), R.id.tv_sendflower_sort, "field 'mTvflowerSort'");
    target.mFSLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.sendflower_sort_layout, "field 'mFSLayout'"), R.id.sendflower_sort_layout, "field 'mFSLayout'");
    return unbinder;
  }

  protected HeadViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeadViewHolderUnbinder<T>(target);
  }

  protected static class HeadViewHolderUnbinder<T extends PlayGameAdapter.HeadViewHolder> implements Unbinder {
    private T target;

    protected HeadViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of acting on a null target; setting target to null
      // afterwards is what marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTvRuntime = null;
      target.mTvRuntimeSort = null;
      target.mRSLayout = null;
      target.mTvflowerSort = null;
      target.mFSLayout = null;
    }
  }
}
