/*
 * Binds the toolbar and radio group of FlowerRankActivity by view id and returns an unbinder that
 * clears them again. bind looks up both views as required views and casts them, so a layout
 * lacking either id fails at bind time rather than later. The unbinder keeps the target until
 * unbind, which nulls both fields and then drops the target.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class FlowerRankActivity$$ViewBinder<T extends FlowerRankActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FlowerRankActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mRankToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.flower_rank_toolbar, "field 'mRankToolbar'"), R.id.flower_rank_toolbar, "field 'mRankToolbar'");
    target.mRadioGroup = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.Flower_rank_radiogroup, "field 'mRadioGroup'"), R.id.Flower_rank_radiogroup, "field 'mRadioGroup'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends FlowerRankActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because target is already null after
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mRankToolbar = null;
      target.mRadioGroup = null;
    }
  }
}
