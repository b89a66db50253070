/*
 * Binds the two text views of a GroupRolesItemAdapter.RecyclerHolder row, the role name and the
 * mod line, to that holder's fields by resource id. It also returns a RoleHolderUnbinder that
 * nulls both fields on its first unbind call.
 */
package com.velnelia.opalyer.business.dubgroupmanage.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GroupRolesItemAdapter$RecyclerHolder$$ViewBinder<T extends GroupRolesItemAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);

    // Both lookups are required: a missing id or a view that is not a TextView throws while the
    // holder is being built.
    target.txtRole = finder.castView(finder.findRequiredView(source, R.id.dub_buggroup_item_role_txt, "field 'txtRole'"), R.id.dub_buggroup_item_role_txt, "field 'txtRole'");

    target.txtMod = finder.castView(finder.findRequiredView(source, R.id.dub_buggroup_item_mod_txt, "field 'txtMod'"), R.id.dub_buggroup_item_mod_txt, "field 'txtMod'");

    return unbinder;
  }

  protected GroupRolesItemAdapter$RecyclerHolder$$ViewBinder.RoleHolderUnbinder<T> createUnbinder(T target) {
    return new RoleHolderUnbinder<T>(target);
  }

  protected static class RoleHolderUnbinder<T extends GroupRolesItemAdapter.RecyclerHolder> implements Unbinder {
    private T target;

    protected RoleHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so calling again throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.txtRole = null;

      target.txtMod = null;
    }
  }
}
