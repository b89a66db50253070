/*
 * Binds the FirstNiceChoice fragment's view fields to views in a layout source and routes clicks
 * on two of those views to its onViewClicked handler, following ButterKnife's ViewBinder contract.
 * bind looks up each required view by id through the Finder, casts it to the field's type and
 * assigns it on the target. The two clickable views are stored in the ChoiceUnbinder that bind
 * returns. Calling unbind on that object later nulls the same fields and removes both listeners,
 * and a second unbind throws.
 */
package com.velnelia.opalyer.homepager.first.nicechioce;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.DragFloatActionButton;
import com.velnelia.opalyer.CustomControl.MarqueTextView;
import com.velnelia.opalyer.R;

public class FirstNiceChoice$$ViewBinder<T extends FirstNiceChoice> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that the two click views can be stored in
        // it as they are bound.
        ChoiceUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the source has no view with this id, and the description
        // string names the field in that error; castView then checks that the view fits the
        // field's type.
        target.dragFloatActionButton = (DragFloatActionButton) finder.castView((View) finder.findRequiredView(source, R.id.float_dfb, "field 'dragFloatActionButton'"), R.id.float_dfb, "field 'dragFloatActionButton'");
        target.homeNiceChoiceRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'"), R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'"), R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'");
        target.tipLineIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.top_line_iv, "field 'tipLineIv'"), R.id.top_line_iv, "field 'tipLineIv'");
        // This view is both a field and a click target, so it is looked up once and kept in a
        // local for both uses.
        View view = (View) finder.findRequiredView(source, R.id.home_first_hall_empty_ll, "field 'emptyLL' and method 'onViewClicked'");
        target.emptyLL = (LinearLayout) finder.castView(view, R.id.home_first_hall_empty_ll, "field 'emptyLL'");
        // Kept on the unbinder so that unbindViews can remove this listener after the target's
        // field has been nulled.
        unbinder.emptyView = view;
        // DebouncingOnClickListener passes a click on to doClick and drops further clicks that
        // follow too closely, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNoticeContent = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'"), R.id.tv_notice_content, "field 'mTvNoticeContent'");
        target.mIvNoticeClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose'"), R.id.iv_notice_close, "field 'mIvNoticeClose'");
        target.mHallNoticeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.notice_layout, "field 'mHallNoticeLayout'"), R.id.notice_layout, "field 'mHallNoticeLayout'");
        target.mHallContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.hall_container, "field 'mHallContainer'"), R.id.hall_container, "field 'mHallContainer'");
        target.mHallLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hall_layout, "field 'mHallLayout'"), R.id.hall_layout, "field 'mHallLayout'");
        target.mTvRecordGameName = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recore_game_name, "field 'mTvRecordGameName'"), R.id.tv_recore_game_name, "field 'mTvRecordGameName'");
        target.txtRecordGamePlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recore_game_show, "field 'txtRecordGamePlay'"), R.id.tv_recore_game_show, "field 'txtRecordGamePlay'");
        target.llRecordGame = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recore_game, "field 'llRecordGame'"), R.id.ll_recore_game, "field 'llRecordGame'");
        View view2 = (View) finder.findRequiredView(source, R.id.ll_recore_game_close, "field 'llRecordGameClose' and method 'onViewClicked'");
        target.llRecordGameClose = (LinearLayout) finder.castView(view2, R.id.ll_recore_game_close, "field 'llRecordGameClose'");
        // Stored for the same reason as emptyView: unbindViews needs it to remove the listener.
        unbinder.closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    /**
     * A subclass can return its own unbinder here; bind fills whatever object comes back and
     * returns it.
     */
    protected ChoiceUnbinder<T> createUnbinder(T target) {
        return new ChoiceUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the two views whose click listeners must be removed at
     * that point.
     */
    protected static class ChoiceUnbinder<T extends FirstNiceChoice> implements Unbinder {
        View emptyView;
        View closeView;
        private T target;

        protected ChoiceUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks a binding that has already been cleared, so each unbinder works
            // exactly once and a second call throws.
            if (this.target != null) {
                unbindViews(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Nulls every field that bind set. Removing the two listeners also drops the anonymous
         * listeners' references to the target.
         */
        protected void unbindViews(T target) {
            target.dragFloatActionButton = null;
            target.homeNiceChoiceRv = null;
            target.swipeRefreshLayout = null;
            target.tipLineIv = null;
            this.emptyView.setOnClickListener(null);
            target.emptyLL = null;
            target.mTvNoticeContent = null;
            target.mIvNoticeClose = null;
            target.mHallNoticeLayout = null;
            target.mHallContainer = null;
            target.mHallLayout = null;
            target.mTvRecordGameName = null;
            target.txtRecordGamePlay = null;
            target.llRecordGame = null;
            this.closeView.setOnClickListener(null);
            target.llRecordGameClose = null;
        }
    }
}
