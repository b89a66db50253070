/*
 * Wires a vote-list row holder to its layout. bind looks up each required view by id, casts it
 * into the holder's field, and gives the card and the button debounced click listeners that both
 * lead to the holder's onClick. It returns an unbinder that remembers those two clickable views,
 * so that unbind can detach their listeners and set every bound field back to null. Each bind
 * supports one unbind; a second call throws.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameMaleVoteAdapter$GameMaleVoteVH$$ViewBinder<T extends GameMaleVoteAdapter.GameMaleVoteVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that the clickable views found below can be
        // recorded on it for removing their listeners later.
        VoteVHUnbinder<T> unbinder = createUnbinder(target);
        target.gameDetailMaleVoteItemCoverIv = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_cover_iv, "field 'gameDetailMaleVoteItemCoverIv'"), R.id.game_detail_male_vote_item_cover_iv, "field 'gameDetailMaleVoteItemCoverIv'");
        target.gameDetailMaleVoteItemNameTv = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_name_tv, "field 'gameDetailMaleVoteItemNameTv'"), R.id.game_detail_male_vote_item_name_tv, "field 'gameDetailMaleVoteItemNameTv'");
        target.gameDetailMaleVoteItemSignIv = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_sign_iv, "field 'gameDetailMaleVoteItemSignIv'"), R.id.game_detail_male_vote_item_sign_iv, "field 'gameDetailMaleVoteItemSignIv'");
        target.playVoiceIv = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_voice_iv, "field 'playVoiceIv'"), R.id.game_detail_male_vote_item_voice_iv, "field 'playVoiceIv'");
        View view;
        // The card and the button follow the same steps: find the view, cast it into the field,
        // store it on the unbinder, then install the listener. resetFields calls
        // setOnClickListener on cardView and btnView, so it relies on both being stored here.
        view = (View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_cv, "field 'gameDetailMaleVoteItemCv' and method 'onClick'");
        target.gameDetailMaleVoteItemCv = finder.castView(view, R.id.game_detail_male_vote_item_cv, "field 'gameDetailMaleVoteItemCv'");
        unbinder.cardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick,
        // which hands the clicked view to target.onClick. The holder then tells the card and the
        // button apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_btn, "field 'gameDetailMaleVoteItemBtn' and method 'onClick'");
        target.gameDetailMaleVoteItemBtn = finder.castView(view, R.id.game_detail_male_vote_item_btn, "field 'gameDetailMaleVoteItemBtn'");
        unbinder.btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gameDetailMaleVoteItemNumTv = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_num_tv, "field 'gameDetailMaleVoteItemNumTv'"), R.id.game_detail_male_vote_item_num_tv, "field 'gameDetailMaleVoteItemNumTv'");
        target.gameDetailMaleVoteVoiceLL = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_voice_ll, "field 'gameDetailMaleVoteVoiceLL'"), R.id.game_detail_male_vote_item_voice_ll, "field 'gameDetailMaleVoteVoiceLL'");
        return unbinder;
    }

    /**
     * This factory method is protected so a subclass can supply its own unbinder type.
     */
    protected VoteVHUnbinder<T> createUnbinder(T target) {
        return new VoteVHUnbinder<T>(target);
    }

    /**
     * Holds the bound target between bind and unbind. A null target means the bindings have
     * already been cleared.
     */
    protected static class VoteVHUnbinder<T extends GameMaleVoteAdapter.GameMaleVoteVH> implements Unbinder {
        private T target;

        View cardView;

        View btnView;

        protected VoteVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind sets target to null, so any later call fails here instead of
            // touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            resetFields(target);
            target = null;
        }

        /**
         * Both click listeners are detached before the references are dropped, so the views can no
         * longer call back into the holder once it is unbound.
         */
        protected void resetFields(T target) {
            target.gameDetailMaleVoteItemCoverIv = null;

            target.gameDetailMaleVoteItemNameTv = null;

            target.gameDetailMaleVoteItemSignIv = null;

            target.playVoiceIv = null;

            cardView.setOnClickListener(null);
            target.gameDetailMaleVoteItemCv = null;

            btnView.setOnClickListener(null);
            target.gameDetailMaleVoteItemBtn = null;

            target.gameDetailMaleVoteItemNumTv = null;

            target.gameDetailMaleVoteVoiceLL = null;
        }
    }
}
