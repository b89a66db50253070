/*
 * Wires the footer row of the try-games list to its views. bind looks up the progress bar, the
 * text and the clickable layout by id in the given source, stores them in the holder's fields, and
 * routes taps on the layout to the holder's onClick. bind returns an unbinder that keeps the
 * holder and the clicked view. Calling unbind once clears those fields and removes the click
 * listener, and a second call throws.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class TryGamesAdapter$ViewBottomHolder$$ViewBinder<T extends TryGamesAdapter.ViewBottomHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BottomHolderUnbinder<T> viewBottomHolderUnbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error; castView then casts the view to the field's type.
        target.rvBottomPro = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        target.rvBottomTv = finder.castView(finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        View view;
        view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // The unbinder keeps this view so releaseViews can detach the listener without going
        // through the holder's fields.
        viewBottomHolderUnbinder.clickView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one double tap
        // does not reach the footer listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        return viewBottomHolderUnbinder;
    }

    protected BottomHolderUnbinder<T> createUnbinder(T target) {
        return (new BottomHolderUnbinder<>(target));
    }

    protected static class BottomHolderUnbinder<T extends TryGamesAdapter.ViewBottomHolder> implements Unbinder {
        private T target;
        View clickView;

        protected BottomHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after release, so a second unbind
            // throws instead of clearing twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T viewBottomHolder) {
            viewBottomHolder.rvBottomPro = null;
            viewBottomHolder.rvBottomTv = null;
            clickView.setOnClickListener(null);
            viewBottomHolder.rvBottomLl = null;
        }
    }
}
