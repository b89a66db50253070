/*
 * Binds the icon and text views of one navigation entry into a NavigationItems holder, found by id
 * inside the given source, and returns an Unbinder that nulls both fields. Each view is looked up
 * as required and cast to its field type. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.topview;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelFineTopView$NavigationItems$$ViewBinder<T extends ChannelFineTopView.NavigationItems>implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        NavigationItemsUnbinder<T> unbinder = createUnbinder(target);

        // castView names the field and id when the found view has the wrong type.
        target.mIvAutoMonthly = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_auto_monthly, "field " +
                "'mIvAutoMonthly'"), R.id.iv_auto_monthly, "field 'mIvAutoMonthly'");
        target.mTvAutoMonthly = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_auto_monthly, "field " +
                "'mTvAutoMonthly'"), R.id.tv_auto_monthly, "field 'mTvAutoMonthly'");
        return unbinder;
    }

    protected NavigationItemsUnbinder<T> createUnbinder(T target)
    {
        return new NavigationItemsUnbinder<T>(target);
    }

    protected static class NavigationItemsUnbinder<T extends ChannelFineTopView.NavigationItems> implements Unbinder
    {
        private T target;

        protected NavigationItemsUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference marks the unbinder as spent for the null check above.
            target = null;
        }

        protected void clearFields(T target)
        {
            target.mIvAutoMonthly = null;
            target.mTvAutoMonthly = null;
        }
    }
}
