/*
 * Wires the two views of a TagsAdapter.ViewHolder for ButterKnife. bind finds tag_name_iv and
 * tag_name_tv in the source, casts them into tagNameIv and tagNameTv, and returns an Unbinder
 * holding the target. The Unbinder's unbind nulls both fields, and it throws if invoked again.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.tagsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class TagsAdapter$ViewHolder$$ViewBinder<T extends TagsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TagsHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so layout and
    // holder must stay in step.
    view = finder.findRequiredView(source, R.id.tag_name_iv, "field 'tagNameIv'");
    target.tagNameIv = finder.castView(view, R.id.tag_name_iv, "field 'tagNameIv'");
    view = finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'");
    target.tagNameTv = finder.castView(view, R.id.tag_name_tv, "field 'tagNameTv'");
    return unbinder;
  }

  protected TagsHolderUnbinder<T> createUnbinder(T target) {
    return new TagsHolderUnbinder<>(target);
  }

  protected static class TagsHolderUnbinder<T extends TagsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected TagsHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling the target here is what turns a second unbind call into the exception above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.tagNameIv = null;
      target.tagNameTv = null;
    }
  }
}
