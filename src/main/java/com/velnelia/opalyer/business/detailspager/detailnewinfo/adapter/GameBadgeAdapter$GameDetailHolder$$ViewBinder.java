/*
 * Fills the three badge views of a GameDetailHolder by looking each one up by id in a source and
 * casting it to its field's type, and returns an Unbinder that later sets those fields back to
 * null. The HolderUnbinder keeps the target only until unbind runs, so bindings can be cleared
 * exactly once.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameBadgeAdapter$GameDetailHolder$$ViewBinder<T extends GameBadgeAdapter.GameDetailHolder>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The unbinder holds the target from the start, so the returned object can clear every field
    // assigned below.
    HolderUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails rather than returning null when the id is absent, and castView then
    // checks that the view fits the field type; the quoted field name appears in the error
    // message.
    target.txtBadgeGame = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_badge_item_txt_badgename, "field 'txtBadgeGame'"), R.id.fragment_details_item_badge_item_txt_badgename, "field 'txtBadgeGame'"));

    target.imgSign = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_badge_item_img_sign, "field 'imgSign'"), R.id.fragment_details_item_badge_item_img_sign, "field 'imgSign'"));

    target.imgBack = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_badge_item_img_back, "field 'imgBack'"), R.id.fragment_details_item_badge_item_img_back, "field 'imgBack'"));

    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own HolderUnbinder, for example one whose clearFields
   * also resets extra fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target)
  {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends GameBadgeAdapter.GameDetailHolder>
    implements Unbinder
  {
    private T target;

    protected HolderUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind call throws instead of
      // silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // Dropping the reference lets the holder be collected and arms the guard above.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.txtBadgeGame = null;

      target.imgSign = null;

      target.imgBack = null;
    }
  }
}
