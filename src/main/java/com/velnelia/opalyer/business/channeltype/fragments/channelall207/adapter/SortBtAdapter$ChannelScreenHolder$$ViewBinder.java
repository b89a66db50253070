/*
 * Binds the single label view of a filter tag holder and returns an unbinder. The unbinder holds
 * the holder and sets that label field back to null on its one allowed unbind call.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SortBtAdapter$ChannelScreenHolder$$ViewBinder<T extends SortBtAdapter.ChannelScreenHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ScreenHolderUnbinder<T> unbinder = createUnbinder(target);
        // This fails if screen_tv is missing from the source or is not a TextView. The quoted name
        // appears only in the error text.
        target.screenTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv'"), R.id.screen_tv, "field 'screenTv'");
        return unbinder;
    }

    protected ScreenHolderUnbinder<T> createUnbinder(T target) {
        return new ScreenHolderUnbinder<>(target);
    }

    protected static class ScreenHolderUnbinder<T extends SortBtAdapter.ChannelScreenHolder> implements Unbinder {
        private T target;

        protected ScreenHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind call throws, because the first call nulls the target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.screenTv = null;
        }
    }
}
