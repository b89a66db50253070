/*
 * Binds the four badge-row views of a BadgeViewHolder and returns an unbinder that can later clear
 * them. Each view is looked up by id in the source through the Finder, cast, and stored on the
 * holder. The returned BadgeUnbinder keeps the holder and nulls those same fields once. Calling
 * unbind a second time throws.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameBadgeAdapter$BadgeViewHolder$$ViewBinder<T extends GameBadgeAdapter.BadgeViewHolder> implements ViewBinder<T> {

  /**
   * This is an overridable factory, so bind obtains its unbinder before any holder field is
   * assigned.
   */
  protected GameBadgeAdapter$BadgeViewHolder$$ViewBinder.BadgeUnbinder<T> createUnbinder(T holder) {
    return new GameBadgeAdapter$BadgeViewHolder$$ViewBinder.BadgeUnbinder(holder);
  }

  public Unbinder bind(Finder finder, T holder, Object source) {
    GameBadgeAdapter$BadgeViewHolder$$ViewBinder.BadgeUnbinder unbinder = this.createUnbinder(holder);
    // Each lookup passes the Finder the id and a field label, and the view is required to exist in
    // the source.
    holder.mIvBadge = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_badge, "field \'mIvBadge\'"), R.id.iv_badge, "field \'mIvBadge\'");
    holder.receiveBadgeIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.receive_badge_iv, "field \'receiveBadgeIv\'"), R.id.receive_badge_iv, "field \'receiveBadgeIv\'");
    holder.mTvBadgeName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_badge_name, "field \'mTvBadgeName\'"), R.id.tv_badge_name, "field \'mTvBadgeName\'");
    holder.mTvCondition = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_badge_condition, "field \'mTvCondition\'"), R.id.tv_badge_condition, "field \'mTvCondition\'");
    return unbinder;
  }

  protected static class BadgeUnbinder<T extends GameBadgeAdapter.BadgeViewHolder> implements Unbinder {

    private T target;

    protected BadgeUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the cleared flag: it is null after the first call, so a repeat call throws
     * instead of clearing twice.
     */
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls exactly the four fields bind assigns, so this list must change in step with bind
     * whenever a view is added.
     */
    protected void clearFields(T holder) {
      holder.mIvBadge = null;
      holder.receiveBadgeIv = null;
      holder.mTvBadgeName = null;
      holder.mTvCondition = null;
    }
  }
}
