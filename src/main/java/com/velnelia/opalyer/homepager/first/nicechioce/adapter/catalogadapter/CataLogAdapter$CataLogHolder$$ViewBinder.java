/*
 * Wires the two views of a CataLogAdapter.CataLogHolder for ButterKnife. bind finds the views with
 * ids hall_tag_img and hall_tag_tv in the source, casts them into imgHead and txtName, and returns
 * an Unbinder that keeps the holder. The Unbinder's unbind later nulls both fields, and it throws
 * if called a second time.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.catalogadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CataLogAdapter$CataLogHolder$$ViewBinder<T extends CataLogAdapter.CataLogHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CataLogHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a mismatched id shows up at bind time, not at first use.
    view = finder.findRequiredView(source, R.id.hall_tag_img, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.hall_tag_img, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.hall_tag_tv, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.hall_tag_tv, "field 'txtName'");
    return unbinder;
  }

  protected CataLogHolderUnbinder<T> createUnbinder(T target) {
    return new CataLogHolderUnbinder<>(target);
  }

  protected static class CataLogHolderUnbinder<T extends CataLogAdapter.CataLogHolder> implements Unbinder {
    private T target;

    protected CataLogHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference here is what makes any later unbind call hit the
      // IllegalStateException above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.imgHead = null;
      target.txtName = null;
    }
  }
}
