/*
 * Binds a body row holder to its views. bind looks up each of the four views by resource id in the
 * source, casts it, and stores it in the matching holder field. It then returns the unbinder that
 * createUnbinder made before any lookup. That unbinder holds the holder until unbind, which nulls
 * the same four fields and then drops the holder.
 */
package com.velnelia.opalyer.business.selfprofile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PersonalProfileAdapter$SPBodyVH$$ViewBinder<T extends PersonalProfileAdapter.SPBodyVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_profile_label_title, "field 'mTvTitle'"), R.id.tv_profile_label_title, "field 'mTvTitle'");
    target.mTvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_profile_label_msg, "field 'mTvMsg'"), R.id.tv_profile_label_msg, "field 'mTvMsg'");
    target.mIvSwich = finder.castView(finder.findRequiredView(source, R.id.iv_profile_label_swich, "field 'mIvSwich'"), R.id.iv_profile_label_swich, "field 'mIvSwich'");
    target.mItemLayout = finder.castView(finder.findRequiredView(source, R.id.label_profile_layout, "field 'mItemLayout'"), R.id.label_profile_layout, "field 'mItemLayout'");
    return unbinder;
  }

  protected BodyVHUnbinder<T> createUnbinder(T target) {
    return new BodyVHUnbinder<T>(target);
  }

  protected static class BodyVHUnbinder<T extends PersonalProfileAdapter.SPBodyVH> implements Unbinder {
    private T target;

    protected BodyVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the already-unbound flag: unbind sets it to null after
      // clearing, so calling unbind a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTvTitle = null;
      target.mTvMsg = null;
      target.mIvSwich = null;
      target.mItemLayout = null;
    }
  }
}
