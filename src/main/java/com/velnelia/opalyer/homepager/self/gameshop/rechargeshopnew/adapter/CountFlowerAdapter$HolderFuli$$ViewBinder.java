/*
 * Binds and releases the six views of CountFlowerAdapter.HolderFuli, the welfare-offer row, using
 * ButterKnife. bind resolves each required view from source by id, casts it and stores it on the
 * target. It then hands back an unbinder that clears all six fields on its single allowed unbind.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CountFlowerAdapter$HolderFuli$$ViewBinder<T extends CountFlowerAdapter.HolderFuli> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        // Field names do not follow the ids here: tv_content fills count5TextView and tv_price
        // fills priceTextView, whereas Holder1 binds those fields from count_5_TextView and
        // txt_price.
        target.count5TextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'count5TextView'"), R.id.tv_content, "field 'count5TextView'");
        target.rewardTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_reward_content, "field 'rewardTextView'"), R.id.tv_reward_content, "field 'rewardTextView'");
        target.priceTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'priceTextView'"), R.id.tv_price, "field 'priceTextView'");
        // The same cash_desk_ll id is cast to ConstraintLayout here but to LinearLayout for
        // Holder1, so each layout must declare it with the matching widget type or the cast fails.
        target.cashDeskLl = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cash_desk_ll, "field 'cashDeskLl'"), R.id.cash_desk_ll, "field 'cashDeskLl'");
        target.mIsCheck = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_is_check, "field 'mIsCheck'"), R.id.iv_is_check, "field 'mIsCheck'");
        target.mIsSign = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_sign, "field 'mIsSign'"), R.id.iv_sign, "field 'mIsSign'");
        return unbinder;
    }

    protected CountFlowerAdapter$HolderFuli$$ViewBinder.HolderFuliUnbinder<T> createUnbinder(T target) {
        return new CountFlowerAdapter$HolderFuli$$ViewBinder.HolderFuliUnbinder<>(target);
    }

    protected static class HolderFuliUnbinder<T extends CountFlowerAdapter.HolderFuli> implements Unbinder {
        private T target;

        protected HolderFuliUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once cleared, target stays null, and any further unbind throws
            // IllegalStateException.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            target.count5TextView = null;
            target.rewardTextView = null;
            target.priceTextView = null;
            target.cashDeskLl = null;
            target.mIsCheck = null;
            target.mIsSign = null;
        }
    }
}
