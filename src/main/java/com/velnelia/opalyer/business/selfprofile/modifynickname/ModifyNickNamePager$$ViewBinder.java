/*
 * Wires the nickname page's views to its fields and click handlers, and later undoes that wiring.
 * bind looks up each required view by id from source, casts it to the field's type and assigns it
 * on the target. The terms and confirm views also get click listeners that forward to the target's
 * onClicked. bind returns an unbinder holding the target and those two clickable views, so one
 * later unbind can clear the fields and detach the listeners.
 */
package com.velnelia.opalyer.business.selfprofile.modifynickname;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ModifyNickNamePager$$ViewBinder<T extends ModifyNickNamePager> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as it is
        // wired.
        PagerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so every view here must exist in the inflated layout.
        target.mTvOriginNk = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_origin_nick_name, "field 'mTvOriginNk'"), R.id.tv_origin_nick_name, "field 'mTvOriginNk'");
        target.mEtNewNk = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_nick_name, "field 'mEtNewNk'"), R.id.tv_new_nick_name, "field 'mEtNewNk'");
        target.mEtNewNkAgain = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_nick_name_again, "field 'mEtNewNkAgain'"), R.id.tv_new_nick_name_again, "field 'mEtNewNkAgain'");
        target.mCbTerms = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_terms, "field 'mCbTerms'"), R.id.cb_terms, "field 'mCbTerms'");
        View view = (View)finder.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClicked'");
        target.mTvTerms = (TextView)finder.castView(view, R.id.tv_terms, "field 'mTvTerms'");
        unbinder.termsView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap runs onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        View view2 = (View)finder.findRequiredView(source, R.id.tv_sure_modify, "field 'mTvSureModify' and method 'onClicked'");
        target.mTvSureModify = (TextView)finder.castView(view2, R.id.tv_sure_modify, "field 'mTvSureModify'");
        unbinder.sureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        return unbinder;
    }

    protected PagerUnbinder<T> createUnbinder(T target) {
        return new PagerUnbinder<T>(target);
    }

    protected static class PagerUnbinder<T extends ModifyNickNamePager> implements Unbinder {
        private T target;
        View sureView;
        View termsView;

        protected PagerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing twice.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.unbindTarget(this.target);
            this.target = null;
        }

        protected void unbindTarget(T target) {
            target.mTvOriginNk = null;
            target.mEtNewNk = null;
            target.mEtNewNkAgain = null;
            target.mCbTerms = null;
            // Detaching the listener stops a tap after unbind from calling onClicked on a released
            // target.
            this.termsView.setOnClickListener(null);
            target.mTvTerms = null;
            this.sureView.setOnClickListener(null);
            target.mTvSureModify = null;
        }
    }
}
