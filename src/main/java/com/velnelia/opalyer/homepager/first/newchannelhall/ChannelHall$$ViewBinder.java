/*
 * Binds the views of a ChannelHall fragment's layout to its fields and wires two click handlers,
 * in ButterKnife's view-binder form. bind looks up each view by resource id through the Finder and
 * casts it into the matching target field. For the empty-state layout and the record-game close
 * button, it also installs a debouncing listener that forwards the click to target.onViewClicked.
 * It returns a ViewUnbinder that holds the target and those two clickable views. Calling unbind on
 * it removes both listeners and nulls every bound field.
 */
package com.velnelia.opalyer.homepager.first.newchannelhall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelHall$$ViewBinder<T extends  ChannelHall> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the two clickable views can be stored on it
        // as they are found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView throws when the id is not present under source. The quoted description
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.hall_layout, "field 'mHallLayout'");
        target.mHallLayout = finder.castView(view, R.id.hall_layout, "field 'mHallLayout'");

        view = finder.findRequiredView(source, R.id.float_dfb, "field 'dragFloatActionButton'");
        target.dragFloatActionButton = finder.castView(view, R.id.float_dfb, "field 'dragFloatActionButton'");

        view = finder.findRequiredView(source, R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'");
        target.homeNiceChoiceRv = finder.castView(view, R.id.home_nice_choice_rv, "field 'homeNiceChoiceRv'");

        view = finder.findRequiredView(source, R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.home_nice_choice_rv_refresh, "field 'swipeRefreshLayout'");

        view = finder.findRequiredView(source, R.id.top_line_iv, "field 'tipLineIv'");
        target.tipLineIv = finder.castView(view, R.id.top_line_iv, "field 'tipLineIv'");

        view = finder.findRequiredView(source, R.id.home_first_hall_empty_ll, "field 'emptyLL' and method 'onViewClicked'");
        target.emptyLL = finder.castView(view, R.id.home_first_hall_empty_ll, "field 'emptyLL'");
        // The view is kept on the unbinder so clearViews can remove this listener after
        // target.emptyLL has been cleared.
        unbinder.emptyView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so rapid taps reach onViewClicked once.
        unbinder.emptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
        target.mTvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");

        view = finder.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose'");
        target.mIvNoticeClose = finder.castView(view, R.id.iv_notice_close, "field 'mIvNoticeClose'");

        view = finder.findRequiredView(source, R.id.notice_layout, "field 'mHallNoticeLayout'");
        target.mHallNoticeLayout = finder.castView(view, R.id.notice_layout, "field 'mHallNoticeLayout'");

        view = finder.findRequiredView(source, R.id.tv_recore_game_name, "field 'mTvRecordGameName'");
        target.mTvRecordGameName = finder.castView(view, R.id.tv_recore_game_name, "field 'mTvRecordGameName'");

        view = finder.findRequiredView(source, R.id.tv_recore_game_show, "field 'txtRecordGamePlay'");
        target.txtRecordGamePlay = finder.castView(view, R.id.tv_recore_game_show, "field 'txtRecordGamePlay'");

        view = finder.findRequiredView(source, R.id.ll_recore_game, "field 'llRecordGame'");
        target.llRecordGame = finder.castView(view, R.id.ll_recore_game, "field 'llRecordGame'");

        view = finder.findRequiredView(source, R.id.ll_recore_game_close, "field 'llRecordGameClose' and method 'onViewClicked'");
        target.llRecordGameClose = finder.castView(view, R.id.ll_recore_game_close, "field 'llRecordGameClose'");
        unbinder.recordCloseView = view;
        unbinder.recordCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass of this binder can return its own ViewUnbinder
     * subtype.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends ChannelHall> implements Unbinder {
        private T target;

        View emptyView;
        View recordCloseView;
        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first successful unbind, so a repeated call fails
            // here instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.mHallLayout=null;
            target.dragFloatActionButton=null;
            target.homeNiceChoiceRv=null;
            target.swipeRefreshLayout=null;
            target.tipLineIv=null;
            // The listener is detached through the stored view, because the target field that
            // points to the same view is nulled on the next line.
            emptyView.setOnClickListener(null);
            target.emptyLL=null;
            target.mTvNoticeContent=null;
            target.mIvNoticeClose=null;
            target.mHallNoticeLayout=null;
            target.mTvRecordGameName=null;
            target.txtRecordGamePlay=null;
            target.llRecordGame=null;
            recordCloseView.setOnClickListener(null);
            target.llRecordGameClose=null;
        }
    }
}
