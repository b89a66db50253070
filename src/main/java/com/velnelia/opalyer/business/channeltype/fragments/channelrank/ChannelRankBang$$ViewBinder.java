/*
 * Binds the two views a ChannelRankBang fragment needs from its layout and clears them again. bind
 * looks up the tab RecyclerView and the CustViewPager by id, stores them on the target and returns
 * an unbinder. findRequiredView fails when either id is absent. unbind nulls both fields and may
 * run only once.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelrank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.R;

public class ChannelRankBang$$ViewBinder<T extends ChannelRankBang> implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source) {
    ChannelRankBangUnbinder unbinder = createUnbinder(target);
    target.homeFirstRankTotalStationTabs = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'"), R.id.home_first_rank_totalStation_tabs, "field 'homeFirstRankTotalStationTabs'"));
    target.custViewPager = ((CustViewPager)finder.castView((View)finder.findRequiredView(source, R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'"), R.id.home_first_rank_totalStatio_view_pager, "field 'custViewPager'"));
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return an unbinder of its own.
   */
  protected ChannelRankBangUnbinder<T> createUnbinder(T target) {
    return new ChannelRankBangUnbinder(target);
  }

  protected static class ChannelRankBangUnbinder<T extends ChannelRankBang>
    implements Unbinder
  {
    private T target;

    protected ChannelRankBangUnbinder(T target)
    {
      this.target = target;
    }

    public final void unbind()
    {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(this.target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.homeFirstRankTotalStationTabs = null;

      target.custViewPager = null;
    }
  }
}
