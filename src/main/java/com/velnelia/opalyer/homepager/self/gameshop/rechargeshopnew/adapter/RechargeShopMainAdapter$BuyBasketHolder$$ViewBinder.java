/*
 * Connects a RechargeShopMainAdapter.BuyBasketHolder to its layout. bind finds the count list and
 * the title text by id and stores them in the holder's fields. It also makes clicks on the title
 * call the holder's onClick. The returned unbinder undoes all of this once and keeps its own
 * reference to the clickable view, so removing the listener does not depend on the holder's
 * fields.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.R;

public class RechargeShopMainAdapter$BuyBasketHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyBasketHolder> implements ViewBinder<T> {
    /**
     * The unbinder is created first so the title view can be recorded on it as soon as it is
     * found. findRequiredView and castView throw when the id is absent or the view has another
     * type, and the quoted description names the field in that error. Clicks pass through
     * ButterKnife's DebouncingOnClickListener, so a quick repeat click is dropped before it
     * reaches onClick.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        View view;
        BuyBasketHolderUnbinder<T> unbinder = createUnbinder(target);
        target.countRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeshop_choosecount_recycleview, "field 'countRv'"), R.id.rechargeshop_choosecount_recycleview, "field 'countRv'");
        view = (View) finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt' and method 'onClick'");
        target.countTitleTxt = (TextView) finder.castView(view, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt'");
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected BuyBasketHolderUnbinder<T> createUnbinder(T target) {
        return new BuyBasketHolderUnbinder<>(target);
    }

    protected static class BuyBasketHolderUnbinder<T extends RechargeShopMainAdapter.BuyBasketHolder> implements Unbinder {
        View clickView;
        private T target;

        protected BuyBasketHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * target doubles as the "already unbound" marker. The first call clears the bindings and
         * sets it to null, and any later call throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);
            target = null;
        }

        /**
         * The holder's view fields are set to null so it keeps no views. The title view's listener
         * is removed through clickView, which the unbinder still holds.
         */
        protected void clearBindings(T holder) {
            holder.countRv = null;
            clickView.setOnClickListener(null);
            holder.countTitleTxt = null;
        }
    }
}
