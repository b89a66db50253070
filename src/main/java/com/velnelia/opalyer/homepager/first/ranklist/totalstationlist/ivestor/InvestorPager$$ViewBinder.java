/*
 * Binds the investor page's nine view fields from a view source and clears them again. bind looks
 * up each id with findRequiredView, casts the view to the field's type and returns the unbinder
 * made by createUnbinder. That unbinder's unbind nulls the same nine fields and works once; a
 * second call throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorPager$$ViewBinder<T extends InvestorPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    PagerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description goes with both the lookup and the cast, so a missing id or a wrong
    // view type is reported by field name.
    view = finder.findRequiredView(source, R.id.investor_rv, "field 'mInvestorRv'");
    target.mInvestorRv = (RecyclerView) finder.castView(view, R.id.investor_rv, "field 'mInvestorRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_investor_peak, "field 'investorPeakTv'");
    target.investorPeakTv = (TextView) finder.castView(view, R.id.tv_investor_peak, "field 'investorPeakTv'");
    view = finder.findRequiredView(source, R.id.tv_investor_peak_tips, "field 'investorTvps'");
    target.investorTvps = (TextView) finder.castView(view, R.id.tv_investor_peak_tips, "field 'investorTvps'");
    view = finder.findRequiredView(source, R.id.investor_conidtion_layout, "field 'mInvestLayout'");
    // mInvestLayout is declared as a plain View, so it needs no cast.
    target.mInvestLayout = view;
    view = finder.findRequiredView(source, R.id.iv_empty_data, "field 'mIvEmptyData'");
    target.mIvEmptyData = (ImageView) finder.castView(view, R.id.iv_empty_data, "field 'mIvEmptyData'");
    view = finder.findRequiredView(source, R.id.iv_empty_tips, "field 'mIvEmptyTips'");
    target.mIvEmptyTips = (TextView) finder.castView(view, R.id.iv_empty_tips, "field 'mIvEmptyTips'");
    view = finder.findRequiredView(source, R.id.tv_empty_tips_two, "field 'mTvEmptyTipsTwo'");
    target.mTvEmptyTipsTwo = (TextView) finder.castView(view, R.id.tv_empty_tips_two, "field 'mTvEmptyTipsTwo'");
    view = finder.findRequiredView(source, R.id.empty_linearlayout, "field 'mEmptyLinearlayout'");
    target.mEmptyLinearlayout = (LinearLayout) finder.castView(view, R.id.empty_linearlayout, "field 'mEmptyLinearlayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one that clears more
   * fields.
   */
  protected PagerUnbinder<T> createUnbinder(T target) {
    return new PagerUnbinder<T>(target);
  }

  protected static class PagerUnbinder<T extends InvestorPager> implements Unbinder {
    private T target;

    protected PagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target after the first call, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must name the same fields that bind sets; any field left out would keep its view after
     * unbind.
     */
    protected void unbindViews(T target) {
      target.mInvestorRv = null;
      target.mRefreshLayout = null;
      target.investorPeakTv = null;
      target.investorTvps = null;
      target.mInvestLayout = null;
      target.mIvEmptyData = null;
      target.mIvEmptyTips = null;
      target.mTvEmptyTipsTwo = null;
      target.mEmptyLinearlayout = null;
    }
  }
}
