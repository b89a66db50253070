/*
 * Binds the footer holder's progress bar and label to their ids and later clears them. bind looks
 * up each required view in source and casts it into the holder field. The returned unbinder nulls
 * both fields on its first unbind call and throws on any later call.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorGameAdapter$ProgressHolder$$ViewBinder<T extends InvestorGameAdapter.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.footer_pb, "field 'mFootPro'");
    target.mFootPro = finder.castView(view, R.id.footer_pb, "field 'mFootPro'");
    view = finder.findRequiredView(source, R.id.footer_tv, "field 'mFootText'");
    target.mFootText = finder.castView(view, R.id.footer_tv, "field 'mFootText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InvestorGameAdapter.ProgressHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the holder reference after clearing, so the holder can be collected even if the
      // unbinder is kept.
      target = null;
    }

    protected void unbind(T target) {
      target.mFootPro = null;
      target.mFootText = null;
    }
  }
}
