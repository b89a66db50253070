/*
 * Connects a RechargeShopMainAdapter.PayHolder to its layout by assigning the pay-option list view
 * to payRv. It returns an unbinder that sets that one field to null and throws if asked to unbind
 * twice.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.R;

public class RechargeShopMainAdapter$PayHolder$$ViewBinder<T extends RechargeShopMainAdapter.PayHolder> implements ViewBinder<T> {
    /**
     * No click handling is bound here, so the unbinder needs no view references of its own. A
     * missing or mistyped charge_rv makes findRequiredView or castView throw with the "field
     * 'payRv'" description.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PayHolderUnbinder<T> unbinder = createUnbinder(target);
        target.payRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.charge_rv, "field 'payRv'"), R.id.charge_rv, "field 'payRv'");
        return unbinder;
    }

    protected PayHolderUnbinder<T> createUnbinder(T t) {
        return new PayHolderUnbinder<>(t);
    }

    protected static class PayHolderUnbinder<T extends RechargeShopMainAdapter.PayHolder> implements Unbinder {
        private T target;

        protected PayHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);
            target = null;
        }

        /**
         * Only payRv is set to null, since it is the sole binding this binder makes.
         */
        protected void clearBindings(T holder) {
            holder.payRv = null;
        }
    }
}
