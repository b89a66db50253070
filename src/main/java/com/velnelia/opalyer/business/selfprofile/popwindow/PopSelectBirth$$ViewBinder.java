/*
 * Binds PopSelectBirth's date picker field and routes clicks on its cancel and confirm buttons to
 * the target's onViewClicked. The returned unbinder keeps both buttons so unbind can detach their
 * listeners and clear the picker field.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopSelectBirth$$ViewBinder<T extends PopSelectBirth> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PopSelectBirth$$ViewBinder.BirthUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The picker is stored on the target and not on the unbinder, since it needs no listener
    // removed, only its field cleared.
    target.mDatePicker = finder.castView(
        finder.findRequiredView(source, R.id.date_picker, "field 'mDatePicker'"), R.id.date_picker, "field 'mDatePicker'");
    // A missing id fails here with an error, instead of leaving the button unbound.
    view = finder.findRequiredView(source, R.id.tv_birth_cancel, "method 'onViewClicked'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birth_sure, "method 'onViewClicked'");
    unbinder.sureButton = view;
    // Both buttons share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected PopSelectBirth$$ViewBinder.BirthUnbinder<T> createUnbinder(T target) {
    return new BirthUnbinder<T>(target);
  }

  protected static class BirthUnbinder<T extends PopSelectBirth> implements Unbinder {
    private T target;

    View cancelButton;

    View sureButton;

    protected BirthUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat unbind throws, as target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mDatePicker = null;
      cancelButton.setOnClickListener(null);
      sureButton.setOnClickListener(null);
    }
  }
}
