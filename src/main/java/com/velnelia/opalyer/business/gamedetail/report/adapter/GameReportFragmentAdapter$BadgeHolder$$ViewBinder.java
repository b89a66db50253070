/*
 * Binds a BadgeHolder's name and title text views from a source and returns an unbinder that nulls
 * them again. bind creates the unbinder first, then looks up and casts each required view into the
 * holder's fields. unbind may run only once.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportFragmentAdapter$BadgeHolder$$ViewBinder<T extends GameReportFragmentAdapter.BadgeHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BadgeHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The name field takes the view with the choose-more id, and the title field takes the
    // choose-more title id.
    view = finder.findRequiredView(source, R.id.gamereport_choose_more, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.gamereport_choose_more, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    return unbinder;
  }

  protected BadgeHolderUnbinder<T> createUnbinder(T target) {
    return new BadgeHolderUnbinder<>(target);
  }

  protected static class BadgeHolderUnbinder<T extends GameReportFragmentAdapter.BadgeHolder> implements Unbinder {
    private T target;

    protected BadgeHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls the stored target, so a second call on the same unbinder throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Protected, so a subclass can also clear any extra fields it binds.
     */
    protected void clearViews(T target) {
      target.txtName = null;
      target.txtTitle = null;
    }
  }
}
