/*
 * Binds the views of an inflated HP prompt layout into the matching fields of a HpPromptDialog,
 * and routes taps on the cancel icon to its onViewClicked. bind looks up each view by id, casts it
 * to the field's type and assigns it, then returns an unbinder that later clears those fields. The
 * unbinder may be used only once.
 */
package com.velnelia.opalyer.homepager.self.userhp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.userhp.widget.WaveProgressView;

public class HpPromptDialog$$ViewBinder<T extends HpPromptDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HpPromptUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a layout missing one of these ids makes bind fail instead of
    // leaving a null field.
    target.mTvCurrentHp = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_hp, "field 'mTvCurrentHp'"), R.id.tv_current_hp, "field 'mTvCurrentHp'");
    target.mTvMaxHp = finder.castView((View) finder.findRequiredView(source, R.id.tv_max_hp, "field 'mTvMaxHp'"), R.id.tv_max_hp, "field 'mTvMaxHp'");
    target.mTvHpContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_hp_content, "field 'mTvHpContent'"), R.id.tv_hp_content, "field 'mTvHpContent'");
    target.mWavePb = finder.castView((View) finder.findRequiredView(source, R.id.wave_pb, "field 'mWavePb'"), R.id.wave_pb, "field 'mWavePb'");
    // The cancel icon has no field on the target, so the unbinder keeps it to remove the listener
    // later.
    unbinder.cancelView = (View) finder.findRequiredView(source, R.id.iv_cancel_hp_tips, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeated taps, so dismiss runs once per burst.
    unbinder.cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected HpPromptUnbinder<T> createUnbinder(T target) {
    return new HpPromptUnbinder<T>(target);
  }

  protected static class HpPromptUnbinder<T extends HpPromptDialog> implements Unbinder {
    private T target;

    View cancelView;

    protected HpPromptUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTvCurrentHp = null;
      target.mTvMaxHp = null;
      target.mTvHpContent = null;
      target.mWavePb = null;

      // The cancel view is held here rather than on the target, so only its listener is detached.
      cancelView.setOnClickListener(null);
    }
  }
}
