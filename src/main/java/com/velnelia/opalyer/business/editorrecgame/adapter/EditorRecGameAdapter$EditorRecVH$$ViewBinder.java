/*
 * Fills and clears the seven view fields of EditorRecGameAdapter.EditorRecVH. bind looks up each
 * id in source through the Finder, casts the view to the field's type, assigns it to the holder,
 * and returns an unbinder that keeps the holder. That unbinder's unbind nulls the same seven
 * fields and then drops its holder, so each unbinder can be used once. createUnbinder and
 * clearViews are protected so a subclass can replace them.
 */
package com.velnelia.opalyer.business.editorrecgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class EditorRecGameAdapter$EditorRecVH$$ViewBinder<T extends EditorRecGameAdapter.EditorRecVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before the lookups, so it refers to the same holder that the
        // following lines fill.
        EditorRecVHUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView demands that the id exist under source, and the quoted field
        // description appears in its error. castView then checks that the view has the field's
        // type.
        target.channelAllItemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'"), R.id.channel_all_item_iv, "field 'channelAllItemIv'");
        target.channelAllItemSign = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'"), R.id.channel_all_item_sign, "field 'channelAllItemSign'");
        target.edictorRecGameItemGnameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'"), R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
        target.edictorRecGameItemAuthorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'"), R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
        target.edictorRecGameItemFlowerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'"), R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
        target.edictorRecGameItemWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'"), R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
        target.edictorRecGameItemLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'"), R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
        return unbinder;
    }

    protected EditorRecVHUnbinder<T> createUnbinder(T target) {
        return new EditorRecVHUnbinder<T>(target);
    }

    protected static class EditorRecVHUnbinder<T extends EditorRecGameAdapter.EditorRecVH> implements Unbinder {
        private T target;

        protected EditorRecVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target has already been set to null by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            // Dropping the reference both releases the holder and arms the guard above.
            target = null;
        }

        /**
         * This must list every field that bind assigns, or a view would stay referenced after
         * unbind.
         */
        protected void clearViews(T target) {
            target.channelAllItemIv = null;
            target.channelAllItemSign = null;
            target.edictorRecGameItemGnameTv = null;
            target.edictorRecGameItemAuthorTv = null;
            target.edictorRecGameItemFlowerTv = null;
            target.edictorRecGameItemWordNumTv = null;
            target.edictorRecGameItemLl = null;
        }
    }
}
