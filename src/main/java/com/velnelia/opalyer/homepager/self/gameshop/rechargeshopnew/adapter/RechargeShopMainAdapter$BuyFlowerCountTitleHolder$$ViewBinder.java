/*
 * Connects a RechargeShopMainAdapter.BuyFlowerCountTitleHolder to its layout. bind assigns the
 * count list, the "more" row, the name row, the divider line and the title text to the holder's
 * fields. The "more" row and the title both forward clicks to the holder's single onClick, which
 * tells them apart by view id. The returned unbinder holds those two clickable views itself, so it
 * can remove their listeners while it sets every holder field to null.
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

public class RechargeShopMainAdapter$BuyFlowerCountTitleHolder$$ViewBinder<T extends RechargeShopMainAdapter.BuyFlowerCountTitleHolder> implements ViewBinder<T> {
    /**
     * The local view variable is reused: it first holds the "more" row and later the title. That
     * is why each clickable view is copied onto the unbinder right after it is found, since the
     * later lookup overwrites the local. A missing id or a view of the wrong type makes
     * findRequiredView or castView throw, naming the quoted field. Both listeners go through
     * ButterKnife's debouncing, which drops a quick repeat click.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        View view;
        BuyFlowerCountTitleHolderUnbinder<T> unbinder = createUnbinder(target);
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
        target.nameLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_rechargeshop_choosetab_buycount_name, "field 'nameLL'"), R.id.ll_rechargeshop_choosetab_buycount_name, "field 'nameLL'");
        target.countMoreLine = (View) finder.findRequiredView(source, R.id.rechargeshop_choosecount_line, "field 'countMoreLine'");
        view = (View) finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt' and method 'onClick'");
        target.countTitleTxt = (TextView) finder.castView(view, R.id.txt_rechargeshop_choosetab_buycount_name, "field 'countTitleTxt'");
        unbinder.titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected BuyFlowerCountTitleHolderUnbinder<T> createUnbinder(T target) {
        return new BuyFlowerCountTitleHolderUnbinder<>(target);
    }

    protected static class BuyFlowerCountTitleHolderUnbinder<T extends RechargeShopMainAdapter.BuyFlowerCountTitleHolder> implements Unbinder {
        View moreClickView;
        View titleClickView;
        private T target;

        protected BuyFlowerCountTitleHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding is allowed only once: the first call sets target to null, and a second call
         * throws IllegalStateException instead of clearing again.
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
         * Each listener is removed through the view the unbinder kept, and every view field on the
         * holder is set to null, including nameLL and countMoreLine, which have no click handling.
         */
        protected void clearBindings(T holder) {
            holder.countRv = null;
            moreClickView.setOnClickListener(null);
            holder.countMoreLL = null;
            holder.nameLL = null;
            holder.countMoreLine = null;
            titleClickView.setOnClickListener(null);
            holder.countTitleTxt = null;
        }
    }
}
