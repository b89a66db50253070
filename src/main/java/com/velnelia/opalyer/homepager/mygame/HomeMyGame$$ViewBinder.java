/*
 * Copies eight views from a HomeMyGame layout into the fragment's fields, and returns an object
 * that clears those fields again. bind looks up each id in source through ButterKnife's Finder,
 * casts the view to the field's type, and assigns it. The quoted field name goes into the error
 * raised when a view is missing or has the wrong type. The ViewUnbinder that bind returns keeps
 * the target until unbind nulls all eight fields.
 */
package com.velnelia.opalyer.homepager.mygame;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.ImageView27b5;
import com.velnelia.opalyer.R;

public class HomeMyGame$$ViewBinder<T extends HomeMyGame>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the same target, so a single unbind later
    // clears whatever this call assigned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_head_comment_layout, "field 'titleHeadCommentLayout'");
    target.titleHeadCommentLayout = finder.castView(view, R.id.title_head_comment_layout, "field 'titleHeadCommentLayout'");
    view = finder.findRequiredView(source, R.id.ad_iv, "field 'adIv'");
    target.adIv = finder.castView(view, R.id.ad_iv, "field 'adIv'");
    view = finder.findRequiredView(source, R.id.my_game_tabl, "field 'myGameTabl'");
    target.myGameTabl = finder.castView(view, R.id.my_game_tabl, "field 'myGameTabl'");
    view = finder.findRequiredView(source, R.id.my_game_vp, "field 'myGameVp'");
    target.myGameVp = finder.castView(view, R.id.my_game_vp, "field 'myGameVp'");
    view = finder.findRequiredView(source, R.id.my_game, "field 'myGame'");
    target.myGame = finder.castView(view, R.id.my_game, "field 'myGame'");
    // The title text view is stored in toobarTitleTv even though its id is
    // title_head_comment_title.
    view = finder.findRequiredView(source, R.id.title_head_comment_title, "field 'toobarTitleTv'");
    target.toobarTitleTv = finder.castView(view, R.id.title_head_comment_title, "field 'toobarTitleTv'");
    view = finder.findRequiredView(source, R.id.title_head_left, "field 'titleHeadLeft'");
    target.titleHeadLeft = finder.castView(view, R.id.title_head_left, "field 'titleHeadLeft'");
    view = finder.findRequiredView(source, R.id.title_head_right, "field 'titleHeadRight'");
    target.titleHeadRight = finder.castView(view, R.id.title_head_right, "field 'titleHeadRight'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind. Because target is nulled after the first unbind, a
   * second call throws instead of clearing the fields twice.
   */
  protected static class ViewUnbinder<T extends HomeMyGame> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must clear the same eight fields that bind sets, so the fragment holds no views after
     * unbind.
     */
    protected void unbindViews(T target) {
      target.titleHeadCommentLayout = null;
      target.adIv = null;
      target.myGameTabl = null;
      target.myGameVp = null;
      target.myGame = null;
      target.toobarTitleTv = null;
      target.titleHeadLeft = null;
      target.titleHeadRight = null;
    }
  }
}
