/*
 * Connects MyNewsActivity's four view fields to the views in a layout and clears them again later.
 * bind creates the unbinder first. Then, for each field, it finds the required view by id in the
 * source and casts it into the target field; the quoted field name appears in the failure message
 * if the view is missing. The returned unbinder holds the activity until unbind, which nulls the
 * same four fields.
 */
package com.velnelia.opalyer.business.mynews.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class MyNewsActivity$$ViewBinder<T extends MyNewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyNewsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mynews_tab, "field 'mynewsTab'");
    target.mynewsTab = finder.castView(view, R.id.mynews_tab, "field 'mynewsTab'");
    view = finder.findRequiredView(source, R.id.mynews_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.mynews_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.mynews_vp, "field 'mynewsVp'");
    target.mynewsVp = finder.castView(view, R.id.mynews_vp, "field 'mynewsVp'");
    view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.org_girl_loading_layout, "field 'loadview'");
    return unbinder;
  }

  protected MyNewsUnbinder<T> createUnbinder(T target) {
    return new MyNewsUnbinder<T>(target);
  }

  protected static class MyNewsUnbinder<T extends MyNewsActivity> implements Unbinder {
    private T target;

    protected MyNewsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mynewsTab = null;
      target.titleLayout = null;
      target.mynewsVp = null;
      target.loadview = null;
    }
  }
}
