/*
 * Fills the four-element mNavigationLayout list of a ChannelFineTopView from one source view and
 * returns an Unbinder that later clears it. bind looks up each layout through the Finder in a
 * fixed id order. unbind nulls the field and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.topview;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelFineTopView$$ViewBinder<T extends ChannelFineTopView> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        ChannelFineTopViewUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails if any id is absent. List positions 0 to 3 follow layout ids 1 to
        // 4, and the view's click handling and title binding depend on that order.
        target.mNavigationLayout = Utils.listOf((LinearLayout) finder.findRequiredView(source, R.id
                .auto_monthly_layout1, "field 'mNavigationLayout'"), (LinearLayout) finder.findRequiredView(source, R.id
                .auto_monthly_layout2, "field 'mNavigationLayout'"), (LinearLayout) finder.findRequiredView(source, R.id
                .auto_monthly_layout3, "field 'mNavigationLayout'"), (LinearLayout) finder.findRequiredView
                (source, R.id.auto_monthly_layout4, "field 'mNavigationLayout'"));
        return unbinder;
    }

    protected ChannelFineTopViewUnbinder<T> createUnbinder(T target)
    {
        return new ChannelFineTopViewUnbinder<T>(target);
    }

    protected static class ChannelFineTopViewUnbinder<T extends ChannelFineTopView> implements Unbinder
    {
        private T target;

        protected ChannelFineTopViewUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A null target marks an unbinder that has already run, so it can only be used once.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target)
        {
            target.mNavigationLayout = null;
        }
    }
}
