/*
 * Binds a reason row's name text, check image and check-area layout into a ListViewHolder by
 * resource id. It returns an unbinder that nulls those three fields again. The unbinder is created
 * first and keeps only the target holder, so a later unbind clears the same instance that was
 * bound.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportCommentChooseAdapter$ListViewHolder$$ViewBinder<T extends ReportCommentChooseAdapter.ListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportCommentChooseAdapter$ListViewHolder$$ViewBinder.ListViewUnbinder<T> unbinder = createUnbinder(target);
    target.txtName = finder.castView(finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'"), R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'");
    target.imgCheck = finder.castView(finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'"), R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'");
    target.llCheck = finder.castView(finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'"), R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return a ListViewUnbinder subtype.
   */
  protected ReportCommentChooseAdapter$ListViewHolder$$ViewBinder.ListViewUnbinder<T> createUnbinder(
      T target) {
    return new ReportCommentChooseAdapter$ListViewHolder$$ViewBinder.ListViewUnbinder<T>(target);
  }

  protected static class ListViewUnbinder<T extends ReportCommentChooseAdapter.ListViewHolder> implements Unbinder {
    private T target;

    protected ListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works once per unbinder: target is nulled after clearing, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference also stops this unbinder keeping the holder reachable.
      this.target = null;
    }

    /**
     * Resets the same three fields bind filled, leaving the holder with no view references.
     */
    protected void clearFields(T target) {
      target.txtName = null;
      target.imgCheck = null;
      target.llCheck = null;
    }
  }
}
