/*
 * Ties a PushGameAdapter.PushGameHodler to its inflated row layout. bind looks up ten views by
 * resource id, casts each one to its field's type and assigns it to the holder, then returns an
 * unbinder. The unbinder's unbind clears exactly those ten fields and can run only once. A field
 * added to the holder with a BindView annotation needs a matching lookup here and a matching null
 * assignment in unbindViews.
 */
package com.velnelia.opalyer.business.friendly.pushgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PushGameAdapter$PushGameHodler$$ViewBinder<T extends PushGameAdapter.PushGameHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after all ten views have
    // been found and cast.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each pair looks up one view and casts it. The id passed to castView must be the same as the
    // one used in the lookup so that any error names the right view.
    view = finder.findRequiredView(source, R.id.iv_push_game_cover, "field 'mIvPushGameCover'");
    target.mIvPushGameCover = finder.castView(view, R.id.iv_push_game_cover, "field 'mIvPushGameCover'");
    view = finder.findRequiredView(source, R.id.iv_push_game_sign, "field 'mIvPushGameSign'");
    target.mIvPushGameSign = finder.castView(view, R.id.iv_push_game_sign, "field 'mIvPushGameSign'");
    view = finder.findRequiredView(source, R.id.tv_game_push_title, "field 'mTvGamePushTitle'");
    target.mTvGamePushTitle = finder.castView(view, R.id.tv_game_push_title, "field 'mTvGamePushTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_game_word, "field 'mTvPushGameWord'");
    target.mTvPushGameWord = finder.castView(view, R.id.tv_push_game_word, "field 'mTvPushGameWord'");
    view = finder.findRequiredView(source, R.id.tv_push_game_flower, "field 'mTvPushGameFlower'");
    target.mTvPushGameFlower = finder.castView(view, R.id.tv_push_game_flower, "field 'mTvPushGameFlower'");
    view = finder.findRequiredView(source, R.id.iv_push_game_collect, "field 'mIvPushGameCollect'");
    target.mIvPushGameCollect = finder.castView(view, R.id.iv_push_game_collect, "field 'mIvPushGameCollect'");
    view = finder.findRequiredView(source, R.id.tv_push_game_collect, "field 'mTvPushGameCollect'");
    target.mTvPushGameCollect = finder.castView(view, R.id.tv_push_game_collect, "field 'mTvPushGameCollect'");
    view = finder.findRequiredView(source, R.id.push_game_fav_layout, "field 'mPushGameFavLayout'");
    target.mPushGameFavLayout = finder.castView(view, R.id.push_game_fav_layout, "field 'mPushGameFavLayout'");
    view = finder.findRequiredView(source, R.id.tv_push_game_uptime, "field 'mTvPushGameUptime'");
    target.mTvPushGameUptime = finder.castView(view, R.id.tv_push_game_uptime, "field 'mTvPushGameUptime'");
    view = finder.findRequiredView(source, R.id.push_game_layout, "field 'mPushGameLayout'");
    target.mPushGameLayout = finder.castView(view, R.id.push_game_layout, "field 'mPushGameLayout'");
    return unbinder;
  }

  protected PushGameAdapter$PushGameHodler$$ViewBinder.PushGameHolderUnbinder<T> createUnbinder(
      T target) {
    return new PushGameHolderUnbinder<>(target);
  }

  /**
   * Holds the one holder whose fields bind set; clearing the target afterwards marks this unbinder
   * as used.
   */
  protected static class PushGameHolderUnbinder<T extends PushGameAdapter.PushGameHodler> implements Unbinder {
    private T target;

    protected PushGameHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the holder no longer refers to
     * the row's views.
     */
    protected void unbindViews(T target) {
      target.mIvPushGameCover = null;
      target.mIvPushGameSign = null;
      target.mTvGamePushTitle = null;
      target.mTvPushGameWord = null;
      target.mTvPushGameFlower = null;
      target.mIvPushGameCollect = null;
      target.mTvPushGameCollect = null;
      target.mPushGameFavLayout = null;
      target.mTvPushGameUptime = null;
      target.mPushGameLayout = null;
    }
  }
}
