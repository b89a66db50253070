/*
 * Fills the nine view fields of a UserMoreFuliHolder from its item view and clears them again on
 * request. bind looks up each id with findRequiredView and casts it to the field's type where the
 * field is not a plain View. It returns a HolderUnbinder that keeps the target; unbind nulls the
 * same nine fields and then drops the target. The description passed with each id names the field
 * in the error raised when a view is missing or has the wrong type.
 */
package main.opalyer.business.newuserfuli.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class NewUserMoreFuliAdapter$UserMoreFuliHolder$$ViewBinder<T extends NewUserMoreFuliAdapter.UserMoreFuliHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups and returned after all nine fields are set.
        HolderUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // viewTop is a plain View, so unlike the fields below it needs no cast.
        view = finder.findRequiredView(source, R.id.more_fuli_line_top, "field 'viewTop'");
        target.viewTop = view;
        view = finder.findRequiredView(source, R.id.more_fuli_left_img, "field 'imgFuliLeft'");
        target.imgFuliLeft = finder.castView(view, R.id.more_fuli_left_img, "field 'imgFuliLeft'");
        view = finder.findRequiredView(source, R.id.more_fuli_gif_img, "field 'imgFuliGif'");
        target.imgFuliGif = finder.castView(view, R.id.more_fuli_gif_img, "field 'imgFuliGif'");
        view = finder.findRequiredView(source, R.id.more_fuli_day_img, "field 'imgFulDay'");
        target.imgFulDay = finder.castView(view, R.id.more_fuli_day_img, "field 'imgFulDay'");
        view = finder.findRequiredView(source, R.id.more_fuli_day_txt, "field 'txtFulDay'");
        target.txtFulDay = finder.castView(view, R.id.more_fuli_day_txt, "field 'txtFulDay'");
        view = finder.findRequiredView(source, R.id.more_fuli_right_img, "field 'imgFulRight'");
        target.imgFulRight = finder.castView(view, R.id.more_fuli_right_img, "field 'imgFulRight'");
        view = finder.findRequiredView(source, R.id.more_fuli_gif_title_txt, "field 'txtTitleFuli'");
        target.txtTitleFuli = finder.castView(view, R.id.more_fuli_gif_title_txt, "field 'txtTitleFuli'");
        view = finder.findRequiredView(source, R.id.more_fuli_gif_info_txt, "field 'txtInfoFuli'");
        target.txtInfoFuli = finder.castView(view, R.id.more_fuli_gif_info_txt, "field 'txtInfoFuli'");
        view = finder.findRequiredView(source, R.id.more_fuli_intent_txt, "field 'txtIntentFuli'");
        target.txtIntentFuli = finder.castView(view, R.id.more_fuli_intent_txt, "field 'txtIntentFuli'");
        return viewBinding;
    }

    /**
     * Overridable hook that supplies the unbinder returned by bind.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends NewUserMoreFuliAdapter.UserMoreFuliHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call finds the target already null and throws instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);
            this.target = null;
        }

        /**
         * Must stay in step with bind: every field set there is nulled here.
         */
        protected void clearFields(T target) {
            target.viewTop = null;
            target.imgFuliLeft = null;
            target.imgFuliGif = null;
            target.imgFulDay = null;
            target.txtFulDay = null;
            target.imgFulRight = null;
            target.txtTitleFuli = null;
            target.txtInfoFuli = null;
            target.txtIntentFuli = null;
        }
    }
}
