/*
 * Wires the head image and name views found in source to InvestorAdapter.onViewClicked through
 * debouncing click listeners, and returns an unbinder that keeps both views so it can detach those
 * listeners later. bind must run before unbind, and unbind works only once per binding: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorAdapter$$ViewBinder<T extends InvestorAdapter> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be stored on it as soon as it is found,
    // because clearViews later needs those references to remove the listeners.
    AdapterUnbinder<T> unbinder = createUnbinder(target);
    View view;
    unbinder.headView = view = finder.findRequiredView(source, R.id.iv_investor_head, "method 'onViewClicked'");
    // The debouncing listener suppresses a rapid repeat click, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.nameView = view = finder.findRequiredView(source, R.id.tv_investor_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected AdapterUnbinder<T> createUnbinder(T target) {
    return new AdapterUnbinder<>(target);
  }

  protected static class AdapterUnbinder<T extends InvestorAdapter> implements Unbinder {

    private T target;

    View headView;
    View nameView;

    protected AdapterUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Clearing target marks the binding as spent, which is what makes a repeated unbind throw.
      target = null;
    }

    protected void clearViews(T target) {
      headView.setOnClickListener(null);
      nameView.setOnClickListener(null);
    }
  }
}
