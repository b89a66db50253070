/*
 * Binds the seven views of a GroupManagerAdapter.RecyclerHolder row to that holder's fields by
 * resource id and returns an Unbinder that clears them. The first six lookups match the
 * FirstHolder binder; the extra bottom line view fills viewLine. bind assigns each field from a
 * lookup in the source, and RecyclerHolderUnbinder.unbind nulls the same seven fields a single
 * time.
 */
package com.velnelia.opalyer.business.dubgroupmanage.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GroupManagerAdapter$RecyclerHolder$$ViewBinder<T extends GroupManagerAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups, but a failing lookup throws before it is returned.
    Unbinder unbinder = createUnbinder(target);

    // Each required lookup throws if the id is absent from dubbing_groupdown_item, and castView
    // throws if the view is not the field's declared type.
    target.checkBox = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_checkbox, "field 'checkBox'"), R.id.groupdown_item_checkbox, "field 'checkBox'");

    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttitle, "field 'txtTitle'"), R.id.groupdown_item_txttitle, "field 'txtTitle'");

    target.txtTime = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttime, "field 'txtTime'"), R.id.groupdown_item_txttime, "field 'txtTime'");

    target.recyviewRoles = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_recycleview, "field 'recyviewRoles'"), R.id.groupdown_item_recycleview, "field 'recyviewRoles'");

    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_txttitlerl, "field 'rlTitle'"), R.id.groupdown_item_txttitlerl, "field 'rlTitle'");

    target.downProgressPb = finder.castView(finder.findRequiredView(source, R.id.groupdown_item_progress_pb, "field 'downProgressPb'"), R.id.groupdown_item_progress_pb, "field 'downProgressPb'");

    // viewLine is declared as a plain View, so the found view is assigned directly with no cast.
    target.viewLine = finder.findRequiredView(source, R.id.groupdown_item_btm_line, "field 'viewLine'");

    return unbinder;
  }

  protected GroupManagerAdapter$RecyclerHolder$$ViewBinder.RecyclerHolderUnbinder<T> createUnbinder(T target) {
    return new RecyclerHolderUnbinder<T>(target);
  }

  protected static class RecyclerHolderUnbinder<T extends GroupManagerAdapter.RecyclerHolder> implements Unbinder {
    private T target;

    protected RecyclerHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null after the first unbind, any further call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.checkBox = null;

      target.txtTitle = null;

      target.txtTime = null;

      target.recyviewRoles = null;

      target.rlTitle = null;

      target.downProgressPb = null;

      // If a bound field is added to the holder, both bind and this method need a matching line,
      // or the new view stays referenced after unbinding.
      target.viewLine = null;
    }
  }
}
