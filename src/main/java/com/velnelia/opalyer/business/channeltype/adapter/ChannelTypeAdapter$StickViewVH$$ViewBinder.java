/*
 * Connects the sticky tab bar holder's fields to views in its item layout and routes five of those
 * views' clicks to the holder's onClick. It returns an unbinder that undoes both steps. bind looks
 * up each required view by id through the Finder and casts it into the target field. For each
 * clickable view it also keeps the raw View on the unbinder, so the listener can be removed later.
 * unbind may run only once: it clears listeners and fields, then drops the target, and any later
 * call throws.
 */
package com.velnelia.opalyer.business.channeltype.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * Binds a ChannelTypeAdapter.StickViewVH (or subclass) to the views of the layout passed as
 * source.
 */
public class ChannelTypeAdapter$StickViewVH$$ViewBinder<T extends ChannelTypeAdapter.StickViewVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is bound.
    ChannelTypeAdapter$StickViewVH$$ViewBinder.StickViewVHUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not in the source layout, so every id used here must
    // exist in that layout. The description string only goes into that error message.
    target.typeNewTitleNameTv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_name_tv, "field 'typeNewTitleNameTv'"), R.id.type_new_title_name_tv, "field 'typeNewTitleNameTv'");
    target.typeNewTitleSpeedTv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_speed_tv, "field 'typeNewTitleSpeedTv'"), R.id.type_new_title_speed_tv, "field 'typeNewTitleSpeedTv'");
    target.typeNewTitleSpeedIv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_speed_iv, "field 'typeNewTitleSpeedIv'"), R.id.type_new_title_speed_iv, "field 'typeNewTitleSpeedIv'");
    View view;
    // The same View object is cast into the field and also kept on the unbinder, because
    // releaseViews nulls the field but still needs the view to remove its listener.
    view = finder.findRequiredView(source, R.id.type_new_title_speed_lv, "field 'typeNewTitleSpeedLv' and method 'onClick'");
    target.typeNewTitleSpeedLv = finder.castView(view, R.id.type_new_title_speed_lv, "field 'typeNewTitleSpeedLv'");
    unbinder.speedClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // accepted click has been re-enabled on the main thread, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_new_title_new_tv, "field 'typeNewTitleNewTv' and method 'onClick'");
    target.typeNewTitleNewTv = finder.castView(view, R.id.type_new_title_new_tv, "field 'typeNewTitleNewTv'");
    unbinder.newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeNewTitleLevelTv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_level_tv, "field 'typeNewTitleLevelTv'"), R.id.type_new_title_level_tv, "field 'typeNewTitleLevelTv'");
    target.typeNewTitleLevelIv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_level_iv, "field 'typeNewTitleLevelIv'"), R.id.type_new_title_level_iv, "field 'typeNewTitleLevelIv'");
    view = finder.findRequiredView(source, R.id.type_new_title_level_lv, "field 'typeNewTitleLevelLv' and method 'onClick'");
    target.typeNewTitleLevelLv = finder.castView(view, R.id.type_new_title_level_lv, "field 'typeNewTitleLevelLv'");
    unbinder.levelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeNewTitleUpdateTv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_update_tv, "field 'typeNewTitleUpdateTv'"), R.id.type_new_title_update_tv, "field 'typeNewTitleUpdateTv'");
    target.typeNewTitleUpdateIv = finder.castView(finder.findRequiredView(source, R.id.type_new_title_update_iv, "field 'typeNewTitleUpdateIv'"), R.id.type_new_title_update_iv, "field 'typeNewTitleUpdateIv'");
    view = finder.findRequiredView(source, R.id.type_new_title_update_lv, "field 'typeNewTitleUpdateLv' and method 'onClick'");
    target.typeNewTitleUpdateLv = finder.castView(view, R.id.type_new_title_update_lv, "field 'typeNewTitleUpdateLv'");
    unbinder.updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_new_title_over_tv, "field 'typeNewTitleOverTv' and method 'onClick'");
    target.typeNewTitleOverTv = finder.castView(view, R.id.type_new_title_over_tv, "field 'typeNewTitleOverTv'");
    unbinder.overClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view gets no listener here; the holder gives it a handler and a scroll listener
    // itself.
    target.typeNewTitleScroll = finder.castView(finder.findRequiredView(source, R.id.type_new_title_scroll, "field 'typeNewTitleScroll'"), R.id.type_new_title_scroll, "field 'typeNewTitleScroll'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder subclass that releases more views.
   */
  protected StickViewVHUnbinder<T> createUnbinder(T target) {
    return new StickViewVHUnbinder<T>(target);
  }

  protected static class StickViewVHUnbinder<T extends ChannelTypeAdapter.StickViewVH> implements Unbinder {
    private T target;

    /**
     * The clickable views are held only for releaseViews. bind sets all five before it returns.
     */
    View speedClickView;

    View newClickView;

    View levelClickView;

    View updateClickView;

    View overClickView;

    protected StickViewVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled just below, a second unbind fails here instead of releasing the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * For each clickable view, the listener is removed through the stored View before the matching
     * field on the target is nulled.
     */
    protected void releaseViews(T target) {
      target.typeNewTitleNameTv = null;
      target.typeNewTitleSpeedTv = null;
      target.typeNewTitleSpeedIv = null;
      speedClickView.setOnClickListener(null);
      target.typeNewTitleSpeedLv = null;
      newClickView.setOnClickListener(null);
      target.typeNewTitleNewTv = null;
      target.typeNewTitleLevelTv = null;
      target.typeNewTitleLevelIv = null;
      levelClickView.setOnClickListener(null);
      target.typeNewTitleLevelLv = null;
      target.typeNewTitleUpdateTv = null;
      target.typeNewTitleUpdateIv = null;
      updateClickView.setOnClickListener(null);
      target.typeNewTitleUpdateLv = null;
      overClickView.setOnClickListener(null);
      target.typeNewTitleOverTv = null;
      target.typeNewTitleScroll = null;
    }
  }
}
