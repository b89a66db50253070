/*
 * Binds GameDetailActivity's layout views into its fields and click handlers, and returns an
 * unbinder that undoes the binding. bind looks up each required view through the Finder and casts
 * it into the matching target field. For the five clickable views, it also stores the view in the
 * ActivityUnbinder and attaches a debouncing listener that forwards to one of the activity's two
 * onClick overloads. The unbinder holds the target until unbind, which nulls every bound field and
 * detaches those five listeners. A second unbind call throws, and subclasses can supply their own
 * unbinder through createUnbinder.
 */
package com.velnelia.opalyer.business.gamedetail.detail.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameDetailActivity$$ViewBinder<T extends GameDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any view is looked up so each clickable view can be stored in
    // it as soon as it is bound.
    GameDetailActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_detail_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.game_detail_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.game_detail_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.game_detail_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.game_detail_tablayout, "field 'mTabLayout'");
    // This view feeds both a field and the onClick handler, hence the combined description; the
    // cast below only concerns the field.
    view = finder.findRequiredView(source, R.id.btn_vote_rank, "field 'mBtnVoteRank' and method 'onClick'");
    target.mBtnVoteRank = finder.castView(view, R.id.btn_vote_rank, "field 'mBtnVoteRank'");
    // Keeping the view here as well as in the activity field lets unbindViews still reach it to
    // clear its listener after the activity field has been nulled.
    unbinder.voteRankView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the clicked view to the activity's onClick(View) switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game_detail_app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.game_detail_app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.game_detail_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.game_detail_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.game_detail_swipe_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.game_detail_swipe_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.org_girl_loading_layout, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.down_progress, "field 'mDownProgress' and method 'onClick'");
    target.mDownProgress = finder.castView(view, R.id.down_progress, "field 'mDownProgress'");
    unbinder.downProgressView = view;
    // The download progress view goes to the no-argument onClick instead, which adds its own
    // one-second guard on top of this debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_game_down, "field 'mTvGameDown'");
    target.mTvGameDown = finder.castView(view, R.id.tv_game_down, "field 'mTvGameDown'");
    view = finder.findRequiredView(source, R.id.down_layout, "field 'mDownLayout'");
    target.mDownLayout = finder.castView(view, R.id.down_layout, "field 'mDownLayout'");
    view = finder.findRequiredView(source, R.id.tv_vip_play, "field 'mTvVipPlay'");
    target.mTvVipPlay = finder.castView(view, R.id.tv_vip_play, "field 'mTvVipPlay'");
    view = finder.findRequiredView(source, R.id.down_full_layout, "field 'mDownFullLayout'");
    target.mDownFullLayout = finder.castView(view, R.id.down_full_layout, "field 'mDownFullLayout'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.send_comment_layout, "field 'mSendCommentLayout' and method 'onClick'");
    target.mSendCommentLayout = finder.castView(view, R.id.send_comment_layout, "field 'mSendCommentLayout'");
    unbinder.sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    target.mFaultLayout = finder.castView(view, R.id.fault_tolerant_layout, "field 'mFaultLayout'");
    view = finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    target.mTvFaultTolerant = finder.castView(view, R.id.tv_fault_tolerant, "field 'mTvFaultTolerant'");
    view = finder.findRequiredView(source, R.id.game_share_fab, "field 'mFabShare'");
    target.mFabShare = finder.castView(view, R.id.game_share_fab, "field 'mFabShare'");
    view = finder.findRequiredView(source, R.id.tv_detail_share, "field 'imgReportShow' and method 'onClick'");
    target.imgReportShow = finder.castView(view, R.id.tv_detail_share, "field 'imgReportShow'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The flower rank button is bound only for its click; the activity keeps no field for it, so
    // this unbinder is the only holder of the reference.
    view = finder.findRequiredView(source, R.id.btn_flower_rank, "method 'onClick'");
    unbinder.flowerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Called once at the start of each bind; overriding it lets a subclass return an
   * ActivityUnbinder that clears extra bindings.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the five views that received click listeners, so unbinding can
   * release both kinds of binding.
   */
  protected static class ActivityUnbinder<T extends GameDetailActivity> implements Unbinder {
    /**
     * Set to null once unbind has run; the null is what marks the bindings as cleared.
     */
    private T target;

    View voteRankView;

    View downProgressView;

    View sendCommentView;

    View shareView;

    View flowerRankView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbind single-use: the first call clears everything and nulls target, and any later
      // call throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The activity fields are cleared first; the listener views are then read from this unbinder's
     * own fields, which unbind never nulls, so detaching the listeners does not depend on the
     * activity fields.
     */
    protected void unbindViews(T target) {
      target.mIvCover = null;

      target.mToolbar = null;

      target.mTabLayout = null;

      target.mBtnVoteRank = null;

      target.mAppBarLayout = null;

      target.mViewPager = null;

      target.mRefreshLayout = null;

      target.loadview = null;

      target.mDownProgress = null;

      target.mTvGameDown = null;

      target.mDownLayout = null;

      target.mTvVipPlay = null;

      target.mDownFullLayout = null;

      target.mIvHeadView = null;

      target.mSendCommentLayout = null;

      target.mFaultLayout = null;

      target.mTvFaultTolerant = null;

      target.mFabShare = null;

      target.imgReportShow = null;

      voteRankView.setOnClickListener(null);
      downProgressView.setOnClickListener(null);
      sendCommentView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      flowerRankView.setOnClickListener(null);
    }
  }
}
