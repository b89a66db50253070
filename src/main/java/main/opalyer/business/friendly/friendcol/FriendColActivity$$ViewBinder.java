/*
 * Connects the collection activity's sixteen view fields to views looked up by resource id, and
 * clears them again through the returned Unbinder. bind first creates the unbinder. It then asks
 * the Finder for each required view in source, casts it to the field's declared type and assigns
 * it to the target. The quoted field names serve only as error text if a view is missing or has
 * the wrong type. UnbinderImpl keeps the target until unbind nulls every field through
 * releaseViews and drops its own reference, so unbinding a second time throws.
 */
package main.opalyer.business.friendly.friendcol;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class FriendColActivity$$ViewBinder<T extends FriendColActivity> implements ViewBinder<T> {

  /**
   * The kind of object source must be comes from the Finder the caller passes in; this method
   * hands source to every lookup unchanged.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target,
      Object source) {
    UnbinderImpl<T> unbinder = createUnbinder(target);
    // findRequiredView fails on the first id that is absent from the layout, so every id listed
    // here must exist in the inflated layout or binding stops at that field.
    target.loadview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadview,
        "field 'loadview'"), R.id.loadview, "field 'loadview'");
    target.imgSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_search,
        "field 'imgSearch'"), R.id.img_search, "field 'imgSearch'");
    target.imgCol = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_collection,
        "field 'imgCol'"), R.id.img_collection, "field 'imgCol'");
    target.mHeadToolar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_collection,
        "field 'mHeadToolar'"), R.id.toolbar_collection, "field 'mHeadToolar'");
    target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.ctl_collection_detail, "field 'mToolbarLayout'"), R.id.ctl_collection_detail,
        "field 'mToolbarLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.appBar_collection_detail, "field 'mAppBarLayout'"), R.id.appBar_collection_detail,
        "field 'mAppBarLayout'");
    target.mTvHeadPrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_prompt,
        "field 'mTvHeadPrompt'"), R.id.tv_head_prompt, "field 'mTvHeadPrompt'");
    target.mTvHeadName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_name,
        "field 'mTvHeadName'"), R.id.tv_head_name, "field 'mTvHeadName'");
    target.mTvHeadContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_content,
        "field 'mTvHeadContent'"), R.id.tv_head_content, "field 'mTvHeadContent'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back,
        "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.imgFinsh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_finsh,
        "field 'imgFinsh'"), R.id.img_finsh, "field 'imgFinsh'");
    target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.collection_rv_main,
        "field 'rvMain'"), R.id.collection_rv_main, "field 'rvMain'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.collection_detail_empty_ll, "field 'llEmpty'"), R.id.collection_detail_empty_ll, "field 'llEmpty'");
    target.txtEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_txt_col,
        "field 'txtEmpty'"), R.id.empty_txt_col, "field 'txtEmpty'");
    target.collectionRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.collection_rg,
        "field 'collectionRg'"), R.id.collection_rg, "field 'collectionRg'");
    // The field is declared as a plain View, so the lookup result is assigned without a castView
    // step.
    target.shadowRadioView = (View) finder.findRequiredView(source, R.id.shadow_radio_view,
        "field 'shadowRadioView'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own UnbinderImpl subclass whose
   * releaseViews clears further fields.
   */
  protected UnbinderImpl<T> createUnbinder(T target) {
    return new UnbinderImpl<>(target);
  }

  protected static class UnbinderImpl<T extends FriendColActivity> implements Unbinder {
    /**
     * The target stays non-null from construction until unbind; that non-null state is what marks
     * the bindings as live.
     */
    private T target;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Nulling the reference makes the guard above throw on any later call, and the unbinder no
      // longer holds the activity.
      target = null;
    }

    /**
     * This must clear exactly the fields that bind assigns; a field bound above but left out here
     * would keep its view after unbind.
     */
    protected void releaseViews(T t) {
      t.loadview = null;
      t.imgSearch = null;
      t.imgCol = null;
      t.mHeadToolar = null;
      t.mToolbarLayout = null;
      t.mAppBarLayout = null;
      t.mTvHeadPrompt = null;
      t.mTvHeadName = null;
      t.mTvHeadContent = null;
      t.imgBack = null;
      t.imgFinsh = null;
      t.rvMain = null;
      t.llEmpty = null;
      t.txtEmpty = null;
      t.collectionRg = null;
      t.shadowRadioView = null;

    }
  }
}
