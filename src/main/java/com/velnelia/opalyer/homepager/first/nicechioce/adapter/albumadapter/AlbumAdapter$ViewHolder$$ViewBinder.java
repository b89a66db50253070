/*
 * Binds the two views of an album tag row into AlbumAdapter.ViewHolder and later clears them. bind
 * looks each view up by id, casts it, stores it on the target and returns an unbinder. The
 * unbinder's unbind sets the same two fields back to null.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.albumadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

// GENERATED CODE.  Do not modify!
public class AlbumAdapter$ViewHolder$$ViewBinder<T extends AlbumAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the row.
    // castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tag_name_iv, "field 'tagNameIv'");
    target.tagNameIv = (ImageView) finder.castView(view, R.id.tag_name_iv, "field 'tagNameIv'");
    view = finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'");
    target.tagNameTv = (TextView) finder.castView(view, R.id.tag_name_tv, "field 'tagNameTv'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends AlbumAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tagNameIv = null;
      target.tagNameTv = null;
    }
  }
}
