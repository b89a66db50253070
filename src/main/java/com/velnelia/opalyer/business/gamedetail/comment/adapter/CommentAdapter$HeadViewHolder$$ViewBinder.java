/*
 * Binds and unbinds the one view of the comment list's header holder. bind looks up the required
 * linear layout by id, casts it, stores it in the holder and returns an Unbinder. That Unbinder's
 * unbind nulls the field once and throws if it is called again.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommentAdapter$HeadViewHolder$$ViewBinder<T extends CommentAdapter.HeadViewHolder> implements ViewBinder<T> {
   @Override
   public  Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookup. If the header layout lacks the id, the lookup
        // throws and nothing is returned.
        CommentAdapter$HeadViewHolder$$ViewBinder.HeadViewHolderUnbinder unbinder=createUnbinder(target);
       target.mJumpFineCommentLl = (LinearLayout)finder.castView(
               (View)finder.findRequiredView(source, R.id.jump_fine_comment_ll, "field \'mJumpFineCommentLl\'"), R.id.jump_fine_comment_ll,  "field \'mJumpFineCommentLl\'");
       return unbinder;

    }

    protected  HeadViewHolderUnbinder<T> createUnbinder(T target) {
        return new  HeadViewHolderUnbinder(target);
    }

    /**
     * This class keeps the target only until the first unbind; a null target then marks the
     * binding as cleared.
     */
    protected static class  HeadViewHolderUnbinder<T extends CommentAdapter.HeadViewHolder> implements Unbinder {
        private T target;

        protected  HeadViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mJumpFineCommentLl = null;
        }
    }
}
