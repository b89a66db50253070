/*
 * Binds a ReportListHolder's nested RecyclerView and its heading text view, and returns an
 * unbinder that nulls both again. bind creates the unbinder around the target, then looks up each
 * required view by id and casts it into the field. unbind clears the fields and then drops its own
 * target reference, so it can run only once.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportFragmentAdapter$ReportListHolder$$ViewBinder<T extends GameReportFragmentAdapter.ReportListHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportListHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The nested list view must exist in the source, or findRequiredView fails and names this
    // field.
    view = finder.findRequiredView(source, R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    target.recyclerViewList = finder.castView(view, R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    view = finder.findRequiredView(source, R.id.gamereport_title_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.gamereport_title_txt, "field 'txtName'");
    return unbinder;
  }

  protected ReportListHolderUnbinder<T> createUnbinder(T target) {
    return new ReportListHolderUnbinder<>(target);
  }

  protected static class ReportListHolderUnbinder<T extends GameReportFragmentAdapter.ReportListHolder> implements Unbinder {
    private T target;

    protected ReportListHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the reference was cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.recyclerViewList = null;
      target.txtName = null;
    }
  }
}
