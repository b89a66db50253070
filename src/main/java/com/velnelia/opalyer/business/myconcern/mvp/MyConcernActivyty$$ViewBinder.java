/*
 * Assigns the activity's tab strip, app bar and view pager from the layout by id, casting each to
 * its field type. It returns an unbinder whose unbind nulls the same three fields. A missing id,
 * or a view of another class, makes bind fail. The unbinder keeps the target only until its first
 * unbind, and a second call throws IllegalStateException.
 */
package com.velnelia.opalyer.business.myconcern.mvp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class MyConcernActivyty$$ViewBinder<T extends com.velnelia.opalyer.business.myconcern.mvp.MyConcernActivyty>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyConcernActivyty$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.concern_tab, "field \'concernTab\'"), R.id.concern_tab, "field \'concernTab\'");
        target.concernTab = (TabLayout)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field \'titleLayout\'"), R.id.title_layout, "field \'titleLayout\'");
        target.titleLayout = (AppBarLayout)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.concern_vp, "field \'concernVp\'"), R.id.concern_vp, "field \'concernVp\'");
        target.concernVp = (ViewPager)view;
        return unbinder;
    }

    /**
     * Protected and non-final, so a subclass can return an unbinder that clears more fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new MyConcernActivyty$$ViewBinder.ActivityUnbinder(target);
    }

    protected static class ActivityUnbinder<T extends MyConcernActivyty> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(T target) {
            target.concernTab = null;
            target.titleLayout = null;
            target.concernVp = null;
        }
    }
}
