/*
 * Binds the single title text view of CountFlowerAdapter.HolderTitle through ButterKnife and
 * returns an unbinder that clears it. The unbinder keeps the target only until its one permitted
 * unbind, after which a repeat call throws.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CountFlowerAdapter$HolderTitle$$ViewBinder<T extends CountFlowerAdapter.HolderTitle> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        // HolderTitle's constructor reads compound drawables from txtName right after binding, so
        // this lookup must succeed before that read.
        target.txtName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_rechargeshop_choosetab_fuli_name, "field 'txtName'"), R.id.txt_rechargeshop_choosetab_fuli_name, "field 'txtName'");
        return unbinder;
    }

    protected CountFlowerAdapter$HolderTitle$$ViewBinder.HolderTitleUnbinder<T> createUnbinder(T target) {
        return new CountFlowerAdapter$HolderTitle$$ViewBinder.HolderTitleUnbinder<>(target);
    }

    protected static class HolderTitleUnbinder<T extends CountFlowerAdapter.HolderTitle> implements Unbinder {
        private T target;

        protected HolderTitleUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            // Nulling txtName leaves titleDrawables on the holder untouched, because only bound
            // views are released.
            target.txtName = null;
        }
    }
}
