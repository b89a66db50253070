/*
 * Binds the five views of a channel row holder and returns an unbinder that releases them. Each
 * field is filled by looking up its id in the source and casting the found view to the field's
 * type. The unbinder keeps the holder and, on its one allowed unbind call, sets those same five
 * fields back to null.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class NewChannelAllAdapterH$ChannelViewHolder$$ViewBinder<T extends NewChannelAllAdapterH.ChannelViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is set, so it already holds the target when the
        // lookups below run.
        ChannelViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is not in the source, and castView fails when the
        // view is not an ImageView. The quoted field name is used only in the error text.
        target.gameIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'"), R.id.game_iv, "field 'gameIv'");
        target.gameTagIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.game_tag_iv, "field 'gameTagIv'"), R.id.game_tag_iv, "field 'gameTagIv'");
        target.gameNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'"), R.id.game_name_tv, "field 'gameNameTv'");
        target.gameAuthorNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'"), R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
        target.gameWordNumTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.game_word_num_tv, "field 'gameWordNumTv'"), R.id.game_word_num_tv, "field 'gameWordNumTv'");
        return unbinder;
    }

    protected ChannelViewHolderUnbinder<T> createUnbinder(T target) {
        return new ChannelViewHolderUnbinder<>(target);
    }

    protected static class ChannelViewHolderUnbinder<T extends NewChannelAllAdapterH.ChannelViewHolder> implements Unbinder {
        private T target;

        protected ChannelViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // An unbinder can be used once; a second unbind call ends up here and throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            // Dropping the reference releases the holder and marks this unbinder as spent for the
            // check above.
            target = null;
        }

        /**
         * The fields cleared here must match the fields set in bind, or a cleared holder would
         * still hold views.
         */
        protected void clearViews(T target) {
            target.gameIv = null;
            target.gameTagIv = null;
            target.gameNameTv = null;
            target.gameAuthorNameTv = null;
            target.gameWordNumTv = null;
        }
    }
}
