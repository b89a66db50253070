/*
 * Connects a FirstRankListPager's tab strip and pager fields to views looked up by id in a source,
 * and returns an unbinder that later nulls the same two fields. bind creates the unbinder first,
 * then requires each view in turn, so a missing id fails before any unbinder is returned.
 */
package com.velnelia.opalyer.homepager.first.ranklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class FirstRankListPager$$ViewBinder<T extends FirstRankListPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FirstRankPagerUnbinder<T> unbinder = this.createUnbinder(target);
    target.homeFirstRankListTabs = finder.castView(finder.findRequiredView(source, R.id.home_first_rank_list_tabs, "field 'homeFirstRankListTabs'"), R.id.home_first_rank_list_tabs, "field 'homeFirstRankListTabs'");
    target.custViewPager = finder.castView(finder.findRequiredView(source, R.id.home_first_rank_view_pager, "field 'custViewPager'"), R.id.home_first_rank_view_pager, "field 'custViewPager'");
    return unbinder;
  }

  protected FirstRankPagerUnbinder<T> createUnbinder(T target) {
    return new FirstRankPagerUnbinder<T>(target);
  }

  protected static class FirstRankPagerUnbinder<T extends FirstRankListPager> implements Unbinder {
    private T target;

    protected FirstRankPagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works once: the first call nulls target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns; when bind gains a view, it must be cleared here
     * too.
     */
    protected void releaseViews(T target) {
      target.homeFirstRankListTabs = null;
      target.custViewPager = null;
    }
  }
}
