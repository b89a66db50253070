/*
 * Binds the list footer holder: bind fills its progress bar, text and container fields from the
 * row layout, and attaches a debounced click listener to the container that calls the holder's
 * onClick. The unbinder keeps both the holder and the clickable view, so unbind can clear the
 * fields and detach that listener. A second unbind throws.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class MyHadGameAdapter$ViewBottomHolder$$ViewBinder<T extends MyHadGameAdapter.ViewBottomHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBottomHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    target.rvBottomTv = finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    // Saved on the unbinder because releaseViews must detach the listener from this exact view,
    // and the holder field pointing to it is nulled there too.
    unbinder.clickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // fast taps do not fire several load-more calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewBottomHolderUnbinder<T> createUnbinder(T target) {
    return new ViewBottomHolderUnbinder<>(target);
  }

  protected static class ViewBottomHolderUnbinder<T extends MyHadGameAdapter.ViewBottomHolder> implements Unbinder {
    private T target;

    View clickView;

    protected ViewBottomHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.rvBottomPro = null;
      target.rvBottomTv = null;
      clickView.setOnClickListener(null);
      target.rvBottomLl = null;
    }
  }
}
