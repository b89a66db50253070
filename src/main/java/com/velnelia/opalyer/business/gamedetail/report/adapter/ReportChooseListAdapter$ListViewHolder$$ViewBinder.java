/*
 * Binds three views of a ListViewHolder by id: the label TextView, the check ImageView and the
 * LinearLayout that wraps the check area. Each findRequiredView lookup is followed by a castView
 * onto the matching field, and the unbinder made by createUnbinder is returned. unbind nulls all
 * three fields once; a second call throws because the target has already been dropped.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ReportChooseListAdapter$ListViewHolder$$ViewBinder<T extends ReportChooseListAdapter.ListViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is built before any lookups but holds only the target, so it does not
        // depend on which fields succeed.
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.fragemnet_gamereport_item_list_txt, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'");
        target.imgCheck = finder.castView(view, R.id.fragemnet_gamereport_item_list_img, "field 'imgCheck'");
        view = finder.findRequiredView(source, R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'");
        target.llCheck = finder.castView(view, R.id.fragemnet_gamereport_item_list_ll_check, "field 'llCheck'");
        return unbinder;
    }

    /**
     * Returning a subclass here lets releaseFields clear more fields than the three below.
     */
    protected ListUnbinder<T> createUnbinder(T target) {
        return new ListUnbinder<>(target);
    }

    protected static class ListUnbinder<T extends ReportChooseListAdapter.ListViewHolder> implements Unbinder {
        private T target;

        protected ListUnbinder(T target) {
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
         * Clears each field set in bind, so the holder drops its view references together.
         */
        protected void releaseFields(T target) {
            target.txtName = null;
            target.imgCheck = null;
            target.llCheck = null;
        }
    }
}
