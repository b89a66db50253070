/*
 * Binds a ClassicalGameVH to its item layout for ButterKnife.bind, which the holder's constructor
 * calls. bind looks up each required view by id, casts it to the field's type and assigns it to
 * the holder's field. It returns an unbinder that later nulls the same seven fields.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ClassicalGameAdapter$ClassicalGameVH$$ViewBinder<T extends ClassicalGameAdapter.ClassicalGameVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field if the id is missing from the item
    // layout. So a layout that drops one of these ids fails when the holder is created, not later
    // when the row is bound.
    view = finder.findRequiredView(source, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    target.channelAllItemIv = finder.castView(view, R.id.channel_all_item_iv, "field 'channelAllItemIv'");
    view = finder.findRequiredView(source, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    target.channelAllItemSign = finder.castView(view, R.id.channel_all_item_sign, "field 'channelAllItemSign'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
    target.edictorRecGameItemGnameTv = finder.castView(view, R.id.edictor_rec_game_item_gname_tv, "field 'edictorRecGameItemGnameTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
    target.edictorRecGameItemAuthorTv = finder.castView(view, R.id.edictor_rec_game_item_author_tv, "field 'edictorRecGameItemAuthorTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
    target.edictorRecGameItemFlowerTv = finder.castView(view, R.id.edictor_rec_game_item_flower_tv, "field 'edictorRecGameItemFlowerTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
    target.edictorRecGameItemWordNumTv = finder.castView(view, R.id.edictor_rec_game_item_word_num_tv, "field 'edictorRecGameItemWordNumTv'");
    view = finder.findRequiredView(source, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
    target.edictorRecGameItemLl = finder.castView(view, R.id.edictor_rec_game_item_ll, "field 'edictorRecGameItemLl'");
    return unbinder;
  }

  protected ClassicalGameVHUnbinder<T> createUnbinder(T target) {
    return new ClassicalGameVHUnbinder<T>(target);
  }

  /**
   * Keeps the holder until unbind nulls its view fields and then drops the holder itself.
   */
  protected static class ClassicalGameVHUnbinder<T extends ClassicalGameAdapter.ClassicalGameVH> implements Unbinder {
    private T target;

    protected ClassicalGameVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so each field set there should also be cleared
     * here.
     */
    protected void clearFields(T target) {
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
