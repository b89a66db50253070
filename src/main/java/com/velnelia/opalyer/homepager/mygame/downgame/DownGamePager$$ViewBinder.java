/*
 * Binds the three views the downloaded-games screen uses and returns an unbinder that later clears
 * them. bind finds each view by id in the given source, casts it and stores it in the matching
 * field of the pager. The returned unbinder holds the pager until unbind nulls those same fields,
 * so bind must run before the fields are read.
 */
package com.velnelia.opalyer.homepager.mygame.downgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DownGamePager$$ViewBinder<T extends DownGamePager> implements ViewBinder<T> {

    protected PagerUnbinder<T> createUnbinder(T target) {
        return new PagerUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PagerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each lookup is marked required and carries the quoted field name, so a layout without
        // one of these ids stops binding at that view.
        target.myGameDRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_game_d_rv, "field \'myGameDRv\'"), R.id.my_game_d_rv, "field \'myGameDRv\'");
        target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field \'emptyLl\'"), R.id.empty_ll, "field \'emptyLl\'");
        target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field \'emptyTv\'"), R.id.empty_tv, "field \'emptyTv\'");
        return unbinder;
    }

    protected static class PagerUnbinder<T extends DownGamePager> implements Unbinder {
        private T target;

        protected PagerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first clear, so each unbinder clears the fields once and
            // a second unbind call throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.myGameDRv = null;
            target.emptyLl = null;
            target.emptyTv = null;
        }
    }
}
