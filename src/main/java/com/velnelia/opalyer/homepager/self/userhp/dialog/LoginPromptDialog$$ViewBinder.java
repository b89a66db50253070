/*
 * Binds the ten views of the login reward layout into a LoginPromptDialog and routes taps on the
 * tv_know text to its onViewClicked. bind finds each required view by id and casts it to the
 * field's type. The tv_know view is looked up once and used both as a field and as the click
 * source, and the unbinder keeps it so the listener can be removed. The returned unbinder nulls
 * every bound field, and it may be used only once.
 */
package com.velnelia.opalyer.homepager.self.userhp.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class LoginPromptDialog$$ViewBinder<T extends LoginPromptDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LoginPromptUnbinder<T> unbinder = createUnbinder(target);
    // If any of these ids is missing from the layout, bind fails rather than leaving the field
    // null.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_reward_title, "field 'mTvTitle'"), R.id.tv_login_reward_title, "field 'mTvTitle'");
    target.mTvLoginScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_score, "field 'mTvLoginScore'"), R.id.tv_login_score, "field 'mTvLoginScore'");
    target.mTvLoginFlower = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_flower, "field 'mTvLoginFlower'"), R.id.tv_login_flower, "field 'mTvLoginFlower'");
    target.mBasketFlowerLayout = finder.castView((View) finder.findRequiredView(source, R.id.basket_flower_layout, "field 'mBasketFlowerLayout'"), R.id.basket_flower_layout, "field 'mBasketFlowerLayout'");
    // The two divider fields are typed as plain View, so they are assigned without a cast.
    target.mViewVerticalOne = (View) finder.findRequiredView(source, R.id.view_vertical_one, "field 'mViewVerticalOne'");
    target.mViewVertical = (View) finder.findRequiredView(source, R.id.view_vertical, "field 'mViewVertical'");
    target.mTvLoginHp = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_hp, "field 'mTvLoginHp'"), R.id.tv_login_hp, "field 'mTvLoginHp'");
    View view;
    // One lookup serves both the field and the click binding, which is why its description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
    target.mTvKnow = finder.castView(view, R.id.tv_know, "field 'mTvKnow'");
    // The view is saved on the unbinder because clearFields needs it after the target's fields are
    // nulled.
    unbinder.knowView = view;
    // The debouncing listener filters out rapid repeated taps, so dismiss runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIntegralLayout = finder.castView((View) finder.findRequiredView(source, R.id.integral_layout, "field 'mIntegralLayout'"), R.id.integral_layout, "field 'mIntegralLayout'");
    target.mHpLayout = finder.castView((View) finder.findRequiredView(source, R.id.hp_layout, "field 'mHpLayout'"), R.id.hp_layout, "field 'mHpLayout'");
    return unbinder;
  }

  protected LoginPromptUnbinder<T> createUnbinder(T target) {
    return new LoginPromptUnbinder<T>(target);
  }

  protected static class LoginPromptUnbinder<T extends LoginPromptDialog> implements Unbinder {
    private T target;

    View knowView;

    protected LoginPromptUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTvTitle = null;
      target.mTvLoginScore = null;
      target.mTvLoginFlower = null;
      target.mBasketFlowerLayout = null;
      target.mViewVerticalOne = null;
      target.mViewVertical = null;
      target.mTvLoginHp = null;

      // The listener is removed through the unbinder's own reference before the field is cleared.
      knowView.setOnClickListener(null);
      target.mTvKnow = null;
      target.mIntegralLayout = null;
      target.mHpLayout = null;
    }
  }
}
