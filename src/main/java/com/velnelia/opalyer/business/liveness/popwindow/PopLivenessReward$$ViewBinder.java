/*
 * Wires a PopLivenessReward to its inflated layout. bind looks up each required view by resource
 * id, casts it to the declared widget type, and stores it in the target's package-private fields,
 * which is why this class shares the target's package. It returns an unbinder that holds the
 * target. On unbind, the unbinder nulls those same fields, so the views are no longer referenced.
 * Each id assigned in bind needs a matching null assignment in clearFields.
 */
package com.velnelia.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopLivenessReward$$ViewBinder<T extends PopLivenessReward> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    PopLivenessRewardUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field when the id is absent from the
    // layout, so a renamed id shows up at bind time rather than as a later null.
    target.mIvStarOne = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_one, "field 'mIvStarOne'"), R.id.iv_reward_star_one, "field 'mIvStarOne'");
    target.mIvStarTwo = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_two, "field 'mIvStarTwo'"), R.id.iv_reward_star_two, "field 'mIvStarTwo'");
    target.mIvStarThere = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_three, "field 'mIvStarThere'"), R.id.iv_reward_star_three, "field 'mIvStarThere'");
    target.mIvStarFour = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_four, "field 'mIvStarFour'"), R.id.iv_reward_star_four, "field 'mIvStarFour'");
    target.mIvStarFive = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_five, "field 'mIvStarFive'"), R.id.iv_reward_star_five, "field 'mIvStarFive'");
    target.mIvStarSix = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_six, "field 'mIvStarSix'"), R.id.iv_reward_star_six, "field 'mIvStarSix'");
    target.mIvStarSeven = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_seven, "field 'mIvStarSeven'"), R.id.iv_reward_star_seven, "field 'mIvStarSeven'");
    target.mIvStarEight = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_reward_star_eight, "field 'mIvStarEight'"), R.id.iv_reward_star_eight, "field 'mIvStarEight'");
    target.mTvTips = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_liveness_reward, "field 'mTvTips'"), R.id.tv_liveness_reward, "field 'mTvTips'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected PopLivenessRewardUnbinder<T> createUnbinder(T target) {
    return new PopLivenessRewardUnbinder(target);
  }

  protected static class PopLivenessRewardUnbinder<T extends PopLivenessReward> implements Unbinder {
    private T target;

    protected PopLivenessRewardUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because the first call already set target to null.
     */
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mIvStarOne = null;
      target.mIvStarTwo = null;
      target.mIvStarThere = null;
      target.mIvStarFour = null;
      target.mIvStarFive = null;
      target.mIvStarSix = null;
      target.mIvStarSeven = null;
      target.mIvStarEight = null;
      target.mTvTips = null;
    }
  }
}
