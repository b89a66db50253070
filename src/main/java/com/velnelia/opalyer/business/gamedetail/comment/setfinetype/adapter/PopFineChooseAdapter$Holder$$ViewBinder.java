/*
 * Binds the adapter row holder's three views by resource id and returns an unbinder that clears
 * them again. bind looks up each required view in source, casts it into the matching Holder field,
 * and hands back a HolderUnbinder that keeps the target until unbind nulls those same fields.
 */
package com.velnelia.opalyer.business.gamedetail.comment.setfinetype.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PopFineChooseAdapter$Holder$$ViewBinder<T extends PopFineChooseAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The description string names the field, so a layout without this id fails with a message
        // that points at txtName.
        view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_txt, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.pop_fine_choosetype_choose_txt, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_img, "field 'imgCheck'");
        target.imgCheck = finder.castView(view, R.id.pop_fine_choosetype_choose_img, "field 'imgCheck'");
        view = finder.findRequiredView(source, R.id.pop_fine_choosetype_choose_ll, "field 'llPop'");
        target.llPop = finder.castView(view, R.id.pop_fine_choosetype_choose_ll, "field 'llPop'");
        return unbinder;
    }

    /**
     * Because the factory is protected, a subclass can return its own unbinder, for example one
     * that also clears extra fields.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends PopFineChooseAdapter.Holder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding works only once: the first call nulls target, so a second call finds null and
         * throws.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseFields(this.target);
                this.target = null;
            }
        }

        protected void releaseFields(T target) {
            target.txtName = null;
            target.imgCheck = null;
            target.llPop = null;
        }
    }
}
