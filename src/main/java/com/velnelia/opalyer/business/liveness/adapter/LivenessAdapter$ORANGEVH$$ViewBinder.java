/*
 * Wires the orange header row. It fills the ORANGEVH fields for the tip text, the number text and
 * the layout, and routes clicks on the tip, the number and the exchange view to the holder's
 * onViewClicked. Each clickable view is also kept on the OrangeVhUnbinder. That object's unbind
 * removes those listeners and nulls the fields, and it works only once.
 */
package com.velnelia.opalyer.business.liveness.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class LivenessAdapter$ORANGEVH$$ViewBinder<T extends LivenessAdapter.ORANGEVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OrangeVhUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // This view is both a field and a click target. It is looked up once and reused for the cast,
    // the unbinder and the listener.
    view1 = finder.findRequiredView(source, R.id.tv_orange_tips, "field 'mTvOrangeTips' and method 'onViewClicked'");
    target.mTvOrangeTips = finder.castView(view1, R.id.tv_orange_tips, "field 'mTvOrangeTips'");
    unbinder.tipView = view1;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled after the
    // previous one, so a quick double tap calls onViewClicked once. The clicked view is passed on
    // so the holder can switch on its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view2;
    view2 = finder.findRequiredView(source, R.id.tv_orange_number, "field 'mTvOrangeNumber' and method 'onViewClicked'");
    target.mTvOrangeNumber = finder.castView(view2, R.id.tv_orange_number, "field 'mTvOrangeNumber'");
    unbinder.numberView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mOrangeLayout = finder.castView(finder.findRequiredView(source, R.id.orange_layout, "field 'mOrangeLayout'"), R.id.orange_layout, "field 'mOrangeLayout'");
    View view;
    // The exchange view has no field on the holder. It is kept only on the unbinder so that its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_exchange_welfare, "method 'onViewClicked'");
    unbinder.welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected OrangeVhUnbinder<T> createUnbinder(T target) {
    return new OrangeVhUnbinder<T>(target);
  }

  protected static class OrangeVhUnbinder<T extends LivenessAdapter.ORANGEVH> implements Unbinder {
    private T target;

    /**
     * The clicked views are held here because the target has no field for the exchange view, and
     * unbind needs all three to detach their listeners.
     */
    View tipView;

    View numberView;

    View welfareView;

    protected OrangeVhUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Each listener is removed because its anonymous class holds the target. For the exchange
     * view, this removal is all that unbind does.
     */
    protected void clearViews(T target) {
      tipView.setOnClickListener(null);
      target.mTvOrangeTips = null;
      numberView.setOnClickListener(null);
      target.mTvOrangeNumber = null;
      target.mOrangeLayout = null;
      welfareView.setOnClickListener(null);
    }
  }
}
