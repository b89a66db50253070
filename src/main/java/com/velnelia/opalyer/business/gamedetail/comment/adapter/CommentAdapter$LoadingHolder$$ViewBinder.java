/*
 * Binds the loading row's progress bar and text view into its holder and returns an Unbinder that
 * can later null both fields. Both views are required, so a missing id or the wrong view type
 * makes bind throw. unbind works once per Unbinder; a second call throws because the target has
 * already been dropped.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommentAdapter$LoadingHolder$$ViewBinder<T extends CommentAdapter.LoadingHolder> implements ViewBinder<T> {
   @Override
   public  Unbinder bind(Finder finder, T target, Object source) {
        LoadingHolderUnbinder unbinder=createUnbinder(target);
       target.mProgress = (ProgressBar)finder.castView(
               (View)finder.findRequiredView(source, R.id.loading_progress, "field \'mProgress\'"), R.id.loading_progress,  "field \'mProgress\'");
       // Lookups run in field order, so a failure on the text view leaves mProgress already
       // assigned.
       target.mText = (TextView)finder.castView(
               (View)finder.findRequiredView(source,R. id.loading_text, "field \'mText\'"), R.id.loading_text,  "field \'mText\'");
       return unbinder;

    }

    protected  LoadingHolderUnbinder<T> createUnbinder(T target) {
        return new  LoadingHolderUnbinder(target);
    }

    protected static class  LoadingHolderUnbinder<T extends CommentAdapter.LoadingHolder> implements Unbinder {
        private T target;

        protected  LoadingHolderUnbinder(T target) {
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

        /**
         * Clears both fields so the holder stops referencing the loading row's views.
         */
        protected void clearFields(T target) {
            target.mProgress = null;
            target.mText = null;
        }
    }
}
