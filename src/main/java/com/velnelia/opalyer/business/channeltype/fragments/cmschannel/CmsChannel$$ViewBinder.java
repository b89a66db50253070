/*
 * Binds the five view fields of a CmsChannel fragment from a view source, and clears them again
 * later. bind looks up each layout id through the Finder as a required view, casts it to the
 * field's type, stores it on the target, and returns an unbinder that holds the target. Calling
 * unbind nulls those same fields and drops the target, so a second unbind throws
 * IllegalStateException. createUnbinder is the overridable hook that supplies that unbinder.
 */
package com.velnelia.opalyer.business.channeltype.fragments.cmschannel;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CmsChannel$$ViewBinder<T extends com.velnelia.opalyer.business.channeltype.fragments.cmschannel.CmsChannel> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is what the Finder reports if a required id cannot be found, so
    // each lookup fails with the name of the field it was for.
    view = finder.findRequiredView(source, R.id.cms_rv, "field 'cmsRv'");
    target.cmsRv = finder.castView(view, R.id.cms_rv, "field 'cmsRv'");
    view = finder.findRequiredView(source, R.id.cms_progress_pb, "field 'material1ProgressBar'");
    target.material1ProgressBar = finder.castView(view, R.id.cms_progress_pb, "field 'material1ProgressBar'");
    view = finder.findRequiredView(source, R.id.fault_tolerant_layout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.fault_tolerant_layout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_fault_tolerant, "field 'noDataTevtView'");
    target.noDataTevtView = finder.castView(view, R.id.tv_fault_tolerant, "field 'noDataTevtView'");
    view = finder.findRequiredView(source, R.id.cms_swipe_refresh_layout, "field 'mCmsSwipeRefreshLayout'");
    target.mCmsSwipeRefreshLayout = finder.castView(view, R.id.cms_swipe_refresh_layout, "field 'mCmsSwipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one whose unbindViews
   * clears extra fields.
   */
  protected ViewBindingUnbinder<T> createUnbinder(T target) {
    return new ViewBindingUnbinder<>(target);
  }

  protected static class ViewBindingUnbinder<T extends com.velnelia.opalyer.business.channeltype.fragments.cmschannel.CmsChannel> implements Unbinder {
    private T target;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target serves as the "already unbound" marker, because it is set to null right
      // after the views are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, so the fragment holds no views after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.cmsRv = null;
      target.material1ProgressBar = null;
      target.noDataLinearLayout = null;
      target.noDataTevtView = null;
      target.mCmsSwipeRefreshLayout = null;
    }
  }
}
