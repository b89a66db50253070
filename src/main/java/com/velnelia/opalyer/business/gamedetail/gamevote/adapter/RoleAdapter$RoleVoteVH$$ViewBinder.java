/*
 * Binds the six view fields of a role vote row holder, looking each view up by resource id in the
 * given source and casting it to the field's type. bind fills the target's fields and returns an
 * unbinder that keeps the target until unbind nulls those same six fields. An unbinder works once:
 * it drops its target after releasing, so a second unbind throws.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.BCSendScoreProgressBar;
import com.velnelia.opalyer.R;

public class RoleAdapter$RoleVoteVH$$ViewBinder<T extends RoleAdapter.RoleVoteVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_role_vote_name, "field 'mRoleName'");
    target.mRoleName = finder.<TextView>castView(view, R.id.tv_role_vote_name, "field 'mRoleName'");
    view = finder.findRequiredView(source, R.id.role_vote_score_progress, "field 'mScorePro'");
    target.mScorePro = finder.<BCSendScoreProgressBar>castView(view, R.id.role_vote_score_progress, "field 'mScorePro'");
    view = finder.findRequiredView(source, R.id.role_vote_flower_progress, "field 'mFlowerPro'");
    target.mFlowerPro = finder.<BCSendScoreProgressBar>castView(view, R.id.role_vote_flower_progress, "field 'mFlowerPro'");
    view = finder.findRequiredView(source, R.id.tv_role_score_num, "field 'mTvSFNum'");
    target.mTvSFNum = finder.<TextView>castView(view, R.id.tv_role_score_num, "field 'mTvSFNum'");
    view = finder.findRequiredView(source, R.id.img_role_vote_flower, "field 'mIvFlower'");
    target.mIvFlower = finder.<ImageView>castView(view, R.id.img_role_vote_flower, "field 'mIvFlower'");
    view = finder.findRequiredView(source, R.id.img_role_vote_score, "field 'mIvScore'");
    target.mIvScore = finder.<ImageView>castView(view, R.id.img_role_vote_score, "field 'mIvScore'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that releases more fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends RoleAdapter.RoleVoteVH> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran on this unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mRoleName = null;
      target.mScorePro = null;
      target.mFlowerPro = null;
      target.mTvSFNum = null;
      target.mIvFlower = null;
      target.mIvScore = null;
    }
  }
}
