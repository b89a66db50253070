/*
 * Connects a SpecialToSecondHolder's title text and horizontal list fields to views in its item
 * layout, and returns an Unbinder for clearing them. bind resolves each id with findRequiredView,
 * casts the view into the matching field, and returns the unbinder it built before the lookups.
 * unbind clears both fields once and then forgets the target, so calling it again throws.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AllChannelNewAdapter$SpecialToSecondHolder$$ViewBinder<T extends AllChannelNewAdapter.SpecialToSecondHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AllChannelNewAdapter$SpecialToSecondHolder$$ViewBinder.SpecialToSecondHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Uses the same two ids as SecondListHolder's binder, but this holder has no tag image field
    // to fill.
    view = finder.findRequiredView(source, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    target.textViewAllChannelSecondTitleItem = finder.castView(view, R.id.textView_allChannelSecond_title_item, "field 'textViewAllChannelSecondTitleItem'");
    view = finder.findRequiredView(source, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    target.recyclerViewAllChannelSecondItem = finder.castView(view, R.id.recyclerView_allChannelSecond_item, "field 'recyclerViewAllChannelSecondItem'");
    return viewBinding;
  }

  protected AllChannelNewAdapter$SpecialToSecondHolder$$ViewBinder.SpecialToSecondHolderUnbinder<T> createUnbinder(
      T target) {
    return new AllChannelNewAdapter$SpecialToSecondHolder$$ViewBinder.SpecialToSecondHolderUnbinder<T>(target);
  }

  protected static class SpecialToSecondHolderUnbinder<T extends AllChannelNewAdapter.SpecialToSecondHolder> implements Unbinder {
    private T target;

    protected SpecialToSecondHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final, so a subclass can change only what clearFields nulls, not the once-only
     * check.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.textViewAllChannelSecondTitleItem = null;
      target.recyclerViewAllChannelSecondItem = null;
    }
  }
}
