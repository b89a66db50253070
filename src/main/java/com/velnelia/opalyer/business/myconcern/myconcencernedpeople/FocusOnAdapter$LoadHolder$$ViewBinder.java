/*
 * Connects the footer row's progress bar, text and clickable layout to the fields of a
 * FocusOnAdapter.LoadHolder, and returns an object that undoes that link. bind looks up each view
 * by id in the source, casts it into the target's field and sends clicks on the layout to the
 * holder's onClick. unbind then clears the same fields and the click listener, and it can be used
 * once only.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class FocusOnAdapter$LoadHolder$$ViewBinder<T extends FocusOnAdapter.LoadHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable view can be recorded on it before bind
        // returns.
        UnbinderImpl<T> unbinder = createUnbinder(target);

        target.rvBottomPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        View view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // Kept so unbindViews can remove the click listener from this exact view later.
        unbinder.sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected UnbinderImpl<T> createUnbinder(T target) {
        return new UnbinderImpl<>(target);
    }

    protected static class UnbinderImpl<T extends FocusOnAdapter.LoadHolder> implements Unbinder {
        private T target;

        View sourceView;

        protected UnbinderImpl(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that was already used, so a second unbind throws
            // instead of passing silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.rvBottomPro = null;
            target.rvBottomTv = null;
            sourceView.setOnClickListener(null);
            target.rvBottomLl = null;
        }
    }
}
