/*
 * Binds the StudioHolder view fields of a RecyclerView row through ButterKnife: bind looks up each
 * view by id in the source, casts it and assigns it to the holder, then returns an Unbinder that
 * later nulls those same fields. A missing view makes the lookup fail during bind, with the field
 * named in the message. The unbinder keeps the target until unbind, which may run only once.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameDetailStudioDialogItem$StudioHolder$$ViewBinder<T extends GameDetailStudioDialogItem.StudioHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so it holds the same target whose fields are filled below.
        HolderUnbinder<T> unbinder = createUnbinder(target);
        target.rlItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pop_details_studio_item_rl_main, "field 'rlItem'"), R.id.pop_details_studio_item_rl_main, "field 'rlItem'");
        target.imgUser = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.pop_details_studio_item_img_user, "field 'imgUser'"), R.id.pop_details_studio_item_img_user, "field 'imgUser'");
        target.txtName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_details_studio_item_txt_name, "field 'txtName'"), R.id.pop_details_studio_item_txt_name, "field 'txtName'");
        target.txtLV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_details_studio_item_txt_lv, "field 'txtLV'"), R.id.pop_details_studio_item_txt_lv, "field 'txtLV'");
        target.txtIdentity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pop_details_studio_item_txt_identity, "field 'txtIdentity'"), R.id.pop_details_studio_item_txt_identity, "field 'txtIdentity'");
        // The divider is stored as a plain View, so no cast step is needed.
        target.viewLine = (View) finder.findRequiredView(source, R.id.pop_details_studio_item_view_line, "field 'viewLine'");
        return unbinder;
    }

    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends GameDetailStudioDialogItem.StudioHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Each field assigned in bind is reset here, so a newly bound view must be added in both
         * places.
         */
        protected void releaseViews(T target) {
            target.rlItem = null;
            target.imgUser = null;
            target.txtName = null;
            target.txtLV = null;
            target.txtIdentity = null;
            target.viewLine = null;
        }
    }
}
