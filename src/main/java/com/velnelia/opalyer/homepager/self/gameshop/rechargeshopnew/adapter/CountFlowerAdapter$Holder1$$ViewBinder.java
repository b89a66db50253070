/*
 * Binds and releases the four views of CountFlowerAdapter.Holder1 through ButterKnife's ViewBinder
 * contract. bind looks up each required view in source by resource id, casts it to the field's
 * widget type and stores it on the target, then returns an unbinder from createUnbinder. That
 * unbinder holds the target until unbind runs once, and then it nulls every bound field and drops
 * its reference.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CountFlowerAdapter$Holder1$$ViewBinder<T extends CountFlowerAdapter.Holder1> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        // findRequiredView fails rather than returning null when the id is absent, and the field
        // description names the field in that error, so the layout bound here must contain all
        // four ids.
        target.count5TextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
        target.priceTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_price, "field 'priceTextView'"), R.id.txt_price, "field 'priceTextView'");
        target.cashDeskLl = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
        target.mIsCheck = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
        return unbinder;
    }

    protected CountFlowerAdapter$Holder1$$ViewBinder.Holder1Unbinder<T> createUnbinder(T target) {
        return new CountFlowerAdapter$Holder1$$ViewBinder.Holder1Unbinder<>(target);
    }

    protected static class Holder1Unbinder<T extends CountFlowerAdapter.Holder1> implements Unbinder {
        private T target;

        protected Holder1Unbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder can unbind
            // exactly once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            target.count5TextView = null;
            target.priceTextView = null;
            target.cashDeskLl = null;
            target.mIsCheck = null;
        }
    }
}
