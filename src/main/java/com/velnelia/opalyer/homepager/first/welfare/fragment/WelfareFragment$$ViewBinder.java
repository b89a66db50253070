/*
 * Wires WelfareFragment's two view fields from the layout and returns an unbinder that clears them
 * again. bind looks up each id in the source and casts it to the field's type, and it must run
 * before the fragment touches either field; unbind reverses it once.
 */
package com.velnelia.opalyer.homepager.first.welfare.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.R;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent, and puts the quoted field description in the
    // message.
    target.welfareWb = (LoadingWebView) finder.castView((View) finder.findRequiredView(source, R.id.welfaretags_content_fragment_wb, "field 'welfareWb'"), R.id.welfaretags_content_fragment_wb, "field 'welfareWb'");
    target.welfareRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.welfaretags_content_fragment_refresh, "field 'welfareRefresh'"), R.id.welfaretags_content_fragment_refresh, "field 'welfareRefresh'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends WelfareFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.welfareWb = null;
      target.welfareRefresh = null;
    }
  }
}
