/*
 * Binds the reason-list row's nested RecyclerView and its title text into a ReportListHolder by
 * resource id. It returns an unbinder that nulls both fields again. The unbinder is created before
 * the lookups and holds only the target, so later unbinding touches the same holder instance.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportCommentAdapter$ReportListHolder$$ViewBinder<T extends ReportCommentAdapter.ReportListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportCommentAdapter$ReportListHolder$$ViewBinder.ReportListUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerViewList = finder.castView(finder.findRequiredView(source, R.id.gamereport_title_recycleview, "field 'recyclerViewList'"), R.id.gamereport_title_recycleview, "field 'recyclerViewList'");
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.gamereport_title_txt, "field 'txtName'"), R.id.gamereport_title_txt, "field 'txtName'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply a ReportListUnbinder subtype.
   */
  protected ReportCommentAdapter$ReportListHolder$$ViewBinder.ReportListUnbinder<T> createUnbinder(
      T target) {
    return new ReportCommentAdapter$ReportListHolder$$ViewBinder.ReportListUnbinder<T>(target);
  }

  protected static class ReportListUnbinder<T extends ReportCommentAdapter.ReportListHolder> implements Unbinder {
    private T target;

    protected ReportListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Clearing the reference here is what makes the check above fire on repeat calls.
      this.target = null;
    }

    protected void clearFields(T target) {
      // Mirrors bind: both fields it filled are reset.
      target.recyclerViewList = null;
      target.txtName = null;
    }
  }
}
