/*
 * Connects SearchResAdapter.ViewHolder fields to views: bind finds each required view by id in
 * source, casts it into the matching field and routes clicks on the search_result card to
 * target.onClick(). It returns a ViewHolderUnbinder that holds the target and the card, so unbind
 * can later clear the click listener and null the same fields.
 */
package com.velnelia.opalyer.business.search.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SearchResAdapter$ViewHolder$$ViewBinder<T extends SearchResAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so rootView can be stored during binding.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error.
    target.hallGameItemImg = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_img, "field 'hallGameItemImg'"), R.id.hall_game_item_img, "field 'hallGameItemImg'");
    target.hallGameItemSignImg = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_sign_img, "field 'hallGameItemSignImg'"), R.id.hall_game_item_sign_img, "field 'hallGameItemSignImg'");
    target.hallGameItemWnTv = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_wn_tv, "field 'hallGameItemWnTv'"), R.id.hall_game_item_wn_tv, "field 'hallGameItemWnTv'");
    target.hallGameItemFlTv = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_fl_tv, "field 'hallGameItemFlTv'"), R.id.hall_game_item_fl_tv, "field 'hallGameItemFlTv'");
    target.hallGameItemLl = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_ll, "field 'hallGameItemLl'"), R.id.hall_game_item_ll, "field 'hallGameItemLl'");
    target.hallGameItemGnameTv = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_gname_tv, "field 'hallGameItemGnameTv'"), R.id.hall_game_item_gname_tv, "field 'hallGameItemGnameTv'");
    target.hallGameItemAnameTv = finder.castView((View) finder.findRequiredView(source, R.id.hall_game_item_aname_tv, "field 'hallGameItemAnameTv'"), R.id.hall_game_item_aname_tv, "field 'hallGameItemAnameTv'");
    target.gameItemLl = finder.castView((View) finder.findRequiredView(source, R.id.game_item_ll, "field 'gameItemLl'"), R.id.game_item_ll, "field 'gameItemLl'");
    View view = (View) finder.findRequiredView(source, R.id.search_result, "field 'searchResult' and method 'onClick'");
    target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
    // The card is kept so releaseViews can remove the click listener set next.
    unbinder.rootView = view;
    // A debouncing listener drops clicks that come too close together, so a quick double tap
    // reaches onClick() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.desImg = finder.castView((View) finder.findRequiredView(source, R.id.des_img, "field 'desImg'"), R.id.des_img, "field 'desImg'");
    target.gameDesTv = finder.castView((View) finder.findRequiredView(source, R.id.game_des_tv, "field 'gameDesTv'"), R.id.game_des_tv, "field 'gameDesTv'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as cleared.
   */
  protected static class ViewHolderUnbinder<T extends SearchResAdapter.ViewHolder> implements Unbinder {
    private T target;

    View rootView;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.hallGameItemImg = null;
      target.hallGameItemSignImg = null;
      target.hallGameItemWnTv = null;
      target.hallGameItemFlTv = null;
      target.hallGameItemLl = null;
      target.hallGameItemGnameTv = null;
      target.hallGameItemAnameTv = null;
      target.gameItemLl = null;
      // The listener is removed through rootView, which still holds the card after its field is
      // nulled below; rootView itself is not cleared.
      rootView.setOnClickListener(null);
      target.searchResult = null;
      target.desImg = null;
      target.gameDesTv = null;
    }
  }
}
