/*
 * Looks up the TextView for a DubHolder by id, stores it in txtName and returns an Unbinder that
 * nulls it again. bind depends on findRequiredView to locate the view in source and castView to
 * place it on the target. unbind works once per bind: it clears the field, forgets the target, and
 * a second call throws.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportChooseDubAdapter$DubHolder$$ViewBinder<T extends ReportChooseDubAdapter.DubHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.fragemnet_gamereport_item_morelist_txt, "field 'txtName'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass can supply an unbinder that also clears fields of its own.
     */
    protected DubUnbinder<T> createUnbinder(T target) {
        return new DubUnbinder<>(target);
    }

    protected static class DubUnbinder<T extends ReportChooseDubAdapter.DubHolder> implements Unbinder {
        private T target;

        protected DubUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseFields(target);
            target = null;
        }

        /**
         * Nulling txtName means the holder no longer keeps the row's view reachable.
         */
        protected void releaseFields(T target) {
            target.txtName = null;
        }
    }
}
