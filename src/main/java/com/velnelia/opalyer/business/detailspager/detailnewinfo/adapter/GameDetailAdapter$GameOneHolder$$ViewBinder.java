/*
 * Does the same binding for a GameOneHolder, which has five views: the three TextViews plus a
 * plain View and a LinearLayout. bind resolves each view by id from source and assigns it to the
 * holder. The returned HolderUnbinder nulls all five fields on its first unbind and throws on any
 * later call.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameDetailAdapter$GameOneHolder$$ViewBinder<T extends GameDetailAdapter.GameOneHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        HolderUnbinder<T> unbinder = this.createUnbinder(target);
        target.txtMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
        target.txtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
        // viewBack is typed as View, so findRequiredView's result is assigned directly, with no
        // castView step.
        target.viewBack = (View) finder.findRequiredView(source, R.id.view_back_comm, "field 'viewBack'");
        target.llBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_back_commm, "field 'llBack'"), R.id.ll_back_commm, "field 'llBack'");
        return unbinder;
    }

    protected GameDetailAdapter$GameOneHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
        return new GameDetailAdapter$GameOneHolder$$ViewBinder.HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends GameDetailAdapter.GameOneHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses can change what gets cleared through unbindViews but not the guard
         * against clearing twice.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Clears every field that bind set, so the holder keeps no reference to the inflated views
         * after unbinding.
         */
        protected void unbindViews(T target) {
            target.txtMore = null;
            target.txtTitle = null;
            target.txtContent = null;
            target.viewBack = null;
            target.llBack = null;
        }
    }

}
