/*
 * Binds the seven views of a recent-game row holder by id and returns an unbinder that nulls them.
 * bind looks up each view with findRequiredView and casts it with castView. unbind may run only
 * once, because it clears its target reference after nulling the fields.
 */
package com.velnelia.opalyer.business.friendly.recentgame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * 代码由工具生成，请勿修改！
 */
public class RecentGameAdapter$RecentViewHodler$$ViewBinder<T extends RecentGameAdapter.RecentViewHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target that unbind later clears.
    RecentViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws, with the field named in the message, if the row layout lacks that id, so
    // binding stops at the first missing view.
    target.mIvRecentGameCover = finder.castView(finder.findRequiredView(source, R.id.iv_recent_game_cover, "field 'mIvRecentGameCover'"), R.id.iv_recent_game_cover, "field 'mIvRecentGameCover'");
    target.mTvRecentGameName = finder.castView(finder.findRequiredView(source, R.id.tv_recent_game_name, "field 'mTvRecentGameName'"), R.id.tv_recent_game_name, "field 'mTvRecentGameName'");
    target.mTvRecentAuthorName = finder.castView(finder.findRequiredView(source, R.id.tv_recent_author_name, "field 'mTvRecentAuthorName'"), R.id.tv_recent_author_name, "field 'mTvRecentAuthorName'");
    target.mTvRecentGameWord = finder.castView(finder.findRequiredView(source, R.id.tv_recent_game_word, "field 'mTvRecentGameWord'"), R.id.tv_recent_game_word, "field 'mTvRecentGameWord'");
    target.mTvRecentGameFav = finder.castView(finder.findRequiredView(source, R.id.tv_recent_game_fav, "field 'mTvRecentGameFav'"), R.id.tv_recent_game_fav, "field 'mTvRecentGameFav'");
    target.mTvRecentGameFlower = finder.castView(finder.findRequiredView(source, R.id.tv_recent_game_flower, "field 'mTvRecentGameFlower'"), R.id.tv_recent_game_flower, "field 'mTvRecentGameFlower'");
    // castView converts to the field's declared type, here LinearLayout, so the element with this
    // id must be a LinearLayout or a subclass of it.
    target.mRecentGameLayout = finder.castView(finder.findRequiredView(source, R.id.recent_game_layout, "field 'mRecentGameLayout'"), R.id.recent_game_layout, "field 'mRecentGameLayout'");
    return unbinder;
  }

  protected RecentViewHolderUnbinder<T> createUnbinder(T target) {
    return new RecentViewHolderUnbinder<T>(target);
  }

  protected static class RecentViewHolderUnbinder<T extends RecentGameAdapter.RecentViewHodler> implements Unbinder {
    private T target;

    protected RecentViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which throws once target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Nulls every bound field so that the holder keeps no reference to the row's views.
     */
    protected void unbindViews(T target) {
      target.mIvRecentGameCover = null;
      target.mTvRecentGameName = null;
      target.mTvRecentAuthorName = null;
      target.mTvRecentGameWord = null;
      target.mTvRecentGameFav = null;
      target.mTvRecentGameFlower = null;
      target.mRecentGameLayout = null;
    }
  }
}
