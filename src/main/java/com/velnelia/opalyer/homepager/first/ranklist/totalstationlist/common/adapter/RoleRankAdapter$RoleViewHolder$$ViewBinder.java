/*
 * Finds the eleven views of one role ranking row in the inflated item view and stores each in the
 * matching RoleRankAdapter.RoleViewHolder field. It then returns an Unbinder that resets all
 * eleven to null. ButterKnife.bind in the holder's constructor reaches this class, so the fields
 * are set before onBindViewHolder uses them. The lookups in bind and the assignments in clearViews
 * must name the same fields, or a view reference outlives the unbind.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class RoleRankAdapter$RoleViewHolder$$ViewBinder<T extends RoleRankAdapter.RoleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the first lookup, but if a later required view is missing the
    // exception escapes and the unbinder is never returned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each pair resolves a view by id and raises an error naming the field when the id is absent.
    // It then casts the view to the field's type, which is ImageView, TextView or LinearLayout
    // here.
    view = finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'");
    target.rankIv = finder.castView(view, R.id.rank_iv, "field 'rankIv'");
    view = finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'");
    target.rankTv = finder.castView(view, R.id.rank_tv, "field 'rankTv'");
    view = finder.findRequiredView(source, R.id.rank_commom_iv, "field 'rankCommomIv'");
    target.rankCommomIv = finder.castView(view, R.id.rank_commom_iv, "field 'rankCommomIv'");
    view = finder.findRequiredView(source, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
    target.rankCommomTagTv = finder.castView(view, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
    view = finder.findRequiredView(source, R.id.rank_commom_tag_ll, "field 'rankCommomTagLl'");
    target.rankCommomTagLl = finder.castView(view, R.id.rank_commom_tag_ll, "field 'rankCommomTagLl'");
    view = finder.findRequiredView(source, R.id.role_voice_play_iv, "field 'roleVoicePlayIv'");
    target.roleVoicePlayIv = finder.castView(view, R.id.role_voice_play_iv, "field 'roleVoicePlayIv'");
    view = finder.findRequiredView(source, R.id.rank_role_nickname_tv, "field 'rankRoleNickNameTv'");
    target.rankRoleNickNameTv = finder.castView(view, R.id.rank_role_nickname_tv, "field 'rankRoleNickNameTv'");
    view = finder.findRequiredView(source, R.id.rank_role_gamename_tv, "field 'rankRoleGamenameTv'");
    target.rankRoleGamenameTv = finder.castView(view, R.id.rank_role_gamename_tv, "field 'rankRoleGamenameTv'");
    view = finder.findRequiredView(source, R.id.rank_author_head_iv, "field 'rankAuthorHeadIv'");
    target.rankAuthorHeadIv = finder.castView(view, R.id.rank_author_head_iv, "field 'rankAuthorHeadIv'");
    view = finder.findRequiredView(source, R.id.rank_author_name_tv, "field 'rankAuthorNameTv'");
    target.rankAuthorNameTv = finder.castView(view, R.id.rank_author_name_tv, "field 'rankAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.rank_word_pro_tv, "field 'rankWordProTv'");
    target.rankWordProTv = finder.castView(view, R.id.rank_word_pro_tv, "field 'rankWordProTv'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * extra fields.
   */
  protected RoleViewHolderUnbinder<T> createUnbinder(T target) {
    return new RoleViewHolderUnbinder<T>(target);
  }

  protected static class RoleViewHolderUnbinder<T extends RoleRankAdapter.RoleViewHolder> implements Unbinder {
    private T target;

    protected RoleViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is non-null until the first unbind and null afterwards, so a second call fails at
      // once instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Sets every field that bind assigned back to null, so the holder no longer keeps the row's
     * views reachable.
     */
    protected void clearViews(T target) {
      target.rankIv = null;
      target.rankTv = null;
      target.rankCommomIv = null;
      target.rankCommomTagTv = null;
      target.rankCommomTagLl = null;
      target.roleVoicePlayIv = null;
      target.rankRoleNickNameTv = null;
      target.rankRoleGamenameTv = null;
      target.rankAuthorHeadIv = null;
      target.rankAuthorNameTv = null;
      target.rankWordProTv = null;
    }
  }
}
