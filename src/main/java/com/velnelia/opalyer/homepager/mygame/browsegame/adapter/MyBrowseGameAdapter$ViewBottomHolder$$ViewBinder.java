/*
 * Binds the footer holder's progress bar, label and clickable row by id and routes taps on that
 * row to the holder's onClick. It keeps the clicked view in its unbinder so that unbind can detach
 * the listener as well as null the three fields.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class MyBrowseGameAdapter$ViewBottomHolder$$ViewBinder<T extends MyBrowseGameAdapter.ViewBottomHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'");
        target.rvBottomPro = finder.castView(view, R.id.rv_bottom_pro, "field 'rvBottomPro'");
        view = finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'");
        target.rvBottomTv = finder.castView(view, R.id.rv_bottom_tv, "field 'rvBottomTv'");
        // The description names both the field and the method, so a missing id reports that the
        // click binding failed too.
        view = finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        // The clicked view is kept here because unbindViews needs it after the target's own field
        // has been nulled.
        viewBinding.clickView = view;
        // Butterknife's debouncing listener suppresses rapid repeat taps, so one quick double tap
        // gives a single onClick on the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        return viewBinding;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyBrowseGameAdapter.ViewBottomHolder> implements Unbinder {
        View clickView;

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            // Clears fields in the same order bind set them.
            target.rvBottomPro = null;

            target.rvBottomTv = null;

            // Removing the listener stops a later tap from calling onClick on a holder that has
            // already been unbound.
            clickView.setOnClickListener(null);
            target.rvBottomLl = null;
        }
    }
}
