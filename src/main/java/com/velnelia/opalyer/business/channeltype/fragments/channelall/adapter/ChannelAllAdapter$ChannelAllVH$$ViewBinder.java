/*
 * Fills the seven view fields of a ChannelAllAdapter.ChannelAllVH from its item view, and returns
 * an Unbinder that later sets the same seven fields back to null. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on the target. The unbinder
 * holds the target until its single allowed unbind call.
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
 * Binder for the ChannelAllVH holder. bind has to run before the holder's bindItem reads any of
 * these fields.
 */
public class ChannelAllAdapter$ChannelAllVH$$ViewBinder<T extends ChannelAllAdapter.ChannelAllVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first. It only stores the target, so a failed lookup below leaves it unused.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not under source, and castView fails when the view is
    // not of the field's type. The quoted field name labels those failures.
    view = finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemIv = (ImageView) finder.castView(view, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    target.channelAllItemGnameTv = (TextView) finder.castView(view, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    target.channelAllItemAuthorTv = (TextView) finder.castView(view, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    target.channelAllItemFlowerTv = (TextView) finder.castView(view, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    target.channelAllItemWordNumTv = (TextView) finder.castView(view, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    target.channelAllItemSign = (ImageView) finder.castView(view, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    view = finder.findRequiredView(source, R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    target.channelAllItemLl = (LinearLayout) finder.castView(view, R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    // The caller keeps this unbinder to release the views once the holder is done with them.
    return unbinder;
  }

  /**
   * Simple ViewHolder unbinder that clears all view references.
   */
  protected static class ViewHolderUnbinder<T extends ChannelAllAdapter.ChannelAllVH> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T holder;

    protected ViewHolderUnbinder(T target) {
      this.holder = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws here instead of clearing the holder again.
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(holder);
      holder = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the holder stops referencing the item's views.
     */
    protected void clearViews(T target) {
      target.channelAllItemIv = null;
      target.channelAllItemGnameTv = null;
      target.channelAllItemAuthorTv = null;
      target.channelAllItemFlowerTv = null;
      target.channelAllItemWordNumTv = null;
      target.channelAllItemSign = null;
      target.channelAllItemLl = null;
    }
  }

  /**
   * Hook that bind uses to build its unbinder. A subclass can return a ViewHolderUnbinder whose
   * clearViews also nulls fields of its own.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }
}
