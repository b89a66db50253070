/*
 * Binds the seven view fields of a RecentWorksAdapter row holder to views in its item layout and
 * clears them on unbind. bind creates the unbinder first. Then, for each field from
 * channelAllItemIv through channelAllItemSign, it finds the required view by id in the source and
 * casts it into the field, naming the field in the error if the view is missing. The unbinder
 * holds the holder until unbind, which nulls the same seven fields.
 */
package com.velnelia.opalyer.business.recentworks;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RecentWorksAdapter$RecentWorksVH$$ViewBinder<T extends RecentWorksAdapter.RecentWorksVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RecentWorksUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemIv = finder.castView(view, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    target.channelAllItemGnameTv = finder.castView(view, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    target.channelAllItemAuthorTv = finder.castView(view, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    target.channelAllItemFlowerTv = finder.castView(view, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    target.channelAllItemWordNumTv = finder.castView(view, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    target.channelAllItemLl = finder.castView(view, R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    view = finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    target.channelAllItemSign = finder.castView(view, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    return unbinder;
  }

  protected RecentWorksUnbinder<T> createUnbinder(T target) {
    return new RecentWorksUnbinder<T>(target);
  }

  /**
   * releaseViews is protected, so a subclass returned by createUnbinder can clear further fields.
   */
  protected static class RecentWorksUnbinder<T extends RecentWorksAdapter.RecentWorksVH> implements Unbinder {
    private T target;

    protected RecentWorksUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.channelAllItemIv = null;
      target.channelAllItemGnameTv = null;
      target.channelAllItemAuthorTv = null;
      target.channelAllItemFlowerTv = null;
      target.channelAllItemWordNumTv = null;
      target.channelAllItemLl = null;
      target.channelAllItemSign = null;
    }
  }
}
