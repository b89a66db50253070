/*
 * Fills the view fields of a CountBaketAdapter.Holder from its item layout and later clears them.
 * bind looks up each required view id in the source, casts it to the field's declared type and
 * stores it on the target, then returns a HolderUnbinder that holds the same target. Calling
 * unbind on that object sets every field it filled back to null, so the holder stops referencing
 * its views. A second unbind call throws because the target reference is already gone.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CountBaketAdapter$Holder$$ViewBinder<T extends CountBaketAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it refers to the same target whose fields are
    // filled below; createUnbinder is protected so a subclass can return its own unbinder type.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the id is absent from the inflated layout, so the layout must contain
    // every id bound here; the description string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.iv_overflow, "field 'mIvOverflow'");
    target.mIvOverflow = finder.castView(view, R.id.iv_overflow, "field 'mIvOverflow'");
    view = finder.findRequiredView(source, R.id.tv_basket_time, "field 'mTvBasketTime'");
    target.mTvBasketTime = finder.castView(view, R.id.tv_basket_time, "field 'mTvBasketTime'");
    view = finder.findRequiredView(source, R.id.reward_expand_layout, "field 'mRewardExpandLayout'");
    target.mRewardExpandLayout = finder.castView(view, R.id.reward_expand_layout, "field 'mRewardExpandLayout'");
    view = finder.findRequiredView(source, R.id.tv_reward_expand, "field 'mTvRewardExpand'");
    target.mTvRewardExpand = finder.castView(view, R.id.tv_reward_expand, "field 'mTvRewardExpand'");
    view = finder.findRequiredView(source, R.id.iv_triangle, "field 'mIvTriangle'");
    target.mIvTriangle = finder.castView(view, R.id.iv_triangle, "field 'mIvTriangle'");
    view = finder.findRequiredView(source, R.id.iv_reward_one, "field 'mIvRewardOne'");
    target.mIvRewardOne = finder.castView(view, R.id.iv_reward_one, "field 'mIvRewardOne'");
    view = finder.findRequiredView(source, R.id.tv_reward_one, "field 'mTvRewardOne'");
    target.mTvRewardOne = finder.castView(view, R.id.tv_reward_one, "field 'mTvRewardOne'");
    view = finder.findRequiredView(source, R.id.iv_reward_two, "field 'mIvRewardTwo'");
    target.mIvRewardTwo = finder.castView(view, R.id.iv_reward_two, "field 'mIvRewardTwo'");
    view = finder.findRequiredView(source, R.id.tv_reward_two, "field 'mTvRewardTwo'");
    target.mTvRewardTwo = finder.castView(view, R.id.tv_reward_two, "field 'mTvRewardTwo'");
    view = finder.findRequiredView(source, R.id.iv_reward_three, "field 'mIvRewardThree'");
    target.mIvRewardThree = finder.castView(view, R.id.iv_reward_three, "field 'mIvRewardThree'");
    view = finder.findRequiredView(source, R.id.tv_reward_three, "field 'mTvRewardThree'");
    target.mTvRewardThree = finder.castView(view, R.id.tv_reward_three, "field 'mTvRewardThree'");
    view = finder.findRequiredView(source, R.id.basket_extra_reward_layout, "field 'mExpandLayout'");
    target.mExpandLayout = finder.castView(view, R.id.basket_extra_reward_layout, "field 'mExpandLayout'");
    view = finder.findRequiredView(source, R.id.goods_content_layout, "field 'mGoodsContentLayout'");
    target.mGoodsContentLayout = finder.castView(view, R.id.goods_content_layout, "field 'mGoodsContentLayout'");
    view = finder.findRequiredView(source, R.id.basket_ll, "field 'llCHeck'");
    target.llCHeck = finder.castView(view, R.id.basket_ll, "field 'llCHeck'");
    view = finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.iv_is_check, "field 'mIsCheck'");
    // viewLine is declared as a plain View, so it is assigned without the cast step used for the
    // other fields.
    view = finder.findRequiredView(source, R.id.view_btm, "field 'viewLine'");
    target.viewLine = view;
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target marks bindings that were already released.
   */
  protected static class HolderUnbinder<T extends CountBaketAdapter.Holder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double release: after the first unbind the target is null, so a repeat call
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must null the same set of fields that bind assigned; a field bound above but left out here
     * would keep its view reachable after unbind.
     */
    protected void releaseViews(T target) {
      target.mTvGoodsName = null;
      target.mTvGoodsPrice = null;
      target.mIvOverflow = null;
      target.mTvBasketTime = null;
      target.mRewardExpandLayout = null;
      target.mTvRewardExpand = null;
      target.mIvTriangle = null;
      target.mIvRewardOne = null;
      target.mTvRewardOne = null;
      target.mIvRewardTwo = null;
      target.mTvRewardTwo = null;
      target.mIvRewardThree = null;
      target.mTvRewardThree = null;
      target.mExpandLayout = null;
      target.mGoodsContentLayout = null;
      target.llCHeck = null;
      target.mIsCheck = null;
      target.viewLine = null;
    }
  }
}
