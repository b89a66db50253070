/*
 * Connects a PopOpenChest to its inflated layout. bind fills the target's package-private image
 * and text fields by resource id and attaches click listeners to two buttons, both forwarding to
 * target.onViewClicked. The returned unbinder keeps the target and both button views. unbind uses
 * them to null every field and remove both listeners, dropping the references from the views back
 * to the target. unbind works once, and bind must run before any field or click is used.
 */
package com.velnelia.opalyer.business.liveness.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopOpenChest$$ViewBinder<T extends PopOpenChest> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    PopOpenChestUnbinder unbinder = createUnbinder(target);
    // Each lookup fails with a message naming the field if the id is absent, so the layout and the
    // fields must stay in sync.
    target.mIvStarOne = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_one, "field 'mIvStarOne'"), R.id.iv_star_one, "field 'mIvStarOne'");
    target.mIvStarTwo = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_two, "field 'mIvStarTwo'"), R.id.iv_star_two, "field 'mIvStarTwo'");
    target.mIvStarThere = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_there, "field 'mIvStarThere'"), R.id.iv_star_there, "field 'mIvStarThere'");
    target.mIvStarFour = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_four, "field 'mIvStarFour'"), R.id.iv_star_four, "field 'mIvStarFour'");
    target.mIvStarFive = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_five, "field 'mIvStarFive'"), R.id.iv_star_five, "field 'mIvStarFive'");
    target.mIvStarSix = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_six, "field 'mIvStarSix'"), R.id.iv_star_six, "field 'mIvStarSix'");
    target.mIvStarSeven = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_star_seven, "field 'mIvStarSeven'"), R.id.iv_star_seven, "field 'mIvStarSeven'");
    target.mIvChest = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_chest, "field 'mIvChest'"), R.id.iv_chest, "field 'mIvChest'");
    target.mTvTips = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_reward_tips, "field 'mTvTips'"), R.id.tv_reward_tips, "field 'mTvTips'");
    // Stored on the unbinder, not the target, because the target has no field for it; clearFields
    // needs it to detach the listener.
    unbinder.confirmButton = finder.<View>findRequiredView(source, R.id.btn_do_task, "method 'onViewClicked'");
    ((View) unbinder.confirmButton).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores clicks that arrive before its re-enable callback runs on
      // the main thread, so a double tap doesn't call onViewClicked twice.
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Uses the same handler as the confirm button; onViewClicked tells the two apart by view id.
    unbinder.receiveButton = finder.<View>findRequiredView(source, R.id.btn_receive_score, "method 'onViewClicked'");
    ((View) unbinder.receiveButton).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected PopOpenChestUnbinder<T> createUnbinder(T target) {
    return new PopOpenChestUnbinder(target);
  }

  protected static class PopOpenChestUnbinder<T extends PopOpenChest> implements Unbinder {
    private T target;

    View confirmButton;

    View receiveButton;

    protected PopOpenChestUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // A repeat call throws, because the first call set target to null.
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
      target.mIvChest = null;
      target.mTvTips = null;

      ((View) this.confirmButton).setOnClickListener(null);

      ((View) this.receiveButton).setOnClickListener(null);
    }
  }
}
