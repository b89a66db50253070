/*
 * Binds the four view fields of MyGamesOthersPager from a source view hierarchy and returns an
 * unbinder that later sets them back to null. Each id is looked up through the Finder as a
 * required view, cast to the field's type and stored on the target. The returned unbinder keeps
 * the target until unbind releases it.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.velnelia.opalyer.R;

public class MyGamesOthersPager$$ViewBinder<T extends MyGamesOthersPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PagerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a failed lookup or cast reports which field it
    // was for.
    target.myGameORv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_rv, "field 'myGameORv'"), R.id.my_game_o_rv, "field 'myGameORv'");
    target.myGameORefreshSr = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'");
    target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
    target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    return unbinder;
  }

  protected PagerUnbinder<T> createUnbinder(T target) {
    return new PagerUnbinder<>(target);
  }

  /**
   * createUnbinder is protected, so a subclass can return an unbinder whose releaseViews clears
   * further fields.
   */
  protected static class PagerUnbinder<T extends MyGamesOthersPager> implements Unbinder {
    private T target;

    protected PagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first release, a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.myGameORv = null;
      target.myGameORefreshSr = null;
      target.emptyLl = null;
      target.emptyTv = null;
    }
  }
}
