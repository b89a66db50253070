/*
 * Binds a DubHolder's name and title text views and returns an unbinder that nulls them again. It
 * uses the same two ids as the badge binder, because both holders inflate the same item layout.
 * bind builds the unbinder first, then fills each field from its required view.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportFragmentAdapter$DubHolder$$ViewBinder<T extends GameReportFragmentAdapter.DubHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DubHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes findRequiredView fail at bind time, and the field description names the
    // missing view.
    view = finder.findRequiredView(source, R.id.gamereport_choose_more, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.gamereport_choose_more, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.gamereport_choose_more_title_txt, "field 'txtTitle'");
    return unbinder;
  }

  protected DubHolderUnbinder<T> createUnbinder(T target) {
    return new DubHolderUnbinder<>(target);
  }

  protected static class DubHolderUnbinder<T extends GameReportFragmentAdapter.DubHolder> implements Unbinder {
    private T target;

    protected DubHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because the first call dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.txtName = null;
      target.txtTitle = null;
    }
  }
}
