/*
 * Binds the three views of ChannelFineFragment's layout to its fields and later clears them again.
 * bind looks each view up by id in the source through the Finder, casts it and assigns it, then
 * returns an unbinder holding the target. unbind nulls those same fields and drops the target, so
 * it can succeed only once.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnelia.opalyer.R;

public class ChannelFineFragment$$ViewBinder<T extends ChannelFineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and castView fails when the view has another
    // type; the quoted field name goes into the error message.
    target.channelFineRv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_rv, "field 'channelFineRv'"), R.id.channel_fine_rv, "field 'channelFineRv'");
    target.channelFineGamesTitleRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'"), R.id.channel_fine_games_title_rl, "field 'channelFineGamesTitleRl'");
    target.channelFineRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.channel_fine_refresh, "field 'channelFineRefresh'"), R.id.channel_fine_refresh, "field 'channelFineRefresh'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return an unbinder that clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends ChannelFineFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns, so the fragment keeps no view references once
     * unbind runs.
     */
    protected void clearFields(T target) {
      target.channelFineRv = null;
      target.channelFineGamesTitleRl = null;
      target.channelFineRefresh = null;
    }
  }
}
