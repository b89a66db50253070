/*
 * Fills the tab strip and view pager fields of the total station ranking page from its content
 * view, and returns an unbinder that nulls them again. Each id is looked up, cast to the field's
 * type and assigned. A missing id makes findRequiredView fail with the field description.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class TotalStationPager$$ViewBinder<T extends TotalStationPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TotalStationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    target.homeFirstRankTotalStationTabs = finder.castView(view, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'");
    view = finder.findRequiredView(source, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    target.custViewPager = finder.castView(view, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'");
    return unbinder;
  }

  protected TotalStationUnbinder<T> createUnbinder(T target) {
    return new TotalStationUnbinder<T>(target);
  }

  protected static class TotalStationUnbinder<T extends TotalStationPager> implements Unbinder {
    private T target;

    protected TotalStationUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Once these are null, trackPageView's null check on custViewPager makes it return early.
     */
    protected void unbindViews(T target) {
      target.homeFirstRankTotalStationTabs = null;
      target.custViewPager = null;
    }
  }
}
