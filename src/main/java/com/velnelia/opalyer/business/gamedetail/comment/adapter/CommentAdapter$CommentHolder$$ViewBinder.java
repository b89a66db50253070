/*
 * Connects a comment row's holder fields to the views inside its layout and later disconnects
 * them. bind resolves each resource id through the supplied Finder, casts the found view to the
 * field's declared type, stores it on the target, and returns the Unbinder made by createUnbinder.
 * That Unbinder keeps the same target. Calling unbind once nulls every field that bind assigned
 * and drops the target; a second call throws. The assignments in bind and the list in clearFields
 * must stay in step whenever a view field is added or removed.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets this binder serve CommentHolder or any subclass of it. Every write goes to
 * package-visible fields of that holder, which is why the binder lives in the same package.
 */
public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ViewBinder<T> {
   @Override
   public  Unbinder bind(Finder finder, T target, Object source) {
         // The unbinder is created before any lookup. If a required view is missing, a later
         // lookup throws and this unbinder is never returned, yet the fields assigned before the
         // failure keep their views.
         CommentHolderUnbinder unbinder=createUnbinder(target);
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // castView checks the found view against the field's type. Both get the same id and field
        // description, so an error can name the field involved.
        target.authorHead = (de.hdodenhof.circleimageview.CircleImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.headImage, "field \'authorHead\'"),R. id.headImage,  "field \'authorHead\'");
        target.uesrIsAuthor = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.user_is_author, "field \'uesrIsAuthor\'"), R.id.user_is_author,  "field \'uesrIsAuthor\'");
        target.userRuntime = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_runtime, "field \'userRuntime\'"),R. id.tv_user_runtime,  "field \'userRuntime\'");
        target.userRuntimeIdentity = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_runtime_identity, "field \'userRuntimeIdentity\'"), R.id.tv_user_runtime_identity,  "field \'userRuntimeIdentity\'");
        // The cast must stay LinearLayout because CommentAdapter builds LinearLayout.LayoutParams
        // for the badge images it adds to this layout.
        target.gameBadgesLayout = (LinearLayout)finder.castView(
                (View)finder.findRequiredView(source, R.id.gameBadges, "field \'gameBadgesLayout\'"), R.id.gameBadges,  "field \'gameBadgesLayout\'");
        target.userName = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_name, "field \'userName\'"), R.id.tv_user_name,  "field \'userName\'");
        target.sendFlowerImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_user_send_flower, "field \'sendFlowerImg\'"), R.id.iv_user_send_flower,  "field \'sendFlowerImg\'");
        target.sendFlowerTv = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_send_flower, "field \'sendFlowerTv\'"), R.id.tv_user_send_flower,  "field \'sendFlowerTv\'");
        target.sendWildFlowerImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_user_send_wildflower, "field \'sendWildFlowerImg\'"), R.id.iv_user_send_wildflower,  "field \'sendWildFlowerImg\'");
        target.sendWildFlowerTv = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_send_wildflower, "field \'sendWildFlowerTv\'"), R.id.tv_user_send_wildflower,  "field \'sendWildFlowerTv\'");
        target.authorIsColumnistImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_user_is_columnist_author, "field \'authorIsColumnistImg\'"), R.id.iv_user_is_columnist_author,  "field \'authorIsColumnistImg\'");
        target.isAngleVipImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_user_is_angleVip, "field \'isAngleVipImg\'"),R. id.iv_user_is_angleVip,  "field \'isAngleVipImg\'");
        target.authorityBadgeImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_authority_badge, "field \'authorityBadgeImg\'"), R.id.iv_authority_badge,  "field \'authorityBadgeImg\'");
        target.gameBadgeImg = (ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.iv_game_badge, "field \'gameBadgeImg\'"),R. id.iv_game_badge,  "field \'gameBadgeImg\'");
        target.comment_detail = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_comment_detail, "field \'comment_detail\'"), R.id.tv_comment_detail,  "field \'comment_detail\'");
        target.replyTime = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_reply_time, "field \'replyTime\'"),R. id.tv_reply_time,  "field \'replyTime\'");
        target.phoneType = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_user_phone_type, "field \'phoneType\'"), R.id.tv_user_phone_type,  "field \'phoneType\'");
        target.replyTimeLayout = (LinearLayout)finder.castView(
                (View)finder.findRequiredView(source, R.id.reply_time_layout, "field \'replyTimeLayout\'"), R.id.reply_time_layout,  "field \'replyTimeLayout\'");
        // The lookup uses the layout id exactly as spelled, tv_ckeck_dialogue, not the field name.
        // Renaming either side alone breaks the binding.
        target.checkDialogue = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_ckeck_dialogue, "field \'checkDialogue\'"), R.id.tv_ckeck_dialogue, "field \'checkDialogue\'");
        target.replyComment = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_reply_comment, "field \'replyComment\'"),R. id.tv_reply_comment,  "field \'replyComment\'");
        target.pushToBlack = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_pull_to_black, "field \'pushToBlack\'"),R. id.tv_pull_to_black,  "field \'pushToBlack\'");
        target.deleteComment = (TextView)finder.castView(
                (View)finder.findRequiredView(source,R. id.tv_delete_comment, "field \'deleteComment\'"), R.id.tv_delete_comment,  "field \'deleteComment\'");
        target.isFineComment = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_is_fine_comment, "field \'isFineComment\'"), R.id.tv_is_fine_comment,  "field \'isFineComment\'");
        // The id tv_finetyte_comment must match the row layout as written, whatever the field is
        // called.
        target.finetype = (TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.tv_finetyte_comment, "field \'finetype\'"), R.id.tv_finetyte_comment,  "field \'finetype\'");
        target.operateLayout = (LinearLayout)finder.castView(
                (View)finder.findRequiredView(source, R.id.operate_layout, "field \'operateLayout\'"), R.id.operate_layout,  "field \'operateLayout\'");
        target.mItemLayout = (LinearLayout)finder.castView(
                (View)finder.findRequiredView(source, R.id.item_layout, "field \'mItemLayout\'"), R.id.item_layout,  "field \'mItemLayout\'");
        // The three prise views are required lookups like the rest, so the row layout must contain
        // them or bind throws.
        target.priseLayout=(LinearLayout)finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_prise_comment, "field \'priseLayout\'"),R. id.ll_prise_comment,  "field \'priseLayout\'");
        target.priseImg=(ImageView)finder.castView(
                (View)finder.findRequiredView(source, R.id.img_prise_comment, "field \'priseImg\'"), R.id.img_prise_comment,  "field \'priseImg\'");
        target.priseTxt=(TextView)finder.castView(
                (View)finder.findRequiredView(source, R.id.txt_prise_comment, "field \'priseTxt\'"),R. id.txt_prise_comment,  "field \'priseTxt\'");
        // viewBtm is declared as a plain View, so the found view is stored without a castView
        // step.
        target.viewBtm = (View)finder.findRequiredView(source, R.id.view_hot_btm, "field \'viewBtm\'");
           // The caller keeps this Unbinder so it can release the holder's view references later.
           return unbinder;

    }

    /**
     * This method is protected so a subclass binder can return an Unbinder that also clears its
     * own extra fields.
     */
    protected  CommentHolderUnbinder<T> createUnbinder(T target) {
        return new  CommentHolderUnbinder(target);
    }

    /**
     * Holds one target and releases its views at most once.
     */
    protected static class  CommentHolderUnbinder<T extends CommentAdapter.CommentHolder> implements Unbinder {
        /**
         * This field is non-null from construction until unbind runs. Afterwards null marks the
         * bindings as already cleared.
         */
        private T target;

        protected  CommentHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind is final, so subclasses cannot skip the double-unbind check; they extend
         * clearFields instead.
         */
        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the target lets the holder be collected even while this Unbinder is
                // still referenced. It also makes any second unbind fail at the null check above.
                this.target = null;
            }
        }

        /**
         * Nulls every view field that bind set, so the holder no longer references the row's
         * views. A subclass that overrides this needs to call super to keep those fields cleared.
         */
        protected void clearFields(T target) {
            target.authorHead = null;
            target.uesrIsAuthor = null;
            target.userRuntime = null;
            target.userRuntimeIdentity = null;
            target.gameBadgesLayout = null;
            target.userName = null;
            target.sendFlowerImg = null;
            target.sendFlowerTv = null;
            target.sendWildFlowerImg = null;
            target.sendWildFlowerTv = null;
            target.authorIsColumnistImg = null;
            target.isAngleVipImg = null;
            target.authorityBadgeImg = null;
            target.gameBadgeImg = null;
            target.comment_detail = null;
            target.replyTime = null;
            target.phoneType = null;
            target.replyTimeLayout = null;
            target.checkDialogue = null;
            target.replyComment = null;
            target.pushToBlack = null;
            target.deleteComment = null;
            target.isFineComment = null;
            target.finetype = null;
            target.operateLayout = null;
            target.mItemLayout = null;
            target.priseLayout=null;
            target.priseImg=null;
            target.priseTxt=null;
            target.viewBtm=null;
        }
    }
}
