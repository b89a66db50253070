/*
 * Binds a HomeFirstPager's views to its public fields and sends taps on the search layout to its
 * setSearch method. bind looks up each required view by id, casts it into the target's field and
 * returns a PagerUnbinder that keeps the clickable view. A later unbind clears those fields and
 * removes the listener, and it works only once.
 */
package com.velnelia.opalyer.homepager.first;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class HomeFirstPager$$ViewBinder<T extends HomeFirstPager> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is protected, so a subclass binder can return its own PagerUnbinder
        // subtype.
        PagerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent, and the quoted text only names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.home_first_view_pager, "field 'homeFirstViewPager'");
        target.homeFirstViewPager = finder.castView(view, R.id.home_first_view_pager, "field 'homeFirstViewPager'");
        view = finder.findRequiredView(source, R.id.home_first_tabs, "field 'homeFirstTabs'");
        target.homeFirstTabs = finder.castView(view, R.id.home_first_tabs, "field 'homeFirstTabs'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.search_layout, "method 'setSearch'");
        viewBinding.searchLayout = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
        // fast double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearch();
            }
        });
        return viewBinding;
    }

    protected PagerUnbinder<T> createUnbinder(T target) {
        return new PagerUnbinder<>(target);
    }

    protected static class PagerUnbinder<T extends HomeFirstPager> implements Unbinder {
        private T target;

        /**
         * The target has no field for this view, so it is kept here to let resetViews remove its
         * listener.
         */
        View searchLayout;

        protected PagerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            resetViews(target);
            target = null;
        }

        protected void resetViews(T target){
            target.homeFirstViewPager = null;
            target.homeFirstTabs = null;
            target.search = null;

            searchLayout.setOnClickListener(null);
        }
    }
}
