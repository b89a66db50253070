/*
 * Connects a RechargeShopMainAdapter.BuyOtherCountTitleHolder to its layout. bind stores the count
 * list, the "more" row, the title text and the divider line in the holder's fields. Clicks on the
 * "more" row and on the title both go to the holder's onClick. The returned unbinder keeps both
 * clickable views so that a single unbind call can remove their listeners and set the fields to
 * null.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.R;

public class RechargeShopMainAdapter$BuyOtherCountTitleHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyOtherCountTitleHolder> implements ViewBinder<T> {
    /**
     * The local view is reassigned from the "more" row to the title, so each one is saved on the
     * unbinder before the next lookup. A missing or mistyped view makes findRequiredView or
     * castView throw with the quoted field description. The divider line is fetched last and needs
     * no cast beyond View.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        View view;
        BuyOtherCountTitleHolderUnbinder<T> unbinder = createUnbinder(target);
        target.countRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeshop_choosecount_recycleview, "field 'countRv'"), R.id.rechargeshop_choosecount_recycleview, "field 'countRv'");
        view = (View) finder.findRequiredView(source, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL' and method 'onClick'");
        target.countMoreLL = (LinearLayout) finder.castView(view, R.id.rechargeshop_choosecountmore_ll, "field 'countMoreLL'");
        unbinder.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt' and method 'onClick'");
        target.countTitleTxt = (TextView) finder.castView(view, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt'");
        unbinder.titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.countMoreLine = (View) finder.findRequiredView(source, R.id.rechargeshop_choosecount_line, "field 'countMoreLine'");
        return unbinder;
    }

    protected BuyOtherCountTitleHolderUnbinder<T> createUnbinder(T target) {
        return new BuyOtherCountTitleHolderUnbinder<>(target);
    }

    protected static class BuyOtherCountTitleHolderUnbinder<T extends RechargeShopMainAdapter.BuyOtherCountTitleHolder> implements Unbinder {
        View moreClickView;
        View titleClickView;
        private T target;

        protected BuyOtherCountTitleHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * The first call clears the bindings and sets target to null. Calling unbind again throws
         * IllegalStateException, so callers must unbind exactly once per bind.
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
         * Listeners are removed through the unbinder's own view references rather than the
         * holder's fields, which are set to null in the same pass.
         */
        protected void clearBindings(T holder) {
            holder.countRv = null;
            moreClickView.setOnClickListener(null);
            holder.countMoreLL = null;
            titleClickView.setOnClickListener(null);
            holder.countTitleTxt = null;
            holder.countMoreLine = null;
        }
    }
}
