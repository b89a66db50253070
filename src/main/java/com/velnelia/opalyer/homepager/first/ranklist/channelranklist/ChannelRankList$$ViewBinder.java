/*
 * Connects a ChannelRankList's grid, refresh layout and tag container to views looked up by id in
 * a source. It returns an unbinder that nulls the same three fields when unbind is called. All
 * three views are required, so a layout missing any of these ids fails inside bind, before the
 * unbinder is returned.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelRankList$$ViewBinder<T extends ChannelRankList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before lookup but holds only the target, so it does nothing until
    // unbind is called.
    ChannelRankUnbinder<T> unbinder = this.createUnbinder(target);
    target.rankListChannelRv = finder.castView(finder.findRequiredView(source, R.id.rank_list_channel_rv, "field 'rankListChannelRv'"), R.id.rank_list_channel_rv, "field 'rankListChannelRv'");
    target.rankListChannelSrl = finder.castView(finder.findRequiredView(source, R.id.rank_list_channel_srl, "field 'rankListChannelSrl'"), R.id.rank_list_channel_srl, "field 'rankListChannelSrl'");
    target.rankChannelDownMtv = finder.castView(finder.findRequiredView(source, R.id.rank_channel_down_mtv, "field 'rankChannelDownMtv'"), R.id.rank_channel_down_mtv, "field 'rankChannelDownMtv'");
    return unbinder;
  }

  protected ChannelRankUnbinder<T> createUnbinder(T target) {
    return new ChannelRankUnbinder<T>(target);
  }

  protected static class ChannelRankUnbinder<T extends ChannelRankList> implements Unbinder {
    private T target;

    protected ChannelRankUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call on the same unbinder ends here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors the three assignments in bind; keep the two lists in step.
     */
    protected void releaseViews(T target) {
      target.rankListChannelRv = null;
      target.rankListChannelSrl = null;
      target.rankChannelDownMtv = null;
    }
  }
}
