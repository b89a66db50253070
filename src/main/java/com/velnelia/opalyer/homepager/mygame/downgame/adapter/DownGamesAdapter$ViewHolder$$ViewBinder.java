/*
 * Binds and clears the eleven view fields of DownGamesAdapter.ViewHolder, the finished-game row,
 * for Butter Knife. bind resolves each layout id in source, casts the view to the field's type,
 * assigns it and returns an unbinder. Calling unbind on that unbinder nulls the same fields once.
 */
package com.velnelia.opalyer.homepager.mygame.downgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * Stateless binder; the bound on T lets it write the holder's package-private fields directly.
 */
public class DownGamesAdapter$ViewHolder$$ViewBinder<T extends DownGamesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first through the overridable createUnbinder, but it is only handed
    // back if every lookup below succeeds.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView/castView pair throws, naming the quoted field, when the id is missing
    // or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'imgSign'");
    target.imgSign = finder.castView(view, R.id.img_sign, "field 'imgSign'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    target.itemContext1Tv = finder.castView(view, R.id.item_context_1_tv, "field 'itemContext1Tv'");
    view = finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    target.itemContext2Tv = finder.castView(view, R.id.item_context_2_tv, "field 'itemContext2Tv'");
    view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
    view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    // The field name keeps its lower-case 's' here, and it must match the holder's field exactly.
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemstartLl'");
    target.itemstartLl = finder.castView(view, R.id.item_start_ll, "field 'itemstartLl'");
    view = finder.findRequiredView(source, R.id.iv_game_sign, "field 'mIvGameSign'");
    target.mIvGameSign = finder.castView(view, R.id.iv_game_sign, "field 'mIvGameSign'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Clears one target. Its null target field marks that unbind has already run.
   */
  protected static class ViewHolderUnbinder<T extends DownGamesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbind is rejected with an exception instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Releases the holder so this unbinder does not keep it reachable.
      target = null;
    }

    /**
     * Mirrors the assignments in bind; any field bound there must also be cleared here.
     */
    protected void unbindViews(T target) {
      target.itemImg = null;
      target.imgSign = null;
      target.itemNameTv = null;
      target.itemContext1Tv = null;
      target.itemContext2Tv = null;
      target.itemContext3Tv = null;
      target.itemContext4Tv = null;
      target.itemIconIv = null;
      target.searchLl = null;
      target.itemstartLl = null;
      target.mIvGameSign = null;
    }
  }
}
