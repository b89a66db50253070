/*
 * Wires the thirteen views of a game row in PlayGameAdapter.PlayGameVH to their ids in the row
 * layout, so that bindData can fill them. bind resolves each id against the source, checks the
 * view's class and writes the view into the holder field, then hands back an unbinder from
 * createUnbinder. The unbinder keeps the holder until unbind, which nulls all thirteen fields
 * through clearViews and then forgets the holder, so a repeated unbind fails.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PlayGameAdapter$PlayGameVH$$ViewBinder<T extends PlayGameAdapter.PlayGameVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target that the fields are
    // written into.
    PlayGameVHUnbinder<T> unbinder = createUnbinder(target);
    // The string argument only labels the field in the error raised when the id is missing or the
    // view has another type.
    target.mIvPlayGameCover = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_play_game_cover, "field 'mIvPlayGameCover'"), R.id.iv_play_game_cover, "field 'mIvPlayGameCover'");
    target.mIvPlayGameSign = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_play_game_sign, "field 'mIvPlayGameSign'"), R.id.iv_play_game_sign, "field 'mIvPlayGameSign'");
    target.mTvGamePlayTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_game_play_title, "field 'mTvGamePlayTitle'"), R.id.tv_game_play_title, "field 'mTvGamePlayTitle'");
    target.mIvGamePlayCollect = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_game_play_collect, "field 'mIvGamePlayCollect'"), R.id.iv_game_play_collect, "field 'mIvGamePlayCollect'");
    target.mTvPlayGameTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_play_game_time, "field 'mTvPlayGameTime'"), R.id.tv_play_game_time, "field 'mTvPlayGameTime'");
    target.mTvPlayGameFlower = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'mTvPlayGameFlower'"), R.id.tv_play_game_flower, "field 'mTvPlayGameFlower'");
    target.mTvPlayGameShare = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_play_game_share, "field 'mTvPlayGameShare'"), R.id.tv_play_game_share, "field 'mTvPlayGameShare'");
    target.mPlayGameShareLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.play_game_share_layout, "field 'mPlayGameShareLayout'"), R.id.play_game_share_layout, "field 'mPlayGameShareLayout'");
    target.mTvPlayGameComment = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_play_game_comment, "field 'mTvPlayGameComment'"), R.id.tv_play_game_comment, "field 'mTvPlayGameComment'");
    target.mPalyGameCommentLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.paly_game_comment_layout, "field 'mPalyGameCommentLayout'"), R.id.paly_game_comment_layout, "field 'mPalyGameCommentLayout'");
    // This field is typed as plain View, so the found view is stored without the class check that
    // castView adds for the other fields.
    target.mViewSpaceLine = (View) finder.findRequiredView(source, R.id.view_space_badge, "field 'mViewSpaceLine'");
    // The badge list is a nested RecyclerView inside the row; bindData gives it a layout manager
    // and an adapter on each bind that has badges.
    target.mBadgeRecyclerview = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.friendly_play_game_recyclerview, "field 'mBadgeRecyclerview'"), R.id.friendly_play_game_recyclerview, "field 'mBadgeRecyclerview'");
    target.mBadgeLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.friendly_badge_layout, "field 'mBadgeLayout'"), R.id.friendly_badge_layout, "field 'mBadgeLayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected PlayGameVHUnbinder<T> createUnbinder(T target) {
    return new PlayGameVHUnbinder<T>(target);
  }

  protected static class PlayGameVHUnbinder<T extends PlayGameAdapter.PlayGameVH> implements Unbinder {
    private T target;

    protected PlayGameVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must stay in step with bind: every field assigned there is nulled here, so the holder keeps
     * no views after unbinding.
     */
    protected void clearViews(T target) {
      target.mIvPlayGameCover = null;
      target.mIvPlayGameSign = null;
      target.mTvGamePlayTitle = null;
      target.mIvGamePlayCollect = null;
      target.mTvPlayGameTime = null;
      target.mTvPlayGameFlower = null;
      target.mTvPlayGameShare = null;
      target.mPlayGameShareLayout = null;
      target.mTvPlayGameComment = null;
      target.mPalyGameCommentLayout = null;
      target.mViewSpaceLine = null;
      target.mBadgeRecyclerview = null;
      target.mBadgeLayout = null;
    }
  }
}
