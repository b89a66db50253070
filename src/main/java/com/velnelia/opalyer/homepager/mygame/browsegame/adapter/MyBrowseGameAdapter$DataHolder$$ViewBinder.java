/*
 * Binds the ten views of a browse-history row holder by resource id and returns an unbinder that
 * clears them again. bind looks up each view in the source, casts it to its field type and stores
 * it on the target. The InnerUnbinder is made first and keeps the target, so that one later unbind
 * call can null those same fields.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * The type bound T lets the same binder serve DataHolder or any subclass of it, since only the
 * inherited fields are written.
 */
public class MyBrowseGameAdapter$DataHolder$$ViewBinder<T extends MyBrowseGameAdapter.DataHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, so it already holds the target that unbind will
        // later clear.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // row layout, so every id here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
        // castView turns the found view into the field's declared type, such as ImageView or
        // TextView, and fails with the same description if the types differ.
        target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
        view = finder.findRequiredView(source, R.id.img_sign, "field 'searchGameSign'");
        target.searchGameSign = finder.castView(view, R.id.img_sign, "field 'searchGameSign'");
        view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
        target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
        view = finder.findRequiredView(source, R.id.tv_play_game_time, "field 'itemContext1Tv'");
        target.itemContext1Tv = finder.castView(view, R.id.tv_play_game_time, "field 'itemContext1Tv'");
        view = finder.findRequiredView(source, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
        target.itemContext2Tv = finder.castView(view, R.id.tv_play_game_flower, "field 'itemContext2Tv'");
        view = finder.findRequiredView(source, R.id.item_context_3_tv, "field 'itemContext3Tv'");
        target.itemContext3Tv = finder.castView(view, R.id.item_context_3_tv, "field 'itemContext3Tv'");
        view = finder.findRequiredView(source, R.id.item_context_4_tv, "field 'itemContext4Tv'");
        target.itemContext4Tv = finder.castView(view, R.id.item_context_4_tv, "field 'itemContext4Tv'");
        view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
        target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
        view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
        target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
        view = finder.findRequiredView(source, R.id.item_start_ll, "field 'itemStartLl'");
        target.itemStartLl = finder.castView(view, R.id.item_start_ll, "field 'itemStartLl'");
        return viewBinding;
    }

    /**
     * Being protected, this lets a subclass binder supply its own unbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyBrowseGameAdapter.DataHolder> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same instance throws here, because the first call set target
            // to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        /**
         * Nulls exactly the ten fields that bind filled, so the holder no longer refers to its
         * views.
         */
        protected void unbindViews(T target) {
            target.itemImg = null;

            target.searchGameSign = null;

            target.itemNameTv = null;

            target.itemContext1Tv = null;

            target.itemContext2Tv = null;

            target.itemContext3Tv = null;

            target.itemContext4Tv = null;

            target.itemIconIv = null;

            target.searchLl = null;

            target.itemStartLl = null;

        }
    }
}
