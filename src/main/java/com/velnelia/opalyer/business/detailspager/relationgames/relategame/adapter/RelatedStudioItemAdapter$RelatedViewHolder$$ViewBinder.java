/*
 * Connects a RelatedViewHolder to the six views of one game cell and later disconnects them. bind
 * resolves each view by resource id in the source, casts it to its field type and assigns it, and
 * fails on a missing view. The unbinder holds the target until unbind clears all six fields and
 * drops its reference; a second unbind throws.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RelatedStudioItemAdapter$RelatedViewHolder$$ViewBinder<T extends RelatedStudioItemAdapter.RelatedViewHolder> implements ViewBinder<T> {

    @Override
    public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
        RelatedViewHolderUnbinder<T> unbinder = createUnbinder(target);

        target.mIvRelatedCover = finder.castView(finder.findRequiredView(source, R.id.iv_related_cover_activity, "field 'mIvRelatedCover'"), R.id.iv_related_cover_activity, "field 'mIvRelatedCover'");

        target.mIvRelatedSign = finder.castView(finder.findRequiredView(source, R.id.iv_related_game_sign, "field 'mIvRelatedSign'"), R.id.iv_related_game_sign, "field 'mIvRelatedSign'");

        target.mTvReltedWord = finder.castView(finder.findRequiredView(source, R.id.tv_related_word_num, "field 'mTvReltedWord'"), R.id.tv_related_word_num, "field 'mTvReltedWord'");

        target.mTvReltedFlower = finder.castView(finder.findRequiredView(source, R.id.tv_related_flower_num, "field 'mTvReltedFlower'"), R.id.tv_related_flower_num, "field 'mTvReltedFlower'");

        target.mTvRelatedGameName = finder.castView(finder.findRequiredView(source, R.id.tv_related_gName, "field 'mTvRelatedGameName'"), R.id.tv_related_gName, "field 'mTvRelatedGameName'");

        target.mTvRelatedAuthorName = finder.castView(finder.findRequiredView(source, R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'"), R.id.tv_related_author_name, "field 'mTvRelatedAuthorName'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own fields, since
     * bind returns whatever is created here.
     */
    protected RelatedViewHolderUnbinder<T> createUnbinder(T target) {
        return new RelatedViewHolderUnbinder<>(target);
    }

    protected static class RelatedViewHolderUnbinder<T extends RelatedStudioItemAdapter.RelatedViewHolder> implements Unbinder {

        private T target;

        protected RelatedViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // Nulling the reference after clearing the views marks the bindings as cleared and
            // stops the unbinder from keeping the holder alive.
            target = null;
        }

        protected void unbindViews(T target) {

            target.mIvRelatedCover = null;
            target.mIvRelatedSign = null;
            target.mTvReltedWord = null;
            target.mTvReltedFlower = null;
            target.mTvRelatedGameName = null;
            target.mTvRelatedAuthorName = null;
        }
    }
}
