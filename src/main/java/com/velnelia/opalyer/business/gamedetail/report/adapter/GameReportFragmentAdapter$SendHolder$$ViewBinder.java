/*
 * Binds a SendHolder's single send text view from a source and returns an unbinder that clears it.
 * Calling unbind a second time throws.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportFragmentAdapter$SendHolder$$ViewBinder<T extends GameReportFragmentAdapter.SendHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SendHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing send view stops binding here with an error that names the txtSend field.
    view = finder.findRequiredView(source, R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    target.txtSend = finder.castView(view, R.id.fragment_gamereport_sendtxt, "field 'txtSend'");
    return unbinder;
  }

  protected SendHolderUnbinder<T> createUnbinder(T target) {
    return new SendHolderUnbinder<>(target);
  }

  protected static class SendHolderUnbinder<T extends GameReportFragmentAdapter.SendHolder> implements Unbinder {
    private T target;

    protected SendHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the target is nulled, any later unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.txtSend = null;
    }
  }
}
