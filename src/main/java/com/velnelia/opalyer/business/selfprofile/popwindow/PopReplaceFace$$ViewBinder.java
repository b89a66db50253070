/*
 * Attaches PopReplaceFace's onClicked handler to the camera, album and cancel buttons found in a
 * source; no fields are assigned on the target. The returned unbinder keeps the three buttons so
 * unbind can remove their click listeners.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopReplaceFace$$ViewBinder<T extends PopReplaceFace> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PopReplaceFace$$ViewBinder.FaceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each button is looked up as required, so a layout missing any of the three ids fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.login_camera_btn, "method 'onClicked'");
    unbinder.cameraButton = view;
    // Every listener calls the same onClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_camera_photo_btn, "method 'onClicked'");
    unbinder.photoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_camera_cancle_btn, "method 'onClicked'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    return unbinder;
  }

  protected PopReplaceFace$$ViewBinder.FaceUnbinder<T> createUnbinder(T target) {
    return new FaceUnbinder<T>(target);
  }

  protected static class FaceUnbinder<T extends PopReplaceFace> implements Unbinder {
    private T target;

    View cameraButton;

    View photoButton;

    View cancelButton;

    protected FaceUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Only listeners are removed here, because this binding never wrote to the target's fields.
     */
    protected void releaseViews(T target) {
      cameraButton.setOnClickListener(null);
      photoButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }
}
