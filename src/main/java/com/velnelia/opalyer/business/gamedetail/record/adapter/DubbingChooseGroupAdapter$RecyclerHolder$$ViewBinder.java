/*
 * Binds the title text, date text and clickable row layout of a group-row holder to its fields,
 * and releases them on unbind. bind creates the unbinder before any lookup, fills txtTitle,
 * txtTime and llMain from required views found by id in the source, and returns that unbinder.
 * unbind can succeed only once, because it clears its target reference after nulling the fields.
 */
package com.velnelia.opalyer.business.gamedetail.record.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DubbingChooseGroupAdapter$RecyclerHolder$$ViewBinder<T extends DubbingChooseGroupAdapter.RecyclerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_title_txt, "field 'txtTitle'"), R.id.dubbing_choosegroup_item_title_txt, "field 'txtTitle'");
    target.txtTime = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_time_txt, "field 'txtTime'"), R.id.dubbing_choosegroup_item_time_txt, "field 'txtTime'");
    // The found view is cast to LinearLayout here, since llMain is declared with that type in the
    // holder.
    target.llMain = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_item_ll, "field 'llMain'"), R.id.dubbing_choosegroup_item_ll, "field 'llMain'");
    return unbinder;
  }

  protected RecyclerHolderUnbinder<T> createUnbinder(T target) {
    return new RecyclerHolderUnbinder<>(target);
  }

  protected static class RecyclerHolderUnbinder<T extends DubbingChooseGroupAdapter.RecyclerHolder> implements Unbinder {
    private T target;

    protected RecyclerHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind single-use: the first call clears target, and any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * unbind is final, so a subclass can override only this method to clear more fields; the null
     * check and the reset of target still run around it.
     */
    protected void releaseViews(T target) {
      target.txtTitle = null;
      target.txtTime = null;
      target.llMain = null;
    }
  }
}
