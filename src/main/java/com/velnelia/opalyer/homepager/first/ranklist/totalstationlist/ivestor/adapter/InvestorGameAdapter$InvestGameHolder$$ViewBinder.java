/*
 * Connects the four views of an invest-game row to the holder's fields and detaches them again.
 * bind finds each view in source by its id and casts it into the matching field, naming that field
 * if the view is absent. It then returns an unbinder tied to the holder, and calling unbind on it
 * nulls the same four fields.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class InvestorGameAdapter$InvestGameHolder$$ViewBinder<T extends InvestorGameAdapter.InvestGameHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made through an overridable factory so a subclass can supply an unbinder that also clears
    // extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.game_iv, "field 'mGameIv'");
    target.mGameIv = finder.castView(view, R.id.game_iv, "field 'mGameIv'");
    view = finder.findRequiredView(source, R.id.iv_is_finish, "field 'mIvIsFinish'");
    target.mIvIsFinish = finder.castView(view, R.id.iv_is_finish, "field 'mIvIsFinish'");
    view = finder.findRequiredView(source, R.id.game_name_tv, "field 'mGameNameTv'");
    target.mGameNameTv = finder.castView(view, R.id.game_name_tv, "field 'mGameNameTv'");
    view = finder.findRequiredView(source, R.id.game_author_name_tv, "field 'mGameAuthorNameTv'");
    target.mGameAuthorNameTv = finder.castView(view, R.id.game_author_name_tv, "field 'mGameAuthorNameTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InvestorGameAdapter.InvestGameHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error: the first call sets target to null below, so any repeat call
      // stops here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGameIv = null;
      target.mIvIsFinish = null;
      target.mGameNameTv = null;
      target.mGameAuthorNameTv = null;
    }
  }
}
