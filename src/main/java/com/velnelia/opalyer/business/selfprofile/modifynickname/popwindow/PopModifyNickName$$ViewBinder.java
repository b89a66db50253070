/*
 * Wires the nickname popup's message text, divider and two buttons to fields on the popup. Both
 * buttons get click listeners that forward to onViewClicked. bind returns an unbinder holding the
 * target and the two button views, so unbind can later null the fields and remove the listeners. A
 * second unbind throws.
 */
package com.velnelia.opalyer.business.selfprofile.modifynickname.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopModifyNickName$$ViewBinder<T extends PopModifyNickName> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each button can be recorded on it as it is wired.
        PopupUnbinder<T> unbinder = this.createUnbinder(target);
        // Every lookup is required: a view id absent from the inflated prompt layout makes bind
        // fail with an error naming the field.
        target.mTvModifyMsg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_modify_msg, "field \'mTvModifyMsg\'"), R.id.tv_modify_msg, "field \'mTvModifyMsg\'");
        View view = (View)finder.findRequiredView(source, R.id.tv_modify_cancel, "field \'mTvModifyCancel\' and method \'onViewClicked\'");
        target.mTvModifyCancel = (TextView)finder.castView(view, R.id.tv_modify_cancel, "field \'mTvModifyCancel\'");
        unbinder.cancelView = view;
        // The debouncing listener drops taps in quick succession, so a double tap on cancel is
        // handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider gets a field but no listener, so the unbinder does not keep it.
        target.mDividerView = (View)finder.findRequiredView(source, R.id.divider_view, "field \'mDividerView\'");
        View view2 = (View)finder.findRequiredView(source, R.id.tv_modify_sure, "field \'mTvModifySure\' and method \'onViewClicked\'");
        target.mTvModifySure = (TextView)finder.castView(view2, R.id.tv_modify_sure, "field \'mTvModifySure\'");
        unbinder.sureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected PopupUnbinder<T> createUnbinder(T target) {
        return new PopupUnbinder<T>(target);
    }

    protected static class PopupUnbinder<T extends PopModifyNickName> implements Unbinder {
        private T target;
        View cancelView;
        View sureView;

        protected PopupUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.unbindTarget(this.target);
            this.target = null;
        }

        protected void unbindTarget(T target) {
            target.mTvModifyMsg = null;
            // Removing the listeners stops a late tap from reaching onViewClicked on a released
            // popup.
            this.cancelView.setOnClickListener(null);
            target.mTvModifyCancel = null;
            target.mDividerView = null;
            this.sureView.setOnClickListener(null);
            target.mTvModifySure = null;
        }
    }
}
