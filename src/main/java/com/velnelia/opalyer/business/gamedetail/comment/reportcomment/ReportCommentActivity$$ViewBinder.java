/*
 * Connects ReportCommentActivity's three view fields to views in its layout by id, and clears them
 * on unbind. bind looks up and casts each view, then returns an unbinder that holds the activity.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportCommentActivity$$ViewBinder<T extends ReportCommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent and names the quoted field in its message;
    // castView fails in the same way when the view's type does not match.
    view = finder.findRequiredView(source, R.id.reportcomment_recycleiew, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.reportcomment_recycleiew, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.reportcomment_loading, "field 'myFollowLoading'");
    target.myFollowLoading = (LinearLayout) finder.castView(view, R.id.reportcomment_loading, "field 'myFollowLoading'");
    view = finder.findRequiredView(source, R.id.reportcomment_empty_ll, "field 'loaderror'");
    target.loaderror = (LinearLayout) finder.castView(view, R.id.reportcomment_empty_ll, "field 'loaderror'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends ReportCommentActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls the same three fields that bind assigned.
     */
    protected void clearFields(T target) {
      target.recyclerView = null;
      target.myFollowLoading = null;
      target.loaderror = null;
    }
  }
}
