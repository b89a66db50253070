/*
 * Binds the profile header holder to its seven views, in the same way as the body row binder. bind
 * first creates the unbinder, then finds each view by resource id in the source, casts it and
 * assigns it to the holder field of the same name. The returned unbinder keeps the holder only
 * until unbind. unbind nulls all seven fields and then forgets the holder, so a repeated unbind
 * throws instead of clearing twice.
 */
package com.velnelia.opalyer.business.selfprofile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PersonalProfileAdapter$SPHeadVH$$ViewBinder<T extends PersonalProfileAdapter.SPHeadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mIvHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
    target.mIvModifyHead = finder.castView(finder.findRequiredView(source, R.id.iv_modify_head, "field 'mIvModifyHead'"), R.id.iv_modify_head, "field 'mIvModifyHead'");
    target.mTvProfileUname = finder.castView(finder.findRequiredView(source, R.id.tv_profile_uname, "field 'mTvProfileUname'"), R.id.tv_profile_uname, "field 'mTvProfileUname'");
    target.mTvProfileNickName = finder.castView(finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'mTvProfileNickName'"), R.id.tv_profile_nickname, "field 'mTvProfileNickName'");
    target.mIvModifyNickname = finder.castView(finder.findRequiredView(source, R.id.iv_modify_nickname, "field 'mIvModifyNickname'"), R.id.iv_modify_nickname, "field 'mIvModifyNickname'");
    target.mHFLayout = finder.castView(finder.findRequiredView(source, R.id.headface_profile_layout, "field 'mHFLayout'"), R.id.headface_profile_layout, "field 'mHFLayout'");
    target.mNKLayout = finder.castView(finder.findRequiredView(source, R.id.nickname_profile_layout, "field 'mNKLayout'"), R.id.nickname_profile_layout, "field 'mNKLayout'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return a subclass whose clearViews also nulls extra
   * fields.
   */
  protected HeadVHUnbinder<T> createUnbinder(T target) {
    return new HeadVHUnbinder<T>(target);
  }

  protected static class HeadVHUnbinder<T extends PersonalProfileAdapter.SPHeadVH> implements Unbinder {
    private T target;

    protected HeadVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Every field set in bind must be nulled here too, or the holder keeps a reference to that
     * view after unbind.
     */
    protected void clearViews(T target) {
      target.mIvHead = null;
      target.mIvModifyHead = null;
      target.mTvProfileUname = null;
      target.mTvProfileNickName = null;
      target.mIvModifyNickname = null;
      target.mHFLayout = null;
      target.mNKLayout = null;
    }
  }
}
