/*
 * Binds the nine view fields of a DownGamesBatchAdapter.ViewHolder to views found by resource id
 * under a source object. It returns an Unbinder that later nulls those same fields. bind creates
 * the unbinder first, then looks up and casts each view through the Finder. The unbinder keeps the
 * target until unbind clears it.
 */
package com.velnelia.opalyer.business.batchdelete.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DownGamesBatchAdapter$ViewHolder$$ViewBinder<T extends DownGamesBatchAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
        // supplies the clearing logic for this same target.
        Unbinder unbinder = this.createUnbinder(target);
        // findRequiredView fails when the id is absent under the source, and castView fails when
        // the view found is not of the field's type; the quoted field name goes into those error
        // messages.
        target.itemImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.selectCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.select_cb, "field 'selectCb'"), R.id.select_cb, "field 'selectCb'");
        target.itemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.itemContext1Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'"), R.id.item_context_1_tv, "field 'itemContext1Tv'");
        target.itemContext2Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'"), R.id.item_context_2_tv, "field 'itemContext2Tv'");
        target.itemContext3Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemContext4Tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'"), R.id.item_context_4_tv, "field 'itemContext4Tv'");
        target.searchLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        target.itemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_ll, "field 'itemLl'"), R.id.item_ll, "field 'itemLl'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return a ViewHolderUnbinder subclass that clears extra fields.
     */
    protected DownGamesBatchAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
        return new DownGamesBatchAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind; a null target means the bindings were already released.
     */
    protected static class ViewHolderUnbinder<T extends DownGamesBatchAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same instance throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                // Dropping the reference after clearing makes any later unbind throw.
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields set in bind, so the holder no longer references those views.
         */
        protected void clearViews(T target) {
            target.itemImg = null;
            target.selectCb = null;
            target.itemNameTv = null;
            target.itemContext1Tv = null;
            target.itemContext2Tv = null;
            target.itemContext3Tv = null;
            target.itemContext4Tv = null;
            target.searchLl = null;
            target.itemLl = null;
        }
    }
}
