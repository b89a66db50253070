/*
 * Binds the eight child views of an About list row onto the matching AboutVH fields and returns an
 * Unbinder that clears them again. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. The unbinder holds the same holder until unbind nulls every field.
 * The field names in the message strings show up in the error when a view is absent or has the
 * wrong type.
 */
package com.velnelia.opalyer.business.about.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AboutAdapter$AboutVH$$ViewBinder<T extends com.velnelia.opalyer.business.about.adapter.AboutAdapter.AboutVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the same target that the fields are written to.
    AboutAdapter$AboutVH$$ViewBinder.AboutVHUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is not in the row, so every
    // id bound here must exist in the layout that AboutVH is built from.
    view = finder.findRequiredView(source, R.id.about_item_common_icon, "field 'aboutItemCommonIcon'");
    target.aboutItemCommonIcon = (ImageView) finder.castView(view, R.id.about_item_common_icon, "field 'aboutItemCommonIcon'");
    view = finder.findRequiredView(source, R.id.about_item_common_tv, "field 'aboutItemCommonTv'");
    target.aboutItemCommonTv = (TextView) finder.castView(view, R.id.about_item_common_tv, "field 'aboutItemCommonTv'");
    view = finder.findRequiredView(source, R.id.about_item_common_update, "field 'aboutItemCommonUpdate'");
    target.aboutItemCommonUpdate = (TextView) finder.castView(view, R.id.about_item_common_update, "field 'aboutItemCommonUpdate'");
    view = finder.findRequiredView(source, R.id.about_item_common_arrow, "field 'aboutItemCommonArrow'");
    target.aboutItemCommonArrow = (ImageView) finder.castView(view, R.id.about_item_common_arrow, "field 'aboutItemCommonArrow'");
    view = finder.findRequiredView(source, R.id.about_item_common_line, "field 'aboutItemCommonLine'");
    // The two divider fields are plain View, so no cast is needed.
    target.aboutItemCommonLine = view;
    view = finder.findRequiredView(source, R.id.about_item_common_bottom_line, "field 'aboutItemCommonBottomLine'");
    target.aboutItemCommonBottomLine = view;
    view = finder.findRequiredView(source, R.id.about_item_common_bottom, "field 'aboutItemCommonBottom'");
    target.aboutItemCommonBottom = (LinearLayout) finder.castView(view, R.id.about_item_common_bottom, "field 'aboutItemCommonBottom'");
    view = finder.findRequiredView(source, R.id.about_item_common_ll, "field 'aboutItemCommonLl'");
    target.aboutItemCommonLl = (LinearLayout) finder.castView(view, R.id.about_item_common_ll, "field 'aboutItemCommonLl'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can supply its own unbinder.
   */
  protected AboutAdapter$AboutVH$$ViewBinder.AboutVHUnbinder<T> createUnbinder(T target) {
    return new AboutAdapter$AboutVH$$ViewBinder.AboutVHUnbinder<T>(target);
  }

  protected static class AboutVHUnbinder<T extends com.velnelia.opalyer.business.about.adapter.AboutAdapter.AboutVH> implements Unbinder {
    private T target;

    protected AboutVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      target = null;
    }

    /**
     * Resets exactly the eight fields that bind assigns, releasing the holder's view references.
     */
    protected void clearViews(T target) {
      target.aboutItemCommonIcon = null;
      target.aboutItemCommonTv = null;
      target.aboutItemCommonUpdate = null;
      target.aboutItemCommonArrow = null;
      target.aboutItemCommonLine = null;
      target.aboutItemCommonBottomLine = null;
      target.aboutItemCommonBottom = null;
      target.aboutItemCommonLl = null;
    }
  }
}
