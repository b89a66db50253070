/*
 * Binds the search list footer holder to its views and wires taps on the footer container to the
 * holder's onClick. bind looks up each view by id as a required view, stores it in the holder and
 * returns an Unbinder. That Unbinder later clears the fields and detaches the click listener. bind
 * must run before unbind, and unbind may run only once.
 */
package com.velnelia.opalyer.business.search.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SearchResAdapterV$ViewBottomHolder$$ViewBinder<T extends SearchResAdapterV.ViewBottomHolder> implements ViewBinder<T> {

    /**
     * Holds the holder and the clickable view so unbind can reach both. clickView is filled in by
     * bind after construction, not by the constructor.
     */
    protected static class BottomHolderUnbinder<T extends SearchResAdapterV.ViewBottomHolder> implements Unbinder {
        View clickView;
        private T holder;

        protected BottomHolderUnbinder(T holder) {
            this.holder = holder;
        }

        @Override
        public final void unbind() {
            // The holder is nulled after the first unbind, so any second call lands here and
            // throws.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.holder);
            this.holder = null;
        }

        protected void unbindViews(T holder) {
            holder.rvBottomPro = null;
            holder.rvBottomTv = null;
            // clickView is set only in bind, so this step relies on bind having completed for this
            // unbinder.
            this.clickView.setOnClickListener(null);
            holder.rvBottomLl = null;
        }
    }

    /**
     * Overridable factory, so a subclass can return an unbinder that clears more fields.
     */
    protected BottomHolderUnbinder<T> createUnbinder(T holder) {
        return new BottomHolderUnbinder<>(holder);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        BottomHolderUnbinder<T> unbinder = createUnbinder(target);
        target.rvBottomPro = (Material1ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_pro, "field 'rvBottomPro'"), R.id.rv_bottom_pro, "field 'rvBottomPro'");
        target.rvBottomTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom_tv, "field 'rvBottomTv'"), R.id.rv_bottom_tv, "field 'rvBottomTv'");
        // One lookup serves both the field and the click wiring. Its description names both uses,
        // so a missing view reports both.
        View view = (View) finder.findRequiredView(source, R.id.rv_bottom_ll, "field 'rvBottomLl' and method 'onClick'");
        target.rvBottomLl = (LinearLayout) finder.castView(view, R.id.rv_bottom_ll, "field 'rvBottomLl'");
        unbinder.clickView = view;
        // The debouncing listener drops a tap that follows another too quickly, so rapid repeats
        // do not reach target.onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        return unbinder;
    }
}
