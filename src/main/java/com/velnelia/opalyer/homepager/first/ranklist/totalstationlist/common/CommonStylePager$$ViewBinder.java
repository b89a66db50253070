/*
 * Binds the view fields of a CommonStylePager to its inflated layout through ButterKnife's Finder,
 * and returns an Unbinder that later nulls the same fields. bind looks up each ID in source, casts
 * the view to the field's declared type and assigns it to the target. The PagerUnbinder created at
 * the start holds the target until unbind is called. The list of fields in bind and in clearFields
 * must stay identical, or a view reference outlives the bindings.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommonStylePager$$ViewBinder<T extends CommonStylePager> implements ViewBinder<T>{
    /**
     * Called with the fragment as target and its content view as source; each lookup is a required
     * one, so every ID listed here must exist in the layout being bound.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and only keeps the target reference, so
        // creating it first does not depend on any view being found.
        CommonStylePager$$ViewBinder.PagerUnbinder<T> unbinder = this.createUnbinder(target);

        // findRequiredView resolves the ID inside source and castView checks the view against the
        // field type; the quoted field name is the label those calls use when reporting a missing
        // or mistyped view.
        target.rnakScreenConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rnak_screen_condition_rl, "field 'rnakScreenConditionRl'"), R.id.rnak_screen_condition_rl, "field 'rnakScreenConditionRl'");
        target.rankCbLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_cb_ll, "field 'rankCbLl'"), R.id.rank_cb_ll, "field 'rankCbLl'");
        target.noPlayerCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.no_player_cb, "field 'noPlayerCb'"), R.id.no_player_cb, "field 'noPlayerCb'");
        target.finishCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.finish_cb, "field 'finishCb'"), R.id.finish_cb, "field 'finishCb'");
        target.rankCcreenLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_screen_ll, "field 'rankCcreenLl'"), R.id.rank_screen_ll, "field 'rankCcreenLl'");
        target.flowerScreenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flower_screen_tv, "field 'flowerScreenTv'"), R.id.flower_screen_tv, "field 'flowerScreenTv'");
        target.popularScreenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popular_screen_tv, "field 'popularScreenTv'"), R.id.popular_screen_tv, "field 'popularScreenTv'");
        target.rankRoleConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_role_condition_rl, "field 'rankRoleConditionRl'"), R.id.rank_role_condition_rl, "field 'rankRoleConditionRl'");
        target.roleWeekRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.role_week_rb, "field 'roleWeekRb'"), R.id.role_week_rb, "field 'roleWeekRb'");
        target.roleMonthRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.role_month_rb, "field 'roleMonthRb'"), R.id.role_month_rb, "field 'roleMonthRb'");
        target.roleTipsIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role_tips_iv, "field 'roleTipsIv'"), R.id.role_tips_iv, "field 'roleTipsIv'");
        target.investorPeakConditionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_condition_rl, "field 'investorPeakConditionRl'"), R.id.investor_peak_condition_rl, "field 'investorPeakConditionRl'");
        target.investorPeakTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_tv, "field 'investorPeakTv'"), R.id.investor_peak_tv, "field 'investorPeakTv'");
        // The field name investorTvps is bound to the investor_peak_tips ID; the name and ID
        // differ, so search by ID when changing the layout.
        target.investorTvps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.investor_peak_tips, "field 'investorTvps'"), R.id.investor_peak_tips, "field 'investorTvps'");
        target.rankListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rank_list_rv, "field 'rankListRv'"), R.id.rank_list_rv, "field 'rankListRv'");
        target.rankRefreshSl = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rank_refresh_sl, "field 'rankRefreshSl'"), R.id.rank_refresh_sl, "field 'rankRefreshSl'");
        target.emptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"), R.id.empty_ll, "field 'emptyLl'");
        target.emptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
        target.emptySubTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_sub_tv, "field 'emptySubTv'"), R.id.empty_sub_tv, "field 'emptySubTv'");
        target.mIvFaultTolerant = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fault_tolerant, "field 'mIvFaultTolerant'"), R.id.iv_fault_tolerant, "field 'mIvFaultTolerant'");
        // The caller keeps this Unbinder and calls unbind when the fragment's views go away.
        return unbinder;

    }

    /**
     * Protected so a binder for a subclass can return an unbinder that clears extra fields while
     * reusing bind.
     */
    protected CommonStylePager$$ViewBinder.PagerUnbinder<T> createUnbinder(T target) {
        return new CommonStylePager$$ViewBinder.PagerUnbinder<>(target);
    }

    /**
     * Holds the bound fragment until unbind; a null target marks the bindings as already cleared.
     */
    protected static class PagerUnbinder<T extends CommonStylePager> implements Unbinder {
        private T target;

        protected PagerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so that the clear-once check cannot be bypassed; subclasses customise clearFields
         * instead.
         */
        @Override
        public final void unbind() {
            // A second unbind call finds the target already nulled and throws rather than silently
            // doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the reference after clearing is what makes a repeat call hit the
                // exception above.
                this.target = null;
            }
        }

        /**
         * Nulls every field that bind assigned, in the same order, so the fragment keeps no view
         * references after unbind.
         */
        protected void clearFields(T target) {
            target.rnakScreenConditionRl = null;
            target.rankCbLl = null;
            target.noPlayerCb = null;
            target.finishCb = null;
            target.rankCcreenLl = null;
            target.flowerScreenTv = null;
            target.popularScreenTv = null;
            target.rankRoleConditionRl = null;
            target.roleWeekRb = null;
            target.roleMonthRb = null;
            target.roleTipsIv = null;
            target.investorPeakConditionRl = null;
            target.investorPeakTv = null;
            target.investorTvps = null;
            target.rankListRv = null;
            target.rankRefreshSl = null;
            target.emptyLl = null;
            target.emptyTv = null;
            target.emptySubTv = null;
            target.mIvFaultTolerant = null;
        }
    }
}
