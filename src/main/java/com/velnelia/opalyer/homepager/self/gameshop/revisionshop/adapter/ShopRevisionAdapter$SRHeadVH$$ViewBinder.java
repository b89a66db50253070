/*
 * Binds the SRHeadVH holder's avatar image and its name, level, flower, rainbow and juan text
 * views. It also binds the shop intent text and its LinearLayout container, then returns an
 * Unbinder that clears all of them. bind finds each view by ID in source and casts it to the
 * field's declared type, so shopIntentLL receives a LinearLayout and mIvUserHead an ImageView.
 * unbind reverses bind field for field.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ShopRevisionAdapter$SRHeadVH$$ViewBinder<T extends ShopRevisionAdapter.SRHeadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    target.mIvUserHead = finder.castView(finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'"), R.id.iv_user_head, "field 'mIvUserHead'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserLevel = finder.castView(finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'"), R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserFlower = finder.castView(finder.findRequiredView(source, R.id.tv_user_flower, "field 'mTvUserFlower'"), R.id.tv_user_flower, "field 'mTvUserFlower'");
    target.mTvUserRainbow = finder.castView(finder.findRequiredView(source, R.id.tv_user_rainbow, "field 'mTvUserRainbow'"), R.id.tv_user_rainbow, "field 'mTvUserRainbow'");
    target.mTvUserJuan = finder.castView(finder.findRequiredView(source, R.id.tv_user_juan, "field 'mTvUserJuan'"),
            R.id.tv_user_juan, "field 'mTvUserJuan'");
    // shopIntentTxt and shopIntentLL use the same find-then-cast pattern as the user fields; if
    // either ID is absent from the inflated layout, findRequiredView fails and the holder cannot
    // be built.
    target.shopIntentTxt = finder.castView(finder.findRequiredView(source, R.id.txt_shop_intent, "field 'shopIntentTxt'"),
            R.id.txt_shop_intent, "field 'shopIntentTxt'");
    target.shopIntentLL = finder.castView(finder.findRequiredView(source, R.id.ll_shop_intent, "field 'shopIntentLL'"),
            R.id.ll_shop_intent, "field 'shopIntentLL'");
    return unbinder;
  }

  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends ShopRevisionAdapter.SRHeadVH> implements Unbinder {
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a repeated unbind: target is set to null after the first clear, so the views are
      // released once and the Unbinder no longer keeps the holder reachable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mTvUserLevel = null;
      target.mTvUserFlower = null;
      target.mTvUserRainbow = null;
      target.mTvUserJuan = null;
      target.shopIntentTxt = null;
      target.shopIntentLL = null;
    }
  }
}
