/*
 * Wires the three TextViews of a GameDetailHolder to views in its item layout, and clears them
 * again later. bind looks up each required view by id through the Finder, casts it and stores it
 * in the holder's field. It then returns a HolderUnbinder that keeps the same holder, and calling
 * unbind on that object nulls those fields once.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameDetailAdapter$GameDetailHolder$$ViewBinder<T extends GameDetailAdapter.GameDetailHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        HolderUnbinder<T> unbinder = this.createUnbinder(target);
        // The description string names the field that the Finder reports if the view cannot be
        // found or cast.
        target.txtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
        target.txtMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own unbinder, for example one whose unbindViews
     * clears more fields.
     */
    protected GameDetailAdapter$GameDetailHolder$$ViewBinder.HolderUnbinder<T> createUnbinder(T target) {
        return new GameDetailAdapter$GameDetailHolder$$ViewBinder.HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends GameDetailAdapter.GameDetailHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws because target is null after the first, so unbindViews sees the
         * holder only once.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.txtContent = null;
            target.txtTitle = null;
            target.txtMore = null;
        }
    }

}
