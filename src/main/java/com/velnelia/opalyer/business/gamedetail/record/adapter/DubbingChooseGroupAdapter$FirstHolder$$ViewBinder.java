/*
 * Binds the two views of a header-row holder and later releases them. bind creates the unbinder
 * first, then looks up each required view by id in the source and stores it in the holder's txt
 * and viewLine fields. Calling unbind on the returned object nulls both fields through
 * releaseViews and drops its own reference to the target.
 */
package com.velnelia.opalyer.business.gamedetail.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DubbingChooseGroupAdapter$FirstHolder$$ViewBinder<T extends DubbingChooseGroupAdapter.FirstHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // castView converts the found view to the field's TextView type; the id and the field
    // description are passed again so that a lookup or cast error names the exact binding.
    target.txt = finder.castView((View) finder.findRequiredView(source, R.id.dubbing_choosegroup_head_txt, "field 'txt'"), R.id.dubbing_choosegroup_head_txt, "field 'txt'");
    target.viewLine = (View) finder.findRequiredView(source, R.id.dubbing_choosegroup_head_line1, "field 'viewLine'");
    return unbinder;
  }

  protected FirstHolderUnbinder<T> createUnbinder(T target) {
    return new FirstHolderUnbinder<>(target);
  }

  protected static class FirstHolderUnbinder<T extends DubbingChooseGroupAdapter.FirstHolder> implements Unbinder {
    private T target;

    protected FirstHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null only after releaseViews runs, so a second unbind call lands here
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.txt = null;
      target.viewLine = null;
    }
  }
}
