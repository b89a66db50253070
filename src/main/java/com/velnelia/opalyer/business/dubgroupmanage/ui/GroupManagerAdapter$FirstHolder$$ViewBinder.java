/*
 * Binds the six views of a GroupManagerAdapter.FirstHolder row to that holder's fields by resource
 * id. It also returns an Unbinder that later clears them. bind finds each view in the source,
 * casts it to the field's type and assigns it. The returned FirstHolderUnbinder holds the target
 * until unbind nulls those same six fields, and it can do that once.
 */
package com.velnelia.opalyer.business.dubgroupmanage.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GroupManagerAdapter$FirstHolder$$ViewBinder<T extends GroupManagerAdapter.FirstHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it reaches the caller only if every lookup
    // below succeeds.
    Unbinder unbinder = createUnbinder(target);

    // findRequiredView throws an exception naming this field when the id is missing from the row
    // layout. castView fails when the view found is not the field's type, so a layout change must
    // keep these ids and view kinds.
    target.checkBox = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_checkbox, "field 'checkBox'"), R.id.groupdown_item_checkbox, "field 'checkBox'");

    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttitle, "field 'txtTitle'"), R.id.groupdown_item_txttitle, "field 'txtTitle'");

    target.txtTime = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttime, "field 'txtTime'"), R.id.groupdown_item_txttime, "field 'txtTime'");

    target.recyviewRoles = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_recycleview, "field 'recyviewRoles'"), R.id.groupdown_item_recycleview, "field 'recyviewRoles'");

    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttitlerl, "field 'rlTitle'"), R.id.groupdown_item_txttitlerl, "field 'rlTitle'");

    target.downProgressPb = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_progress_pb, "field 'downProgressPb'"), R.id.groupdown_item_progress_pb, "field 'downProgressPb'");

    return unbinder;
  }

  protected GroupManagerAdapter$FirstHolder$$ViewBinder.FirstHolderUnbinder<T> createUnbinder(T target) {
    return new FirstHolderUnbinder<T>(target);
  }

  protected static class FirstHolderUnbinder<T extends GroupManagerAdapter.FirstHolder> implements Unbinder {
    private T target;

    protected FirstHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference here means this unbinder no longer keeps the holder reachable once
      // its fields are cleared.
      target = null;
    }

    protected void clearFields(T target) {
      target.checkBox = null;

      target.txtTitle = null;

      target.txtTime = null;

      target.recyviewRoles = null;

      target.rlTitle = null;

      target.downProgressPb = null;
    }
  }
}
