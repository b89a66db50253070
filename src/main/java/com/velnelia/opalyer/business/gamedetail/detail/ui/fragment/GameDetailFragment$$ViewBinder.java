/*
 * Binds the fragment's RecyclerView field to the view with id game_detail_recyclerview, found
 * through the given Finder, and returns an unbinder that later sets that field back to null. The
 * unbinder holds its target only until the first unbind; a second unbind throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.business.gamedetail.detail.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameDetailFragment$$ViewBinder<T extends GameDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.game_detail_recyclerview, "field 'mRecyclerView'"), R.id.game_detail_recyclerview, "field 'mRecyclerView'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends GameDetailFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the reference is what makes a repeated unbind fail the null check above.
      target = null;
    }

    protected void unbindFields(T target) {
      target.mRecyclerView = null;
    }
  }
}
