/*
 * Fills the two view fields of a rank channel row holder from its item view and returns an
 * unbinder that later nulls them. bind looks up each id in the source view, casts it to the
 * field's type and assigns it. The unbinder keeps the holder until unbind clears both fields,
 * which it can do only once.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RankChannelAdapter$RankItemHolder$$ViewBinder<T extends RankChannelAdapter.RankItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RankItemHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.rank_channel_item_iv, "field 'rankChannelItemIv'");
    target.rankChannelItemIv = finder.castView(view, R.id.rank_channel_item_iv, "field 'rankChannelItemIv'");
    view = finder.findRequiredView(source, R.id.rank_channel_item_tv, "field 'rankChannelItemTv'");
    target.rankChannelItemTv = finder.castView(view, R.id.rank_channel_item_tv, "field 'rankChannelItemTv'");
    return unbinder;
  }

  protected RankItemHolderUnbinder<T> createUnbinder(T target) {
    return new RankItemHolderUnbinder<T>(target);
  }

  protected static class RankItemHolderUnbinder<T extends RankChannelAdapter.RankItemHolder> implements Unbinder {
    private T target;

    protected RankItemHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.rankChannelItemIv = null;
      target.rankChannelItemTv = null;
    }
  }
}
