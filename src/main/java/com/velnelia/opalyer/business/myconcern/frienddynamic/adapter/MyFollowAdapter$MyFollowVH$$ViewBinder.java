/*
 * Copies the six item views of a follow-feed row into a MyFollowVH holder, and later clears them.
 * bind looks up each view by id in the source, casts it to the holder field's type and assigns it.
 * It then returns the unbinder made by createUnbinder, whose unbind sets the same six fields back
 * to null. The unbinder is single-use: it keeps the target only until the first unbind.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowAdapter$MyFollowVH$$ViewBinder<T extends MyFollowAdapter.MyFollowVH>
        implements ViewBinder<T> {

    /**
     * Each lookup is a required one, so a row layout lacking any of these ids makes binding fail
     * instead of leaving a field null. Each view's class must also match the cast used here:
     * CircleImageView, ImageView, TextView or LinearLayout.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyFollowAdapter$MyFollowVH$$ViewBinder.HolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_face_iv, "field \'myFollowItemFaceIv\'"), R.id.my_follow_item_face_iv, "field \'myFollowItemFaceIv\'");
        target.myFollowItemFaceIv = (CircleImageView)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_cover_iv, "field \'myFollowItemCoverIv\'"), R.id.my_follow_item_cover_iv, "field \'myFollowItemCoverIv\'");
        target.myFollowItemCoverIv = (ImageView)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_action_iv, "field \'myFollowItemActionIv\'"), R.id.my_follow_item_action_iv, "field \'myFollowItemActionIv\'");
        target.myFollowItemActionIv = (CircleImageView)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_message_tv, "field \'myFollowItemMessageTv\'"), R.id.my_follow_item_message_tv, "field \'myFollowItemMessageTv\'");
        target.myFollowItemMessageTv = (TextView)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_time_tv, "field \'myFollowItemTimeTv\'"), R.id.my_follow_item_time_tv, "field \'myFollowItemTimeTv\'");
        target.myFollowItemTimeTv = (TextView)view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.my_follow_item_ll, "field \'myFollowItemLl\'"), R.id.my_follow_item_ll, "field \'myFollowItemLl\'");
        target.myFollowItemLl = (LinearLayout)view;
        return unbinder;
    }

    /**
     * Protected and non-final, so a subclass can return an unbinder that clears extra fields.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new MyFollowAdapter$MyFollowVH$$ViewBinder.HolderUnbinder(target);
    }

    protected static class HolderUnbinder<T extends MyFollowAdapter.MyFollowVH> implements
            Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Dropping the target after clearing makes a second call throw IllegalStateException
         * rather than clear the views twice.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(T target) {
            target.myFollowItemFaceIv = null;
            target.myFollowItemCoverIv = null;
            target.myFollowItemActionIv = null;
            target.myFollowItemMessageTv = null;
            target.myFollowItemTimeTv = null;
            target.myFollowItemLl = null;
        }
    }
}
