/*
 * Binds and clears the eleven view fields of DownGamesAdapter.DownQueueViewHolder for Butter
 * Knife. bind looks up each view by its layout id in the given source, casts it to the field's
 * type and stores it in the holder. It then returns an unbinder that holds that holder. Calling
 * unbind on it later nulls the same eleven fields, and it can do this only once.
 */
package com.velnelia.opalyer.homepager.mygame.downgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * T is bounded by the holder type so that the field writes below compile against its
 * package-private fields. The binder itself keeps no state between calls.
 */
public class DownGamesAdapter$DownQueueViewHolder$$ViewBinder<T extends DownGamesAdapter.DownQueueViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own. If a lookup below throws, the unbinder is never returned.
    DownQueueViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // and castView does the same when the view's class does not match. The quoted text is used
    // only for that message.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.search_game_sign, "field 'searchGameSign'");
    target.searchGameSign = finder.castView(view, R.id.search_game_sign, "field 'searchGameSign'");
    view = finder.findRequiredView(source, R.id.item_img_shade, "field 'itemImgShade'");
    target.itemImgShade = finder.castView(view, R.id.item_img_shade, "field 'itemImgShade'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.down_progress_pb, "field 'downProgressPb'");
    target.downProgressPb = finder.castView(view, R.id.down_progress_pb, "field 'downProgressPb'");
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.task_count_rl, "field 'taskCountRl'");
    target.taskCountRl = finder.castView(view, R.id.task_count_rl, "field 'taskCountRl'");
    view = finder.findRequiredView(source, R.id.task_count_tv, "field 'taskCountTv'");
    target.taskCountTv = finder.castView(view, R.id.task_count_tv, "field 'taskCountTv'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default wraps target with no extra state.
   */
  protected DownQueueViewHolderUnbinder<T> createUnbinder(T target) {
    return new DownQueueViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the one target it clears. After unbind it holds null, which is how a second call is
   * detected.
   */
  protected static class DownQueueViewHolderUnbinder<T extends DownGamesAdapter.DownQueueViewHolder> implements Unbinder {
    private T target;

    protected DownQueueViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than silently succeeding, since the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the holder be collected even if this unbinder outlives it.
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, in the same order; a field added to bind needs a matching
     * line here.
     */
    protected void unbindViews(T target) {
      target.itemImg = null;
      target.searchGameSign = null;
      target.itemImgShade = null;
      target.itemNameTv = null;
      target.itemContext1Tv = null;
      target.downProgressPb = null;
      target.itemContext3Tv = null;
      target.itemContext4Tv = null;
      target.searchLl = null;
      target.taskCountRl = null;
      target.taskCountTv = null;
    }
  }
}
