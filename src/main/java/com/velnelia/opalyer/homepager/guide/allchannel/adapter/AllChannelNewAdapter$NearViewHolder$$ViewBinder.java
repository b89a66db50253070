/*
 * Connects a NearViewHolder's grid field to its view in the item layout and returns an Unbinder
 * that can clear it. bind creates the unbinder first, looks up the required view by id, casts it
 * into the field, then returns the unbinder. unbind nulls the field and then its own target, so a
 * second call throws.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AllChannelNewAdapter$NearViewHolder$$ViewBinder<T extends AllChannelNewAdapter.NearViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AllChannelNewAdapter$NearViewHolder$$ViewBinder.NearViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_allchannel_special, "field 'gridViewAllChannelSpecial'");
    target.gridViewAllChannelSpecial = finder.castView(view, R.id.home_allchannel_special, "field 'gridViewAllChannelSpecial'");
    return viewBinding;
  }

  protected AllChannelNewAdapter$NearViewHolder$$ViewBinder.NearViewHolderUnbinder<T> createUnbinder(
      T target) {
    return new AllChannelNewAdapter$NearViewHolder$$ViewBinder.NearViewHolderUnbinder<T>(target);
  }

  protected static class NearViewHolderUnbinder<T extends AllChannelNewAdapter.NearViewHolder> implements Unbinder {
    private T target;

    protected NearViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so unbind can run only once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.gridViewAllChannelSpecial = null;
    }
  }
}
