/*
 * Connects a SpecialViewHolder's tag name text and tag icon fields to views in its item layout,
 * and returns an Unbinder for them. bind resolves each required id, casts the view into its field
 * and returns the unbinder. unbind nulls both fields once, then nulls its target, so a second call
 * throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AllChannelNewAdapter$SpecialViewHolder$$ViewBinder<T extends AllChannelNewAdapter.SpecialViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AllChannelNewAdapter$SpecialViewHolder$$ViewBinder.SpecialViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The text passed with each lookup names the holder field, so a failed binding can be reported
    // by field name.
    view = finder.findRequiredView(source, R.id.guide_chanel_tag_name, "field 'textViewSpecialName'");
    target.textViewSpecialName = finder.castView(view, R.id.guide_chanel_tag_name, "field 'textViewSpecialName'");
    view = finder.findRequiredView(source, R.id.guide_chanel_tag_iv, "field 'imageViewSpecialTag'");
    target.imageViewSpecialTag = finder.castView(view, R.id.guide_chanel_tag_iv, "field 'imageViewSpecialTag'");
    return viewBinding;
  }

  protected AllChannelNewAdapter$SpecialViewHolder$$ViewBinder.SpecialViewHolderUnbinder<T> createUnbinder(
      T target) {
    return new AllChannelNewAdapter$SpecialViewHolder$$ViewBinder.SpecialViewHolderUnbinder<T>(target);
  }

  protected static class SpecialViewHolderUnbinder<T extends AllChannelNewAdapter.SpecialViewHolder> implements Unbinder {
    private T target;

    protected SpecialViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Only the two view fields are cleared; the holder object itself is left as it is.
     */
    protected void clearFields(T target) {
      target.textViewSpecialName = null;
      target.imageViewSpecialTag = null;
    }
  }
}
