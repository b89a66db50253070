/*
 * Binds the dynamic item holder: bind resolves the heading text, circular avatar, content text and
 * clickable content layout by id and stores each on the target, and the returned unbinder nulls
 * those four fields on its one permitted unbind.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelfDynamicAdapter$SelfDynamicVH$$ViewBinder<T extends SelfDynamicAdapter.SelfDynamicVH>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ItemUnbinder<T> unbinder = createUnbinder(target);


    View view;
    view = finder.findRequiredView(source, R.id.tv_dynamic_head, "field 'mTvDynamicHead'");
    target.mTvDynamicHead = finder.castView(view, R.id.tv_dynamic_head, "field 'mTvDynamicHead'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_head, "field 'mIvDynamicHead'");
    // The explicit type argument fixes the cast to CircleImageView; castView throws if the view in
    // the layout is of another class.
    target.mIvDynamicHead = finder.<CircleImageView>castView(view, R.id.iv_dynamic_head, "field 'mIvDynamicHead'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_item_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.item_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.<LinearLayout>castView(view, R.id.item_content_layout, "field 'mContentLayout'");
    return unbinder;
  }

  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ItemUnbinder<T>(target);
  }

  protected static class ItemUnbinder<T extends SelfDynamicAdapter.SelfDynamicVH> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: after the first, target is null and this throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set, releasing the item views held by the holder.
     */
    protected void clearFields(T target) {
      target.mTvDynamicHead = null;
      target.mIvDynamicHead = null;
      target.mTvContent = null;
      target.mContentLayout = null;
    }
  }
}
