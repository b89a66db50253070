/*
 * Binds the two views of a tag row into a DetailsNewInfoTagAdapter.TagItemHolder through
 * ButterKnife's Finder and returns an unbinder that later nulls those same fields. bind fills
 * txtTag and viewLine from their layout ids. The returned unbinder may run only once, because its
 * first call clears its target and a second call throws.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class DetailsNewInfoTagAdapter$TagItemHolder$$ViewBinder<T extends DetailsNewInfoTagAdapter.TagItemHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        HolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is missing from the row, and castView fails if the view
        // found is not a TextView. The quoted field name is used in those error messages.
        target.txtTag = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.fragment_details_tags_item_txt, "field 'txtTag'"), R.id.fragment_details_tags_item_txt,
                "field 'txtTag'");
        target.viewLine = (View) finder.findRequiredView(source, R.id.fragment_details_tags_item_view, "field 'viewLine'");
        return unbinder;
    }

    protected HolderUnbinder<T> createUnbinder(T holderTarget) {
        return new HolderUnbinder<>(holderTarget);
    }

    protected static class HolderUnbinder<T extends DetailsNewInfoTagAdapter.TagItemHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first unbind is what makes any later call throw instead of
            // touching the holder again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.txtTag = null;
            target.viewLine = null;
        }
    }
}
