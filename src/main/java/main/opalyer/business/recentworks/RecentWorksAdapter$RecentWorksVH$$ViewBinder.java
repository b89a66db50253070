/*
 * Binds the seven views of a RecentWorksAdapter row holder by resource id and returns an Unbinder
 * that clears them again. bind sets each field from a required lookup; the unbinder keeps the
 * holder until unbind, then nulls every field once and drops its reference. ButterKnife finds this
 * class by its name when RecentWorksVH calls ButterKnife.bind.
 */
package main.opalyer.business.recentworks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RecentWorksAdapter$RecentWorksVH$$ViewBinder<T extends RecentWorksAdapter.RecentWorksVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made through createUnbinder so a subclass can supply its own clearing.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the row layout, and castView throws when
    // the view has another type; the field text goes into those error messages.
    target.channelAllItemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'"), R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemGnameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'"), R.id.channel_all_item_gname_tv, "field 'channelAllItemGnameTv'");
    target.channelAllItemAuthorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'"), R.id.channel_all_item_author_tv, "field 'channelAllItemAuthorTv'");
    target.channelAllItemFlowerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'"), R.id.channel_all_item_flower_tv, "field 'channelAllItemFlowerTv'");
    target.channelAllItemWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'"), R.id.channel_all_item_word_num_tv, "field 'channelAllItemWordNumTv'");
    target.channelAllItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_ll, "field 'channelAllItemLl'"), R.id.channel_all_item_ll, "field 'channelAllItemLl'");
    target.channelAllItemSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'"), R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends RecentWorksAdapter.RecentWorksVH> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      target = null;
    }

    /**
     * Must null the same seven fields that bind sets, so a new bound field needs a line here too.
     */
    protected void clearViews(T target) {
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
