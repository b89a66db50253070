/*
 * Connects a RechargeShopMainAdapter.QuanHolder to its layout. bind stores the list view, the
 * total text, the title text and the "more" icon in the holder's fields. Clicks on the surrounding
 * "more" row, not on the icon, are sent to the holder's onClick. The returned unbinder keeps that
 * row so it can remove its listener while setting the four fields to null.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.R;

public class RechargeShopMainAdapter$QuanHolder$$ViewBinder<T extends RechargeShopMainAdapter.QuanHolder> implements ViewBinder<T> {
    /**
     * The four fields are plain lookups with a cast. The "more" row is looked up only for its
     * click, so the unbinder's moreClickView is its only stored reference. findRequiredView and
     * castView throw on a missing id or a wrong view type, naming the quoted field or method. The
     * listener is ButterKnife's debouncing one, so a quick repeat tap is dropped.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        View view;
        QuanHolderUnbinder<T> unbinder = createUnbinder(target);
        target.quanRv = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sendflower_cashdesk_recycleview, "field 'quanRv'"), R.id.sendflower_cashdesk_recycleview, "field 'quanRv'");
        target.giveFloweTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.give_flower_tv_money, "field 'giveFloweTxt'"), R.id.give_flower_tv_money, "field 'giveFloweTxt'");
        target.quanTitleTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_txt, "field 'quanTitleTxt'"), R.id.rechargeshop_sendflower_title_txt, "field 'quanTitleTxt'");
        target.imgMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_more, "field 'imgMore'"), R.id.rechargeshop_sendflower_title_more, "field 'imgMore'");
        view = (View) finder.findRequiredView(source, R.id.rechargeshop_sendflower_title_more_ll, "method 'onClick'");
        unbinder.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected QuanHolderUnbinder<T> createUnbinder(T target) {
        return new QuanHolderUnbinder<>(target);
    }

    protected static class QuanHolderUnbinder<T extends RechargeShopMainAdapter.QuanHolder> implements Unbinder {
        View moreClickView;
        private T target;

        protected QuanHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind works once: it clears the holder and sets target to null, after which another
         * call throws IllegalStateException.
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
         * The four view fields are set to null, and the "more" row's listener is removed through
         * the unbinder's own reference, because the holder has no field for that row.
         */
        protected void clearBindings(T holder) {
            holder.quanRv = null;
            holder.giveFloweTxt = null;
            holder.quanTitleTxt = null;
            holder.imgMore = null;
            moreClickView.setOnClickListener(null);
        }
    }
}
