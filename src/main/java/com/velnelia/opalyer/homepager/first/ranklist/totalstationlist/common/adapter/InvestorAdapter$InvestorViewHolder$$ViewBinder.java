/*
 * Binds the nine view fields of an InvestorAdapter.InvestorViewHolder to views found under a
 * source object by resource id, and returns an unbinder that later sets the same fields back to
 * null. bind first obtains the unbinder through the overridable createUnbinder, then looks up each
 * view with findRequiredView and casts it with castView to the field's type, passing a "field
 * '...'" description for error messages. The unbinder holds the target until unbind is called
 * once; a second call throws.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorAdapter$InvestorViewHolder$$ViewBinder<T extends InvestorAdapter.InvestorViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply one that also clears its own fields.
    InvestorViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is required: findRequiredView gets the id and field description so a missing
    // view can be reported by field name, and castView converts the result to the field's declared
    // type, here ImageView.
    target.rankNoIv = finder.castView((View) finder.findRequiredView(source, R.id.rank_no_iv, "field 'rankNoIv'"), R.id.rank_no_iv, "field 'rankNoIv'");
    target.rankNoLl = finder.castView((View) finder.findRequiredView(source, R.id.rank_no_ll, "field 'rankNoLl'"), R.id.rank_no_ll, "field 'rankNoLl'");
    target.investorCrownIv = finder.castView((View) finder.findRequiredView(source, R.id.investor_crown_iv, "field 'investorCrownIv'"), R.id.investor_crown_iv, "field 'investorCrownIv'");
    target.investorGameAuthorHeadIv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_author_head_iv, "field 'investorGameAuthorHeadIv'"), R.id.investor_game_author_head_iv, "field 'investorGameAuthorHeadIv'");
    target.headRl = finder.castView((View) finder.findRequiredView(source, R.id.head_rl, "field 'headRl'"), R.id.head_rl, "field 'headRl'");
    target.investorGameAuthorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_author_name_tv, "field 'investorGameAuthorNameTv'"), R.id.investor_game_author_name_tv, "field 'investorGameAuthorNameTv'");
    target.investorGameFlowersTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_game_flowers_tv, "field 'investorGameFlowersTv'"), R.id.investor_game_flowers_tv, "field 'investorGameFlowersTv'");
    target.investorFollowTv = finder.castView((View) finder.findRequiredView(source, R.id.investor_follow_tv, "field 'investorFollowTv'"), R.id.investor_follow_tv, "field 'investorFollowTv'");
    // investorGamesRv receives a RecyclerView nested inside the row layout.
    target.investorGamesRv = finder.castView((View) finder.findRequiredView(source, R.id.investor_games_rv, "field 'investorGamesRv'"), R.id.investor_games_rv, "field 'investorGamesRv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return an Unbinder subclass whose clearFields also
   * nulls extra fields.
   */
  protected InvestorViewHolderUnbinder<T> createUnbinder(T target) {
    return new InvestorViewHolderUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder only until unbind, so clearing drops the holder's
   * references to its views.
   */
  protected static class InvestorViewHolderUnbinder<T extends InvestorAdapter.InvestorViewHolder> implements Unbinder {
    private T target;

    protected InvestorViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call fails
      // rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigned; a field added to bind needs a matching line
     * here.
     */
    protected void clearFields(T target) {
      target.rankNoIv = null;
      target.rankNoLl = null;
      target.investorCrownIv = null;
      target.investorGameAuthorHeadIv = null;
      target.headRl = null;
      target.investorGameAuthorNameTv = null;
      target.investorGameFlowersTv = null;
      target.investorFollowTv = null;
      target.investorGamesRv = null;
    }
  }
}
