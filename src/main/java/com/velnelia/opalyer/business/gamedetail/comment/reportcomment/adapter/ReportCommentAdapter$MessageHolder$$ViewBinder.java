/*
 * Binds the three views of the message-entry row (title text, message box and count text) from a
 * source view into a MessageHolder's fields. It returns an unbinder that later sets those same
 * three fields back to null. Each lookup is by resource id, and the quoted field name is passed
 * along with it to the finder.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportCommentAdapter$MessageHolder$$ViewBinder<T extends ReportCommentAdapter.MessageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportCommentAdapter$MessageHolder$$ViewBinder.MessageUnbinder<T> unbinder = createUnbinder(target);
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.gamereport_message_txt, "field 'txtTitle'"), R.id.gamereport_message_txt, "field 'txtTitle'");
    target.editTextMess = finder.castView(finder.findRequiredView(source, R.id.gamereport_message_edit, "field 'editTextMess'"), R.id.gamereport_message_edit, "field 'editTextMess'");
    target.txtCount = finder.castView(finder.findRequiredView(source, R.id.gamereport_count_txt, "field 'txtCount'"), R.id.gamereport_count_txt, "field 'txtCount'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own MessageUnbinder subtype.
   */
  protected ReportCommentAdapter$MessageHolder$$ViewBinder.MessageUnbinder<T> createUnbinder(T target) {
    return new ReportCommentAdapter$MessageHolder$$ViewBinder.MessageUnbinder<T>(target);
  }

  protected static class MessageUnbinder<T extends ReportCommentAdapter.MessageHolder> implements Unbinder {
    private T target;

    protected MessageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works once: the first call nulls target, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the holder reference marks this unbinder as spent and stops it keeping the holder
      // reachable.
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the holder keeps no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.txtTitle = null;
      target.editTextMess = null;
      target.txtCount = null;
    }
  }
}
