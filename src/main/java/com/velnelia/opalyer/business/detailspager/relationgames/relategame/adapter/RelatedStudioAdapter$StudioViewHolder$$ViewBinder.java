/*
 * Connects a StudioViewHolder to its views and later disconnects them. bind looks up the name text
 * view and the nested list by resource id in the given source, casts each to its field type and
 * stores it on the target, and fails if either view is absent. The returned unbinder holds the
 * target until unbind clears both fields and drops its own reference.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RelatedStudioAdapter$StudioViewHolder$$ViewBinder<T extends RelatedStudioAdapter.StudioViewHolder> implements ViewBinder<T> {

    @Override
    public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
        StudioUnbinder<T> unbinder = createUnbinder(target);

        target.txtName = finder.castView(finder.findRequiredView(source, R.id.item_related_studio_aname_txt, "field 'txtName'"), R.id.item_related_studio_aname_txt, "field 'txtName'");

        target.rlStudio = finder.castView(finder.findRequiredView(source, R.id.item_related_studio_info_recycleview, "field 'rlStudio'"), R.id.item_related_studio_info_recycleview, "field 'rlStudio'");
        return unbinder;
    }

    protected StudioUnbinder<T> createUnbinder(T target) {
        return new StudioUnbinder<>(target);
    }

    protected static class StudioUnbinder<T extends RelatedStudioAdapter.StudioViewHolder> implements Unbinder {

        private T target;

        protected StudioUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of passing
            // unnoticed.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {

            target.txtName = null;
            target.rlStudio = null;
        }
    }
}
