/*
 * Connects each Butter Knife-annotated view field of FriendlyActivity to the view with the
 * matching layout id, and later clears those fields again. bind looks up every id through the
 * Finder, casts the view to the field's type and stores it on the target. It then returns an
 * ActivityUnbinder that holds the same target. Calling unbind on that object sets every bound
 * field back to null and drops its own reference, so a second unbind throws. The ids and field
 * names here must stay in step with the annotations on FriendlyActivity.
 */
package com.velnelia.opalyer.business.friendly.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound on T lets this binder serve FriendlyActivity subclasses too, filling the fields they
 * inherit.
 */
public class FriendlyActivity$$ViewBinder<T extends FriendlyActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the description string names the
   * field in that error. A missing view therefore stops binding partway, with the earlier fields
   * already assigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass binder can return one
    // that clears extra fields.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. castView performs the cast to each field's declared
    // type and reports the field and id if the view's class does not match.
    View view;
    view = finder.findRequiredView(source, R.id.iv_blur_cover, "field 'mIvBlurCover'");
    target.mIvBlurCover = finder.castView(view, R.id.iv_blur_cover, "field 'mIvBlurCover'");
    view = finder.findRequiredView(source, R.id.friendly_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.friendly_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_friendly_gname, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_friendly_gname, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_friendly_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_friendly_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_friendly_payattention, "field 'mTvAt'");
    target.mTvAt = finder.castView(view, R.id.tv_friendly_payattention, "field 'mTvAt'");
    view = finder.findRequiredView(source, R.id.tv_friendly_fans, "field 'mTvFans'");
    target.mTvFans = finder.castView(view, R.id.tv_friendly_fans, "field 'mTvFans'");
    view = finder.findRequiredView(source, R.id.tv_friendly_sends, "field 'mTvPushs'");
    target.mTvPushs = finder.castView(view, R.id.tv_friendly_sends, "field 'mTvPushs'");
    view = finder.findRequiredView(source, R.id.tv_friendly_played, "field 'mTvPlays'");
    target.mTvPlays = finder.castView(view, R.id.tv_friendly_played, "field 'mTvPlays'");
    view = finder.findRequiredView(source, R.id.tv_friendly_author_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_friendly_author_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.iv_friendly_sign, "field 'mIvSign'");
    target.mIvSign = finder.castView(view, R.id.iv_friendly_sign, "field 'mIvSign'");
    view = finder.findRequiredView(source, R.id.iv_friendly_guanfang, "field 'mIvSystem'");
    target.mIvSystem = finder.castView(view, R.id.iv_friendly_guanfang, "field 'mIvSystem'");
    view = finder.findRequiredView(source, R.id.iv_friendly_game, "field 'mIvGame'");
    target.mIvGame = finder.castView(view, R.id.iv_friendly_game, "field 'mIvGame'");
    view = finder.findRequiredView(source, R.id.iv_friendly_attention, "field 'mIvAtt'");
    target.mIvAtt = finder.castView(view, R.id.iv_friendly_attention, "field 'mIvAtt'");
    view = finder.findRequiredView(source, R.id.tv_friendly_attention, "field 'mTvPayAtt'");
    target.mTvPayAtt = finder.castView(view, R.id.tv_friendly_attention, "field 'mTvPayAtt'");
    view = finder.findRequiredView(source, R.id.friendly_pay_attention_layout, "field 'mPayAttLayout'");
    target.mPayAttLayout = finder.castView(view, R.id.friendly_pay_attention_layout, "field 'mPayAttLayout'");
    view = finder.findRequiredView(source, R.id.friendly_collapse_toolbarlayout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.friendly_collapse_toolbarlayout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.friendly_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.friendly_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.friendly_appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.friendly_appbar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.friendly_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.friendly_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_top_user_name, "field 'mTvTopUserName'");
    target.mTvTopUserName = finder.castView(view, R.id.tv_top_user_name, "field 'mTvTopUserName'");
    view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.org_girl_loading_layout, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    target.mFaultLayout = finder.castView(view, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    view = finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    target.mTvFaultTolerant = finder.castView(view, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    view = finder.findRequiredView(source, R.id.friendly_head_toolbar, "field 'mHeadToolar'");
    target.mHeadToolar = finder.castView(view, R.id.friendly_head_toolbar, "field 'mHeadToolar'");
    view = finder.findRequiredView(source, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
    target.mTvHeadPrompt = finder.castView(view, R.id.iv_friendly_head_prompt, "field 'mTvHeadPrompt'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own ActivityUnbinder subclass with a longer
   * clearBindings.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind. A null reference is how it tells an unbinder that has
   * already run from a live one.
   */
  protected static class ActivityUnbinder<T extends FriendlyActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearBindings gets the target before the reference is dropped, so an override can still
      // reach the activity.
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity stops holding view references.
     * A subclass override has to call this version to keep those fields cleared too.
     */
    protected void clearBindings(T target) {
      target.mIvBlurCover = null;
      target.mToolbar = null;
      target.mTvName = null;
      target.mIvHead = null;
      target.mTvAt = null;
      target.mTvFans = null;
      target.mTvPushs = null;
      target.mTvPlays = null;
      target.mTvLevel = null;
      target.mIvSign = null;
      target.mIvSystem = null;
      target.mIvGame = null;
      target.mIvAtt = null;
      target.mTvPayAtt = null;
      target.mPayAttLayout = null;
      target.mToolbarLayout = null;
      target.mTabLayout = null;
      target.mAppBarLayout = null;
      target.mViewPager = null;
      target.mTvTopUserName = null;
      target.loadview = null;
      target.mFaultLayout = null;
      target.mTvFaultTolerant = null;
      target.mHeadToolar = null;
      target.mTvHeadPrompt = null;
    }
  }
}
