/*
 * Fills the seven view fields of a gift-coupon row holder from its item view, and returns an
 * object that clears them again. bind looks up each id through the Finder, casts the view to the
 * field's widget type and stores it on the target. The returned HolderUnbinder keeps the target
 * until unbind sets those same seven fields to null.
 */
package com.velnelia.opalyer.business.giftcoupons.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GiftCouponsFragmentAdapter$Holder$$ViewBinder<T extends GiftCouponsFragmentAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here
    // instead of leaving a null field. The quoted text names the field in ButterKnife's error
    // message.
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_back, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.giftcoupons_fragment_item_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_unit, "field 'imgUnit'");
    target.imgUnit = (ImageView) finder.castView(view, R.id.giftcoupons_fragment_item_unit, "field 'imgUnit'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_count, "field 'txtCount'");
    target.txtCount = (TextView) finder.castView(view, R.id.giftcoupons_fragment_item_count, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_count_more, "field 'txtCountMore'");
    target.txtCountMore = (TextView) finder.castView(view, R.id.giftcoupons_fragment_item_count_more, "field 'txtCountMore'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_kind, "field 'txtKinds'");
    target.txtKinds = (TextView) finder.castView(view, R.id.giftcoupons_fragment_item_kind, "field 'txtKinds'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_used, "field 'txtUsed'");
    target.txtUsed = (TextView) finder.castView(view, R.id.giftcoupons_fragment_item_used, "field 'txtUsed'");
    view = finder.findRequiredView(source, R.id.giftcoupons_fragment_item_finishtime, "field 'txtFinishTime'");
    target.txtFinishTime = (TextView) finder.castView(view, R.id.giftcoupons_fragment_item_finishtime, "field 'txtFinishTime'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return a HolderUnbinder subclass that also clears extra
   * fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends GiftCouponsFragmentAdapter.Holder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target reference below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * This must null exactly the fields that bind assigns, so the holder keeps no reference to the
     * views it was bound to.
     */
    protected void clearFields(T target) {
      target.imgBack = null;
      target.imgUnit = null;
      target.txtCount = null;
      target.txtCountMore = null;
      target.txtKinds = null;
      target.txtUsed = null;
      target.txtFinishTime = null;
    }
  }
}
