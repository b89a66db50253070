/*
 * Butter Knife binder for MyHadGamePager. bind looks up six required views by resource id in the
 * source, casts each to its field type and stores it on the target. It then returns a
 * PagerUnbinder that later nulls exactly those fields. The quoted "field '...'" text is the
 * description findRequiredView and castView use to name the field when a view is missing or has
 * the wrong type.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.velnelia.opalyer.R;

public class MyHadGamePager$$ViewBinder<T extends MyHadGamePager> implements ViewBinder<T> {

    /**
     * Holds the target only between bind and unbind, so the unbinder can be used once: a second
     * unbind finds target null and throws.
     */
    protected static class PagerUnbinder<T extends MyHadGamePager> implements Unbinder {
        protected PagerUnbinder(T target) {
            this.target = target;
        }

        private T target;

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        /**
         * Nulls the same six fields bind assigned, so the fragment stops referencing views that
         * belong to a destroyed layout; protected so a subclass can clear more fields.
         */
        protected void unbindViews(T t) {
            t.emptyLl = null;
            t.myGameORv = null;
            t.myGameORefreshSr = null;
            t.tvHadGameCount = null;
            t.ivHadGameHelp = null;
            t.rlTitle = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object source) {
        // The unbinder is created before any lookup, but if a required view is missing the
        // exception ends bind before it is returned.
        PagerUnbinder<T> unbinder = createUnbinder(t);
        t.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hadgame_empty_ll, "field 'emptyLl'"), R.id.hadgame_empty_ll, "field 'emptyLl'");
        t.myGameORv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_had_rv, "field 'myGameORv'"), R.id.my_game_had_rv, "field 'myGameORv'");
        t.myGameORefreshSr = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_game_had_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_had_refresh_sr, "field 'myGameORefreshSr'");
        t.tvHadGameCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hadgame_count, "field 'tvHadGameCount'"), R.id.tv_hadgame_count, "field 'tvHadGameCount'");
        t.ivHadGameHelp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_hadgame_help, "field 'ivHadGameHelp'"), R.id.iv_hadgame_help, "field 'ivHadGameHelp'");
        t.rlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hadgame_title_rl, "field 'rlTitle'"), R.id.hadgame_title_rl, "field 'rlTitle'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass binder can return its own PagerUnbinder subclass without
     * rewriting bind.
     */
    protected PagerUnbinder<T> createUnbinder(T t) {
        return new PagerUnbinder<>(t);
    }
}
