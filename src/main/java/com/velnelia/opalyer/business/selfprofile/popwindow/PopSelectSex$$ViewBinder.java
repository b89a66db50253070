/*
 * Binds PopSelectSex's three check boxes and routes clicks on the man, woman and secret rows and
 * the cancel button to the target's onClicked. The returned unbinder keeps the four clickable
 * views so that unbind can remove their listeners and clear the three check box fields. Every
 * lookup is required, so bind fails if the source lacks any of the seven ids.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopSelectSex$$ViewBinder<T extends PopSelectSex> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PopSelectSex$$ViewBinder.SexUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The check boxes are only stored on the target; clicks are taken on the surrounding row
    // layouts, not on the boxes themselves.
    target.mCboxMan = finder.castView(
        finder.findRequiredView(source, R.id.checkbox_man, "field 'mCboxMan'"), R.id.checkbox_man, "field 'mCboxMan'");
    target.mCboxWomen = finder.castView(
        finder.findRequiredView(source, R.id.checkbox_women, "field 'mCboxWomen'"), R.id.checkbox_women, "field 'mCboxWomen'");
    target.mCbSecret = finder.castView(
        finder.findRequiredView(source, R.id.checkbox_secret, "field 'mCbSecret'"), R.id.checkbox_secret, "field 'mCbSecret'");
    // Each clickable view is saved on the unbinder before its listener is set, so releaseViews can
    // reach it later.
    view = finder.findRequiredView(source, R.id.sex_man_layout, "method 'onClicked'");
    unbinder.manLayout = view;
    // All four listeners forward to one onClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_woman_layout, "method 'onClicked'");
    unbinder.womanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_secret_layout, "method 'onClicked'");
    unbinder.secretLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_cancel, "method 'onClicked'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    return unbinder;
  }

  protected PopSelectSex$$ViewBinder.SexUnbinder<T> createUnbinder(T target) {
    return new SexUnbinder<T>(target);
  }

  protected static class SexUnbinder<T extends PopSelectSex> implements Unbinder {
    private T target;

    View manLayout;

    View womanLayout;

    View secretLayout;

    View cancelButton;

    protected SexUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once; the second call throws because target was set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Fields are cleared on the target passed in, and listeners are removed from the views kept on
     * this unbinder.
     */
    protected void releaseViews(T target) {
      target.mCboxMan = null;
      target.mCboxWomen = null;
      target.mCbSecret = null;
      manLayout.setOnClickListener(null);
      womanLayout.setOnClickListener(null);
      secretLayout.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }
}
