/*
 * Connects a SecondListHolder's title text, horizontal list and tag image fields to views in its
 * item layout, and returns an Unbinder that later clears all three. bind looks up each id with
 * findRequiredView, whose description string names the field when a lookup fails. castView then
 * assigns the view to the field, typed as the holder declares it. unbind may run only once: it
 * nulls the three fields and then drops its target, so a repeat call throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AllChannelNewAdapter$SecondListHolder$$ViewBinder<T extends AllChannelNewAdapter.SecondListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AllChannelNewAdapter$SecondListHolder$$ViewBinder.SecondListHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    target.textViewAllChannelSecondTitleItem = finder.castView(view, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    // SpecialToSecondHolder's binder looks up these same list and title ids.
    view = finder.findRequiredView(source, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    target.recyclerViewAllChannelSecondItem = finder.castView(view, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    view = finder.findRequiredView(source, R.id.imageView_allChannelSecond_tag_item, "field 'imageViewAllChannelSecondTagItem'");
    target.imageViewAllChannelSecondTagItem = finder.castView(view, R.id.imageView_allChannelSecond_tag_item, "field 'imageViewAllChannelSecondTagItem'");
    return viewBinding;
  }

  protected AllChannelNewAdapter$SecondListHolder$$ViewBinder.SecondListHolderUnbinder<T> createUnbinder(
      T target) {
    return new AllChannelNewAdapter$SecondListHolder$$ViewBinder.SecondListHolderUnbinder<T>(target);
  }

  protected static class SecondListHolderUnbinder<T extends AllChannelNewAdapter.SecondListHolder> implements Unbinder {
    private T target;

    protected SecondListHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Field order matches bind; a new bound field must be nulled here too, or the holder keeps its
     * view after unbinding.
     */
    protected void clearFields(T target) {
      target.textViewAllChannelSecondTitleItem = null;
      target.recyclerViewAllChannelSecondItem = null;
      target.imageViewAllChannelSecondTagItem = null;
    }
  }
}
