/*
 * Binds and releases the five views of CountFlowerAdapter.Holder3, the custom-amount row, through
 * ButterKnife. bind finds each required view in source by id, casts it to the declared widget type
 * and stores it on the target. The returned unbinder later nulls the same five fields and forgets
 * the target.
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

public class CountFlowerAdapter$Holder3$$ViewBinder<T extends CountFlowerAdapter.Holder3> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        // Holder3's layout must also hold cash_desk_charge_type_ll and count_5_TextView_choose,
        // ids that Holder1 does not bind; findRequiredView fails at the first id the layout lacks.
        target.cashDeskChargeTypeLl = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'"), R.id.cash_desk_charge_type_ll, "field 'cashDeskChargeTypeLl'");
        target.count5TextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.count_5_TextView, "field 'count5TextView'"), R.id.count_5_TextView, "field 'count5TextView'");
        target.mIsCheck = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
        target.count5TextViewChoose = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.count_5_TextView_choose, "field 'count5TextViewChoose'"), R.id.count_5_TextView_choose, "field 'count5TextViewChoose'");
        target.priceTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_price, "field 'priceTextView'"), R.id.txt_price, "field 'priceTextView'");
        return unbinder;
    }

    protected CountFlowerAdapter$Holder3$$ViewBinder.Holder3Unbinder<T> createUnbinder(T target) {
        return new CountFlowerAdapter$Holder3$$ViewBinder.Holder3Unbinder<>(target);
    }

    protected static class Holder3Unbinder<T extends CountFlowerAdapter.Holder3> implements Unbinder {
        private T target;

        protected Holder3Unbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after releaseViews makes a repeated unbind throw instead of touching
            // the holder again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Every field set in bind is reset here, so the holder keeps no view references after
         * unbinding.
         */
        protected void releaseViews(T target) {
            target.cashDeskChargeTypeLl = null;
            target.count5TextView = null;
            target.mIsCheck = null;
            target.count5TextViewChoose = null;
            target.priceTextView = null;
        }
    }
}
