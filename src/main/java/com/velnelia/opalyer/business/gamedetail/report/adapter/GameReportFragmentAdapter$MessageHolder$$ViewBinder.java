/*
 * Binds a MessageHolder's title text, message edit box and remaining-count text from a source and
 * returns an unbinder that later nulls all three. bind creates the unbinder first, then looks up
 * each required view in turn and casts it into the matching field. The unbinder can clear the
 * fields only once.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportFragmentAdapter$MessageHolder$$ViewBinder<T extends GameReportFragmentAdapter.MessageHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MessageHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gamereport_message_txt, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.gamereport_message_txt, "field 'txtTitle'");
    // castView converts the found view to the field's declared type, here an EditText.
    view = finder.findRequiredView(source, R.id.gamereport_message_edit, "field 'editTextMess'");
    target.editTextMess = finder.castView(view, R.id.gamereport_message_edit, "field 'editTextMess'");
    view = finder.findRequiredView(source, R.id.gamereport_count_txt, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.gamereport_count_txt, "field 'txtCount'");
    return unbinder;
  }

  protected MessageHolderUnbinder<T> createUnbinder(T target) {
    return new MessageHolderUnbinder<>(target);
  }

  protected static class MessageHolderUnbinder<T extends GameReportFragmentAdapter.MessageHolder> implements Unbinder {
    private T target;

    protected MessageHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Keep this list in step with bind, so that every field filled there is released here.
     */
    protected void clearViews(T target) {
      target.txtTitle = null;
      target.editTextMess = null;
      target.txtCount = null;
    }
  }
}
