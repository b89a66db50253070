/*
 * Binds the single send-button text view of a SendHolder by resource id and returns an unbinder
 * that nulls it again. Each unbinder can be used once.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportCommentAdapter$SendHolder$$ViewBinder<T extends ReportCommentAdapter.SendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportCommentAdapter$SendHolder$$ViewBinder.SendUnbinder<T> unbinder = createUnbinder(target);
    target.txtSend = finder.castView(finder.findRequiredView(source, R.id.fragment_gamereport_sendtxt, "field 'txtSend'"), R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return a SendUnbinder subtype.
   */
  protected ReportCommentAdapter$SendHolder$$ViewBinder.SendUnbinder<T> createUnbinder(T target) {
    return new ReportCommentAdapter$SendHolder$$ViewBinder.SendUnbinder<T>(target);
  }

  protected static class SendUnbinder<T extends ReportCommentAdapter.SendHolder> implements Unbinder {
    private T target;

    protected SendUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind does work; repeated calls throw, since target is nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      // The only field bind assigned, so the only one to reset.
      target.txtSend = null;
    }
  }
}
