/*
 * Binds the single progress bar of the load-more row holder by id and returns an unbinder that
 * sets that field back to null. No click listeners are bound, so the unbinder keeps no views of
 * its own.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameMaleVoteAdapter$LoadMoreVH$$ViewBinder<T extends GameMaleVoteAdapter.LoadMoreVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LoadMoreVHUnbinder<T> unbinder = createUnbinder(target);
    target.maleVoteLoadMorePb = finder.castView((View) finder.findRequiredView(source, R.id.male_vote_load_more_pb, "field 'maleVoteLoadMorePb'"), R.id.male_vote_load_more_pb, "field 'maleVoteLoadMorePb'");
    return unbinder;
  }

  protected LoadMoreVHUnbinder<T> createUnbinder(T target) {
    return new LoadMoreVHUnbinder<T>(target);
  }

  protected static class LoadMoreVHUnbinder<T extends GameMaleVoteAdapter.LoadMoreVH> implements Unbinder {
    private T target;

    protected LoadMoreVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the cleared flag: it is non-null until the first unbind, and any
      // second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {
      target.maleVoteLoadMorePb = null;
    }
  }
}
