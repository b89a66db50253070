/*
 * Wires the footer holder's three views to its fields by resource id and routes clicks on the
 * footer layout to the holder's onClick. bind looks up each view as required, casts it to the
 * field's declared type, and keeps the footer layout as rootView so the unbinder can later detach
 * that listener. The returned unbinder releases everything once; a second unbind throws because
 * its target is cleared after the first.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class OtherGamesAdapter$ViewBottomHolder$$ViewBinder<T extends OtherGamesAdapter.ViewBottomHolder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    OtherGamesAdapter$ViewBottomHolder$$ViewBinder.ViewBottomHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    target.rvBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
    view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    target.rvBottomTv = finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
    // The description names both the field and the click method because this one view serves both;
    // the text is used in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
    target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
    unbinder.rootView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected OtherGamesAdapter$ViewBottomHolder$$ViewBinder.ViewBottomHolderUnbinder<T> createUnbinder(T target) {
    return new OtherGamesAdapter$ViewBottomHolder$$ViewBinder.ViewBottomHolderUnbinder<T>(target);
  }

  protected static class ViewBottomHolderUnbinder<T extends OtherGamesAdapter.ViewBottomHolder> implements Unbinder {
    private T target;

    View rootView;

    protected ViewBottomHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.rvBottomPro = null;
      target.rvBottomTv = null;
      // The listener is removed through rootView, the layout saved during bind, because the
      // holder's field is nulled on the next line.
      rootView.setOnClickListener(null);
      target.rvBottomLl = null;
    }
  }
}
