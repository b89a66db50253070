/*
 * Binds the three views of a CommentFineHeadAdapter.Holder from an item view and later releases
 * them. bind looks up each id as a required view, casts it and stores it on the holder, then
 * returns an unbinder that keeps the holder. Calling unbind nulls those three fields and forgets
 * the holder, so a second call throws IllegalStateException.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommentFineHeadAdapter$Holder$$ViewBinder<T extends CommentFineHeadAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is what Finder uses in its error if the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.gemefinecomment_title, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.gemefinecomment_title, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.gemefinecomment_title_img, "field 'imgName'");
    target.imgName = (ImageView) finder.castView(view, R.id.gemefinecomment_title_img, "field 'imgName'");
    view = finder.findRequiredView(source, R.id.gemefinecomment_title_ll, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.gemefinecomment_title_ll, "field 'llName'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends CommentFineHeadAdapter.Holder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.txtName = null;
      target.imgName = null;
      target.llName = null;
    }
  }
}
