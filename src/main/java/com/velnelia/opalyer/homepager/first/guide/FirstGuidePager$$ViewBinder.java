/*
 * Binds FirstGuidePager's web view field to the home_first_guide_wb view and returns an unbinder
 * that later clears it. bind() looks the view up through the Finder, casts it and stores it on the
 * target. ViewUnbinder keeps the target until unbind() nulls the field through clearFields and
 * drops its own reference.
 */
package com.velnelia.opalyer.homepager.first.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class FirstGuidePager$$ViewBinder<T extends FirstGuidePager> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.homeFirstGuideWb =
                finder.castView((View) finder.findRequiredView(source, R.id.home_first_guide_wb,
                        "field 'homeFirstGuideWb'"), R.id.home_first_guide_wb, "field 'homeFirstGuideWb'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends FirstGuidePager> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() finds the target already null and throws IllegalStateException
            // instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.homeFirstGuideWb = null;
        }
    }
}
