/*
 * Binds the badge view holder's image field: bind finds the required view by id in the source,
 * casts it into the holder and returns an unbinder. That unbinder keeps the holder until unbind is
 * called once, and unbind then sets the field back to null.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PlayGameBadgeAdapter$PalyGameBadgeVH$$ViewBinder<T extends PlayGameBadgeAdapter.PalyGameBadgeVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the field when the layout lacks this id, so
        // the layout and the holder field must stay in step.
        view = finder.findRequiredView(source, R.id.iv_friendly_game_badge, "field 'mIvFriendlyGameBadge'");
        target.mIvFriendlyGameBadge = finder.castView(view, R.id.iv_friendly_game_badge, "field 'mIvFriendlyGameBadge'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends PlayGameBadgeAdapter.PalyGameBadgeVH> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first call clears target just below.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.mIvFriendlyGameBadge = null;
        }
    }
}
