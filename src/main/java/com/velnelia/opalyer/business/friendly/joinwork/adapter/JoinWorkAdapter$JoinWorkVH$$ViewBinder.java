/*
 * Fills the ten view fields of a JoinWorkVH holder from views found by id in its item layout, and
 * returns an Unbinder that clears them again. bind creates the unbinder first, then for each field
 * looks up the required view and casts it to the field's type. The quoted strings name the field
 * so that a failed lookup or cast can report which one. createUnbinder is protected and returns
 * the unbinder that bind hands back.
 */
package com.velnelia.opalyer.business.friendly.joinwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class JoinWorkAdapter$JoinWorkVH$$ViewBinder<T extends JoinWorkAdapter.JoinWorkVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the same target whose fields are assigned below and cleared later.
    JoinWorkAdapter$JoinWorkVH$$ViewBinder.JoinWorkVHUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A required lookup: if the layout lacks this id, binding stops with an error naming the field
    // instead of leaving it null.
    view = finder.findRequiredView(source, R.id.iv_push_game_cover, "field 'mIvJWCover'");
    target.mIvJWCover = finder.castView(view, R.id.iv_push_game_cover, "field 'mIvJWCover'");
    view = finder.findRequiredView(source, R.id.iv_push_game_sign, "field 'mIvJwSign'");
    target.mIvJwSign = finder.castView(view, R.id.iv_push_game_sign, "field 'mIvJwSign'");
    view = finder.findRequiredView(source, R.id.tv_game_push_title, "field 'mTvJWTitle'");
    target.mTvJWTitle = finder.castView(view, R.id.tv_game_push_title, "field 'mTvJWTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_game_word, "field 'mTvJWWord'");
    target.mTvJWWord = finder.castView(view, R.id.tv_push_game_word, "field 'mTvJWWord'");
    view = finder.findRequiredView(source, R.id.tv_push_game_flower, "field 'mTvJWFlower'");
    target.mTvJWFlower = finder.castView(view, R.id.tv_push_game_flower, "field 'mTvJWFlower'");
    view = finder.findRequiredView(source, R.id.iv_push_game_collect, "field 'mIvJWCollect'");
    target.mIvJWCollect = finder.castView(view, R.id.iv_push_game_collect, "field 'mIvJWCollect'");
    view = finder.findRequiredView(source, R.id.tv_push_game_collect, "field 'mTvJWCollect'");
    target.mTvJWCollect = finder.castView(view, R.id.tv_push_game_collect, "field 'mTvJWCollect'");
    view = finder.findRequiredView(source, R.id.push_game_fav_layout, "field 'mJWFavLayout'");
    target.mJWFavLayout = finder.castView(view, R.id.push_game_fav_layout, "field 'mJWFavLayout'");
    view = finder.findRequiredView(source, R.id.tv_push_game_uptime, "field 'mTvJWUptime'");
    target.mTvJWUptime = finder.castView(view, R.id.tv_push_game_uptime, "field 'mTvJWUptime'");
    view = finder.findRequiredView(source, R.id.push_game_layout, "field 'mJWLayout'");
    target.mJWLayout = finder.castView(view, R.id.push_game_layout, "field 'mJWLayout'");
    return viewBinding;
  }

  protected JoinWorkAdapter$JoinWorkVH$$ViewBinder.JoinWorkVHUnbinder<T> createUnbinder(
      T target) {
    return new JoinWorkAdapter$JoinWorkVH$$ViewBinder.JoinWorkVHUnbinder<>(target);
  }

  protected static class JoinWorkVHUnbinder<T extends JoinWorkAdapter.JoinWorkVH> implements Unbinder {
    private T target;

    protected JoinWorkVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Sets every bound field back to null so the holder stops referencing views from the layout.
     */
    protected void clearFields(T target) {
      target.mIvJWCover = null;
      target.mIvJwSign = null;
      target.mTvJWTitle = null;
      target.mTvJWWord = null;
      target.mTvJWFlower = null;
      target.mIvJWCollect = null;
      target.mTvJWCollect = null;
      target.mJWFavLayout = null;
      target.mTvJWUptime = null;
      target.mJWLayout = null;
    }
  }
}
