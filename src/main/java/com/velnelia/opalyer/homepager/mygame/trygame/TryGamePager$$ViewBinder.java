/*
 * Binds five TryGamePager view fields to their layout ids through the Finder, and returns an
 * unbinder that later nulls the same five fields. findRequiredView fails when an id is absent from
 * source, and castView converts the view to the field's type. The unbinder holds the target until
 * unbind, which may run only once.
 */
package com.velnelia.opalyer.homepager.mygame.trygame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * 自动生成
 */
public class TryGamePager$$ViewBinder<T extends TryGamePager> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PagerUnbinder<T> unbinder = createUnbinder(target);

        target.rlTitle = finder.castView((View) finder.findRequiredView(source,R.id.trygame_title_rl,"field \'rlTitle\'"),R.id.trygame_title_rl,"field \'rlTitle\'");

        target.myGameORv = finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_rv, "field 'myGameORv'"), R.id.my_game_o_rv, "field 'myGameORv'");
        target.myGameORefreshSr  = finder.castView((View) finder.findRequiredView(source, R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'"), R.id.my_game_o_refresh_sr, "field 'myGameORefreshSr'");

        target.emptyLl = finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
        target.emptyTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an unbinder that also releases its own
     * fields.
     */
    protected PagerUnbinder<T> createUnbinder(T target) {
        return new PagerUnbinder<>(target);
    }

    protected static class PagerUnbinder<T extends TryGamePager> implements Unbinder {
        private T target;

        protected PagerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws rather than passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Must name the same fields that bind sets, so a view added to bind needs a matching null
         * here.
         */
        protected void releaseViews(T target) {
            target.rlTitle = null;
            target. myGameORv = null;
            target.myGameORefreshSr  = null;
            target.emptyLl = null;
            target.emptyTv = null;
        }
    }
}
