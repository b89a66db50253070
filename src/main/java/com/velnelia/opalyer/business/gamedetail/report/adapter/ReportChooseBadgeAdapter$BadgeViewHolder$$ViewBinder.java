/*
 * Connects a BadgeViewHolder's txtName field to its TextView by id and returns an Unbinder that
 * clears the field again. bind looks up the required view in source, casts it onto the target and
 * returns the unbinder made by createUnbinder. Each unbinder can run once; a second unbind finds
 * target null and throws.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportChooseBadgeAdapter$BadgeViewHolder$$ViewBinder<T extends ReportChooseBadgeAdapter.BadgeViewHolder>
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
     * Protected and non-final, so a subclass can return an unbinder that releases more fields.
     */
    protected BadgeUnbinder<T> createUnbinder(T target) {
        return new BadgeUnbinder<>(target);
    }

    protected static class BadgeUnbinder<T extends ReportChooseBadgeAdapter.BadgeViewHolder> implements Unbinder {
        private T target;

        protected BadgeUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseFields(target);
            // Dropping target marks this unbinder as spent, which is what makes a repeated unbind
            // fail instead of silently doing nothing.
            target = null;
        }

        protected void releaseFields(T target) {
            target.txtName = null;
        }
    }
}
