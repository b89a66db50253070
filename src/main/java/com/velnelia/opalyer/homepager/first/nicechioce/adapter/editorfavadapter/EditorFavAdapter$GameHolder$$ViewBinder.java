/*
 * Looks up each of the ten views a GameHolder needs by resource id in the given source, casts each
 * to its field's type and stores it in the holder. It then returns an unbinder tied to that
 * holder, which clears the same ten fields later. The unbinder works once: its stored target is
 * nulled after clearing, so a second unbind throws.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class EditorFavAdapter$GameHolder$$ViewBinder<T extends EditorFavAdapter.GameHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first but only returned after every lookup succeeds, so a missing id
    // ends the bind with an error and no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the text argument names the field in the error raised when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'");
    target.gameIv = finder.castView(view, R.id.game_iv, "field 'gameIv'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'");
    target.gameNameTv = finder.castView(view, R.id.game_name_tv, "field 'gameNameTv'");
    view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    target.gameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.game_word_num_tv, "field 'gameWordNumTv'");
    target.gameWordNumTv = finder.castView(view, R.id.game_word_num_tv, "field 'gameWordNumTv'");
    view = finder.findRequiredView(source, R.id.game_info_rl, "field 'gameInfoRl'");
    target.gameInfoRl = finder.castView(view, R.id.game_info_rl, "field 'gameInfoRl'");
    view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
    view = finder.findRequiredView(source, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    target.mIvFreeAdGland = finder.castView(view, R.id.iv_free_ad_gland, "field 'mIvFreeAdGland'");
    view = finder.findRequiredView(source, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    target.mIvCoverGland = finder.castView(view, R.id.iv_cover_gland, "field 'mIvCoverGland'");
    view = finder.findRequiredView(source, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    target.mIvTicketIcon = finder.castView(view, R.id.iv_ticket_icon, "field 'mIvTicketIcon'");
    view = finder.findRequiredView(source, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    target.mIvFreeIcon = finder.castView(view, R.id.iv_free_icon, "field 'mIvFreeIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditorFavAdapter.GameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a repeated unbind fails at once instead of
      // touching a holder that is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind filled, so the holder no longer keeps its views; a subclass
     * can override this to clear more.
     */
    protected void clearBindings(T target) {
        target.gameIv=null;
        target.gameNameTv=null;
        target.gameAuthorNameTv=null;
        target.gameWordNumTv=null;
        target.gameInfoRl=null;
        target.mIvIsFinish=null;
        target.mIvFreeAdGland=null;
        target.mIvCoverGland=null;
        target.mIvTicketIcon=null;
        target.mIvFreeIcon=null;
    }
  }
}
