/*
 * Fills the seven view fields of a ChannelAllAdapterNew.ChannelAllNewVH from its item view, and
 * returns an Unbinder that later nulls those same fields. Each field gets its view by looking up
 * an id in source through the Finder and casting the result to the field's declared type. The
 * unbinder keeps a reference to the target until unbind runs, and a second unbind throws.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * Binder for the ChannelAllNewVH holder. Its bind must complete before that holder's bindItem
 * touches any field.
 */
public class ChannelAllAdapterNew$ChannelAllNewVH$$ViewBinder<T extends ChannelAllAdapterNew.ChannelAllNewVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Only stores the target, so nothing is cleared if a lookup below fails.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing under source, and castView fails if the view has
    // another type. The quoted field name appears in those failure messages.
    view = finder.findRequiredView(source, R.id.channel_all_item_new_img, "field 'channelAllItemNewImg'");
    target.channelAllItemNewImg = (ImageView) finder.castView(view, R.id.channel_all_item_new_img, "field 'channelAllItemNewImg'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_sign_img, "field 'channelAllItemNewSignImg'");
    target.channelAllItemNewSignImg = (ImageView) finder.castView(view, R.id.channel_all_item_new_sign_img, "field 'channelAllItemNewSignImg'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_wn_tv, "field 'channelAllItemNewWnTv'");
    target.channelAllItemNewWnTv = (TextView) finder.castView(view, R.id.channel_all_item_new_wn_tv, "field 'channelAllItemNewWnTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_fl_tv, "field 'channelAllItemNewFlTv'");
    target.channelAllItemNewFlTv = (TextView) finder.castView(view, R.id.channel_all_item_new_fl_tv, "field 'channelAllItemNewFlTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_gname_tv, "field 'channelAllItemNewGnameTv'");
    target.channelAllItemNewGnameTv = (TextView) finder.castView(view, R.id.channel_all_item_new_gname_tv, "field 'channelAllItemNewGnameTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_aname_tv, "field 'channelAllItemNewAnameTv'");
    target.channelAllItemNewAnameTv = (TextView) finder.castView(view, R.id.channel_all_item_new_aname_tv, "field 'channelAllItemNewAnameTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_new_ll, "field 'channelAllItemNewLl'");
    target.channelAllItemNewLl = (LinearLayout) finder.castView(view, R.id.channel_all_item_new_ll, "field 'channelAllItemNewLl'");
    // Returned so the caller can release the views later through unbind.
    return unbinder;
  }

  /**
   * Simple ViewHolder unbinder that clears all view references.
   */
  protected static class ViewHolderUnbinder<T extends ChannelAllAdapterNew.ChannelAllNewVH> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated call is detected.
     */
    private T holder;

    protected ViewHolderUnbinder(T target) {
      this.holder = target;
    }

    @Override public final void unbind() {
      // Rejects a second unbind rather than clearing a released holder again.
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(holder);
      holder = null;
    }

    /**
     * Sets to null the same fields bind filled, dropping the holder's view references.
     */
    protected void clearViews(T target) {
      target.channelAllItemNewImg = null;
      target.channelAllItemNewSignImg = null;
      target.channelAllItemNewWnTv = null;
      target.channelAllItemNewFlTv = null;
      target.channelAllItemNewGnameTv = null;
      target.channelAllItemNewAnameTv = null;
      target.channelAllItemNewLl = null;
    }
  }

  /**
   * Factory used by bind. Overriding it lets a subclass clear extra fields in its own clearViews.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }
}
