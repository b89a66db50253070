/*
 * Binds the six views of a role-list row into a RoleListAdapter.RoleListVH and returns an Unbinder
 * that clears them again. bind looks each view up by its id in the source, casts it to the field's
 * type and assigns it, then hands back the unbinder created for that holder. The unbinder keeps
 * the holder until unbind is called and works only once.
 */
package com.velnelia.opalyer.business.malevote.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.CustomImageView;
import com.velnelia.opalyer.R;

public class RoleListAdapter$RoleListVH$$ViewBinder<T extends RoleListAdapter.RoleListVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so createUnbinder can be overridden to return a
    // subclass that clears more fields.
    RoleListVHUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is not in the inflated layout, and castView fails when
    // the view is not of the field's type; the quoted field name is used in the error message.
    target.maleVoteVpItemImg = (CustomImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_img, "field 'maleVoteVpItemImg'"), R.id.male_vote_vp_item_img, "field 'maleVoteVpItemImg'");
    target.maleVoteVpItemCv = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_cv, "field 'maleVoteVpItemCv'"), R.id.male_vote_vp_item_cv, "field 'maleVoteVpItemCv'");
    target.maleVoteVpItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_name, "field 'maleVoteVpItemName'"), R.id.male_vote_vp_item_name, "field 'maleVoteVpItemName'");
    target.maleVoteVpItemTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_top, "field 'maleVoteVpItemTop'"), R.id.male_vote_vp_item_top, "field 'maleVoteVpItemTop'");
    target.maleVoteVpItemVoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_voice, "field 'maleVoteVpItemVoice'"), R.id.male_vote_vp_item_voice, "field 'maleVoteVpItemVoice'");
    target.maleVoteVpItemVoiceLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.male_vote_vp_item_voice_ll, "field 'maleVoteVpItemVoiceLl'"), R.id.male_vote_vp_item_voice_ll, "field 'maleVoteVpItemVoiceLl'");
    // If a lookup fails, bind throws before this line and returns no unbinder.
    return unbinder;
  }

  protected RoleListVHUnbinder<T> createUnbinder(T target) {
    return new RoleListVHUnbinder<>(target);
  }

  /**
   * Holds the bound holder so that unbind can null its view fields and drop the reference.
   */
  protected static class RoleListVHUnbinder<T extends RoleListAdapter.RoleListVH> implements Unbinder {
    private T target;

    protected RoleListVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind assigns, so a field added to one method must also be
     * added to the other.
     */
    protected void clearViews(T target) {
      target.maleVoteVpItemImg = null;
      target.maleVoteVpItemCv = null;
      target.maleVoteVpItemName = null;
      target.maleVoteVpItemTop = null;
      target.maleVoteVpItemVoice = null;
      target.maleVoteVpItemVoiceLl = null;
    }
  }
}
