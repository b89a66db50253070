/*
 * Binds four WelfarePager views by id from the given source, failing if any of them is missing,
 * and sends taps on the empty-state view to loadTitleData. The returned unbinder keeps the target
 * and that clickable view so that unbind can null the fields and drop the listener.
 */
package com.velnelia.opalyer.homepager.first.welfare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class WelfarePager$$ViewBinder<T extends WelfarePager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be stored on it for
    // clearing later.
    WelfareUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.homeFirstWelfareTabs = finder.castView(finder.findRequiredView(source, R.id.home_first_welfare_tags, "field 'homeFirstWelfareTabs'"), R.id.home_first_welfare_tags, "field 'homeFirstWelfareTabs'");
    target.welfareViewPager = finder.castView(finder.findRequiredView(source, R.id.home_first_welfare_view_pager, "field 'welfareViewPager'"), R.id.home_first_welfare_view_pager, "field 'welfareViewPager'");
    target.homeFirstWelfareLoading = finder.castView(finder.findRequiredView(source, R.id.home_first_welfare_loading, "field 'homeFirstWelfareLoading'"), R.id.home_first_welfare_loading, "field 'homeFirstWelfareLoading'");
    // The view is kept in a local because it fills a field and also gets a listener, and the
    // description names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.home_first_welfare_empty_ll, "field 'homeFirstWelfareNodataLL' and method 'loadTitleData'");
    target.homeFirstWelfareNodataLL = finder.castView(view, R.id.home_first_welfare_empty_ll, "field 'homeFirstWelfareNodataLL'");
    unbinder.nodataView = view;
    // Rapid repeated taps are debounced, and each tap that gets through calls loadTitleData on the
    // target captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTitleData();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder that clears more views.
   */
  protected WelfareUnbinder<T> createUnbinder(T target) {
    return new WelfareUnbinder<T>(target);
  }

  protected static class WelfareUnbinder<T extends WelfarePager> implements Unbinder {
    private T target;

    View nodataView;

    protected WelfareUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.homeFirstWelfareTabs = null;
      target.welfareViewPager = null;
      target.homeFirstWelfareLoading = null;
      // The listener is removed through the view stored at bind time, before the field that refers
      // to the same view is cleared.
      nodataView.setOnClickListener(null);
      target.homeFirstWelfareNodataLL = null;
    }
  }
}
