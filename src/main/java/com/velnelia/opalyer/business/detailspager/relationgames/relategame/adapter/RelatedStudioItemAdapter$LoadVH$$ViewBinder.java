/*
 * Connects a LoadVH to its toggle row views and later disconnects them. bind finds the text and
 * the container layout by resource id in the source, casts them to their field types and assigns
 * them, and fails if either is missing. The unbinder keeps the target until unbind nulls both
 * fields and forgets it; another unbind call after that throws.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RelatedStudioItemAdapter$LoadVH$$ViewBinder<T extends RelatedStudioItemAdapter.LoadVH> implements ViewBinder<T> {

    @Override
    public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
        LoadVHUnbinder<T> unbinder = createUnbinder(target);

        target.mText = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mText'"), R.id.loading_text, "field 'mText'");

        target.loadView = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'loadView'"), R.id.loading_view, "field 'loadView'");
        return unbinder;
    }

    protected LoadVHUnbinder<T> createUnbinder(T target) {
        return new LoadVHUnbinder<>(target);
    }

    protected static class LoadVHUnbinder<T extends RelatedStudioItemAdapter.LoadVH> implements Unbinder {

        private T target;

        protected LoadVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Overriding this lets a subclass clear further fields before the target is dropped.
         */
        protected void unbindViews(T target) {

            target.mText = null;
            target.loadView = null;
        }
    }
}
