/*
 * Binds the icon and label views inside one navigation row to a NavigationItems holder, and hands
 * back an unbinder that nulls them again. Both lookups search only the source passed in, which
 * NavigationItems supplies as its own row layout, so each of the four rows gets its own pair of
 * views.
 */
package com.velnelia.opalyer.business.channeltype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelTypeNewTopView$NavigationItems$$ViewBinder<T extends ChannelTypeNewTopView.NavigationItems>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id, and castView then converts the found View to the
    // field's type: ImageView here, TextView on the next line.
    target.mIvAutoMonthly = finder.castView(finder.<View>findRequiredView(source, R.id.iv_auto_monthly, "field 'mIvAutoMonthly'"), R.id.iv_auto_monthly, "field 'mIvAutoMonthly'");
    target.mTvAutoMonthly = finder.castView(finder.<View>findRequiredView(source, R.id.tv_auto_monthly, "field 'mTvAutoMonthly'"), R.id.tv_auto_monthly, "field 'mTvAutoMonthly'");
    return unbinder;
  }

  protected NavigationItemsUnbinder<T> createUnbinder(T target) {
    return new NavigationItemsUnbinder<>(target);
  }

  protected static class NavigationItemsUnbinder<T extends ChannelTypeNewTopView.NavigationItems> implements Unbinder {
    private T target;

    protected NavigationItemsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is cleared after the fields, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mIvAutoMonthly = null;
      target.mTvAutoMonthly = null;
    }
  }
}
