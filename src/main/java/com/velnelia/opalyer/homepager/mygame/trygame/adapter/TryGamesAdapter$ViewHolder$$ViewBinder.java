/*
 * Binds a try-games list row. bind finds nine required views by id in the source, casts each one
 * to the type of the matching holder field and assigns it. No click handling is attached here,
 * because the adapter sets its own listeners each time it binds a row. The returned unbinder keeps
 * the holder until unbind, which nulls all nine fields and then drops the reference, so a second
 * unbind throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class TryGamesAdapter$ViewHolder$$ViewBinder<T extends TryGamesAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewHolderUnbinder<T> viewHolderUnbinder = createUnbinder(target);
        // Each lookup passes the same id for finding and for casting, so a failed cast reports
        // which id and field were involved.
        target.itemImg = finder.castView(finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        // The field searchGameSign is bound to the img_sign id, so the layout name and the field
        // name differ here; the description string reports the field name if the view is missing.
        target.searchGameSign = finder.castView(finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'"), R.id.img_sign, "field 'searchGameSign'");
        target.itemNameTv = finder.castView(finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.itemContext1Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_1_tv, "field 'itemContext1Tv'"), R.id.item_context_1_tv, "field 'itemContext1Tv'");
        target.itemContext2Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_2_tv, "field 'itemContext2Tv'"), R.id.item_context_2_tv, "field 'itemContext2Tv'");
        target.itemContext3Tv = finder.castView(finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'"), R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemIconIv = finder.castView(finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'"), R.id.item_icon_iv, "field 'itemIconIv'");
        target.searchLl = finder.castView(finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        target.itemStartLl = finder.castView(finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'"), R.id.item_start_ll, "field 'itemStartLl'");
        return viewHolderUnbinder;
    }

    /**
     * Protected and non-final, so a subclass can return an unbinder whose releaseViews clears more
     * fields.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return (new ViewHolderUnbinder<>(target));
    }

    protected static class ViewHolderUnbinder<T extends TryGamesAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Repeated unbind is rejected because target is cleared after the first release.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T viewHolder) {
            viewHolder.itemImg = null;
            viewHolder.searchGameSign = null;
            viewHolder.itemNameTv = null;
            viewHolder.itemContext1Tv = null;
            viewHolder.itemContext2Tv = null;
            viewHolder.itemContext3Tv = null;
            viewHolder.itemIconIv = null;
            viewHolder.searchLl = null;
            viewHolder.itemStartLl = null;
        }
    }
}
