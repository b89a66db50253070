/*
 * Fills a ChannelTypeNewTopView's mNavigationLayout list with the four navigation-row layouts when
 * ButterKnife binds it. It returns an unbinder that later clears that list. The list keeps the
 * order of the four ids, so index 0 holds auto_monthly_layout1 and index 3 holds
 * auto_monthly_layout4.
 */
package com.velnelia.opalyer.business.channeltype;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelTypeNewTopView$$ViewBinder<T extends ChannelTypeNewTopView>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Each lookup is required, so a source missing any of the four ids makes binding fail rather
    // than leaving a null in the list.
    target.mNavigationLayout = Utils.listOf(
          finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout1, "field 'mNavigationLayout'"), 
          finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout2, "field 'mNavigationLayout'"), 
          finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout3, "field 'mNavigationLayout'"), 
          finder.<LinearLayout>findRequiredView(source, R.id.auto_monthly_layout4, "field 'mNavigationLayout'"));
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ChannelTypeNewTopView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mNavigationLayout = null;
    }
  }
}
