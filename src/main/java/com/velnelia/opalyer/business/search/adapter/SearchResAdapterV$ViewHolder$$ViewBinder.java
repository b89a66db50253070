/*
 * Binds a search result row holder to the eight views of its layout. bind fetches each id as a
 * required view, casts it to the field's type and stores it on the holder. It returns an Unbinder
 * that sets all eight fields back to null once. No click is wired here; the row's click listener
 * is attached each time the adapter binds data.
 */
package com.velnelia.opalyer.business.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SearchResAdapterV$ViewHolder$$ViewBinder<T extends SearchResAdapterV.ViewHolder> implements ViewBinder<T> {

    /**
     * Keeps the bound holder until unbind. The null check in unbind is what makes a second call
     * fail instead of silently passing.
     */
    protected static class ViewHolderUnbinder<T extends SearchResAdapterV.ViewHolder> implements Unbinder {
        private T holder;

        protected ViewHolderUnbinder(T holder) {
            this.holder = holder;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because the first one set holder to null.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.holder);
            this.holder = null;
        }

        /**
         * Clears every field that bind sets, so a released holder keeps no references to its
         * views. A field added to bind must also be added here.
         */
        protected void unbindViews(T holder) {
            holder.searchImg = null;
            holder.searchGameSign = null;
            holder.searchGameNameTv = null;
            holder.searchAuthorNameTv = null;
            holder.searchGemeRenqiTv = null;
            holder.searchGemeWordNumTv = null;
            holder.searchGemeFlowerNumTv = null;
            holder.searchLl = null;
        }
    }

    /**
     * Factory hook that subclasses can override to supply their own unbinder.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T holder) {
        return new ViewHolderUnbinder<>(holder);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // Each line checks that the id exists and that the view has the expected class. A
        // failure's message carries the field name so the layout mismatch can be traced.
        target.searchImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_img, "field 'searchImg'"), R.id.search_img, "field 'searchImg'");
        target.searchGameSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_game_sign, "field 'searchGameSign'"), R.id.search_game_sign, "field 'searchGameSign'");
        target.searchGameNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_game_name_tv, "field 'searchGameNameTv'"), R.id.search_game_name_tv, "field 'searchGameNameTv'");
        target.searchAuthorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_author_name_tv, "field 'searchAuthorNameTv'"), R.id.search_author_name_tv, "field 'searchAuthorNameTv'");
        target.searchGemeRenqiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_renqi_tv, "field 'searchGemeRenqiTv'"), R.id.search_geme_renqi_tv, "field 'searchGemeRenqiTv'");
        target.searchGemeWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_word_num_tv, "field 'searchGemeWordNumTv'"), R.id.search_geme_word_num_tv, "field 'searchGemeWordNumTv'");
        target.searchGemeFlowerNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_geme_flower_num_tv, "field 'searchGemeFlowerNumTv'"), R.id.search_geme_flower_num_tv, "field 'searchGemeFlowerNumTv'");
        target.searchLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'"), R.id.search_ll, "field 'searchLl'");
        // Bind order does not matter here, since no field depends on another.
        return unbinder;
    }
}
