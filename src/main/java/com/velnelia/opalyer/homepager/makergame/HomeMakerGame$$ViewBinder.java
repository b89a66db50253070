/*
 * Binds the fields of a HomeMakerGame fragment to four views in a source view and sends clicks on
 * the fault layout to the fragment's onClickEvent. bind finds each required view by id, casts it
 * to the field's type and stores it on the target, then returns an unbinder. The unbinder also
 * keeps the fault layout view so that unbind can remove its click listener. unbind nulls those
 * fields and works once per bind: a second call throws because the target has been cleared.
 */
package com.velnelia.opalyer.homepager.makergame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.R;

public class HomeMakerGame$$ViewBinder<T extends HomeMakerGame> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    GameUnbinder<T> unbinder = createUnbinder(target);
    target.homeMakegameWb = (LoadingWebView) finder.castView(finder.findRequiredView(source, R.id.home_makegame_wb, "field 'homeMakegameWb'"), R.id.home_makegame_wb, "field 'homeMakegameWb'");
    target.noData = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.nodata_ll, "field 'noData'"), R.id.nodata_ll, "field 'noData'");
    View view;
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout' and method 'onClickEvent'");
    target.mFaultLayout = (LinearLayout) finder.castView(view, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    // Kept on the unbinder because clearViews has to reach this exact view to detach its listener
    // once the target's field is nulled.
    unbinder.clickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so rapid taps run onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.mTvFaultTolerant = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'"), R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected GameUnbinder<T> createUnbinder(T target) {
    return new GameUnbinder<>(target);
  }

  protected static class GameUnbinder<T extends HomeMakerGame> implements Unbinder {
    private T target;

    View clickView;

    protected GameUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.homeMakegameWb = null;
      target.noData = null;
      // clickView is set only in bind, so this relies on bind having run first.
      clickView.setOnClickListener(null);
      target.mFaultLayout = null;
      target.mTvFaultTolerant = null;
    }
  }
}
