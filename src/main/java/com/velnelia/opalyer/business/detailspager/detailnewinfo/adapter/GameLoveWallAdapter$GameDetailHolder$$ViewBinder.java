/*
 * Binds the eight views of one love-wall card holder by resource id and returns an unbinder that
 * can later clear them. `bind` looks up each id in `source`, casts the view to the field's
 * declared type and assigns it to the holder's field. The unbinder keeps the holder until `unbind`
 * nulls the same eight fields. `unbind` may be called only once per `bind`.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameLoveWallAdapter$GameDetailHolder$$ViewBinder<T extends GameLoveWallAdapter.GameDetailHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps a reference to the holder, so the returned object
    // can clear exactly the fields assigned below.
    GameDetailUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment uses the same pattern: `findRequiredView` finds the id inside `source` and
    // fails instead of returning null, `castView` converts it to the field's type, and the quoted
    // string names the field in error messages.
    target.txtName = finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_lovewall_item_txt_name, "field 'txtName'"), R.id.fragment_details_item_lovewall_item_txt_name, "field 'txtName'");
    target.imgCover = finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_lovewall_item_img, "field 'imgCover'"), R.id.fragment_details_item_lovewall_item_img, "field 'imgCover'");
    target.llVoice = finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_lovewall_item_voice_ll, "field 'llVoice'"), R.id.fragment_details_item_lovewall_item_voice_ll, "field 'llVoice'");
    target.imgVoice = finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_lovewall_item_voice_iv, "field 'imgVoice'"), R.id.fragment_details_item_lovewall_item_voice_iv, "field 'imgVoice'");
    target.imgSign = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_sign_iv, "field 'imgSign'"), R.id.game_detail_male_vote_item_sign_iv, "field 'imgSign'");
    target.imgPlaying = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_playing_iv, "field 'imgPlaying'"), R.id.game_detail_male_vote_item_playing_iv, "field 'imgPlaying'");
    target.imgSignCelebrity = finder.castView((View) finder.findRequiredView(source, R.id.game_detail_male_vote_item_celebrity_iv, "field 'imgSignCelebrity'"), R.id.game_detail_male_vote_item_celebrity_iv, "field 'imgSignCelebrity'");
    target.txtNum = finder.castView((View) finder.findRequiredView(source, R.id.fragment_details_item_lovewall_item_num_tv, "field 'txtNum'"), R.id.fragment_details_item_lovewall_item_num_tv, "field 'txtNum'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass return its own unbinder, for example one that clears extra
   * fields.
   */
  protected GameDetailUnbinder<T> createUnbinder(T target) {
    return new GameDetailUnbinder<T>(target);
  }

  protected static class GameDetailUnbinder<T extends GameLoveWallAdapter.GameDetailHolder> implements Unbinder {
    private T target;

    protected GameDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because `target` is nulled after the first call, a second call to `unbind` throws here
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * This must null the same eight fields that `bind` assigns, so the holder no longer keeps
     * views after unbinding.
     */
    protected void clearFields(T target) {
      target.txtName = null;
      target.imgCover = null;
      target.llVoice = null;
      target.imgVoice = null;
      target.imgSign = null;
      target.imgPlaying = null;
      target.imgSignCelebrity = null;
      target.txtNum = null;
    }
  }
}
