/*
 * Fills the ten view fields of a ranking row holder by finding each required view id in the source
 * and casting it to the field's type. The quoted field name in each call is the text the finder
 * reports if a view is missing or has the wrong type. bind creates the unbinder first and returns
 * it once all ten fields are set. That unbinder nulls the same ten fields exactly once and refuses
 * any later call.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RankFlowerAdapter$NormalViewHolder$$ViewBinder<T extends RankFlowerAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created through the overridable hook before any field is touched, so a
    // subclass can supply one that also clears its own fields.
    Unbinder unbinder = createUnbinder(target);
    target.mIvRankIcon =finder.castView(finder.findRequiredView(source, R.id.iv_rank_icon, "field 'mIvRankIcon'"), R.id.iv_rank_icon, "field 'mIvRankIcon'");
    target.mTvRankNumber =finder.castView(finder.findRequiredView(source, R.id.tv_rank_number, "field 'mTvRankNumber'"), R.id.tv_rank_number, "field 'mTvRankNumber'");
    target.mIvUserHead =finder.castView(finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'"), R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHeadSecond =finder.castView(finder.findRequiredView(source, R.id.iv_user_head_second, "field 'mIvUserHeadSecond'"), R.id.iv_user_head_second, "field 'mIvUserHeadSecond'");
    target.mIvUserHeadThird =finder.castView(finder.findRequiredView(source, R.id.iv_user_head_third, "field 'mIvUserHeadThird'"), R.id.iv_user_head_third, "field 'mIvUserHeadThird'");
    target.mIvUserAvatar =finder.castView(finder.findRequiredView(source, R.id.iv_user_head_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_head_avatar, "field 'mIvUserAvatar'");
    target.mTvName =finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSendFlower =finder.castView(finder.findRequiredView(source, R.id.tv_send_flower, "field 'mTvSendFlower'"), R.id.tv_send_flower, "field 'mTvSendFlower'");
    target.mTvFlowerNumber =finder.castView(finder.findRequiredView(source, R.id.tv_flower_number, "field 'mTvFlowerNumber'"), R.id.tv_flower_number, "field 'mTvFlowerNumber'");
    target.mRankFlowerLayout =finder.castView(finder.findRequiredView(source, R.id.rank_flower_layout, "field 'mRankFlowerLayout'"), R.id.rank_flower_layout, "field 'mRankFlowerLayout'");
    return unbinder;
  }

  protected NormalViewHolderUnbinder<T> createUnbinder(T target) {
    return new NormalViewHolderUnbinder<T>(target);
  }

  protected static class NormalViewHolderUnbinder<T extends RankFlowerAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected NormalViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields are nulled makes the unbound state final, and any
      // repeated call fails fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must null every field that bind sets, or the holder keeps references to views after
     * unbinding; it is protected so a subclass unbinder can clear extra fields too.
     */
    protected void unbindViews(T target) {
      target.mIvRankIcon = null;
      target.mTvRankNumber = null;
      target.mIvUserHead = null;
      target.mIvUserHeadSecond = null;
      target.mIvUserHeadThird = null;
      target.mIvUserAvatar = null;
      target.mTvName = null;
      target.mTvSendFlower = null;
      target.mTvFlowerNumber = null;
      target.mRankFlowerLayout = null;
    }
  }
}
