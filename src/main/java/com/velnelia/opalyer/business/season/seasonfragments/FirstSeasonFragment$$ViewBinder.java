/*
 * Binds FirstSeasonFragment's two view fields for ButterKnife. bind looks up the title layout and
 * the web view by id in the given source, casts them and assigns them. It returns an unbinder that
 * later sets both fields back to null.
 */
package com.velnelia.opalyer.business.season.seasonfragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.R;

public class FirstSeasonFragment$$ViewBinder<T extends FirstSeasonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FirstSeasonFragment$$ViewBinder.FragmentUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into the error
    // message.
    view = finder.findRequiredView(source, R.id.common_web_title_layout, "field 'commonWebTitleLayout'");
    target.commonWebTitleLayout = finder.castView(view, R.id.common_web_title_layout, "field 'commonWebTitleLayout'");
    view = finder.findRequiredView(source, R.id.album_detail_wv, "field 'albumDetailWv'");
    target.albumDetailWv = finder.castView(view, R.id.album_detail_wv, "field 'albumDetailWv'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends FirstSeasonFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.commonWebTitleLayout = null;
      target.albumDetailWv = null;
    }
  }
}
