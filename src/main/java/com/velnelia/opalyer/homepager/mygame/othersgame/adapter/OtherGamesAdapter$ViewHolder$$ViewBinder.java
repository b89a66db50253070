/*
 * Looks up the ten views of a game row by resource id, casts each to its field's declared type and
 * stores it on the holder. No listeners are attached here; the holder wires its own clicks each
 * time it binds data. Unbinding nulls all ten fields and drops the holder reference, so a second
 * unbind throws.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class OtherGamesAdapter$ViewHolder$$ViewBinder<T extends OtherGamesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    OtherGamesAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails as soon as the layout lacks the id, so a missing view is reported at
    // bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    // The id and the field name differ here: the view with id img_sign is stored in
    // searchGameSign, and the message quotes the field name.
    view = finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'");
    target.searchGameSign = finder.castView(view, R.id.img_sign, "field 'searchGameSign'");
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
    view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'");
    target.itemStartLl = finder.castView(view, R.id.item_start_ll, "field 'itemStartLl'");
    return unbinder;
  }

  /**
   * The method is protected and returns the unbinder instance, so a subclass can override it to
   * supply its own unbinder type.
   */
  protected OtherGamesAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
    return new OtherGamesAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends OtherGamesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so the once-only guard cannot be bypassed; subclasses change what is
     * released only through releaseViews.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulling every field leaves the holder with no references to the inflated row after unbind.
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
