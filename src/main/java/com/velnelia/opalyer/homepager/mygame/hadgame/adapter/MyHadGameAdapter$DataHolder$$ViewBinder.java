/*
 * Wires a game row holder to its layout. bind looks up each of the ten row views by resource id,
 * casts it to the holder field's type and stores it, then returns an unbinder that keeps the
 * holder. Calling unbind on that unbinder nulls the same ten fields and drops its holder
 * reference. So bind must run once per holder before the fields are read, and unbind may run only
 * once afterwards.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class MyHadGameAdapter$DataHolder$$ViewBinder<T extends MyHadGameAdapter.DataHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail, and the
   * quoted field names only describe that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'");
    target.searchGameSign = finder.castView(view, R.id.img_sign, "field 'searchGameSign'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.tv_play_game_time, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.tv_play_game_time, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
    target.itemContext2Tv = finder.castView(view, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'");
    target.itemStartLl = finder.castView(view, R.id.item_start_ll, "field 'itemStartLl'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return a subclass of this unbinder that also releases its
   * own extra fields.
   */
  protected DataHolderUnbinder<T> createUnbinder(T target) {
    return new DataHolderUnbinder<>(target);
  }

  protected static class DataHolderUnbinder<T extends MyHadGameAdapter.DataHolder> implements Unbinder {
    private T target;

    protected DataHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after releasing makes a second unbind throw instead of running again on an
     * already released holder.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Nulls each field that bind set, so the holder no longer keeps the row views reachable after
     * unbinding.
     */
    protected void releaseViews(T target) {
      target.itemImg = null;
      target.searchGameSign = null;
      target.itemNameTv = null;
      target.itemContext1Tv = null;
      target.itemContext2Tv = null;
      target.itemContext3Tv = null;
      target.itemContext4Tv = null;
      target.itemIconIv = null;
      target.searchLl = null;
      target.itemStartLl = null;
    }
  }
}
