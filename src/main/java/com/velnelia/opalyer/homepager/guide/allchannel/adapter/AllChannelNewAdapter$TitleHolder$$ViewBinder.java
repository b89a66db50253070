/*
 * Connects a TitleHolder's title text and its plain View field to views in the item layout, and
 * returns an Unbinder that clears them once. bind resolves both ids as required views and returns
 * the unbinder. unbind nulls the fields and then the target, so a second call throws.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AllChannelNewAdapter$TitleHolder$$ViewBinder<T extends AllChannelNewAdapter.TitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AllChannelNewAdapter$TitleHolder$$ViewBinder.TitleHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleName_channel, "field 'textViewTitleName'");
    target.textViewTitleName = finder.castView(view, R.id.titleName_channel, "field 'textViewTitleName'");
    // viewBlank is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.viewBlank = view;
    return viewBinding;
  }

  protected AllChannelNewAdapter$TitleHolder$$ViewBinder.TitleHolderUnbinder<T> createUnbinder(
      T target) {
    return new AllChannelNewAdapter$TitleHolder$$ViewBinder.TitleHolderUnbinder<T>(target);
  }

  protected static class TitleHolderUnbinder<T extends AllChannelNewAdapter.TitleHolder> implements Unbinder {
    private T target;

    protected TitleHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws when the target is already null, which means this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.textViewTitleName = null;
      target.viewBlank = null;
    }
  }
}
