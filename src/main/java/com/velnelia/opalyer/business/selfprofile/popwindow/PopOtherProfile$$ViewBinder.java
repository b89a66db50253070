/*
 * Wires a PopOtherProfile to its views: bind looks up the cancel, title, confirm and input views
 * in a source, stores them in the target's fields, and routes clicks on cancel and confirm to the
 * target's onClicked. It returns an unbinder that remembers the two clickable views, so unbind can
 * later detach their listeners and clear all four fields.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopOtherProfile$$ViewBinder<T extends PopOtherProfile> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    PopOtherProfile$$ViewBinder.OtherProfileUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with an error naming the field if the id is absent from the source,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_commit_cancel, "field 'mTvCancel' and method 'onClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_commit_cancel, "field 'mTvCancel'");
    unbinder.cancelView = view;
    // Both click listeners forward the clicked view, so onClicked tells cancel from confirm by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvTitle = finder.castView(
        finder.findRequiredView(source, R.id.tv_commit_title, "field 'mTvTitle'"), R.id.tv_commit_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_commit_sure, "field 'mTvSure' and method 'onClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_commit_sure, "field 'mTvSure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mEtFillIn = finder.castView(
        finder.findRequiredView(source, R.id.et_fill_in, "field 'mEtFillIn'"), R.id.et_fill_in, "field 'mEtFillIn'");
    return unbinder;
  }

  protected PopOtherProfile$$ViewBinder.OtherProfileUnbinder<T> createUnbinder(T target) {
    return new OtherProfileUnbinder<T>(target);
  }

  protected static class OtherProfileUnbinder<T extends PopOtherProfile> implements Unbinder {
    private T target;

    View cancelView;

    View sureView;

    protected OtherProfileUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target is cleared to null after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      cancelView.setOnClickListener(null);
      target.mTvCancel = null;
      target.mTvTitle = null;
      sureView.setOnClickListener(null);
      target.mTvSure = null;
      target.mEtFillIn = null;
    }
  }
}
