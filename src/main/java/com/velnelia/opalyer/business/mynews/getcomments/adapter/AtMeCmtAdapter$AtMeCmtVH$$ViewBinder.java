/*
 * ButterKnife view binder for AtMeCmtAdapter.AtMeCmtVH. bind looks up each of the seven child
 * views by id in source, casts it to the type of its field and assigns it to the target holder. It
 * returns an unbinder that sets those fields back to null. The unbinder can be used only once; a
 * second unbind throws.
 */
package com.velnelia.opalyer.business.mynews.getcomments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class AtMeCmtAdapter$AtMeCmtVH$$ViewBinder<T extends AtMeCmtAdapter.AtMeCmtVH> implements ViewBinder<T> {

    /**
     * Keeps a reference to the bound holder until unbind, then drops it, which is how a repeated
     * call is detected.
     */
    protected static class AtMeCmtVHUnbinder<T extends AtMeCmtAdapter.AtMeCmtVH> implements Unbinder {
        private T target;

        protected AtMeCmtVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws
            // IllegalStateException instead of clearing the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Sets to null every field that bind assigned, so the holder no longer refers to the
         * views; protected so that a subclass can clear more fields.
         */
        protected void clearViews(T target) {
            target.atMeCmtItemIv = null;
            target.atMeCmtItemTitleTv = null;
            target.atMeCmtItemSign = null;
            target.atMeCmtItemCommentTv = null;
            target.atMeCmtItemTimeTv = null;
            target.atMeCmtItemReplyTv = null;
            target.atMeCmtItemLl = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, and a failed required lookup throws before it
        // is returned.
        AtMeCmtVHUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when no view with this id exists under source, so a layout
        // missing any of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_iv, "");
        target.atMeCmtItemIv = (ImageView) finder.castView(view, R.id.at_me_cmt_item_iv, "");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_title_tv, "field 'atMeCmtItemTitleTv'");
        target.atMeCmtItemTitleTv = (TextView) finder.castView(view, R.id.at_me_cmt_item_title_tv, "field 'atMeCmtItemTitleTv'");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_sign, "field 'atMeCmtItemSign'");
        target.atMeCmtItemSign = (TextView) finder.castView(view, R.id.at_me_cmt_item_sign, "field 'atMeCmtItemSign'");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_comment_tv, "field 'atMeCmtItemCommentTv'");
        target.atMeCmtItemCommentTv = (TextView) finder.castView(view, R.id.at_me_cmt_item_comment_tv, "field " +
                "'atMeCmtItemCommentTv'");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_time_tv, "");
        target.atMeCmtItemTimeTv = (TextView) finder.castView(view, R.id.at_me_cmt_item_time_tv, "");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_reply_tv, "field 'atMeCmtItemReplyTv'");
        target.atMeCmtItemReplyTv = (TextView) finder.castView(view, R.id.at_me_cmt_item_reply_tv, "field 'atMeCmtItemReplyTv'");
        view = finder.findRequiredView(source, R.id.at_me_cmt_item_ll, "");
        target.atMeCmtItemLl = (LinearLayout) finder.castView(view, R.id.at_me_cmt_item_ll, "");
        return unbinder;
    }

    /**
     * Protected factory, so that a binder subclass can return its own unbinder type.
     */
    protected AtMeCmtVHUnbinder<T> createUnbinder(T target) {
        return new AtMeCmtVHUnbinder<>(target);
    }

}
