/*
 * Binds the eight views of the batch-delete screen onto the activity's fields and returns an
 * unbinder that clears those fields again. bind looks up each view by its resource id. If a view
 * is missing, it fails and uses the quoted field name as the description. Otherwise it casts the
 * view to the field's type. The returned BindingUnbinder keeps the target until unbind sets the
 * same eight fields to null, and that can happen only once.
 */
package com.velnelia.opalyer.business.batchdelete;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class BatchDeleteActivity$$ViewBinder<T extends BatchDeleteActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps its own reference to the target.
        BindingUnbinder<T> unbinder = createUnbinder(target);

        target.myGameDBRv = finder.castView(finder.findRequiredView(source, R.id.my_game_d_b_rv, "field 'myGameDBRv'"),
                R.id.my_game_d_b_rv, "field 'myGameDBRv'");
        target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"),
                R
                .id.empty_tv, "field 'emptyTv'");
        target.emptyLl = finder.castView(finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'"),
                R.id.empty_ll, "field 'emptyLl'");
        target.storageTv = finder.castView(finder.findRequiredView(source, R.id.storage_tv, "field 'storageTv'"),
                R.id.storage_tv, "field 'storageTv'");
        target.selectAllTv = finder.castView(finder.findRequiredView(source, R.id.select_all_tv, "field " +
                        "'selectAllTv'"),
                R.id.select_all_tv, "field 'selectAllTv'");
        target.deleteTc = finder.castView(finder.findRequiredView(source, R.id.delete_tc, "field 'deleteTc'"),
                R.id.delete_tc, "field 'deleteTc'");
        target.funButtonLl = finder.castView(finder.findRequiredView(source, R.id.fun_button_ll, "field " +
                        "'funButtonLl'"),
                R.id.fun_button_ll, "field 'funButtonLl'");
        target.sdStorePb = finder.castView(finder.findRequiredView(source, R.id.sd_store_pb, "field 'sdStorePb'"),
                R.id.sd_store_pb, "field 'sdStorePb'");
        // The caller keeps this unbinder so it can release the views later.
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return an unbinder whose clearViews also clears its
     * own extra fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<T>(target);
    }

    /**
     * Holds the bound target between bind and unbind.
     */
    protected static class BindingUnbinder<T extends BatchDeleteActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the target reference is dropped, because clearViews
            // needs it.
            clearViews(target);
            target = null;
        }

        /**
         * This must name the same fields that bind assigns; a field left out would keep its view
         * referenced after unbinding.
         */
        protected void clearViews(T target) {
            target.myGameDBRv = null;
            target.emptyTv = null;
            target.emptyLl = null;
            target.storageTv = null;
            target.selectAllTv = null;
            target.deleteTc = null;
            target.funButtonLl = null;
            target.sdStorePb = null;
        }
    }
}
