/*
 * Looks up eight required views in the source by resource id, casts each to its field's type and
 * stores it on the target AlbumActivity. The returned unbinder keeps the target and, on unbind,
 * nulls those same eight fields. bind must run before the activity reads the fields, and each
 * unbinder can be unbound only once.
 */
package com.velnelia.opalyer.homepager.first.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type. The quoted field name identifies which binding failed in either
    // error.
    view = finder.findRequiredView(source, R.id.home_first_album_menu_elv, "field 'menuElv'");
    target.menuElv = finder.castView(view, R.id.home_first_album_menu_elv, "field 'menuElv'");
    view = finder.findRequiredView(source, R.id.home_first_album_title_left_tv, "field 'titleLeftTv'");
    target.titleLeftTv = finder.castView(view, R.id.home_first_album_title_left_tv, "field 'titleLeftTv'");
    view = finder.findRequiredView(source, R.id.home_first_album_title_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.home_first_album_title_right_tv, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.home_first_album_relativelayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.home_first_album_relativelayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.home_first_album_rv, "field 'albumRv'");
    target.albumRv = finder.castView(view, R.id.home_first_album_rv, "field 'albumRv'");
    view = finder.findRequiredView(source, R.id.home_first_album_menu_lv, "field 'menuLv'");
    target.menuLv = finder.castView(view, R.id.home_first_album_menu_lv, "field 'menuLv'");
    view = finder.findRequiredView(source, R.id.home_first_album_menu_layout_rv, "field 'menulayoutRv'");
    target.menulayoutRv = finder.castView(view, R.id.home_first_album_menu_layout_rv, "field 'menulayoutRv'");
    view = finder.findRequiredView(source, R.id.home_first_album_albnums_img, "field 'bFAlbnumsImg'");
    target.bFAlbnumsImg = finder.castView(view, R.id.home_first_album_albnums_img, "field 'bFAlbnumsImg'");
    return unbinder;
  }

  /**
   * This is protected, so it can be overridden to return a ViewUnbinder subclass whose
   * clearBindings resets more fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends AlbumActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the bindings are cleared at most
      // once per bind.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable after
      // unbinding.
      this.target = null;
    }

    /**
     * This nulls exactly the fields that bind assigns. A field added to bind must also be cleared
     * here, or it outlives unbind.
     */
    protected void clearBindings(T target) {
      target.menuElv = null;
      target.titleLeftTv = null;
      target.titleRightTv = null;
      target.relativeLayout = null;
      target.albumRv = null;
      target.menuLv = null;
      target.menulayoutRv = null;
      target.bFAlbnumsImg = null;
    }
  }
}
